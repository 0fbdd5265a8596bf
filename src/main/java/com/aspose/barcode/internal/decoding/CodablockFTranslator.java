/*
 * Reassembles Codablock F symbols from separately decoded row candidates. decode runs four stages
 * in order. groupByRow merges repeated detections of the same row into CodablockRow objects.
 * assembleSymbols chains each start row with rows indexed 1, 2, ..., each time stepping to the
 * nearest row that fits geometrically. filterSymbols decodes each chain's text and tests its two
 * check characters, and toResults merges each surviving chain into one BarcodeCandidate with
 * combined codes, outline and metrics. All methods are static and keep no state between calls;
 * only CodablockRow and CodablockSymbol objects are changed while they are built and verified.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.vision.GeometryUtils;
import com.aspose.barcode.Quad;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.textparsing.TextParser;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Iterator;

class CodablockFTranslator extends CodewordChecker
{
    /**
     * Bounds for the count decoded into CodablockRow.columns; a row whose count falls outside
     * 2..44 gets -1 and cannot start a symbol.
     */
    protected static final int MAX_ROW_COUNT = 44;
    protected static final int MIN_ROW_COUNT = 2;
    protected static final int MIN_COLUMN_COUNT = 1;
    /**
     * Upper bound for CodablockRow.rowIndex; MIN_COLUMN_COUNT serves as its lower bound and as the
     * first index assembleSymbols looks for.
     */
    protected static final int MAX_ROW_INDEX = 43;
    /**
     * Values of the code set marker in a row's second codeword; isStartSymbol, buildText,
     * parseIndices and detectCodeSet test against them.
     */
    protected static final int CODE_SET_A_START = 98;
    protected static final int CODE_SET_B_START = 100;
    protected static final int CODE_SET_C_START = 99;
    /**
     * Multiplies the smaller height to give the distance within which canAccept merges a candidate
     * into a row.
     */
    protected static final float TOLERANCE_FACTOR = 12;
    /**
     * Multiplies average row height to give the distance limit findNeighbourRows applies between
     * consecutive rows.
     */
    protected static final float SEARCH_RADIUS = 30;

    /**
     * Accepts a candidate only if it has at least eight codes, its first code is 103 and its
     * second is a marker in 98..100; the CodablockRow constructor throws for anything else.
     */
    public static boolean isStartSymbol(BarcodeCandidate symbol)
    {
        if (7 < symbol.digits.length)
            if (103 == symbol.digits[0])
                if ((CODE_SET_A_START <= symbol.digits[1]) && (symbol.digits[1] <= CODE_SET_B_START))
                    return true;
        return false;
    }

    /**
     * Candidates that fail isStartSymbol are dropped in groupByRow; the result holds one candidate
     * per assembled symbol that verifySymbol kept.
     */
    public static GenericList<BarcodeCandidate> decode(GenericList<BarcodeCandidate> result, DecodeOptions options)
    {
        return toResults(filterSymbols(assembleSymbols(groupByRow(result)), options));
    }

    /**
     * Builds one CODABLOCK_F candidate per symbol: digits are the codes of all rows in chain
     * order, level is the checksum status and label holds the two check characters.
     */
    protected static GenericList<BarcodeCandidate> toResults(GenericList<CodablockSymbol> intermediates)
    {
        GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
        for (int i = 0; i < intermediates.size(); i++)
        {
            CodablockSymbol intermediate = intermediates.getItem(i);
            BarcodeCandidate current = new BarcodeCandidate();

            current.type = DecodeType.CODABLOCK_F;

            GenericList<Integer> codes = new GenericList<Integer>();
            for (int t = 0; t < intermediate.rows.size(); t++)
            {
                codes.addRange(ArrayHelper.asEnumerable(ArrayHelper.wrap((Object) intermediate.rows.getItem(t).codes)));
            }

            current.digits = codes.toArray(new Integer[codes.size()]);
            current.level = intermediate.status;
            current.text = intermediate.text;
            current.label = intermediate.checkText;

            // ratioX and rank are averaged over every merged candidate of every row, while ratioY
            // keeps the smallest; starting totalRatioY at Integer.MAX_VALUE lets the first
            // candidate set it.
            float ratio = 0;
            float totalRatioY = Integer.MAX_VALUE;
            float rank = 0;

            int rowCount = 0;
            GenericList<Point> top = new GenericList<Point>();
            GenericList<Point> bottom = new GenericList<Point>();
            for (int y = 0; y < intermediate.rows.size(); y++)
            {
                CodablockRow row = intermediate.rows.getItem(y);
                for (int x = 0; x < row.rows.size(); x++)
                {
                    BarcodeCandidate curr = row.rows.getItem(x);
                    rowCount++;
                    ratio += curr.ratioX;
                    rank += curr.rank;
                    totalRatioY = DecimalMath.min(totalRatioY, curr.ratioY);
                    // Points a and d of every candidate feed one edge set and b and c the other;
                    // diagonalEndpoints of each set give the corners of the symbol outline.
                    top.addItem(curr.points.a.copy());
                    top.addItem(curr.points.d.copy());
                    bottom.addItem(curr.points.b.copy());
                    bottom.addItem(curr.points.c.copy());
                }
            }

            // Guards the averages against division by zero.
            if (0 != rowCount)
            {
                ratio /= rowCount;
                rank /= rowCount;
                Quad quad = PointGeometry.toQuadrangle(PointGeometry.diagonalEndpoints(top), PointGeometry.diagonalEndpoints(bottom));
                double quality = ResultMetrics.computeQuality(quad);

                // The Quad from PointGeometry is copied corner by corner into the Quadrangle type
                // the candidate stores.
                current.points = new com.aspose.barcode.internal.vision.Quadrangle(new Point(quad.topLeft.getX(), quad.topLeft.getY()), new Point(quad.topRight.getX(), quad.topRight.getY()), new Point(quad.bottomRight.getX(), quad.bottomRight.getY()), new Point(quad.bottomLeft.getX(), quad.bottomLeft.getY()));
                current.score = quality;
                current.ratioX = ratio;
                current.ratioY = totalRatioY;
                current.rank = rank;
                results.addItem(current);
            }
        }
        return results;
    }

    protected static GenericList<CodablockSymbol> filterSymbols(GenericList<CodablockSymbol> symbols, DecodeOptions options)
    {
        GenericList<CodablockSymbol> results = new GenericList<CodablockSymbol>();
        for (int i = 0; i < symbols.size(); i++)
        {
            CodablockSymbol s = symbols.getItem(i);
            if (verifySymbol(s, options))
                results.addItem(s);
        }
        return results;
    }

    /**
     * Decodes the symbol's text and tests its check pair, setting text, checkText and status as
     * side effects. Returns true when the check matches; otherwise status becomes 0 and the symbol
     * is kept only when options.checksumValidation is 2.
     */
    protected static boolean verifySymbol(CodablockSymbol symbol, DecodeOptions options)
    {
        TextBuilder main = new TextBuilder();
        TextBuilder check = new TextBuilder();

        for (int i = 0; i < symbol.rows.size() - 1; i++)
            main.append(buildText(symbol.rows.getItem(i).codes, false));

        // Only the final row in chain order carries the check characters, at codes length-4 and
        // length-3, so buildText is told to leave them out of its data.
        CodablockRow last = symbol.rows.getItem(symbol.rows.size() - 1);
        main.append(buildText(last.codes, true));
        check.appendChar((char) last.codes[last.codes.length - 4].intValue());
        check.appendChar((char) last.codes[last.codes.length - 3].intValue());

        int set = detectCodeSet(last.codes);

        String bodyText = main.toString();
        String checkText = check.toString();

        Pair<String, Boolean> gsText = TextParser.tryParse(bodyText);
        String isoText = convertText(true, bodyText);

        // When TextParser accepts the raw text, its output becomes the symbol text and the
        // checksum runs over the raw text minus its first character; otherwise both use the output
        // of convertText.
        if (gsText.getSecond())
            symbol.text = gsText.getFirst();
        else
            symbol.text = isoText;
        symbol.checkText = checkText;

        String body;
        if (gsText.getSecond())
            body = StringHelper.substringFrom(bodyText, 1);
        else
            body = convertText(true, bodyText);
        // The check pair is appended so stripCheck can split it off again and compare it with the
        // value computed for the body in the code set found in the last row.
        String strip = stripCheck(StringHelper.concat(new String[] {body, checkText}), set);

        if (StringHelper.isNullOrEmpty(strip))
            symbol.status = 0;
        else
        {
            symbol.status = 3;
            return true;
        }

        return options.checksumValidation == 2;
    }

    /**
     * Index 1 is still scanned, so a row's own marker counts: 100 gives SET_B and 99 gives SET_C,
     * while 98 is not a case and, like finding no marker at all, leaves SET_A. Starting at
     * length-5 skips the last four codes, which in the last row include the check characters.
     */
    protected static int detectCodeSet(Integer[] codewords)
    {
        int currentSet = CodablockCodeSet.SET_A;
        // scan backwards for the last code set switch
        for (int i = codewords.length - 5; 0 < i; i--)
            switch (codewords[i])
            {
                case 101:
                    return CodablockCodeSet.SET_A;
                case CODE_SET_B_START:
                    return CodablockCodeSet.SET_B;
                case CODE_SET_C_START:
                    return CodablockCodeSet.SET_C;
            }
        return currentSet;
    }

    /**
     * Returns the decoded data of one row, taken from codes[3] through codes[length-3], or through
     * codes[length-5] for the last row. For ten codes that is indices 3..7, or 3..5 when last.
     */
    protected static String buildText(Integer[] codes, boolean last)
    {
        int start = 3;
        int end = codes.length - 3;

        if (last) end -= 2;
        // No data codes in range gives an empty string.
        if (end < start) return "";

        // Slot 0 receives a start value chosen from the row's marker: 98 gives 103, 100 gives 104
        // and 99 gives 105. Any other marker yields an empty string.
        Integer[] dataCodes = new Integer[end - start + 1 + 1];
        for (int i = 1; i < dataCodes.length; i++)
            dataCodes[i] = codes[start + i - 1];

        switch (codes[1])
        {
            case CODE_SET_A_START:
                dataCodes[0] = 103;
                break;
            case CODE_SET_B_START:
                dataCodes[0] = 104;
                break;
            case CODE_SET_C_START:
                dataCodes[0] = 105;
                break;
            default:
                return "";
        }

        return decodeCodewords(ArrayUtils.copyOf(dataCodes, dataCodes.length));
    }

    /**
     * Treats the last two characters as the expected check pair and returns the pair computed from
     * the rest when both match. Returns null on a mismatch or when fewer than three characters
     * exist, and verifySymbol reads null as a failed check.
     */
    protected static String stripCheck(String dataText, int codeSet)
    {
        if (dataText.length() < 3) return null;

        String check = StringHelper.concatObjects(new Object[] {"",
                                               TypeUtils.stringOf(Character.valueOf(dataText.charAt(dataText.length() - 2))),
                                               TypeUtils.stringOf(Character.valueOf(dataText.charAt(dataText.length() - 1))) });
        String strip = computeCheck(StringHelper.substring(dataText, 0, dataText.length() - 2), codeSet);

        if (strip != null && StringHelper.areEqual(strip, check)) return strip;
        return null;
    }

    /**
     * Both sums run modulo 86 over character values: c weights character i by i+1 and k by i. For
     * "AB" with 'A'=65 and 'B'=66: after i=0, c=65 and k=0; after i=1, c=(65+(66+66)%86)%86=25 and
     * k=66.
     */
    protected static String computeCheck(String text, int codeSet)
    {
        int c = 0;
        int k = 0;

        for (int i = 0; i < text.length(); i++)
        {
            // The replacement of U+00CF by U+001D covers the whole string on every pass, so only
            // the first pass changes it and every summed character is the replaced value.
            text = StringHelper.replace(text, '\u00CF', '\u001D');
            c = (c + (((i * text.charAt(i)) % 86) + text.charAt(i)) % 86) % 86;
            k = (k + ((i * text.charAt(i)) % 86)) % 86;
        }
        // For SET_A and SET_B each sum, which lies in 0..85, indexes an 86-entry table: 0..31
        // become 64..95, 32..47 become 0..15 and 48..85 become 26..63. So c=25 becomes 89 and k=66
        // becomes 44; for SET_C the raw sums become the characters.
        if (codeSet == 1 || codeSet == 2)
        {
            GenericList<Integer> sequence = new GenericList<Integer>();
            for (int i = 64; i <= 95; i++)
                sequence.addItem(i);
            for (int i = 0; i <= 15; i++)
                sequence.addItem(i);
            for (int i = 26; i <= 63; i++)
                sequence.addItem(i);

            c = (int) sequence.getItem(c);
            k = (int) sequence.getItem(k);
        }
        return StringHelper.concatObjects(new Object[] {"", TypeUtils.stringOf(Character.valueOf((char) c)), TypeUtils.stringOf(Character.valueOf((char) k)) });
    }

    /**
     * Rows whose columns is at least 2 act as starts, and rows with a positive rowIndex are
     * bucketed by that index. For a start with columns N, each of the indices 1..N-1 must yield a
     * neighbour of the row chained before it; a start missing any index is dropped. Rows are never
     * removed from the buckets, so one row may join several symbols.
     */
    protected static GenericList<CodablockSymbol> assembleSymbols(GenericList<CodablockRow> rows)
    {
        GenericList<CodablockRow> starts = new GenericList<CodablockRow>();

        Dictionary<Integer, GenericList<CodablockRow>> rowsByIndices = new Dictionary<Integer, GenericList<CodablockRow>>();
        for (int i = 0; i < rows.size(); i++)
        {
            CodablockRow row = rows.getItem(i);
            // A columns value of -1 marks a row with no valid count, so such a row never starts a
            // symbol.
            if (MIN_ROW_COUNT <= row.columns)
                starts.addItem(row);
            if (0 < row.rowIndex)
            {
                GenericList<CodablockRow> candidates = null;
                // tryGetValue hands back the found list through this single-element array.
                GenericList[] candidatesRef = new GenericList[] { candidates };
                boolean hasCandidates = rowsByIndices.tryGetValue(Integer.valueOf(row.rowIndex), candidatesRef);
                candidates = candidatesRef[0];
                if (hasCandidates)
                    candidates.addItem(row);
                else
                {
                    candidates = new GenericList<CodablockRow>();
                    rowsByIndices.addEntry(Integer.valueOf(row.rowIndex), candidates);
                    candidates.addItem(row);
                }
            }
        }

        GenericList<CodablockSymbol> results = new GenericList<CodablockSymbol>();
        for (int i = 0; i < starts.size(); i++)
        {
            CodablockRow start = starts.getItem(i);
            int columns = start.columns;

            CodablockSymbol symbol = new CodablockSymbol(start);
            CodablockRow anchor = start;

            boolean complete = true;
            for (int n = MIN_COLUMN_COUNT; n < columns; n++)
            {
                GenericList<CodablockRow> corrections = null;
                GenericList[] correctionsRef = new GenericList[] { null };
                boolean missing = !rowsByIndices.tryGetValue(Integer.valueOf(n), correctionsRef);
                corrections = correctionsRef[0];
                if (missing)
                {
                    complete = false;
                    break;
                }
                else
                {
                    GenericList<CodablockRow> neighbors = findNeighbourRows(anchor, corrections, SEARCH_RADIUS);
                    if (neighbors.size() <= 0)
                    {
                        complete = false;
                        break;
                    }
                    else
                    {
                        // The chosen row becomes the anchor, so the next index is searched for
                        // relative to it rather than to the start row.
                        CodablockRow p = findNearestRow(anchor, neighbors);
                        symbol.addRow(p);
                        anchor = p;
                    }
                }
            }

            // Only chains holding every index 1..columns-1 are returned.
            if (!complete)
                ;
            else
                results.addItem(symbol);
        }

        return results;
    }

    /**
     * Picks the row whose reference point lies closest to current's; on equal distances the
     * earliest in pending wins, since only a strictly smaller distance replaces it. pending must
     * not be empty.
     */
    protected static CodablockRow findNearestRow(CodablockRow current, GenericList<CodablockRow> pending)
    {
        CodablockRow closest = pending.getItem(0);
        double distance = GeometryUtils.distance(current.reference.copy(), closest.reference.copy());

        for (int i = 0; i < pending.size(); i++)
        {
            CodablockRow present = pending.getItem(i);
            double check = GeometryUtils.distance(current.reference.copy(), present.reference.copy());
            if (check < distance)
            {
                closest = present;
                distance = check;
            }
        }
        return closest;
    }

    /**
     * Keeps rows whose reference point falls on the side that isRightOfLine accepts for the line
     * through the anchor's first candidate points a and b. The limit is searchRadius times the
     * smaller average height, e.g. 30 x 4 = 120 for heights 4 and 5. A row within that reference
     * distance is kept at once. A farther one is kept only if both corner gaps between the
     * anchor's bottom corners and its top corners, and the offset of its top-edge midpoint from
     * the anchor's bottom-edge line, are within the limit.
     */
    protected static GenericList<CodablockRow> findNeighbourRows(CodablockRow row, GenericList<CodablockRow> pending, float searchRadius)
    {
        GenericList<CodablockRow> neighbors = new GenericList<CodablockRow>();
        for (int i = 0; i < pending.size(); i++)
        {
            CodablockRow neighbour = pending.getItem(i);
            if (GeometryUtils.isRightOfLine(row.rows.getItem(0).points.a.toPointF(), row.rows.getItem(0).points.b.toPointF(), neighbour.reference.toPointF()))
            {
                float height = DecimalMath.min(row.averageHeight * searchRadius, neighbour.averageHeight * searchRadius);
                if (height < (float) GeometryUtils.distance(row.reference.copy(), neighbour.reference.copy()))
                {
                    GenericList<Point> edge = new GenericList<Point>();
                    edge.addItem(new Point(neighbour.bounds.topLeft.getX(), neighbour.bounds.topLeft.getY()));
                    edge.addItem(new Point(neighbour.bounds.topRight.getX(), neighbour.bounds.topRight.getY()));
                    double offset = GeometryUtils.distanceToLine(PointGeometry.centroid(edge).toPointF(), row.bounds.bottomLeft.copy(), row.bounds.bottomRight.copy());

                    if (height < DecimalMath.max(DecimalMath.max(GeometryUtils.distance(row.bounds.bottomLeft.copy(), neighbour.bounds.topLeft.copy()), GeometryUtils.distance(row.bounds.bottomRight.copy(), neighbour.bounds.topRight.copy())), offset))
                        continue;
                }
                neighbors.addItem(neighbour);
            }
        }
        return neighbors;
    }

    /**
     * Candidates are bucketed by ResultMetrics.groupKey. Within a bucket a candidate joins the
     * first CodablockRow whose canAccept approves it, or else it seeds a new row. The returned
     * list concatenates the buckets in the dictionary's value order.
     */
    protected static GenericList<CodablockRow> groupByRow(GenericList<BarcodeCandidate> results)
    {
        Dictionary<Integer, GenericList<CodablockRow>> rows = new Dictionary<Integer, GenericList<CodablockRow>>();

        for (int i = 0; i < results.size(); i++)
        {
            BarcodeCandidate curr = results.getItem(i);

            if (!isStartSymbol(curr)) continue;

            int hash = ResultMetrics.groupKey(curr);

            GenericList<CodablockRow> candidates = null;
            GenericList[] candidatesRef = new GenericList[] { null };
            boolean known = rows.tryGetValue(Integer.valueOf(hash), candidatesRef);
            candidates = candidatesRef[0];
            if (known)
            {
                boolean found = false;

                for (int n = 0; n < candidates.size(); n++)
                {
                    if (candidates.getItem(n).canAccept(curr))
                    {
                        candidates.getItem(n).add(curr);
                        found = true;
                        break;
                    }
                }
                if (!found) candidates.addItem(new CodablockRow(curr));
            }
            else
            {
                GenericList<CodablockRow> updates = new GenericList<CodablockRow>();
                updates.addItem(new CodablockRow(curr));
                rows.addEntry(Integer.valueOf(hash), updates);
            }
        }

        GenericList<CodablockRow> range = new GenericList<CodablockRow>();
        for (Iterator<GenericList<CodablockRow>> i = rows.getValues().getIterator(); i.hasNext();)
        {
            range.addRange(i.next());
        }
        return range;
    }

    /**
     * Returns a new instance; this class declares no instance fields to copy.
     */
    @Override
    public ChecksumStage duplicate()
    {
        return new CodablockFTranslator();
    }

    /**
     * Integer code set constants registered with EnumBase under the names A, B and C;
     * detectCodeSet returns them, and computeCheck remaps its sums only for 1 and 2.
     */
    protected static final class CodablockCodeSet extends EnumBase
    {
        public static final int SET_A = 1;
        public static final int SET_B = 2;
        public static final int SET_C = 3;

        private CodablockCodeSet()
        {
        }

        static
        {
            register(new EnumBase.PlainEnumDescriptor(CodablockCodeSet.class, Integer.class)
            {
                {
                    addValue("A", SET_A);
                    addValue("B", SET_B);
                    addValue("C", SET_C);
                }
            });
        }
    }

    /**
     * One assembled chain: rows begins with the seed start row and then gets rows in index order
     * 1, 2, ..., so its last element is the row verifySymbol reads check characters from. text,
     * checkText and status keep their defaults until verifySymbol runs.
     */
    protected static class CodablockSymbol
    {
        public GenericList<CodablockRow> rows = new GenericList<CodablockRow>();
        public int columns = -1;
        public String text = "";
        public String checkText = "";
        /**
         * 0 after a failed check and 3 after a passed one; toResults copies it into level.
         */
        public int status = 0;

        public CodablockSymbol(CodablockRow seed)
        {
            rows.addItem(seed);
            columns = seed.columns;
        }

        public void addRow(CodablockRow row)
        {
            rows.addItem(row);
        }
    }

    /**
     * One logical row built from one or more matching detections held in rows; codes comes from
     * the seed, and reference, bounds and averageHeight are derived from all merged candidates.
     * columns and rowIndex are decoded from codes[2] and are -1 when out of range.
     */
    protected static class CodablockRow
    {
        public GenericList<BarcodeCandidate> rows = new GenericList<BarcodeCandidate>();
        public Integer[] codes;
        /**
         * Centroid of the a and d points of all merged candidates; distances between rows are
         * measured between these points.
         */
        public Point reference = Point.EMPTY.copy();
        public Quad bounds = null;
        public float averageHeight = -1;
        public int columns = -1;
        public int rowIndex = -1;

        /**
         * Rejecting seeds that fail isStartSymbol guarantees that codes[1] and codes[2] exist for
         * parseIndices.
         */
        public CodablockRow(BarcodeCandidate seed)
        {
            if (!isStartSymbol(seed))
                throw new ArgumentException("Incorrect BarcodeCandidate in CodablockFTranslator");

            rows.addItem(seed);
            codes = seed.digits;

            parseIndices();
            computeBounds();
        }

        protected void parseIndices()
        {
            // With marker 99, codes[2] of 0..42 gives columns 2..44 and 43..85 gives rowIndex
            // 1..43, so one value never yields both; e.g. 5 gives columns 7 and rowIndex -1.
            if (CODE_SET_C_START == codes[1])
            {
                columns = codes[2] + 2;
                if (MAX_ROW_COUNT < columns || columns < MIN_ROW_COUNT)
                    columns = -1;

                rowIndex = codes[2] - (MAX_ROW_COUNT - 2);
                if (MAX_ROW_INDEX < rowIndex || rowIndex < MIN_COLUMN_COUNT)
                    rowIndex = -1;
            }
            else
            {
                // Otherwise columns is codes[2]-62, raised by 95 when not positive: 64 gives 2 and
                // 11 gives -51+95=44. rowIndex subtracts 10 below 20 and 20 from there on: 15
                // gives 5 and 30 gives 10.
                columns = codes[2] - 62;
                if (columns <= 0) columns += 95;
                if (MAX_ROW_COUNT < columns || columns < MIN_ROW_COUNT)
                    columns = -1;

                rowIndex = codes[2];
                if (rowIndex < 20) { rowIndex -= 10; }
                else { rowIndex -= 20; }
                if (MAX_ROW_INDEX < rowIndex || rowIndex < MIN_COLUMN_COUNT)
                    rowIndex = -1;
            }
        }

        /**
         * Runs again after every merge. averageHeight is the mean rank of the merged candidates,
         * reference is the centroid of their a and d points, and bounds is built from
         * diagonalEndpoints of the a/d points and of the b/c points.
         */
        protected void computeBounds()
        {
            float avgHeight = 0;

            GenericList<Point> left = new GenericList<Point>();
            GenericList<Point> top = new GenericList<Point>();
            GenericList<Point> bottom = new GenericList<Point>();

            for (int i = 0; i < rows.size(); i++)
            {
                BarcodeCandidate row = rows.getItem(i);
                avgHeight += row.rank;

                left.addItem(row.points.a.copy());
                left.addItem(row.points.d.copy());
                top.addItem(row.points.a.copy());
                top.addItem(row.points.d.copy());
                bottom.addItem(row.points.b.copy());
                bottom.addItem(row.points.c.copy());
            }
            averageHeight = avgHeight / rows.size();

            PointGeometry.centroid(left).copyTo(reference);
            bounds = PointGeometry.toQuadrangle(PointGeometry.diagonalEndpoints(top), PointGeometry.diagonalEndpoints(bottom));
        }

        public boolean canAccept(BarcodeCandidate result)
        {
            //compare codes
            if (codes.length != result.digits.length) return false;
            for (int i = 0; i < codes.length; i++)
                if (codes[i] != result.digits[i]) return false;

            //compare heights
            float minHeight = DecimalMath.min(result.rank, averageHeight);
            float maxHeight = Math.max(result.rank, averageHeight);
            float heightDiff = (maxHeight - minHeight) / maxHeight;

            // Heights under 3 are compared absolutely: 2 and 3.5 differ by 1.5 and fail. Otherwise
            // the relative gap may not exceed 0.3: 10 and 14 give 4/14, about 0.29, and pass,
            // while 10 and 15 give 0.33 and fail.
            if (minHeight < 3)
            {
                if (1 < (maxHeight - minHeight)) return false;
            }
            else
            {
                if (0.3f < heightDiff) return false;
            }

            // The midpoint of the candidate's a and d points must lie within 12 times the smaller
            // height of the row's reference, e.g. 120 for heights 10 and 14.
            float radius = minHeight * TOLERANCE_FACTOR;
            GenericList<Point> edge = new GenericList<Point>();
            edge.addItem(result.points.a.copy());
            edge.addItem(result.points.d.copy());
            if ((float) GeometryUtils.distance(PointGeometry.centroid(edge).copy().copy(), reference.copy()) > radius)
                return false;

            return true;
        }

        /**
         * Merges only what canAccept approves. It then recomputes bounds, so later candidates are
         * compared against the updated reference and height.
         */
        public boolean add(BarcodeCandidate result)
        {
            if (!canAccept(result))
                return false;
            rows.addItem(result);
            computeBounds();
            return true;
        }
    }
}
