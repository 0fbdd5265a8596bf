/*
 * Turns Codabar text into a string of bar and space widths. encode sanitizes the input, wraps it
 * in the configured start and stop symbols, optionally puts a checksum before the stop symbol, and
 * maps each character through charToIndex to its pattern in ENCODINGS. The constructor reads the
 * start and stop symbols from the EncoderParameters. sanitize and the checksum step read their
 * settings from the same parameters object.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.CodabarChecksumCalculator;
import com.aspose.barcode.internal.text.CharFilter;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class CodabarEncoder extends BarCodeSettings {
    /**
     * Read only by indexToChar, so valid indices there are 0 to 15; the letters at indices 16 to
     * 19 have no entry here.
     */
    private static String symbols = "0123456789-$:/.+";
    private short startChar = 65;
    private short stopChar = 65;
    static private final String SYMBOL_TABLE = "0123456789-$:/.+";
    /**
     * Indexed by charToIndex: entries 0 to 15 follow the order of SYMBOL_TABLE, and entries 16 to
     * 19 belong to A, B, C and D.
     */
    static private final String[] ENCODINGS = new String[]{
            "1010100110",
            "1010110010",
            "1010010110",
            "1100101010",
            "1011010010",
            "1101010010",
            "1001010110",
            "1001011010",
            "1001101010",
            "1101001010",
            "1010011010",
            "1011001010",
            "11010110110",
            "11011010110",
            "11011011010",
            "10110110110",
            "10110010010",
            "10010010110",
            "10100100110",
            "10100110010"};


    /**
     * @param settings encoder parameters holding the start and stop symbols
     */
    public CodabarEncoder(EncoderParameters settings) {
        super(settings);

        // These replace the 65 defaults; encode later turns them into symbol names through
        // CodabarSymbol.
        startChar = settings.getCodabarStartSymbol();
        stopChar = settings.getCodabarStopSymbol();
    }


    /**
     * Accepts data characters only, so the letters A to D are rejected; an empty string passes
     * because the loop never runs.
     */
    public boolean isValid(String text) {
        for (char c : StringHelper.toCharArray(text)) {
            if (!(CharHelper.isDigit(c) || c == '-' || c == '$'
                    || c == ':' || c == '.'
                    || c == '/' || c == '+'))
                return false;
        }
        return true;
    }

    @Override
    public String sanitize(String text) {
        String sanitizedText = CharFilter.filter(text, SYMBOL_TABLE);

        // Any difference between the filtered text and the input counts as bad text. With the
        // throw flag off, the filtered text is used instead.
        if (!StringHelper.areEqual(sanitizedText, text)) {
            if (getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        return sanitizedText;
    }


    @Override
    public String encode(String barcodeText) {
        String sanitizedText = sanitize(barcodeText);
        // Stored before the start and stop symbols are added, so the code text holds only the
        // sanitized data.
        setCodeText(sanitizedText);


        String codeStr =
                CodabarSymbol.getCodabarSymbolName(startChar) +
                        sanitizedText +
                        CodabarSymbol.getCodabarSymbolName(stopChar);

        // Added Checksum Digit
        if (getChecksumMode() == 1) {
            ChecksumCalculator calculator = new CodabarChecksumCalculator(codeStr, getParameters().getCodabarChecksumMode());
            if (calculator != null) {
                String checksum = calculator.calculate();
                if (checksum != null) {
                    setChecksum(checksum);
                }
            }

            codeStr = CodabarSymbol.getCodabarSymbolName(startChar) +
                    sanitizedText +
                    getChecksum() +
                    CodabarSymbol.getCodabarSymbolName(stopChar);
        }

        TextBuilder builder = new TextBuilder();

        // Every character, start and stop included, must map through charToIndex or encoding fails
        // with "encoder error". Wide elements are written as '2' and '*', which the renderer draws
        // at the wide-to-narrow ratio.
        for (char c : StringHelper.toCharArray(codeStr)) {
            int code_index = charToIndex(c);
            // Example: '0' has pattern 1010100110; replacing "11" gives 101010020, and replacing
            // "00" then gives 10101*20.
            builder.append(ENCODINGS[code_index].replace("11", "2").replace("00", "*"));
        }

        return builder.toString();

    }

    public static char indexToChar(int index) {
        return symbols.charAt(index);
    }

    /**
     * Digits map to their value, so '7' gives 7. A to D map to 16 to 19, and the six punctuation
     * symbols map to 10 to 15, as in SYMBOL_TABLE. Lowercase letters and any other character leave
     * index at -1 and throw.
     */
    public static int charToIndex(char c) {
        int index = -1;
        if (CharHelper.isDigit(c)) {
            index = (short) c - '0';
        } else if (CharHelper.isLetter(c)) {
            switch (c) {
                case 'A':
                    index = 16;
                    break;
                case 'B':
                    index = 17;
                    break;
                case 'C':
                    index = 18;
                    break;
                case 'D':
                    index = 19;
                    break;
                default:
                    break;
            }
        } else {
            switch (c) {
                case '$':
                    index = 11;
                    break;
                case '+':
                    index = 15;
                    break;
                case '-':
                    index = 10;
                    break;
                case '.':
                    index = 14;
                    break;
                case '/':
                    index = 13;
                    break;
                case ':':
                    index = 12;
                    break;
                default:
                    break;
            }
        }

        if (index == -1)
            throw new BarCodeException("encoder error");

        return index;
    }
}
