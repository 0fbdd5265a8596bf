/*
 * Turns code text into a UPC-A module string. The input is filtered, cut or zero-padded to 11
 * digits and stored as display text. The method then joins a guard, six left-set digit patterns,
 * the centre pattern, five right-set patterns, an optional check-digit pattern and a closing
 * guard. Checksum mode 2 throws when the calculator says the symbology needs a checksum; modes 0
 * and 1 append the computed check digit.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public class UpcABarcode extends BarCodeSettings {

    public UpcABarcode(com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    protected String validateData(String data) {
        // Keeps only ALLOWED_CHARS, with 11 passed as the limit. Any change from the input throws
        // when the throw setting is on.
        String str = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, com.aspose.barcode.internal.tables.BarcodeTables.ALLOWED_CHARS, 11);
        if (!StringHelper.areEqual(str, data) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return str;
    }

    @Override
    public String encode(String data) {
        String s = "";
        int first = 11;
        data = validateData(data);
        // For example, "12345" becomes "12345000000", and longer text keeps its first 11
        // characters.
        if (data.length() > first) {
            data = StringHelper.substring(data, 0, first);
        } else {
            while (data.length() < first) {
                data = StringHelper.concatValues(new Object[] { data, com.aspose.barcode.internal.util.TypeUtils.asObject('0') });
            }
        }
        setDisplayText(data);
        s += com.aspose.barcode.internal.tables.BarcodeTables.GUARD_PATTERN;
        for (int i = 0; i < 6; i++) {
            // charAt(i) - '0' indexes the table by digit value, so a non-digit character would
            // give an index outside 0-9.
            s += com.aspose.barcode.internal.tables.BarcodeTables.LEFT_A_PATTERNS[data.charAt(i) - '0'];
        }
        s += com.aspose.barcode.internal.tables.BarcodeTables.CENTER_PATTERN;
        for (int i = 6; i < 11; i++) {
            s += com.aspose.barcode.internal.tables.BarcodeTables.RIGHT_PATTERNS[data.charAt(i) - '0'];
        }
        // Mode 2 disables the checksum
        if (getChecksumMode() == 2 && com.aspose.barcode.internal.checksum.ChecksumCalculator.requiresChecksum(EncodeTypes.UPCA)) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[] { getParameters().getEncodeType() }));
        }
        // Modes other than 0, 1 and 2 add no check digit. Only the first character of the check
        // value is encoded.
        if ((getChecksumMode() == 0) || (getChecksumMode() == 1)) {
            String bar2 = "";
            com.aspose.barcode.internal.checksum.ChecksumCalculator calculator = new com.aspose.barcode.internal.checksum.ChecksumCalculator();
            com.aspose.barcode.internal.checksum.ChecksumResult res = calculator.calculate(EncodeTypes.UPCA, data);
            if (res != null) {
                String checkCode = res.getValue();
                if (checkCode != null) {
                    bar2 = checkCode;
                    setChecksum(checkCode);
                    s += com.aspose.barcode.internal.tables.BarcodeTables.RIGHT_PATTERNS[bar2.charAt(0) - '0'];
                }
            }
        }
        s += com.aspose.barcode.internal.tables.BarcodeTables.GUARD_PATTERN;
        return s;
    }
}
