/*
 * Finds dot-pattern symbols in a scanned image and turns each into a decoded text candidate.
 * decode thresholds the luminance once, then for each detected region crops and rotates that
 * bitmap and hands it to decodeSymbol. decodeSymbol chains the steps: detectCorners builds a grid
 * of sample points and a per-column count, readBits samples one bit per point, parseCodewords cuts
 * the bits into 9-bit codewords, correctCodewords runs Reed-Solomon correction, unmaskBytes
 * removes the mask and DotCodeTextDecoder turns the bytes into text. Results pass between steps
 * through single-element arrays used as out-parameters, and a runtime failure drops only the
 * region being tried.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.components.ConnectedComponent;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.SkewTransform;
import com.aspose.barcode.internal.decoding2.SymbolDecoder;
import com.aspose.barcode.internal.detection.RegionDetector;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalConverter;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.reedsolomon.GaloisFields;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.segmentation.ComponentFinder;
import com.aspose.barcode.internal.shapes.Quadrilateral;
import com.aspose.barcode.internal.tables.DotCodeTables;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.vision.Binarizer;
import com.aspose.barcode.internal.vision.ImageRotator;

import java.util.Iterator;

public class DotCodeDecoder extends SymbolDecoder
{
    @Override
    public void decode(ScanContext context) {
        // A runtime failure in one region skips only that region, and later regions are still
        // tried.
        try {
            // The whole image is thresholded once at 127, and every region below is cropped from
            // this same bitmap.
            ByteBitmap binarizedImage = Binarizer.binarize(context.getLuminance(), (byte) 127);
            GenericList<Quadrilateral> points = RegionDetector.detect(binarizedImage);
            for (int j = 0; j < points.size(); j++) {
                try {
                    // Each region is cut out of the thresholded image and rotated by its own angle
                    // before sampling, so detectCorners and readBits work in the rotated crop.
                    ByteBitmap rotatedBinarizedImage = ImageRotator.rotate(RegionDetector.crop(binarizedImage, points.getItem(j)), points.getItem(j).getAngle());
                    DecodeCandidate candidate = decodeSymbol(rotatedBinarizedImage);
                    if (candidate != null) {
                        Quadrilateral region = points.getItem(j);
                        // The four region corners are added in point1 to point4 order and come
                        // from the region detected on the full bitmap, not from the rotated crop
                        // that was sampled.
                        candidate.getPoints().addAll(java.util.List.of(region.point1, region.point2, region.point3, region.point4));
                        context.getCandidates().addItem(candidate);
                    }
                } catch (RuntimeException ignored) {
                    // Skip this region and go on with the next one
                }
            }
        } catch (RuntimeException ignored) {
            // Simply stay silent
        }
    }

    /**
     * Returns null when correction rejects the codewords, and lets any exception from the steps
     * reach the inner catch in decode.
     */
    private DecodeCandidate decodeSymbol(ByteBitmap rotatedBinarizedImage) {
        int[] size = new int[]{0};
        // size[0] receives h, which readBits needs in order to place the six corner positions.
        GenericList<Point> refPoints = this.detectCorners(rotatedBinarizedImage, size);
        int h = size[0];
        String bits = readBits(rotatedBinarizedImage, refPoints, h);

        int[] mask = new int[] { 0 };
        // The first two bits go to mask[0] and only the rest is cut into codewords.
        int[] codewordList = this.parseCodewords(bits, mask);
        int version = mask[0];

        int[] dataSize = new int[] { 0 };
        int[] eccSize = new int[] { 0 };
        computeSizes(codewordList, dataSize, eccSize);

        // Index 0 holds the two-bit value and indices 1 to n the codewords, so the corrector
        // treats the value as one more symbol and can repair it too.
        int[] codewords = new int[codewordList.length + 1];
        System.arraycopy(codewordList, 0, codewords, 1, codewordList.length);
        codewords[0] = version;
        int[] processedCorrectedCodewords = DotCodeDecoder.correctCodewords(codewords, dataSize[0]);

        if (processedCorrectedCodewords == null) {
            return null;
        }
        // After correction, index 0 selects the mask factor, and 0 means the bytes are taken
        // unmasked.
        int numMaskCodewords = processedCorrectedCodewords[0];
        // The count stored in eccSize is the number of bytes read back here, while dataSize went
        // to the corrector; with 20 codewords that is 12 bytes read and 9 passed.
        int numDataCodewords = eccSize[0];

        byte[] bytes = DotCodeDecoder.unmaskBytes(numDataCodewords, numMaskCodewords, processedCorrectedCodewords);

        String[] text = new String[] { "" };
        // decodeText returns true on every path, so a null result from this method comes only from
        // correction.
        boolean decoded = DotCodeTextDecoder.decodeText(bytes, text);
        String resultString = text[0];
        if (decoded) {
            return new DecodeCandidate(resultString, DecodeType.DOT_CODE);
        }
        return null;
    }

    /**
     * eccSize starts at (n - 3) * 2 / 3 and gains one when eccSize + 3 + eccSize / 2 is still
     * below n; dataSize is then 3 + eccSize / 2. For 20 codewords: 17 * 2 / 3 = 11, 11 + 3 + 5 =
     * 19 < 20, so eccSize is 12 and dataSize 3 + 6 = 9; for 12 codewords eccSize stays 6 and
     * dataSize is 6.
     */
    private static void computeSizes(int[] allCodewords, int[] dataSize, int[] eccSize) {
        int size = allCodewords.length;
        eccSize[0] = (size - 3) * 2 / 3;
        if (eccSize[0] + 3 + eccSize[0] / 2 < size) {
            eccSize[0]++;
        }
        dataSize[0] = 3 + (eccSize[0] / 2);
    }

    /**
     * Byte i comes from allCodewords[i + 1], skipping the mask value at index 0, so allCodewords
     * must hold at least numDataCodewords + 1 values.
     */
    private static byte[] unmaskBytes(int numDataCodewords, int numMaskCodewords, int[] allCodewords) {
        byte[] bytes = new byte[numDataCodewords];
        if (numMaskCodewords == 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) allCodewords[i + 1];
            }
        } else {
            // The corrected mask value is used directly as an index into maskFactors.
            int mask = DotCodeTables.maskFactors[numMaskCodewords];

            int i = 0;
            // The first byte is never unmasked; only bytes from index 1 on subtract i * factor mod
            // 113.
            bytes[i] = (byte) (allCodewords[i + 1]);
            for (i = 1; i < numDataCodewords; i++) {
                int tmp = i * mask;
                tmp = tmp % 113;
                int res = allCodewords[i + 1] - tmp;
                // Example with a factor of 3: for i = 2 and a codeword of 4, tmp = 6 and res = -2,
                // which wraps to 111; a codeword of 10 gives 4 directly.
                if (res < 0) {
                    res = (res + 113) % 113;
                }
                bytes[i] = (byte) res;
            }
        }
        return bytes;
    }

    /**
     * A codeword count after the mask that leaves remainder 5 mod 6 (for example 11) belongs to no
     * symbol and gives null, as does a symbol the Reed-Solomon decoder cannot correct.
     */
    private static int[] correctCodewords(int[] allCodewords, int dataSize) {
        int[] correctedCodewords = new int[allCodewords.length];
        if ((allCodewords.length - 1) % 6 != 5) {
            ReedSolomonDecoder rsDecoder;
            GaloisField galoisField = GaloisFields.getDotCodeField();
            rsDecoder = new ReedSolomonDecoder(galoisField);
            // The whole array, leading mask value included, goes to the decoder, with dataSize
            // given for both size arguments.
            correctedCodewords = rsDecoder.decode(allCodewords, dataSize, dataSize);

            if (correctedCodewords == null)
                return null;
        } else {
            return null;
        }
        return correctedCodewords;
    }

    private int[] parseCodewords(String bits, int[] version) {
        // The two leading bits are read as a base-2 number, so bits must hold at least two
        // characters.
        version[0] = DecimalConverter.parseInt(StringHelper.substring(bits, 0, 2), 2);
        bits = StringHelper.remove(bits, 0, 2);
        char[] bitArray = StringHelper.toCharArray(bits);
        // paddingLength is the bit count rounded down to whole 9-bit codewords, so a trailing
        // partial chunk is never read.
        int paddingLength = bits.length();
        paddingLength /= 9;
        paddingLength *= 9;

        int numPaddingCodewords = 0;
        // Counts the run of '1' bits ending at the last whole codeword, and only complete 9-bit
        // runs count as padding. Example: 50 bits give paddingLength 45, and 18 trailing ones
        // before a '0' drop 2 codewords, leaving 50 / 9 - 2 = 3.
        for (int i = paddingLength - 1; i >= 0; i--) {
            if (bits.charAt(i) == '1') {
                numPaddingCodewords++;
            } else {
                break;
            }
        }
        numPaddingCodewords /= 9;
        int numCodewords = bits.length();
        numCodewords /= 9;
        numCodewords -= numPaddingCodewords;
        int[] codewords = new int[numCodewords];
        Dictionary<String, Byte> evalue = DotCodeTables.codewordPatterns;
        for (int i = 0; i < codewords.length; i++) {
            String encodedCodewords = StringHelper.fromChars(bitArray, i * 9, 9);
            if (evalue.containsKey(encodedCodewords)) {
                // The mask 0xFF reads the stored byte as 0 to 255 instead of a negative number.
                codewords[i] = (int) evalue.getValue(encodedCodewords) & 0xFF;
            } else {
                // A 9-bit pattern missing from the table takes the value of the table pattern with
                // the fewest differing bits.
                String nearestCodewords = findNearestEncoding(encodedCodewords, evalue);
                codewords[i] = (int) evalue.getValue(nearestCodewords) & 0xFF;
            }
        }

        return codewords;
    }

    /**
     * A pixel value below 25 gives '1' and any other gives '0'. Points outside the six corner
     * positions are emitted in list order, and the six corner bits follow at the end in res order.
     */
    private static String readBits(ByteBitmap rotatedBinarizedImage, GenericList<Point> refPoints, int h) {
        TextBuilder bits = new TextBuilder();
        // Dots at the six corner positions are collected apart and appended last
        char[] res = new char[6];
        for (int i = 0; i < refPoints.size(); i++) {
            byte color = rotatedBinarizedImage.getPixel2(refPoints.getItem(i).getX(), refPoints.getItem(i).getY());
            int index = -1;
            // With an even y line count, points come column by column with h in each, so index 0
            // starts and h - 1 ends the first column, 2h - 1 ends the second, size - h starts the
            // last, size - h - 1 ends the one before it and size - 1 ends the last. When two
            // indices coincide only the first matching branch applies.
            if (i == refPoints.size() - 1) {
                index = 0;
            } else if (i == h - 1) {
                index = 1;
            } else if (i == refPoints.size() - h - 1) {
                index = 2;
            } else if (i == 2 * h - 1) {
                index = 3;
            } else if (i == refPoints.size() - h) {
                index = 4;
            } else if (i == 0) {
                index = 5;
            }
            if (index < 0) {
                if ((color & 0xFF) < 25) {
                    bits.appendString("1");
                } else {
                    bits.appendString("0");
                }
            } else {
                if ((color & 0xFF) < 25) {
                    res[index] = '1';
                } else {
                    res[index] = '0';
                }
            }
        }
        bits.appendChars(res);
        return bits.toString();
    }

    /**
     * Returns the sample points in the crop's coordinates and writes h[0]: the points per column
     * when the y line count is even, else half the x line count rounded down. It makes three
     * passes over the dot components: extremes and next extremes give a slope, the skew-corrected
     * centers give the grid lines, and inverse-transformed grid crossings give the points.
     */
    private static GenericList<Point> detectCorners(ByteBitmap image, int[] h) {
        GenericList<ConnectedComponent> components = ComponentFinder.findComponents(image, (byte) 0);

        // topRight ends with the center of largest x, topLeft smallest x, bottomLeft largest y and
        // bottomRight smallest y; the comparisons are strict, so on ties the first center found is
        // kept.
        Point topLeft = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point topRight = new Point(0, 0);
        Point bottomRight = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point bottomLeft = new Point(0, 0);
        for (int i = 0; i < components.size(); i++) {
            Point curPoint = components.getItem(i).center.copy();
            if (topRight.getX() < curPoint.getX()) {
                curPoint.copyTo(topRight);
            }

            if (bottomLeft.getY() < curPoint.getY()) {
                curPoint.copyTo(bottomLeft);
            }
            if (topLeft.getX() > curPoint.getX()) {
                curPoint.copyTo(topLeft);
            }

            if (bottomRight.getY() > curPoint.getY()) {
                curPoint.copyTo(bottomRight);
            }
        }
        // Next extreme points, skipping the ones already found
        Point nextTopLeft = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point nextTopRight = new Point(0, 0);
        Point nextBottomRight = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point nextBottomLeft = new Point(0, 0);
        for (int i = 0; i < components.size(); i++) {
            Point curPoint = components.getItem(i).center.copy();
            // Exclusion uses Point.areEqual, so another component whose center equals an extreme
            // is skipped as well.
            if (!Point.areEqual(curPoint, topRight) && !Point.areEqual(curPoint, topLeft) && !Point.areEqual(curPoint, bottomLeft) && !Point.areEqual(curPoint, bottomRight)) {
                if (nextTopRight.getX() < curPoint.getX()) {
                    curPoint.copyTo(nextTopRight);
                }

                if (nextBottomLeft.getY() < curPoint.getY()) {
                    curPoint.copyTo(nextBottomLeft);
                }
                if (nextTopLeft.getX() > curPoint.getX()) {
                    curPoint.copyTo(nextTopLeft);
                }

                if (nextBottomRight.getY() > curPoint.getY()) {
                    curPoint.copyTo(nextBottomRight);
                }

            }
        }
        // Entries 0 and 1 are dx / dy for the largest-y and smallest-y pairs, entries 2 and 3 are
        // dy / dx for the largest-x and smallest-x pairs, and a zero denominator leaves 0.
        // Example: (10, 50) and next (14, 42) give (14 - 10) / (42 - 50) = -0.5.
        float[] angles = new float[4];

        angles[0] = 0;
        if (bottomLeft.getY() != nextBottomLeft.getY()) {
            angles[0] = 1.0F * (nextBottomLeft.getX() - bottomLeft.getX()) / (nextBottomLeft.getY() - bottomLeft.getY());
        }
        angles[1] = 0;
        if (bottomRight.getY() != nextBottomRight.getY()) {

            angles[1] = 1.0F * (nextBottomRight.getX() - bottomRight.getX()) / (nextBottomRight.getY() - bottomRight.getY());
        }
        angles[2] = 0;
        if (topRight.getX() != nextTopRight.getX()) {

            angles[2] = 1.0F * (nextTopRight.getY() - topRight.getY()) / (nextTopRight.getX() - topRight.getX());
        }
        angles[3] = 0;
        if (topLeft.getX() != nextTopLeft.getX()) {

            angles[3] = 1.0F * (nextTopLeft.getY() - topLeft.getY()) / (nextTopLeft.getX() - topLeft.getX());
        }

        // The flattest slope wins; with equal magnitudes the lowest index stays because the test
        // is strict.
        float minAbsAngle = Integer.MAX_VALUE;
        int ind = 0;
        for (int i = 0; i < angles.length; i++) {
            float absi = DecimalMath.abs(angles[i]);
            if (minAbsAngle > absi) {
                minAbsAngle = absi;
                ind = i;
            }
        }
        // col is true when the chosen slope's magnitude is below 2; entries 0 and 1 get direction
        // -sign, entries 2 and 3 get +sign.
        boolean col = DecimalMath.abs(angles[ind]) < 2;
        int sign = DecimalMath.sign(angles[ind]);
        SkewTransform transformation = null;
        if (ind == 0) {

            transformation = new SkewTransform(angles[ind] * sign, -1 * sign, col);
        } else if (ind == 1) {

            transformation = new SkewTransform(angles[ind] * sign, -1 * sign, col);
        } else if (ind == 2) {

            transformation = new SkewTransform(angles[ind] * sign, 1 * sign, col);
        } else if (ind == 3) {

            transformation = new SkewTransform(angles[ind] * sign, 1 * sign, col);
        }

        if (transformation == null) {
            h[0] = -1;
            return new GenericList<Point>();
        }

        Point dotTL = new Point(topLeft.getX(), bottomLeft.getY());
        Point dotBL = new Point(topLeft.getX(), bottomRight.getY());
        Point dotBR = new Point(topRight.getX(), bottomRight.getY());
        Point dotTR = new Point(topRight.getX(), bottomLeft.getY());


        Quadrilateral topLine = new Quadrilateral(dotBL.copy(), dotBR.copy(), dotTL.copy(), dotTR.copy());
        GenericList<Quadrilateral> topLines = new GenericList<Quadrilateral>();
        topLines.addItem(topLine);
        Dictionary<Integer, Integer> xValues = new Dictionary<Integer, Integer>();
        Dictionary<Integer, Integer> yValues = new Dictionary<Integer, Integer>();
        // Each dot center is moved into the skew-corrected frame and its x and y are counted,
        // merging values within two units, so the keys stand for the grid's line coordinates.
        for (int i = 0; i < components.size(); i++) {
            Point dotPoint = components.getItem(i).center.copy();
            Point rotatedRefPoint = transformation.transform(dotPoint);
            Point realPoint = rotatedRefPoint.copy();
            addValueCount(xValues, realPoint.getX());
            addValueCount(yValues, realPoint.getY());
        }

        GenericList<Integer> xKeys = new GenericList<Integer>();
        Iterator xIterator = xValues.iterator();
        while (xIterator.hasNext()) {
            KeyValuePair<Integer, Integer> keyValue = (KeyValuePair<Integer, Integer>) xIterator.next();
            xKeys.add(keyValue.getKey());
        }
        // Keys are sorted ascending so that insertMissingCoordinates can measure the gaps between
        // neighbours.
        xKeys.sort();

        GenericList<Integer> yKeys = new GenericList<Integer>();
        Iterator yIterator = yValues.iterator();
        while (yIterator.hasNext()) {
            KeyValuePair<Integer, Integer> keyValue = (KeyValuePair<Integer, Integer>) yIterator.next();
            yKeys.add(keyValue.getKey());
        }
        yKeys.sort();

        GenericList<Integer> newXKeys = insertMissingCoordinates(xKeys);
        GenericList<Integer> newYKeys = insertMissingCoordinates(yKeys);

        GenericList<Point> refPoints = new GenericList<Point>();
        // Only crossings whose x and y indices share parity are kept, giving a checkerboard.
        // Example with 3 x lines and 4 y lines: h = 2, columns 0 and 2 keep rows 0 and 2, column 1
        // keeps rows 1 and 3, six points in column order.
        if (newYKeys.size() % 2 == 0) {
            h[0] = newYKeys.size() / 2;

            for (int i = 0; i < newXKeys.size(); i++) {

                for (int j = 0; j < newYKeys.size(); j++) {
                    // inverseTransform maps each crossing back out of the skew-corrected frame, so
                    // the points can be sampled directly in the crop.
                    Point rotatedRefPoint = transformation.inverseTransform(new Point(((Integer) newXKeys.get(i)).intValue(), ((Integer) newYKeys.get(j)).intValue()));
                    Point realPoint = rotatedRefPoint.copy();
                    if (i % 2 == 0 && j % 2 == 0) {
                        refPoints.addItem(realPoint.copy());
                    }
                    if (i % 2 == 1 && j % 2 == 1) {
                        refPoints.addItem(realPoint.copy());
                    }
                }
            }
        } else {
            // With an odd y line count the walk goes row by row from the largest y key down, with
            // x ascending inside each row.
            h[0] = newXKeys.size() / 2;

            for (int i = newYKeys.size() - 1; i >= 0; i--) {

                for (int j = 0; j < newXKeys.size(); j++) {
                    Point rotatedRefPoint = transformation.inverseTransform(new Point(((Integer) newXKeys.get(j)).intValue(), ((Integer) newYKeys.get(i)).intValue()));
                    Point realPoint = rotatedRefPoint.copy();
                    if (j % 2 == 0 && i % 2 == 0) {
                        refPoints.addItem(realPoint.copy());
                    }
                    if (j % 2 == 1 && i % 2 == 1) {
                        refPoints.addItem(realPoint.copy());
                    }
                }
            }
        }
        return refPoints;
    }

    // Counts a coordinate, merging it into an existing key at most two units away
    private static void addValueCount(Dictionary<Integer, Integer> values, int newVal) {
        // Keys are probed from newVal - 2 upward and the first hit wins, so with keys 10 and 13 a
        // value of 12 increments 10, not the closer 13.
        for (int i = -2; i <= 2; i++) {
            if (values.containsKey(newVal + i)) {
                values.setValue(newVal + i, values.getValue(newVal + i) + 1);
                return;
            }
        }
        if (!values.containsKey(newVal)) {
            values.add(newVal, 0);
        }
        values.setValue(newVal, values.getValue(newVal) + 1);
    }

    /**
     * Fills each gap wider than 1.75 times the average gap with one midpoint; the average is
     * integer-divided and includes the wide gaps. Example: 0, 10, ..., 70, 90 totals 90 over 8
     * gaps, average 11, threshold 19.25, so 80 is inserted; 0, 10, 20, 40 averages 13, threshold
     * 22.75, so its 20 gap stays.
     */
    private static GenericList<Integer> insertMissingCoordinates(GenericList<Integer> values) {
        GenericList<Integer> xKeysNew = new GenericList<Integer>();
        int maxDoubleGap = 0;
        int minGap = Integer.MAX_VALUE;
        int totalGap = 0;
        for (int i = 0; i < values.size() - 1; i++) {
            int gap = ((Integer) values.get(i + 1)).intValue() - ((Integer) values.get(i)).intValue();
            totalGap += gap;
            if (gap > maxDoubleGap) {
                maxDoubleGap = gap;
            }
            if (gap < minGap) {
                minGap = gap;
            }
        }
        // Exactly one key makes this divisor zero, and the ArithmeticException ends this region's
        // attempt in decode.
        int averageGap = totalGap / (values.size() - 1);
        boolean areMissingPoints = maxDoubleGap > (1.75 * averageGap);
        if (areMissingPoints) {
            for (int i = 0; i < values.size() - 1; i++) {
                xKeysNew.add(values.get(i));
                int gap = ((Integer) values.get(i + 1)).intValue() - ((Integer) values.get(i)).intValue();
                if (gap > (1.75 * averageGap)) {
                    // A wide gap gets only one point, truncated toward zero, even if it spans more
                    // than two spacings.
                    xKeysNew.add(Integer.valueOf((int) (((Integer) values.get(i)).intValue() + 0.5 * gap)));
                }
            }
            xKeysNew.add(values.get(values.size() - 1));
            return xKeysNew;
        }

        return values;
    }


    /**
     * Distance is the count of differing characters over the read pattern's length, so table keys
     * must be at least that long. Ties keep the key met first in iteration order, and a distance
     * of 1 returns at once.
     */
    private String findNearestEncoding(String encodedCodewords, Dictionary<String, Byte> evalue) {
        int min = Integer.MAX_VALUE;
        String nearestCodewords = "";
        Iterator iterator = evalue.getKeys().iterator();
        while (iterator.hasNext()) {
            String codewords = (String) iterator.next();
            int counter = 0;
            for (int i = 0; i < encodedCodewords.length(); i++) {
                if (codewords.charAt(i) != encodedCodewords.charAt(i)) {
                    counter++;
                }
            }
            if (counter < min) {
                min = counter;
                nearestCodewords = codewords;
                if (min == 1) {
                    return nearestCodewords;
                }
            }
        }
        return nearestCodewords;
    }
}
