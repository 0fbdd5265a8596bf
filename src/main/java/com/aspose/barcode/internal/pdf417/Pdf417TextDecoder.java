package com.aspose.barcode.internal.pdf417;

import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Turns the data codewords of a PDF417 family symbol back into its text: text, byte and numeric
 * compaction, byte shift and ECI character sets. Reading starts in text compaction, alpha
 * sub-mode; a macro block (928) or a macro terminator ends the data.
 */
public final class Pdf417TextDecoder {
    private static final int TEXT_LATCH = 900;
    private static final int BYTE_LATCH = 901;
    private static final int NUMERIC_LATCH = 902;
    private static final int BYTE_SHIFT = 913;
    private static final int BYTE_LATCH_6 = 924;
    private static final int ECI_USER = 925;
    private static final int ECI_GENERAL = 926;
    private static final int ECI_CHARSET = 927;

    private static final int ALPHA = 0;
    private static final int LOWER = 1;
    private static final int MIXED = 2;
    private static final int PUNCT = 3;

    /** Mixed sub-mode values 0 to 24. */
    private static final String MIXED_CHARS = "0123456789&\r\t,:#-.$/+%*=^";
    /** Punctuation sub-mode values 0 to 28. */
    private static final String PUNCT_CHARS = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final StringBuilder text = new StringBuilder();
    private Charset charset = StandardCharsets.ISO_8859_1;
    private int textSubMode = ALPHA;

    private Pdf417TextDecoder() {
    }

    /**
     * The text of the first count data codewords.
     */
    public static String decode(int[] codewords, int count) {
        Pdf417TextDecoder decoder = new Pdf417TextDecoder();
        int index = 0;
        int mode = TEXT_LATCH;
        int compaction = TEXT_LATCH;
        while (index < count) {
            switch (mode) {
                case TEXT_LATCH:
                    compaction = mode;
                    index = decoder.textCompaction(codewords, index, count);
                    break;
                case BYTE_LATCH:
                case BYTE_LATCH_6:
                    compaction = mode;
                    index = decoder.byteCompaction(codewords, index, count, mode == BYTE_LATCH_6);
                    break;
                case NUMERIC_LATCH:
                    compaction = mode;
                    index = decoder.numericCompaction(codewords, index, count);
                    break;
                case BYTE_SHIFT:
                    compaction = TEXT_LATCH;
                    decoder.bytes.write(codewords[index++]);
                    break;
                case ECI_CHARSET:
                    decoder.setCharset(codewords[index++]);
                    break;
                case ECI_GENERAL:
                    index += 2;
                    break;
                case ECI_USER:
                    index++;
                    break;
                default:
                    // a macro block or an unknown mode ends the data
                    index = count;
                    break;
            }
            if (index < count) {
                mode = codewords[index++];
                if (mode == TEXT_LATCH) {
                    decoder.textSubMode = ALPHA;
                }
                if (mode < TEXT_LATCH) {
                    // data without a mode codeword continues the compaction before it
                    mode = compaction;
                    index--;
                }
            }
        }
        decoder.flush();
        return decoder.text.toString();
    }

    private void setCharset(int eci) {
        flush();
        try {
            CharacterSetECI set = CharacterSetECI.getCharacterSetECIByValue(eci);
            if (set != null) {
                charset = set.getCharset();
            }
        } catch (FormatException e) {
            // an ECI number out of range keeps the character set
        }
    }

    private void flush() {
        text.append(new String(bytes.toByteArray(), charset));
        bytes.reset();
    }

    /**
     * Text compaction up to the next mode codeword; a byte shift inside it gives one byte and
     * keeps the sub-mode.
     */
    private int textCompaction(int[] codewords, int index, int count) {
        int mode = textSubMode;
        int shift = -1;
        while (index < count) {
            int codeword = codewords[index];
            if (codeword == BYTE_SHIFT && index + 1 < count) {
                bytes.write(codewords[index + 1]);
                index += 2;
                continue;
            }
            if (codeword >= TEXT_LATCH) {
                textSubMode = mode;
                return index;
            }
            index++;
            for (int value : new int[] {codeword / 30, codeword % 30}) {
                // a shift applies to the one value after it
                int subMode = shift >= 0 ? shift : mode;
                shift = -1;
                int ch = -1;
                if (subMode == PUNCT) {
                    if (value < 29) {
                        ch = PUNCT_CHARS.charAt(value);
                    } else {
                        mode = ALPHA;
                    }
                } else if (subMode == MIXED) {
                    if (value < 25) {
                        ch = MIXED_CHARS.charAt(value);
                    } else if (value == 25) {
                        mode = PUNCT;
                    } else if (value == 26) {
                        ch = ' ';
                    } else if (value == 27) {
                        mode = LOWER;
                    } else if (value == 28) {
                        mode = ALPHA;
                    } else {
                        shift = PUNCT;
                    }
                } else if (value < 26) {
                    ch = (subMode == ALPHA ? 'A' : 'a') + value;
                } else if (value == 26) {
                    ch = ' ';
                } else if (value == 27) {
                    if (subMode == ALPHA) {
                        mode = LOWER;
                    } else {
                        shift = ALPHA;
                    }
                } else if (value == 28) {
                    mode = MIXED;
                } else {
                    shift = PUNCT;
                }
                if (ch >= 0) {
                    bytes.write(ch);
                }
            }
        }
        textSubMode = mode;
        return index;
    }

    /**
     * Byte compaction: five codewords give six bytes, the codewords left after the groups one
     * byte each. After 901 the last codewords (one to five) are single bytes.
     */
    private int byteCompaction(int[] codewords, int index, int count, boolean wholeGroups) {
        int end = index;
        while (end < count && codewords[end] < TEXT_LATCH) {
            end++;
        }
        while (end - index >= 5 && (wholeGroups || end - index > 5)) {
            long value = 0;
            for (int i = 0; i < 5; i++) {
                value = value * 900 + codewords[index++];
            }
            for (int shift = 40; shift >= 0; shift -= 8) {
                bytes.write((int) (value >> shift) & 0xFF);
            }
        }
        while (index < end) {
            bytes.write(codewords[index++]);
        }
        return index;
    }

    /**
     * Numeric compaction: each group of up to fifteen codewords is a base 900 number whose
     * decimal digits after the leading 1 are the text.
     */
    private int numericCompaction(int[] codewords, int index, int count) {
        while (index < count && codewords[index] < TEXT_LATCH) {
            BigInteger value = BigInteger.ZERO;
            for (int i = 0; i < 15 && index < count && codewords[index] < TEXT_LATCH; i++) {
                value = value.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords[index++]));
            }
            String digits = value.toString();
            if (digits.length() > 1) {
                byte[] ascii = digits.substring(1).getBytes(StandardCharsets.US_ASCII);
                bytes.write(ascii, 0, ascii.length);
            }
        }
        return index;
    }
}
