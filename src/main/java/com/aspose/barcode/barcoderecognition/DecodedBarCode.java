/*
 * Holds one decoded barcode result, copied from a recognizer candidate by fromReader, and serves
 * it to the reader's getCurrent methods. Values are plain fields read through getters. The
 * exception is the byte array, which getBytes derives once from the raw byte values or the text
 * and then caches.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.collections.GenericList;

class DecodedBarCode {
    private SingleDecodeType decodeType;
    private GenericList<Point> rawRegion;
    private BarCodeRegion region;
    private float xDimension;
    private float yDimension;
    private byte[] bytes;
    private String text;
    private Integer[] byteValues;
    private String label = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    private int codeIndex = -1;

    public int getCodeIndex() {
        return codeIndex;
    }

    public void setCodeIndex(int value) {
        codeIndex = value;
    }

    private String secondaryText = "";

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String value) {
        secondaryText = value;
    }

    private int qualityScore;

    public int getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(int value) {
        qualityScore = value;
    }

    private int errorCount;

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int value) {
        errorCount = value;
    }

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    private int rowIndex = -1;

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int value) {
        rowIndex = value;
    }

    private Code128DataPortion[] dataPortions;

    public Code128DataPortion[] getDataPortions() {
        return dataPortions;
    }

    public void setDataPortions(Code128DataPortion[] value) {
        dataPortions = value;
    }

    private char codeSet;
    private int orientation = -1;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    private DecodedBarCode() {
    }

    public SingleDecodeType getDecodeType() {
        return decodeType;
    }

    public BarCodeRegion getRegion() {
        return region;
    }

    public String getDecodedText() {
        return text;
    }

    public float getYDimension() {
        return yDimension;
    }

    public float getXDimension() {
        return xDimension;
    }

    /**
     * Returns the raw byte values if present, otherwise the low byte of each
     * character of the decoded text.
     */
    public byte[] getBytes() {
        // Computed on the first call and cached in bytes, so later changes to text do not change
        // the result. Raw values win over text; for example, an Integer of 300 becomes 44 and the
        // character U+00E9 becomes -23.
        if (bytes == null) {
            if (byteValues != null) {
                bytes = new byte[byteValues.length];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = byteValues[i].byteValue();
                }
            } else {
                bytes = new byte[text.length()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) text.charAt(i);
                }
            }
        }
        return bytes;
    }

    /**
     * Copies candidate fields by a fixed mapping that does not follow the names. getRank gives
     * yDimension, cornerPoints the byte values, getText the label, getIndex the row, getColumn the
     * code index, getChecksumText the secondary text and getScale xDimension. The right, top and
     * bottom bounds give quality score, error count and flags.
     */
    public static DecodedBarCode fromReader(DecodeCandidate barcode) {
        DecodedBarCode res = new DecodedBarCode();
        res.decodeType = barcode.getSymbology();
        res.rawRegion = barcode.getPoints();
        res.text = barcode.getValue();
        // Region stays null when the candidate has no points, so getRegion can return null.
        if (res.rawRegion != null && res.rawRegion.size() > 0) {
            res.region = new BarCodeRegion(res.rawRegion.toArray(new Point[0]));
        }

        res.yDimension = barcode.getRank();
        res.byteValues = barcode.cornerPoints;

        res.label = barcode.getText();
        res.rowIndex = barcode.getIndex();
        res.codeIndex = barcode.getColumn();
        res.orientation = barcode.getValueIndex();
        res.secondaryText = barcode.getChecksumText();
        res.xDimension = barcode.getScale();
        res.qualityScore = barcode.getRightBound();
        res.errorCount = barcode.getTopBound();
        res.flags = barcode.getBottomBound();
        res.checksumValid = barcode.isChecked();

        // Only Code 128 results get a code set and data portions; for other types dataPortions
        // stays null.
        if (DecodeType.CODE_128.equals(res.getDecodeType())) {
            res.codeSet = barcode.getEndChar();
            res.dataPortions = barcode.getPortions().toArray(new Code128DataPortion[barcode.getPortions().size()]);
        }

        return res;
    }

    public void setRawRegion(GenericList<Point> value) {
        rawRegion = value;
        // Rebuilds region from the new points; unlike fromReader, an empty list still yields a
        // region, built from an empty array.
        region = new BarCodeRegion(rawRegion.toArray(new Point[0]));
    }

    /**
     * Set from the candidate's isChecked result and read directly by the reader's isChecksumValid.
     */
    public boolean checksumValid = false;

}
