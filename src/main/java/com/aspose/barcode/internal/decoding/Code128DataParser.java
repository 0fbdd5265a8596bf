/*
 * Turns the code values of a Code 128 family candidate into text portions, one per run of a single
 * code set. Code128Processor.dispatch calls process. It skips other symbologies, converts all but
 * the last two entries of candidate.digits to characters and hands them to parseDataPortions. That
 * method reads the first value as the start code to pick set A, B or C. It then walks the
 * remaining values, decoding data through decodeChar and closing the current portion whenever a
 * set switch arrives, and the portions are appended to the DecodeCandidate's list.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.util.TypeUtils;

class Code128DataParser extends Code128Processor {
    /**
     * Set numbers equal the start code minus 102, as parseDataPortions computes them: 103 gives
     * SET_A, 104 SET_B, 105 SET_C.
     */
    private static final int SET_A = 1;
    private static final int SET_B = 2;
    private static final int SET_C = 3;
    /**
     * Output characters appended in place of code values 96, 97, 102 and, in set B only, 100; they
     * are written into the portion text, not decoded further.
     */
    private static final char MARK_CF = 207;
    private static final char MARK_CA = 202;
    private static final char MARK_C9 = 201;
    private static final char MARK_CD = 205;
    /**
     * The code values those markers replace, written as characters with the same numbers: '`' is
     * 96, 'a' 97, 'd' 100, 'f' 102.
     */
    private static final char MARK_F = 'f';
    private static final char MARK_A = 'a';
    private static final char MARK_BACKTICK = '`';
    private static final char MARK_D = 'd';

    /**
     * Maps one data value to text in the given set. Set A adds 32 to values up to 63 and subtracts
     * 64 above that, so 33 gives 'A' and 65 gives char 1. Set B always adds 32, so 33 also gives
     * 'A'. Any set number other than A or B takes the set C branch.
     */
    private static String decodeChar(char aChar, int tableCode) {
        if (tableCode == SET_A) {
            if (aChar <= '?') {
                return CharHelper.asString((char) (aChar + 32));
            } else {
                return CharHelper.asString((char) (aChar - 64));
            }
        } else if (tableCode == SET_B) {
            return CharHelper.asString((char) (aChar + 32));
        } else {
            // Set C values become a number string, so 42 gives "42".
            char digit = aChar;

            // Values below 10 get a leading "0", so 5 gives "05".
            if (digit < 10) {
                return StringHelper.concat(new String[] { "0", CharHelper.toNumberString(digit) });
            }

            return CharHelper.toNumberString(digit);
        }
    }

    @Override
    protected void process(DecodeCandidate state, BarcodeCandidate candidate) {
        // Returns without touching state for any type outside the Code 128 family list, the same
        // list dispatch checks.
        if (!candidate.type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.EAN_14, DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL)) {
            return;
        }

        // Only the first digits.length - 2 values are converted; the last two never reach the
        // parser.
        String data = ArrayUtils.toText(candidate.digits, candidate.digits.length - 2);

        // parseDataPortions reads index 0 unguarded, so empty text must not reach it.
        if (StringHelper.isNullOrEmpty(data)) {
            return;
        }

        GenericList<Code128DataPortion> portions = parseDataPortions(StringHelper.toCharArray(data));
        state.getPortions().addRange((GenericEnumerable<Code128DataPortion>) portions);
    }

    /**
     * Precondition: data is non-empty. Example: {104, 33, 99, 12, 34} starts in set B and decodes
     * 33 as "A". Value 99 switches to set C, and 12 and 34 decode as "12" and "34", giving two
     * portions, B:"A" and C:"1234".
     */
    protected GenericList<Code128DataPortion> parseDataPortions(char[] data) {
        GenericList<Code128DataPortion> portions = new GenericList<>();
        // Start value 103 maps to 1, 104 to 2 and 105 to 3; anything else falls outside the range
        // checked next and yields an empty list.
        int currentTable = data[0] - 103 + 1;

        if ((currentTable > SET_C) || (currentTable < SET_A)) {
            return portions;
        }

        Code128DataPortion currentPortion = new Code128DataPortion(currentTable, "");

        for (int i = 1; i < data.length; i++) {

            char aChar = data[i];

            // Values 0 to 95 are plain data in every set.
            if (aChar < 96) {
                String append = decodeChar(aChar, currentTable);
                currentPortion.setData(currentPortion.getData() + append);
            } else {

                // This check comes before the marker checks, so in SET_C the values 96 to 99 ('`',
                // 'a', 'b', 'c') are decoded as digit pairs.
                if ((currentTable == SET_C) && (aChar < 100)) {
                    currentPortion.setData(currentPortion.getData() + decodeChar(aChar, currentTable));
                    continue;
                } else if (aChar == MARK_BACKTICK) {
                    char ch = MARK_C9;
                    currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(ch)));
                    continue;
                } else if (aChar == MARK_A) {
                    char ch = MARK_CA;
                    currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(ch)));
                    continue;
                } else if (aChar == MARK_F) {
                    char ch = MARK_CF;
                    currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(ch)));
                    continue;
                } else if ((currentTable == SET_B) && (aChar == MARK_D)) {
                    char ch = MARK_CD;
                    currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(ch)));
                    continue;
                } else if (aChar == 'b') {
                    if (i + 1 < data.length) {
                        // Shift: the next character is decoded in the shifted code set
                        char c = data[++i];
                        // A shift from set A reads the value in set B, and from set B in set A;
                        // currentTable is left unchanged, so the shift lasts one value.
                        int nextTable = (currentTable == SET_A) ? SET_B : SET_A;
                        currentPortion.setData(currentPortion.getData() + decodeChar(c, nextTable));
                    }
                } else if (aChar == 'c') {
                    // The finished portion is stored and a new empty one opened. A switch right
                    // after the start code therefore leaves an empty portion in the list.
                    currentTable = SET_C;
                    portions.add(currentPortion);
                    currentPortion = new Code128DataPortion(currentTable, "");
                } else if (aChar == 'd') {
                    if (currentTable == SET_B) {
                        currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(aChar)));
                    } else {
                        currentTable = SET_B;
                        portions.add(currentPortion);
                        currentPortion = new Code128DataPortion(currentTable, "");
                    }
                } else if (aChar == 'e') {
                    // Value 101 in set A is appended as the literal 'e'; in other sets it switches
                    // to set A. Values that match no branch, such as 103 and above, are skipped.
                    if (currentTable == SET_A) {
                        currentPortion.setData(currentPortion.getData() + TypeUtils.stringOf(Character.valueOf(aChar)));
                    } else {
                        currentTable = SET_A;
                        portions.add(currentPortion);
                        currentPortion = new Code128DataPortion(currentTable, "");
                    }
                }
            }

        }

        // The last open portion is stored only here, so once the start code is valid the list
        // always holds at least one portion.
        portions.add(currentPortion);
        return portions;
    }
}
