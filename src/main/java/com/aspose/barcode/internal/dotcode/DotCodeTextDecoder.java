/*
 * Turns unmasked codeword values into text with a small mode machine. decodeText starts in digit
 * mode and reads the bytes left to right. Values below 96 are characters of the current mode, and
 * in digit mode 96 to 99 are written as numbers. Higher values switch mode, append one of three
 * marker characters or a line break, or shift a fixed run of following bytes into another mode
 * through appendShifted, which advances the loop's index. toCharacter holds the per-mode mapping
 * from a value to its text.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

class DotCodeTextDecoder {

    private final static int MODE_UPPER = 1;
    private final static int MODE_LOWER = 2;
    private final static int MODE_DIGIT = 3;

    /**
     * Marker characters appended for the values 108, 109 and 110 respectively.
     */
    private final static char CODE_SET_L_MARK = (char) 0xCF;
    private final static char CODE_SET_M_MARK = (char) 0xCA;
    private final static char CODE_SET_N_MARK = (char) 0xC9;

    private final static char LETTER_L = 'l';
    private final static char LETTER_M = 'm';
    private final static char LETTER_N = 'n';

    /**
     * Fills text[0] and returns true on every path; values above 110, and codes with no action in
     * the current mode, add nothing.
     */
    public static boolean decodeText(byte[] bytes, String[] text) {
        int mode = MODE_DIGIT;
        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < bytes.length; i++) {
            byte value = bytes[i];
            if ((value & 0xFF) < 96) {
                sb.appendString(toCharacter(value, mode));
            } else if (mode == MODE_DIGIT && (value & 0xFF) < 100) {
                sb.appendInt(value & 0xFF);
            } else if ((value & 0xFF) == 110) {
                sb.appendChar(CODE_SET_N_MARK);
            } else if ((value & 0xFF) == 109) {
                sb.appendChar(CODE_SET_M_MARK);
            } else if ((value & 0xFF) == 108) {
                sb.appendChar(CODE_SET_L_MARK);
            } else if ((value & 0xFF) == 96) {
                // In upper mode 96 to 101 shift the next one to six bytes into lower mode without
                // changing the mode; in lower mode 96 gives a line break.
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 1;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                } else if (mode == MODE_LOWER) {
                    sb.appendString("\r\n");
                }
            } else if ((value & 0xFF) == 97) {
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 2;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 98) {
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 3;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 99) {
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 4;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 100) {
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 5;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 101) {
                if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 6;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                } else {
                    mode = MODE_UPPER;
                }
            } else if ((value & 0xFF) == 102) {
                // 102 shifts one byte into lower mode from digit mode, makes lower the mode from
                // upper mode, and does nothing in lower mode.
                if (mode == MODE_DIGIT) {
                    int[] index = new int[]{i};
                    int numShiftChars = 1;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                }
                if (mode == MODE_UPPER) {
                    mode = MODE_LOWER;
                }
            } else if ((value & 0xFF) == 103) {
                if (mode == MODE_DIGIT) {
                    int[] index = new int[]{i};
                    int numShiftChars = 2;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_LOWER);
                    i = index[0];
                } else if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 2;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_DIGIT);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 104) {
                if (mode == MODE_DIGIT) {
                    mode = MODE_LOWER;
                } else if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 3;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_DIGIT);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 105) {
                if (mode == MODE_DIGIT) {
                    mode = MODE_LOWER;
                } else if (mode == MODE_UPPER) {
                    int[] index = new int[]{i};
                    int numShiftChars = 4;
                    appendShifted(sb, bytes, index, numShiftChars, MODE_DIGIT);
                    i = index[0];
                }
            } else if ((value & 0xFF) == 106) {
                // 106 moves digit mode to lower and moves upper or lower mode to digit.
                if (mode == MODE_DIGIT) {
                    mode = MODE_LOWER;
                } else {
                    mode = MODE_DIGIT;
                }
            } else if ((value & 0xFF) == 107) {
                if (mode == MODE_DIGIT) {
                    mode = MODE_DIGIT;
                }
            }
        }

        text[0] = sb.toString();
        return true;
    }

    /**
     * A shift runs only when all numShiftChars following bytes exist; otherwise nothing is
     * appended and the index stays, so those bytes are then read in the current mode. Example: at
     * index 3 with 2 bytes, bytes 4 and 5 are converted, the index becomes 5, and the caller's
     * loop resumes at 6.
     */
    private static void appendShifted(TextBuilder sb, byte[] bytes, int[] index, int numShiftChars, int shiftMode) {
        if (index[0] + numShiftChars < bytes.length) {
            for (int i = 0; i < numShiftChars; i++) {
                sb.appendString(toCharacter((byte) bytes[index[0] + i + 1], shiftMode));
            }
            index[0] += numShiftChars;
        }
    }

    /**
     * Upper mode maps 0 to 63 to value + 32 (0 is a space, 33 is 'A') and 64 to 95 to value - 64,
     * the codes 0 to 31; lower mode adds 32 (65 is 'a'); digit mode pads values below 10 to two
     * digits, so 7 becomes "07".
     */
    private static String toCharacter(byte value, int mode) {
        if (mode == MODE_UPPER) {
            if ((value & 0xFF) <= 0x3F) {
                return CharHelper.charToString((char) ((value & 0xFF) + 32));
            } else {
                return CharHelper.charToString((char) ((value & 0xFF) - 64));
            }
        } else if (mode == MODE_LOWER) {
            return CharHelper.charToString((char) ((value & 0xFF) + 32));
        } else {
            int digit = (value & 0xFF);
            if (digit < 10) {
                return StringHelper.concat(new String[]{"0", IntConverter.toDecimalString(digit)});
            } else {
                return IntConverter.toDecimalString(digit);
            }
        }
    }
}
