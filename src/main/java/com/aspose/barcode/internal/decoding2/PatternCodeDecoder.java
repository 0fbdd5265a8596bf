/*
 * Decodes a string of H and L marks into digits, five marks per digit, placed after a leading run
 * of H and before a closing H. It also checks a trailing digit against a mod-10 digit sum.
 * decodeDigits reads only the even-parity table, and checksumDigit serves isValidChecksum.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class PatternCodeDecoder {

    /**
     * Five-mark patterns for the digits 0-9; each key has exactly three H.
     */
    public static Dictionary<String, Character> oddParityCodes;

    /**
     * Each key has two H and is the H/L complement of the odd-parity key for the same digit.
     */
    public static Dictionary<String, Character> evenParityCodes;


    static {
        oddParityCodes = new Dictionary<String, Character>();
        oddParityCodes.addEntry("LLHHH", '0');
        oddParityCodes.addEntry("HHHLL", '1');
        oddParityCodes.addEntry("HHLHL", '2');
        oddParityCodes.addEntry("HHLLH", '3');
        oddParityCodes.addEntry("HLHHL", '4');
        oddParityCodes.addEntry("HLHLH", '5');
        oddParityCodes.addEntry("HLLHH", '6');
        oddParityCodes.addEntry("LHHHL", '7');
        oddParityCodes.addEntry("LHHLH", '8');
        oddParityCodes.addEntry("LHLHH", '9');

        evenParityCodes = new Dictionary<String, Character>();
        evenParityCodes.addEntry("HHLLL", '0');
        evenParityCodes.addEntry("LLLHH", '1');
        evenParityCodes.addEntry("LLHLH", '2');
        evenParityCodes.addEntry("LLHHL", '3');
        evenParityCodes.addEntry("LHLLH", '4');
        evenParityCodes.addEntry("LHLHL", '5');
        evenParityCodes.addEntry("LHHLL", '6');
        evenParityCodes.addEntry("HLLLH", '7');
        evenParityCodes.addEntry("HLLHL", '8');
        evenParityCodes.addEntry("HLHLL", '9');
    }

    /**
     * When serviceParam is true the marks are read right-to-left. Each H in the leading run is
     * tried in turn as the start. From the mark after it, five-mark groups are looked up until one
     * fails. The digits count only if that stop lands on an H within the last five marks. Example:
     * HHHLLLLLLHHH from start 0 reads HHLLL as 0 and LLLHH as 1, then stops at index 11, which is
     * H, so it returns 01.
     */
    public static String decodeDigits(String psLineIn, boolean serviceParam) {
        String psLine = psLineIn;

        if (serviceParam) {
            TextBuilder allSymbolsBuf = new TextBuilder();
            for (int i = psLine.length() - 1; i >= 0; --i) {
                allSymbolsBuf.append(psLine.charAt(i));
            }

            psLine = allSymbolsBuf.toString();
        }

        if (psLine.charAt(0) != 'H') {
            return null;
        } else {
            for (int start = 0; psLine.charAt(start) == 'H'; ++start) {
                // symbols begin right after the current 'H'
                int pos = start + 1;
                TextBuilder allSymbolsBuf = new TextBuilder();
                String obt = "";

                for (; pos <= psLine.length() - 5; pos += 5) {
                    obt = StringHelper.substring(psLine, pos, 5);
                    if (!evenParityCodes.containsKey(obt)) {
                        break;
                    }

                    allSymbolsBuf.append(evenParityCodes.getValue(obt));
                }

                if (pos >= psLine.length() - 5 && pos < psLine.length()) {
                    if (psLine.charAt(pos) == 'H') {
                        return allSymbolsBuf.toString();
                    }
                }
            }

            // No start in the leading run reached a valid closing H.
            return null;
        }
    }

    public static int checksumDigit(String line) {
        int sum = 0;
        for (int i = 0; i < line.length(); i++) {
            sum += line.charAt(i) - '0';
        }
        // Returns what brings the digit sum up to the next multiple of ten: 1, 2, 3 sums to 6 and
        // gives 4, while a sum of 10 gives 0.
        return (10 - sum % 10) % 10;
    }

    /**
     * Null, blank or shorter than five characters is rejected. Otherwise the last character must
     * equal checksumDigit of the rest, so 12340 passes and 12344 fails.
     */
    public static boolean isValidChecksum(String psline) {
        if (psline == null || "".equals(StringHelper.trim(psline))) {
            return false;
        }
        if (psline.length() < 5) {
            return false;
        }
        String s = psline;
        if (psline.length() > 1) {
            s = StringHelper.substring(psline, 0, psline.length() - 1);
        }
        String s2 = null;
        if (psline.length() > 1) {
            s2 = CharHelper.charToString(psline.charAt(psline.length() - 1));
        }

        int checkSum = PatternCodeDecoder.checksumDigit(s);
        if (s2 == null || s2.length() != 1 || s2.charAt(0) - '0' != checkSum) {
            return false;
        }

        return true;
    }
}
