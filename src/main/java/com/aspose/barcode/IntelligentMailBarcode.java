package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public class IntelligentMailBarcode extends SymbolBase {

    public IntelligentMailBarcode(com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    public String encode(String data) {
        String str1 = "";

        // Remove any unwanted characters
        data = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, com.aspose.barcode.internal.tables.BarcodeTables.ALPHANUMERIC_CHARS, 17);

        // Substitute certain letters with valid equivalents
        str1 = StringHelper.replace(data, "I", "0");
        str1 = StringHelper.replace(str1, "O", "0");
        str1 = StringHelper.replace(str1, "Q", "0");

        // Replace the 9th character with the check digit
        com.aspose.barcode.internal.checksum.ChecksumCalculator calculator = new com.aspose.barcode.internal.checksum.ChecksumCalculator();
        com.aspose.barcode.internal.checksum.ChecksumResult res = calculator.calculate(getParameters().getEncodeType(), str1);
        if (res != null) {
            String checkCode = res.getValue();
            if (checkCode != null) {
                setChecksum(checkCode);
                // Removing and then inserting at index 8 replaces the ninth character: with a
                // check value K, "A12345678X" becomes "A1234567KX". A check value longer than one
                // character lengthens the text.
                str1 = StringHelper.remove(str1, 8, 1);
                str1 = StringHelper.insert(str1, 8, checkCode);
            }
        }
        setDisplayText(str1);

        // Encode the data with an "I" prefix
        return super.encode(StringHelper.concat(new String[] { "I", str1 }));
    }
}
