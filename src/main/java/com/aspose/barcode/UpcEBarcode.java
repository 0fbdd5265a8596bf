/*
 * Encodes UPC-E. The input is filtered to six or seven characters, then padded and prefixed with 0
 * to reach seven. It is expanded to the matching UPC-A text so the check digit can be computed
 * from that. The check digit and the first character (the number system) pick a parity string. For
 * each of the six data digits, the parity decides whether the A or B left-hand pattern set is
 * used. The check digit is not drawn as its own pattern; it only shapes the parity and is stored
 * with setChecksum.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public class UpcEBarcode extends BarCodeSettings {

    /**
     * Parity for check digits 0-9 when the number system is not 1. O picks LEFT_A_PATTERNS and E
     * picks LEFT_B_PATTERNS.
     */
    String[] firstParityTable = {
            "EEEOOO", "EEOEOO", "EEOOEO", "EEOOOE", "EOEEOO",
            "EOOEEO", "EOOOEE", "EOEOEO", "EOEOOE", "EOOEOE"
    };
    /**
     * Parity for number system 1; each entry is the first table's entry with O and E swapped.
     */
    String[] secondParityTable = {
            "OOOEEE", "OOEOEE", "OOEEOE", "OOEEEO", "OEOOEE",
            "OEEOOE", "OEEEOO", "OEOEOE", "OEOEEO", "OEEOEO"
    };
    /**
     * Six data digits, or seven with the leading number-system digit.
     */
    int digitCount = 6;

    public UpcEBarcode(com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    protected String validateData(String data) {
        // The limit is 6 when the text is longer than 6 and starts with neither 0 nor 1, or is
        // exactly 6 long; otherwise it is 7. For example, "0123456" keeps 7 and "5123456" gets 6.
        int first = digitCount + 1; // max length for UPC-E
        if ((data.length() > digitCount) && (data.toCharArray()[0] != '0') && (data.toCharArray()[0] != '1')) {
            first = digitCount;
        }
        if (data.toCharArray().length == digitCount) {
            first = digitCount;
        }

        String str = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, com.aspose.barcode.internal.tables.BarcodeTables.ALLOWED_CHARS, first);
        if (!str.equals(data) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return str;
    }

    @Override
    public String encode(String data) {
        String s = "";
        String bar1 = "";
        data = validateData(data);

        // Bring data to supported format length
        if (data.toCharArray().length > digitCount + 1) {
            data = data.substring(0, digitCount);
        } else {
            while (data.toCharArray().length < digitCount) {
                data += '0';
            }
        }
        if (data.toCharArray().length == digitCount) {
            // Six characters means no number-system digit was given, so 0 goes in front: "123450"
            // becomes "0123450".
            data = '0' + data;
        }
        setDisplayText(data);

        // Step 1: Determine number system
        boolean num_sys_1 = (data.toCharArray()[0] == '1');

        // Step 2: Expand to UPC-A
        String upca = expandToUpcA(data);

        // Step 3: Calculate check digit in corresponding UPC-A code
        char checkdigit = 0;
        // Checksum mode 2 means no checksum, which is rejected when the calculator requires one
        // for this encode type.
        if ((getChecksumMode() == 2) && com.aspose.barcode.internal.checksum.ChecksumCalculator.requiresChecksum(getParameters().getEncodeType())) {
            throw new BarCodeException(String.format("Unable to use %s symbology without checksum.", getParameters().getEncodeType()));
        }
        // The check value is computed over the expanded UPC-A text. If none comes back, checkdigit
        // stays 0 and encoding stops with an exception.
        if ((getChecksumMode() == 0) || (getChecksumMode() == 1)) {
            com.aspose.barcode.internal.checksum.ChecksumCalculator calculator = new com.aspose.barcode.internal.checksum.ChecksumCalculator();
            com.aspose.barcode.internal.checksum.ChecksumResult res = calculator.calculate(getParameters().getEncodeType(), upca);
            if (res != null) {
                String checkCode = res.getValue();
                if (checkCode != null) {
                    setChecksum(checkCode);
                    checkdigit = checkCode.toCharArray()[0];
                }
            }
            if (checkdigit == 0) {
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
            }
        }

        // Step 4: Determine parity pattern
        int checkdigitindex = checkdigit - '0';
        String parity = "";
        if (num_sys_1 == false) {
            parity = firstParityTable[checkdigitindex];
        } else {
            parity = secondParityTable[checkdigitindex];
        }

        // Step 5. Encode data
        s += com.aspose.barcode.internal.tables.BarcodeTables.GUARD_PATTERN;
        // Covers data characters 1-6, so the number-system digit at index 0 is not drawn; parity
        // character i-1 chooses the pattern set.
        for (int i = 1; i < 7; i++) {
            if (parity.toCharArray()[i - 1] == 'O') {
                s += com.aspose.barcode.internal.tables.BarcodeTables.LEFT_A_PATTERNS[data.toCharArray()[i] - '0'];
            } else if (parity.toCharArray()[i - 1] == 'E') {
                s += com.aspose.barcode.internal.tables.BarcodeTables.LEFT_B_PATTERNS[data.toCharArray()[i] - '0'];
            }
        }

        // Step 6. Add end sequence
        s += com.aspose.barcode.internal.tables.BarcodeTables.CENTER_PATTERN;
        s += '1'; // End symbol

        return s;
    }

    /**
     * Returns an empty string unless the text is 7 characters long and starts with 0 or 1. The
     * last character picks the rule, and each rule yields 11 characters with no check digit.
     */
    private String expandToUpcA(String data) {
        String s = "";
        if (((data.charAt(0) != '0') && (data.charAt(0) != '1')) || (data.length() != 7)) {
            return "";
        }

        // Step 1: Expand the code based on last digit
        switch (data.charAt(6)) {
            // For example, "0123452" becomes "01220000345".
            case '0':
            case '1':
            case '2':
                s += data.charAt(0);
                s += data.charAt(1);
                s += data.charAt(2);
                s += data.charAt(6);
                s += "0000";
                s += data.charAt(3);
                s += data.charAt(4);
                s = StringHelper.concatValues(new Object[] { s, data.charAt(5) });
                break;
            case '3':
                // A last digit of 3 with 0, 1 or 2 as the fourth character gives an empty string.
                // Otherwise, "0125673" becomes "01250000067".
                if ((data.charAt(3) == '0') || (data.charAt(3) == '1') || (data.charAt(3) == '2')) {
                    return "";
                } else {
                    s += data.charAt(0);
                    s += data.charAt(1);
                    s += data.charAt(2);
                    s += data.charAt(3);
                    s += "00000";
                    s += data.charAt(4);
                    s = StringHelper.concatValues(new Object[] { s, data.charAt(5) });
                }
                break;
            // For example, "0123454" becomes "01234000005".
            case '4':
                s += data.charAt(0);
                s += data.charAt(1);
                s += data.charAt(2);
                s += data.charAt(3);
                s += data.charAt(4);
                s += "00000";
                s = StringHelper.concatValues(new Object[] { s, data.charAt(5) });
                break;
            // For example, "0123457" becomes "01234500007". Any other last character leaves s
            // empty.
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                s += data.charAt(0);
                s += data.charAt(1);
                s += data.charAt(2);
                s += data.charAt(3);
                s += data.charAt(4);
                s += data.charAt(5);
                s += "0000";
                s = StringHelper.concatValues(new Object[] { s, data.charAt(6) });
                break;
        }
        return s;
    }
}
