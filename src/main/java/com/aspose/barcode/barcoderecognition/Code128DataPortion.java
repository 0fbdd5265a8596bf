package com.aspose.barcode.barcoderecognition;

/**
 * A portion of Code 128 data encoded in one code set.
 */
public class Code128DataPortion {
    private final int codeSet;
    private String data;

    /**
     * @param codeSet the code set of the portion
     * @param data    the data of the portion
     */
    public Code128DataPortion(int codeSet, String data) {
        this.codeSet = codeSet;
        this.data = data;
    }

    /**
     * @return the code set the portion is encoded in
     */
    public int getCodeSet() {
        return codeSet;
    }

    /**
     * @return the data of the portion
     */
    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }
}
