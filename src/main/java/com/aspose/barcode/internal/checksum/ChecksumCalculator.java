package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Computes the check characters of the symbologies that append them to the data.
 */
public class ChecksumCalculator {
    private static final int NONE = 0;
    private static final int GS1_MOD10 = 1;
    private static final int DEUTSCHE_POST = 2;
    private static final int VIN = 3;
    private static final int UPU_S10 = 4;
    private static final int CODE_11 = 5;

    /**
     * Values of the letters A to Z; I, O and Q are not used.
     */
    private static final String VIN_LETTER_VALUES = "12345678.12345.7.923456789";
    private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] S10_WEIGHTS = {8, 6, 4, 2, 3, 5, 9, 7};

    /**
     * Check characters of the symbology for the data.
     * @return the result, or null when the symbology has no check character or the data does not
     * fit its rule
     */
    public ChecksumResult calculate(BaseEncodeType type, String data) {
        return calculate(ruleOf(type), data);
    }

    /**
     * Check characters a decoded symbol must carry; see {@link #calculate(BaseEncodeType, String)}.
     */
    public ChecksumResult calculate(BaseDecodeType type, String data) {
        int rule = NONE;
        if (DecodeType.CODE_11.equals(type)) {
            rule = CODE_11;
        } else if (DecodeType.EAN_13.equals(type) || DecodeType.EAN_8.equals(type) || DecodeType.UPCA.equals(type)
                || DecodeType.UPCE.equals(type) || DecodeType.STANDARD_2_OF_5.equals(type)
                || DecodeType.MATRIX_2_OF_5.equals(type) || DecodeType.IATA_2_OF_5.equals(type)
                || DecodeType.DATA_LOGIC_2_OF_5.equals(type)) {
            rule = GS1_MOD10;
        }
        return calculate(rule, data);
    }

    /**
     * Check characters of the text given to the constructor of a subclass.
     * @return null here: the base class holds no text
     */
    public String calculate() {
        return null;
    }

    /**
     * Whether the symbology cannot be drawn without its check digit.
     */
    public static boolean requiresChecksum(BaseEncodeType type) {
        return ruleOf(type) == GS1_MOD10 && !type.equals(EncodeTypes.EAN_14) && !type.equals(EncodeTypes.SCC_14)
                && !type.equals(EncodeTypes.SSCC_18);
    }

    private static int ruleOf(BaseEncodeType type) {
        if (type.equals(EncodeTypes.EAN_13) || type.equals(EncodeTypes.EAN_8) || type.equals(EncodeTypes.UPCA)
                || type.equals(EncodeTypes.UPCE) || type.equals(EncodeTypes.ISBN) || type.equals(EncodeTypes.ISSN)
                || type.equals(EncodeTypes.ISMN) || type.equals(EncodeTypes.EAN_14) || type.equals(EncodeTypes.SCC_14)
                || type.equals(EncodeTypes.SSCC_18)) {
            return GS1_MOD10;
        }
        if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE) || type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return DEUTSCHE_POST;
        }
        if (type.equals(EncodeTypes.VIN)) {
            return VIN;
        }
        if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return UPU_S10;
        }
        if (type.equals(EncodeTypes.CODE_11)) {
            return CODE_11;
        }
        return NONE;
    }

    private static ChecksumResult calculate(int rule, String data) {
        String value;
        switch (rule) {
            case GS1_MOD10:
                value = gs1Mod10(data);
                break;
            case DEUTSCHE_POST:
                value = deutschePost(data);
                break;
            case VIN:
                value = vin(data);
                break;
            case UPU_S10:
                value = upuS10(data);
                break;
            case CODE_11:
                value = code11(data);
                break;
            default:
                value = null;
                break;
        }
        return value == null ? null : new ChecksumResult(value);
    }

    /**
     * Weights 3 and 1 from the rightmost digit, as in every GTIN.
     */
    private static String gs1Mod10(String data) {
        return weightedMod10(new StringBuilder(data).reverse().toString(), 3, 1);
    }

    /**
     * Weights 4 and 9 from the leftmost digit.
     */
    private static String deutschePost(String data) {
        return weightedMod10(data, 4, 9);
    }

    /**
     * The digit that brings the sum of the digits, weighted first, second, first, ..., to a
     * multiple of 10; null when a character is not a digit.
     */
    private static String weightedMod10(String digits, int first, int second) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digit(digits.charAt(i));
            if (digit < 0) {
                return null;
            }
            sum += (i % 2 == 0 ? first : second) * digit;
        }
        return String.valueOf((10 - sum % 10) % 10);
    }

    /**
     * ISO 3779 check digit of a 17-character VIN; 10 is written as X.
     */
    private static String vin(String data) {
        if (data.length() != VIN_WEIGHTS.length) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = Character.toUpperCase(data.charAt(i));
            int value = digit(c);
            if (value < 0 && c >= 'A' && c <= 'Z') {
                value = digit(VIN_LETTER_VALUES.charAt(c - 'A'));
            }
            if (value < 0) {
                return null;
            }
            sum += value * VIN_WEIGHTS[i];
        }
        int check = sum % 11;
        return check == 10 ? "X" : String.valueOf(check);
    }

    /**
     * UPU S10 check digit of the 8-digit serial number of an international item.
     */
    private static String upuS10(String data) {
        if (data.length() != S10_WEIGHTS.length) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            int digit = digit(data.charAt(i));
            if (digit < 0) {
                return null;
            }
            sum += S10_WEIGHTS[i] * digit;
        }
        int check = 11 - sum % 11;
        return String.valueOf(check == 10 ? 0 : check == 11 ? 5 : check);
    }

    /**
     * Check digit C, followed by K when the data has 10 or more characters.
     */
    private static String code11(String data) {
        String c = code11Digit(data, 10);
        if (c == null || data.length() < 10) {
            return c;
        }
        return c + code11Digit(data + c, 9);
    }

    private static String code11Digit(String data, int maxWeight) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            char symbol = data.charAt(data.length() - 1 - i);
            int value = symbol == '-' ? 10 : digit(symbol);
            if (value < 0) {
                return null;
            }
            sum += (i % maxWeight + 1) * value;
        }
        int check = sum % 11;
        return check == 10 ? "-" : String.valueOf(check);
    }

    private static int digit(char c) {
        return c >= '0' && c <= '9' ? c - '0' : -1;
    }
}
