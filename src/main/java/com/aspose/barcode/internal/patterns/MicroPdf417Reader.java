package com.aspose.barcode.internal.patterns;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.pdf417.Pdf417TextDecoder;
import com.aspose.barcode.internal.recognition.DigitResult;
import com.aspose.barcode.internal.recognition.RegionSet;
import com.aspose.barcode.internal.recognition.SymbolRegion;
import com.aspose.barcode.internal.vision.Binarizer;

import com.google.zxing.ChecksumException;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

import java.util.Arrays;

/**
 * Reads upright Micro PDF417 symbols. A row is a left row address pattern (10 modules), one or two
 * codewords (17 modules each), a centre row address pattern and one or two more codewords when
 * there are three or four columns, a right row address pattern and a one-module stop bar; every
 * part starts with a bar. Rows are found along pixel lines, each codeword is cut out and matched
 * against the pattern tables, and the codewords are corrected by Reed-Solomon over GF(929).
 */
public class MicroPdf417Reader extends RowDecoder {
    /** Modules from the first bar to the end of the stop bar, by column count. */
    private static final int[] MODULES = {0, 38, 55, 82, 99};
    /** Module offsets of the parts of a row (row address patterns, codewords, stop), by column count. */
    private static final int[][] PARTS = {{}, {0, 10, 27, 37}, {0, 10, 27, 44, 54},
            {0, 10, 27, 37, 54, 71, 81}, {0, 10, 27, 44, 54, 71, 88, 98}};
    /** Whether each part of a row is a codeword, by column count. */
    private static final boolean[][] CODEWORD_PARTS = {{}, {false, true, false, false},
            {false, true, true, false, false}, {false, true, false, true, true, false, false},
            {false, true, true, false, true, true, false, false}};

    /** The symbol sizes (columns, rows) and their error correction codeword counts. */
    private static final int[] VARIANT_COLUMNS = {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
    private static final int[] VARIANT_ROWS = {11, 14, 17, 20, 24, 28, 8, 11, 14, 17, 20, 23, 26, 6, 8, 10, 12, 15, 20,
            26, 32, 38, 44, 4, 6, 8, 10, 12, 15, 20, 26, 32, 38, 44};
    private static final int[] VARIANT_EC = {7, 7, 7, 8, 8, 8, 8, 9, 9, 10, 11, 13, 15, 12, 14, 16, 18, 21, 26, 32, 38,
            44, 50, 8, 12, 14, 16, 18, 21, 26, 32, 38, 44, 50};

    /**
     * A symbol read: its text and its corners, top left first, clockwise.
     */
    public static class Symbol {
        public String text;
        public GenericList<Point> corners = new GenericList<>();
    }

    /**
     * Where one pixel line crosses a symbol row: the pixel column where each part starts, the end
     * of the stop bar and its index among the line's bars, and the element widths of the row
     * address patterns in whole modules as the row's signature.
     */
    private static class LineFit {
        int y;
        int columns;
        int[] partStarts;
        int right;
        int lastBar;
        String signature;
    }

    /**
     * The lines of one symbol, top to bottom.
     */
    private static class LineGroup {
        GenericList<LineFit> lines = new GenericList<>();
    }

    /**
     * Every Micro PDF417 symbol in the image that reads and passes error correction.
     */
    public static GenericList<Symbol> read(ByteBitmap image) {
        GenericList<Symbol> symbols = new GenericList<>();
        if (image == null || image.width <= 0 || image.height <= 0) {
            return symbols;
        }
        ByteBitmap binary = Binarizer.binarize(image);
        GenericList<LineGroup> groups = new GenericList<>();
        for (int y = 0; y < binary.height; y++) {
            for (LineFit fit : fitLine(binary, y)) {
                addToGroup(groups, fit);
            }
        }
        for (LineGroup group : groups) {
            Symbol symbol = readGroup(image, group);
            if (symbol != null) {
                symbols.add(symbol);
            }
        }
        return symbols;
    }

    /**
     * The symbol rows one pixel line crosses.
     */
    private static GenericList<LineFit> fitLine(ByteBitmap binary, int y) {
        GenericList<LineFit> fits = new GenericList<>();
        // starts and ends of the bars (dark runs) of the line
        GenericList<int[]> bars = new GenericList<>();
        int offset = y * binary.width;
        int x = 0;
        while (x < binary.width) {
            if (binary.data[offset + x] != 0) {
                x++;
                continue;
            }
            int start = x;
            while (x < binary.width && binary.data[offset + x] == 0) {
                x++;
            }
            bars.add(new int[] {start, x});
        }
        int i = 0;
        while (i < bars.size()) {
            LineFit fit = null;
            for (int columns = 4; columns >= 1 && fit == null; columns--) {
                fit = fitRow(bars, i, columns, binary.width);
            }
            if (fit == null) {
                i++;
            } else {
                fit.y = y;
                fits.add(fit);
                i = fit.lastBar + 1;
            }
        }
        return fits;
    }

    /**
     * The row of the given column count that starts at bar first, or null when the bars from
     * there do not form one. The row address patterns must hold three bars in ten modules at their
     * places and the stop bar, one module wide, must end the row; quiet zones of a module lie on
     * both sides. The codewords are not looked at here, so a damaged one still leaves the line.
     */
    private static LineFit fitRow(GenericList<int[]> bars, int first, int columns, int width) {
        if (first + 3 >= bars.size()) {
            return null;
        }
        int left = bars.get(first)[0];
        float before = first == 0 ? left : left - bars.get(first - 1)[1];
        // the left row address pattern gives the module width to look for the stop bar with
        float estimate = (bars.get(first + 3)[0] - left) / 10.0f;
        if (estimate < 1.0f || before < estimate) {
            return null;
        }
        float expected = left + MODULES[columns] * estimate;
        float tolerance = estimate + 0.05f * MODULES[columns] * estimate;
        for (int last = first + 4; last < bars.size(); last++) {
            int right = bars.get(last)[1];
            if (right > expected + tolerance) {
                break;
            }
            if (right < expected - tolerance) {
                continue;
            }
            float module = (right - left) / (float) MODULES[columns];
            float after = last == bars.size() - 1 ? width - right : bars.get(last + 1)[0] - right;
            int[] stop = bars.get(last);
            if (after < module || Math.abs(stop[1] - stop[0] - module) > 0.5f * module) {
                continue;
            }
            LineFit fit = fitParts(bars, first, last, columns, module);
            if (fit != null) {
                return fit;
            }
        }
        return null;
    }

    /**
     * The row between the first and the stop bar when each row address pattern is where the
     * module width puts it; codeword parts start where the module width puts them.
     */
    private static LineFit fitParts(GenericList<int[]> bars, int first, int last, int columns, float module) {
        int left = bars.get(first)[0];
        int[] parts = PARTS[columns];
        int[] partStarts = new int[parts.length];
        StringBuilder signature = new StringBuilder();
        int bar = first;
        for (int p = 0; p < parts.length - 1; p++) {
            partStarts[p] = Math.round(left + parts[p] * module);
            if (CODEWORD_PARTS[columns][p]) {
                continue;
            }
            while (bar < last && bars.get(bar)[0] < partStarts[p] - 0.5f * module) {
                bar++;
            }
            if (bar + 3 > last || Math.abs(bars.get(bar)[0] - partStarts[p]) > 0.5f * module
                    || Math.abs(bars.get(bar + 3)[0] - (partStarts[p] + 10 * module)) > 0.5f * module) {
                return null;
            }
            partStarts[p] = bars.get(bar)[0];
            for (int b = bar; b < bar + 3; b++) {
                signature.append(Math.round((bars.get(b)[1] - bars.get(b)[0]) / module));
                signature.append(Math.round((bars.get(b + 1)[0] - bars.get(b)[1]) / module));
            }
            bar += 3;
        }
        partStarts[parts.length - 1] = bars.get(last)[0];
        LineFit fit = new LineFit();
        fit.columns = columns;
        fit.partStarts = partStarts;
        fit.right = bars.get(last)[1];
        fit.lastBar = last;
        fit.signature = signature.toString();
        return fit;
    }

    /**
     * Adds the line to the symbol whose last line lies just above it at the same place, or starts
     * a new symbol.
     */
    private static void addToGroup(GenericList<LineGroup> groups, LineFit fit) {
        float module = (fit.right - fit.partStarts[0]) / (float) MODULES[fit.columns];
        for (LineGroup group : groups) {
            LineFit last = group.lines.get(group.lines.size() - 1);
            if (last.columns == fit.columns && fit.y - last.y <= 2 * module + 2
                    && Math.abs(last.partStarts[0] - fit.partStarts[0]) <= 2 * module
                    && Math.abs(last.right - fit.right) <= 2 * module) {
                group.lines.add(fit);
                return;
            }
        }
        LineGroup group = new LineGroup();
        group.lines.add(fit);
        groups.add(group);
    }

    /**
     * Splits the symbol's lines into rows, matches each codeword and corrects and decodes them.
     */
    private static Symbol readGroup(ByteBitmap image, LineGroup group) {
        GenericList<GenericList<LineFit>> rows = splitRows(group);
        int columns = group.lines.get(0).columns;
        int variant = -1;
        for (int v = 0; v < VARIANT_ROWS.length; v++) {
            if (VARIANT_COLUMNS[v] == columns && VARIANT_ROWS[v] == rows.size()) {
                variant = v;
            }
        }
        if (variant < 0) {
            return null;
        }
        // one region of the whole symbol; its digits are the codeword images, row by row
        RegionSet regionSet = new RegionSet();
        SymbolRegion region = new SymbolRegion();
        regionSet.regions.add(region);
        for (GenericList<LineFit> row : rows) {
            LineFit middle = row.get(row.size() / 2);
            int top = row.get(0).y;
            int height = row.get(row.size() - 1).y - top + 1;
            for (int p = 0; p < middle.partStarts.length; p++) {
                if (CODEWORD_PARTS[columns][p]) {
                    DigitResult digit = new DigitResult();
                    digit.image = crop(image, middle.partStarts[p], top, middle.partStarts[p + 1] - middle.partStarts[p],
                            height);
                    region.digits.add(digit);
                }
            }
        }
        int[] codewords = matchCodewords(regionSet, columns);
        GenericList<Integer> erasures = new GenericList<>();
        for (int i = 0; i < codewords.length; i++) {
            if (codewords[i] < 0) {
                codewords[i] = 0;
                erasures.add(i);
            }
        }
        int ecCount = VARIANT_EC[variant];
        if (erasures.size() > ecCount) {
            return null;
        }
        int[] erased = new int[erasures.size()];
        for (int i = 0; i < erased.length; i++) {
            erased[i] = erasures.get(i);
        }
        try {
            new ErrorCorrection().decode(codewords, ecCount, erased);
        } catch (ChecksumException e) {
            return null;
        }
        Symbol symbol = new Symbol();
        symbol.text = Pdf417TextDecoder.decode(codewords, codewords.length - ecCount);
        int left = Integer.MAX_VALUE;
        int right = 0;
        for (LineFit line : group.lines) {
            left = Math.min(left, line.partStarts[0]);
            right = Math.max(right, line.right);
        }
        int top = rows.get(0).get(0).y;
        GenericList<LineFit> lastRow = rows.get(rows.size() - 1);
        int bottom = lastRow.get(lastRow.size() - 1).y + 1;
        symbol.corners.add(new Point(left, top));
        symbol.corners.add(new Point(right, top));
        symbol.corners.add(new Point(right, bottom));
        symbol.corners.add(new Point(left, bottom));
        return symbol;
    }

    /**
     * The symbol's lines split where the row signature changes or lines are missing; rows lower
     * than a third of the usual height (lines across a row border) are dropped and neighbours of
     * one signature joined.
     */
    private static GenericList<GenericList<LineFit>> splitRows(LineGroup group) {
        GenericList<GenericList<LineFit>> bands = new GenericList<>();
        GenericList<LineFit> band = null;
        for (LineFit line : group.lines) {
            LineFit previous = band == null ? null : band.get(band.size() - 1);
            if (previous == null || previous.y != line.y - 1 || !previous.signature.equals(line.signature)) {
                band = new GenericList<>();
                bands.add(band);
            }
            band.add(line);
        }
        int[] heights = new int[bands.size()];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = bands.get(i).size();
        }
        Arrays.sort(heights);
        int usual = heights.length == 0 ? 0 : heights[heights.length / 2];
        GenericList<GenericList<LineFit>> rows = new GenericList<>();
        for (GenericList<LineFit> b : bands) {
            if (3 * b.size() < usual) {
                continue;
            }
            GenericList<LineFit> previous = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            if (previous != null && previous.get(0).signature.equals(b.get(0).signature)) {
                previous.addAll(b);
            } else {
                rows.add(b);
            }
        }
        return rows;
    }

    /**
     * The codeword of each digit image, or -1 where none matches or its cluster differs from the
     * one most codewords of its row have. All digits are binarized with one threshold.
     */
    private static int[] matchCodewords(RegionSet regionSet, int columns) {
        GenericList<DigitResult> digits = regionSet.regions.get(0).digits;
        byte threshold = computeDigitThreshold(regionSet);
        Params params = new Params();
        int[] codewords = new int[digits.size()];
        for (int i = 0; i < digits.size(); i++) {
            DigitResult digit = digits.get(i);
            float[] widths = measureCenterBandWithMargins(Binarizer.binarize(digit.image, threshold), params, false);
            Candidate candidate = decodeDigit(widths, params);
            if (candidate != null) {
                fillResult(candidate, digit);
            }
            codewords[i] = digit.index;
        }
        for (int row = 0; row < digits.size() / columns; row++) {
            int[] votes = new int[9];
            for (int c = 0; c < columns; c++) {
                DigitResult digit = digits.get(row * columns + c);
                if (digit.offset >= 0) {
                    votes[digit.offset]++;
                }
            }
            int cluster = 0;
            for (int offset = 3; offset < votes.length; offset += 3) {
                if (votes[offset] > votes[cluster]) {
                    cluster = offset;
                }
            }
            for (int c = 0; c < columns; c++) {
                if (digits.get(row * columns + c).offset != cluster) {
                    codewords[row * columns + c] = -1;
                }
            }
        }
        return codewords;
    }

    private static ByteBitmap crop(ByteBitmap image, int x, int y, int width, int height) {
        ByteBitmap part = new ByteBitmap(width, height);
        for (int row = 0; row < height; row++) {
            System.arraycopy(image.data, (y + row) * image.width + x, part.data, row * width, width);
        }
        return part;
    }
}
