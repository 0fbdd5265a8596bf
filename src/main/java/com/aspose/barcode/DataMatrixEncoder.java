package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.EnumMap;
import java.util.Map;

import uk.org.okapibarcode.backend.DataMatrix;

/**
 * Encodes a square ECC 200 Data Matrix. The encodation is chosen by the served encoder, except
 * that the C40 encode mode keeps plain text in C40 as far as it can, and the ASCII and TEXT
 * modes write their codewords here (zxing adds error correction and places the modules). ECC 000
 * to 140 and the Full and Custom modes have no encoder here, so they give ECC 200 with the
 * chosen encodation.
 */
public class DataMatrixEncoder extends BarCodeSettings {
    public DataMatrixEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeMatrix(text, false);
    }

    /**
     * @param gs1 the text is GS1 data, "(01)...", encoded after FNC1
     */
    protected String encodeMatrix(String text, boolean gs1) {
        int mode = getParameters().getDataMatrixEncodeMode();
        if (!gs1 && mode == DataMatrixEncodeMode.C40) {
            return encodeC40(text);
        }
        if (!gs1 && (mode == DataMatrixEncodeMode.ASCII || mode == DataMatrixEncodeMode.TEXT)) {
            return place(mode == DataMatrixEncodeMode.ASCII ? ascii(text) : textCodewords(text));
        }
        DataMatrix symbol = new DataMatrix();
        symbol.setForceMode(DataMatrix.ForceMode.SQUARE);
        String data = gs1 ? SymbolPatterns.FNC1 + gs1Elements(text, SymbolPatterns.FNC1) : text;
        return SymbolPatterns.grid(SymbolPatterns.encode(symbol, data));
    }

    /**
     * Through zxing, whose encoder alone can be told to start in C40.
     */
    private static String encodeC40(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
        hints.put(EncodeHintType.FORCE_C40, Boolean.TRUE);
        try {
            return new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints).toString("1", "0").trim();
        } catch (IllegalArgumentException e) {
            throw new BarCodeException(e.getMessage());
        }
    }

    /**
     * ASCII encodation: a digit pair as 130 + nn, a character as its value + 1, one over 127
     * after the upper shift 235.
     */
    private static StringBuilder ascii(String text) {
        StringBuilder codewords = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = checkByte(text.charAt(i));
            if (isDigit(c) && i + 1 < text.length() && isDigit(text.charAt(i + 1))) {
                codewords.append((char) (130 + (c - '0') * 10 + text.charAt(++i) - '0'));
            } else if (c > 127) {
                codewords.append((char) 235).append((char) (c - 127));
            } else {
                codewords.append((char) (c + 1));
            }
        }
        return codewords;
    }

    /**
     * TEXT encodation: latch 239, then the values in triplets of two codewords each. A last value
     * that makes no triplet goes with its character into ASCII after the unlatch 254; the unlatch
     * is left out where the symbol ends at the TEXT data or one ASCII codeword after it.
     */
    private static StringBuilder textCodewords(String text) {
        StringBuilder[] values = new StringBuilder[text.length()];
        int count = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = textValues(checkByte(text.charAt(i)), new StringBuilder());
            count += values[i].length();
        }
        int end = values.length;
        while (count % 3 == 1) {
            count -= values[--end].length();
        }
        StringBuilder triplets = new StringBuilder();
        for (int i = 0; i < end; i++) {
            triplets.append(values[i]);
        }
        if (count % 3 == 2) {
            triplets.append((char) 0);
        }
        StringBuilder codewords = new StringBuilder().append((char) 239);
        for (int i = 0; i < count; i += 3) {
            int v = 1600 * triplets.charAt(i) + 40 * triplets.charAt(i + 1) + triplets.charAt(i + 2) + 1;
            codewords.append((char) (v / 256)).append((char) (v % 256));
        }
        StringBuilder tail = ascii(text.substring(end));
        int length = codewords.length() + tail.length();
        if (tail.length() > 1 || symbol(length).getDataCapacity() > length) {
            codewords.append((char) 254);
        }
        return codewords.append(tail);
    }

    /**
     * The TEXT values of a character: space, digits and lower case in the basic set, the others
     * after shift 1, 2 or 3; one over 127 after shift 2 and the upper shift.
     */
    private static StringBuilder textValues(char c, StringBuilder values) {
        if (c > 127) {
            return textValues((char) (c - 128), values.append((char) 1).append((char) 30));
        } else if (c == ' ') {
            return values.append((char) 3);
        } else if (isDigit(c)) {
            return values.append((char) (c - '0' + 4));
        } else if (c >= 'a' && c <= 'z') {
            return values.append((char) (c - 'a' + 14));
        } else if (c < ' ') {
            return values.append((char) 0).append(c);
        } else if (c >= 'A' && c <= 'Z' || c == '`') {
            return values.append((char) 2).append((char) (c == '`' ? 0 : c - 'A' + 1));
        } else if (c >= '{') {
            return values.append((char) 2).append((char) (c - '{' + 27));
        }
        return values.append((char) 1).append((char) (c <= '/' ? c - '!' : c <= '@' ? c - ':' + 15 : c - '[' + 22));
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static char checkByte(char c) {
        if (c > 255) {
            throw new BarCodeException("Character '" + c + "' cannot be encoded in this Data Matrix encode mode");
        }
        return c;
    }

    /**
     * The smallest square symbol for that many data codewords.
     */
    private static SymbolInfo symbol(int codewords) {
        try {
            return SymbolInfo.lookup(codewords, SymbolShapeHint.FORCE_SQUARE);
        } catch (IllegalArgumentException e) {
            throw new BarCodeException(e.getMessage());
        }
    }

    /**
     * Pads the data codewords (129, then the 253-state randomised pad), adds the error
     * correction and lays out the modules with finder and timing patterns as zxing's writer does.
     */
    private static String place(StringBuilder codewords) {
        SymbolInfo info = symbol(codewords.length());
        for (int p = codewords.length() + 1, first = p; p <= info.getDataCapacity(); p++) {
            int pad = 130 + 149 * p % 253;
            codewords.append((char) (p == first ? 129 : pad > 254 ? pad - 254 : pad));
        }
        DefaultPlacement placement = new DefaultPlacement(ErrorCorrection.encodeECC200(codewords.toString(), info),
                info.getSymbolDataWidth(), info.getSymbolDataHeight());
        placement.place();
        int w = info.matrixWidth + 2;
        int h = info.matrixHeight + 2;
        StringBuilder grid = new StringBuilder();
        for (int r = 0; r < info.getSymbolHeight(); r++) {
            int y = r / h * (h - 2) + r % h - 1;
            for (int c = 0; c < info.getSymbolWidth(); c++) {
                boolean dark = r % h == 0 ? c % 2 == 0 : r % h == h - 1 || c % w == 0
                        || (c % w == w - 1 ? y % 2 == 0 : placement.getBit(c / w * (w - 2) + c % w - 1, y));
                grid.append(dark ? '1' : '0');
            }
            grid.append(r + 1 < info.getSymbolHeight() ? "\n" : "");
        }
        return grid.toString();
    }
}
