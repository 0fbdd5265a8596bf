/*
 * Converts code text into a four-state bar string. Each ALPHABET character maps to the pattern at
 * the same index, in which the bars T, D, A and F alternate with the separator B, and the joined
 * result is rewritten with F as 1 and B as 0. For DUTCH_KIX there is no start bar, stop bar or
 * check character; for other encode types checkDigit supplies the check character and start and
 * stop bars are added.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class DutchKixEncoder extends BarCodeSettings {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Holds the row number plus one of each ALPHABET character in a 6 by 6 grid, with the sixth
     * row stored as 0; sums are taken mod 6, so 0 and 6 are equivalent.
     */
    private static final int[] weights1 = {
            1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2,
            3, 3, 3, 3, 3, 3,
            4, 4, 4, 4, 4, 4,
            5, 5, 5, 5, 5, 5,
            0, 0, 0, 0, 0, 0
    };
    /**
     * Holds the column number plus one, with the sixth column stored as 0 for the same reason.
     */
    private static final int[] weights2 = {
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0,
            1, 2, 3, 4, 5, 0
    };
    private static final String[] groups = {
            "012345",
            "6789AB",
            "CDEFGH",
            "IJKLMN",
            "OPQRST",
            "UVWXYZ"
    };
    private static final String[] patterns = {
            "TBTBFBFB", "TBDBABFB", "TBDBFBAB", "DBTBABFB", "DBTBFBAB", "DBDBABAB",
            "TBABDBFB", "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB",
            "TBABFBDB", "TBFBABDB", "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB",
            "ABTBDBFB", "ABDBTBFB", "ABDBDBAB", "FBTBTBFB", "FBTBDBAB", "FBDBTBAB",
            "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB", "FBTBFBTB", "FBDBABTB",
            "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB"
    };

    public DutchKixEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String codeText) {
        boolean isDutchKix = getParameters().getEncodeType().equals(EncodeTypes.DUTCH_KIX);
        // A null input returns an empty string without setting the display text.
        if (codeText == null) {
            return "";
        }
        String tmpCodeText = "";
        TextBuilder kix = new TextBuilder();
        boolean isIncorrectCodeText = false;
        try {
            String tmpCodeText1 = (StringHelper.startsWith(codeText, "(") ? "" : "(");
            tmpCodeText = StringHelper.concat(new String[]{tmpCodeText1, codeText});
            // An input already ending in ')' gets no check character, even outside DUTCH_KIX mode.
            if (!StringHelper.endsWith(codeText, ")")) {
                String checkDigit = isDutchKix ? "" : this.checkDigit(codeText);
                tmpCodeText = StringHelper.concat(new String[]{tmpCodeText, checkDigit, ")"});
            }

            if (!isDutchKix) {
                kix.append("AB");
            }
            // Skips the first and last characters, which are the brackets; a character with a
            // negative ALPHABET index produces no pattern.
            for (int i = 1; i < tmpCodeText.length() - 1; i++) {
                int index_1 = StringHelper.indexOf(ALPHABET, tmpCodeText.charAt(i));
                if (index_1 >= 0) {
                    kix.append(patterns[index_1]);
                }
            }
            if (isDutchKix) {
                if (kix.length() == 0) {
                    isIncorrectCodeText = true;
                } else {
                    // Drops the trailing separator B of the last pattern; in the other mode the
                    // stop bar F follows that B instead.
                    kix.remove(kix.length() - 1, 1);
                }
            } else {
                kix.append("F");
            }
        } catch (BarCodeException e) {
            return "";
        }
        // Thrown outside the try, so the catch above does not turn it into an empty string.
        if (isIncorrectCodeText) {
            throw new BarCodeException(StringHelper.concat(new String[]{"Unavaliable DutchKIX codetext. Allowed symbols: ", ALPHABET}));
        } else {
            String str = kix.toString();
            TextBuilder nkix = new TextBuilder();
            for (int i = 0; i < str.length(); i++) {
                char current_symbol = str.charAt(i);
                if (current_symbol == 'A') {
                    nkix.append('A');
                } else if (current_symbol == 'D') {
                    nkix.append('D');
                } else if (current_symbol == 'T') {
                    nkix.append('T');
                } else if (current_symbol == 'F') {
                    nkix.append('1');
                } else if (current_symbol == 'B') {
                    nkix.append('0');
                }
            }
            // The display text is the caller's input, without the added brackets or check
            // character.
            setDisplayText(codeText);
            return nkix.toString();
        }
    }

    private String checkDigit(String codeText) {
        int digit1 = 0;
        int digit2 = 0;
        for (int i = 0; i < codeText.length(); i++) {
            int index = StringHelper.indexOf(ALPHABET, codeText.charAt(i));
            if (index >= 0) {
                digit1 += weights1[index];
                digit2 += weights2[index];
            }
        }
        // Maps each sum into the range 1 to 6 so that it can index groups. Example: "1A" gives
        // weights1 1+2=3 and weights2 2+5=7, so r1=3, r2=1, and the check character is
        // groups[2].charAt(0), 'C'.
        int r1 = digit1 % 6;
        int r2 = digit2 % 6;
        if (r1 == 0) {
            r1 = 6;
        }
        if (r2 == 0) {
            r2 = 6;
        }
        char digit = groups[r1 - 1].charAt(r2 - 1);

        return StringHelper.concat(new Object[]{"", Character.valueOf(digit)});
    }
}
