/*
 * Builds, once, the shared lookup tables used to match bar-width runs for the EAN-13 decode type.
 * Each PointClusterer is filled with BarPattern rows and then grouped by length and symbol. Single
 * digit patterns feed oddCodes and evenCodes. Guard patterns are joined onto digit patterns to
 * form startGuard, endGuard and guardTable. buildTable and concatPatterns join a left digit, the
 * centre guard and a right digit into one row per pair, packing all three symbols into one value
 * so later stages can split it back into digits. The getters hold the numbers the decoder passes
 * to its tracing and merging helpers.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArrayHelper;

class Ean13Patterns extends DecoderBase {
    /**
     * Created when the class loads; EanUpcDecoder.getTables returns this instance, so every
     * decoder and worker thread reads these same tables instead of building its own.
     */
    public static final Ean13Patterns INSTANCE = new Ean13Patterns();
    /**
     * Keyed by the symbol of the right-hand digit (0 to 9); each value holds every left digit
     * joined with the centre guard and that right digit.
     */
    public Dictionary<Integer, PointClusterer> leftTable = null;
    public Dictionary<Integer, PointClusterer> rightTable = null;
    public PointClusterer oddCodes = null;
    public PointClusterer evenCodes = null;
    public PointClusterer startGuard = null;
    public PointClusterer endGuard = null;
    public PointClusterer guardTable = null;

    protected Ean13Patterns() {
        decodeType = DecodeType.EAN_13;
        // digits 0-9 followed by their mirrored forms as 10-19
        GenericList<BarPattern> oddPatterns = new GenericList<BarPattern>();
        oddPatterns.addItem(new BarPattern(new int[]{3, 2, 1, 1}, 0));
        oddPatterns.addItem(new BarPattern(new int[]{2, 2, 2, 1}, 1));
        oddPatterns.addItem(new BarPattern(new int[]{2, 1, 2, 2}, 2));
        oddPatterns.addItem(new BarPattern(new int[]{1, 4, 1, 1}, 3));
        oddPatterns.addItem(new BarPattern(new int[]{1, 1, 3, 2}, 4));
        oddPatterns.addItem(new BarPattern(new int[]{1, 2, 3, 1}, 5));
        oddPatterns.addItem(new BarPattern(new int[]{1, 1, 1, 4}, 6));
        oddPatterns.addItem(new BarPattern(new int[]{1, 3, 1, 2}, 7));
        oddPatterns.addItem(new BarPattern(new int[]{1, 2, 1, 3}, 8));
        oddPatterns.addItem(new BarPattern(new int[]{3, 1, 1, 2}, 9));
        oddPatterns.addItem(new BarPattern(new int[]{1, 1, 2, 3}, 10));
        oddPatterns.addItem(new BarPattern(new int[]{1, 2, 2, 2}, 11));
        oddPatterns.addItem(new BarPattern(new int[]{2, 2, 1, 2}, 12));
        oddPatterns.addItem(new BarPattern(new int[]{1, 1, 4, 1}, 13));
        oddPatterns.addItem(new BarPattern(new int[]{2, 3, 1, 1}, 14));
        oddPatterns.addItem(new BarPattern(new int[]{1, 3, 2, 1}, 15));
        oddPatterns.addItem(new BarPattern(new int[]{4, 1, 1, 1}, 16));
        oddPatterns.addItem(new BarPattern(new int[]{2, 1, 3, 1}, 17));
        oddPatterns.addItem(new BarPattern(new int[]{3, 1, 2, 1}, 18));
        oddPatterns.addItem(new BarPattern(new int[]{2, 1, 1, 3}, 19));
        // Repeats the first ten rows of oddPatterns, with symbols 0 to 9 only.
        GenericList<BarPattern> evenPatterns = new GenericList<BarPattern>();
        evenPatterns.addItem(new BarPattern(new int[]{3, 2, 1, 1}, 0));
        evenPatterns.addItem(new BarPattern(new int[]{2, 2, 2, 1}, 1));
        evenPatterns.addItem(new BarPattern(new int[]{2, 1, 2, 2}, 2));
        evenPatterns.addItem(new BarPattern(new int[]{1, 4, 1, 1}, 3));
        evenPatterns.addItem(new BarPattern(new int[]{1, 1, 3, 2}, 4));
        evenPatterns.addItem(new BarPattern(new int[]{1, 2, 3, 1}, 5));
        evenPatterns.addItem(new BarPattern(new int[]{1, 1, 1, 4}, 6));
        evenPatterns.addItem(new BarPattern(new int[]{1, 3, 1, 2}, 7));
        evenPatterns.addItem(new BarPattern(new int[]{1, 2, 1, 3}, 8));
        evenPatterns.addItem(new BarPattern(new int[]{3, 1, 1, 2}, 9));
        // Guard symbols are multiples of 10000 so that value / 10000 gives a group. centerGuard
        // has the same widths as middleGuard, but its 30000 puts joined rows in group 3, which
        // extractGuardRange and expandDigits look for.
        BarPattern edgeGuard = new BarPattern(new int[]{1, 1, 1}, 10000);
        BarPattern middleGuard = new BarPattern(new int[]{1, 1, 1, 1, 1}, 20000);
        BarPattern centerGuard = new BarPattern(new int[]{1, 1, 1, 1, 1}, 30000);
        guardTable = new PointClusterer();
        guardTable.addPoints(prependRows(middleGuard, evenPatterns));
        guardTable.groupByLengthAndSymbol(decodeType);
        // leftTable pairs all 20 odd patterns with each right digit, while rightTable pairs only
        // the ten even ones.
        leftTable = buildTable(oddPatterns, centerGuard, evenPatterns, decodeType);
        rightTable = buildTable(evenPatterns, centerGuard, evenPatterns, decodeType);
        oddCodes = new PointClusterer();
        oddCodes.addPoints(oddPatterns);
        oddCodes.groupByLengthAndSymbol(decodeType);
        evenCodes = new PointClusterer();
        evenCodes.addPoints(evenPatterns);
        evenCodes.groupByLengthAndSymbol(decodeType);
        startGuard = new PointClusterer();
        startGuard.addPoints(prependRows(edgeGuard, oddPatterns));
        startGuard.groupByLengthAndSymbol(decodeType);
        endGuard = new PointClusterer();
        endGuard.addPoints(appendRows(edgeGuard, evenPatterns));
        endGuard.groupByLengthAndSymbol(decodeType);
    }

    /**
     * Builds one cluster per row of second, keyed by that row's symbol. With evenPatterns as
     * second the keys are 0 to 9, which decodeSymbol looks up with a segment's length % 10000.
     */
    protected static Dictionary<Integer, PointClusterer> buildTable(GenericList<BarPattern> first, BarPattern guard, GenericList<BarPattern> second, SingleDecodeType type) {
        Dictionary table = new Dictionary();
        for (int i = 0; i < second.size(); ++i) {
            BarPattern pattern = (BarPattern) second.getItem(i);
            GenericList combined = Ean13Patterns.concatPatterns(first, guard, pattern);
            PointClusterer cluster = new PointClusterer();
            cluster.addPoints(combined);
            cluster.groupByLengthAndSymbol(type);
            table.setItem(Integer.valueOf(pattern.symbol), cluster);
        }
        return table;
    }

    /**
     * Gives one output row per row of patterns, in the same order, with widths laid out as that
     * row, then first, then second. Example: row symbol 15, centre guard 30000 and right digit 7
     * give 1500 + 30000 + 7 = 31507, which splits back as group 3, then 15 and 7.
     */
    protected static GenericList<BarPattern> concatPatterns(GenericList<BarPattern> patterns, BarPattern first, BarPattern second) {
        GenericList result = new GenericList();
        for (int i = 0; i < patterns.size(); ++i) {
            BarPattern pattern = (BarPattern) patterns.getItem(i);
            // combined symbol: leading digit * 100 plus the codes of the appended patterns
            int symbol = pattern.symbol * 100 + first.symbol + second.symbol;
            byte[] bytes = new byte[pattern.widths.length + first.widths.length + second.widths.length];
            int pos = 0;
            ArrayHelper.fromArray(pattern.widths).copyTo(ArrayHelper.fromArray(bytes), pos);
            pos += pattern.widths.length;
            ArrayHelper.fromArray(first.widths).copyTo(ArrayHelper.fromArray(bytes), pos);
            pos += first.widths.length;
            ArrayHelper.fromArray(second.widths).copyTo(ArrayHelper.fromArray(bytes), pos);
            result.addItem(new BarPattern(bytes, symbol));
        }
        return result;
    }

    /**
     * Passed together with getMinConfidence to PatternDecoder.decodeAll by both step builders in
     * EanUpcDecoder.
     */
    public float getMatchThreshold() {
        return 0.9f;
    }

    public float getMinConfidence() {
        return 0.7f;
    }

    /**
     * Used as minScore for the centre trace and for the left and right digit traces in
     * EanUpcDecoder.decodeSymbol.
     */
    public float getBarWidthDelta() {
        return -0.02f;
    }

    public float getMaxError() {
        return 10.0f;
    }

    public float getMinWidth() {
        return 3.0f;
    }

    /**
     * getMaxGap and getSymbolCountLimit go to ElementFilter.isMergeableStrict in buildResult. The
     * limit is used only at an end where no guard was traced; otherwise 0 is passed.
     */
    public int getMaxGap() {
        return 8;
    }

    public int getSymbolCountLimit() {
        return 3;
    }

    /**
     * Used as the distance argument when tracing the start and end guards in buildResult.
     */
    public float getQuietZone() {
        return 6.0f;
    }
}
