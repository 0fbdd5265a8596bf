/*
 * Holds the encoder settings as plain mutable state: every private field below has one getter and
 * one setter, and each setter stores its argument as given, with no range check or conversion. The
 * getters return the last value set. Fields never set keep the Java defaults, so an encoder sees 0
 * for the int and short codes, false for the flags and null for the encode type and text encoder.
 * The object holds no derived state, so the setters may be called in any order.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.internal.text.TextEncoding;

/**
 * Settings copied from a barcode builder or generator and handed to the encoders. The values are
 * the int constants of the matching public classes (EnableChecksum, QRErrorLevel, CodabarSymbol,
 * DataMatrixEccType, ...).
 */
public class EncoderParameters {
    /**
     * Aztec error level and symbol mode codes, read back unchanged by their getters; 0 until set.
     */
    private int aztecErrorLevel;
    private int aztecSymbolMode;
    /**
     * The boolean alwaysShowChecksum and the int code enableChecksum are separate fields, so each
     * is set on its own and neither changes the other.
     */
    private boolean alwaysShowChecksum;
    private int enableChecksum;
    /**
     * Null until setEncodeType is called, so code reading it must allow for null.
     */
    private BaseEncodeType encodeType;
    /**
     * Text encoding for the code text; null until set, and the setter keeps the reference it is
     * given.
     */
    private TextEncoding textEncoder;
    private int customerInformationInterpretingType;
    private boolean enableEscape;
    /**
     * Column and row counts are 0 until set; 0 is stored like any other value and nothing here
     * turns it into a computed size.
     */
    private int columns;
    private int rows;
    /**
     * PDF417 compaction mode, truncate flag and error level, each stored independently of the
     * others.
     */
    private int pdf417CompactionMode;
    private boolean pdf417Truncate;
    private int pdf417ErrorLevel;
    /**
     * Macro PDF417 file id, segment id and segment count are plain ints; nothing here checks that
     * the segment id is below the count.
     */
    private int macroPdf417FileID;
    private int macroPdf417SegmentID;
    private int macroPdf417SegmentsCount;
    private boolean throwExceptionWhenCodeTextIncorrect;
    /**
     * QR error level, encode mode, encode type and version codes; qrVersion reads 0 when never
     * set.
     */
    private int qrErrorLevel;
    private int qrEncodeMode;
    private int qrEncodeType;
    private int qrVersion;
    /**
     * ECI encoding code held as a raw int; its getter and setter spell the prefix in capitals, as
     * in setECIEncoding.
     */
    private int eciEncoding;
    private int maxiCodeEncodeMode;
    private int dotCodeMask;
    /**
     * Codabar start and stop symbols are shorts, unlike the other codes, so a caller holding an
     * int constant must cast it to short.
     */
    private short codabarStartSymbol;
    private short codabarStopSymbol;
    /**
     * Codabar checksum mode is an int code kept apart from the general enableChecksum field.
     */
    private int codabarChecksumMode;
    /**
     * Data Matrix ECC and encode mode codes; the accessor names are spelled differently,
     * getDatamatrixEcc against getDataMatrixEncodeMode, so search both when renaming.
     */
    private int datamatrixEcc;
    private int dataMatrixEncodeMode;

    public int getAztecErrorLevel() {
        return aztecErrorLevel;
    }

    public void setAztecErrorLevel(int value) {
        this.aztecErrorLevel = value;
    }

    public int getAztecSymbolMode() {
        return aztecSymbolMode;
    }

    public void setAztecSymbolMode(int value) {
        this.aztecSymbolMode = value;
    }

    public boolean isAlwaysShowChecksum() {
        return alwaysShowChecksum;
    }

    public void setAlwaysShowChecksum(boolean value) {
        this.alwaysShowChecksum = value;
    }

    public int getEnableChecksum() {
        return enableChecksum;
    }

    public void setEnableChecksum(int value) {
        this.enableChecksum = value;
    }

    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType value) {
        this.encodeType = value;
    }

    public TextEncoding getTextEncoder() {
        return textEncoder;
    }

    public void setTextEncoder(TextEncoding value) {
        this.textEncoder = value;
    }

    public int getCustomerInformationInterpretingType() {
        return customerInformationInterpretingType;
    }

    public void setCustomerInformationInterpretingType(int value) {
        this.customerInformationInterpretingType = value;
    }

    public boolean isEnableEscape() {
        return enableEscape;
    }

    public void setEnableEscape(boolean value) {
        this.enableEscape = value;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    public int getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    public void setPdf417CompactionMode(int value) {
        this.pdf417CompactionMode = value;
    }

    public boolean isPdf417Truncate() {
        return pdf417Truncate;
    }

    public void setPdf417Truncate(boolean value) {
        this.pdf417Truncate = value;
    }

    public int getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    public void setPdf417ErrorLevel(int value) {
        this.pdf417ErrorLevel = value;
    }

    public int getMacroPdf417FileID() {
        return macroPdf417FileID;
    }

    public void setMacroPdf417FileID(int value) {
        this.macroPdf417FileID = value;
    }

    public int getMacroPdf417SegmentID() {
        return macroPdf417SegmentID;
    }

    public void setMacroPdf417SegmentID(int value) {
        this.macroPdf417SegmentID = value;
    }

    public int getMacroPdf417SegmentsCount() {
        return macroPdf417SegmentsCount;
    }

    public void setMacroPdf417SegmentsCount(int value) {
        this.macroPdf417SegmentsCount = value;
    }

    public boolean isThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        this.throwExceptionWhenCodeTextIncorrect = value;
    }

    public int getQRErrorLevel() {
        return qrErrorLevel;
    }

    public void setQRErrorLevel(int value) {
        this.qrErrorLevel = value;
    }

    public int getQREncodeMode() {
        return qrEncodeMode;
    }

    public void setQREncodeMode(int value) {
        this.qrEncodeMode = value;
    }

    public int getQREncodeType() {
        return qrEncodeType;
    }

    public void setQREncodeType(int value) {
        this.qrEncodeType = value;
    }

    public int getQRVersion() {
        return qrVersion;
    }

    public void setQRVersion(int value) {
        this.qrVersion = value;
    }

    public int getECIEncoding() {
        return eciEncoding;
    }

    public void setECIEncoding(int value) {
        this.eciEncoding = value;
    }

    public int getMaxiCodeEncodeMode() {
        return maxiCodeEncodeMode;
    }

    public void setMaxiCodeEncodeMode(int value) {
        this.maxiCodeEncodeMode = value;
    }

    public int getDotCodeMask() {
        return dotCodeMask;
    }

    public void setDotCodeMask(int value) {
        this.dotCodeMask = value;
    }

    public short getCodabarStartSymbol() {
        return codabarStartSymbol;
    }

    public void setCodabarStartSymbol(short value) {
        this.codabarStartSymbol = value;
    }

    public short getCodabarStopSymbol() {
        return codabarStopSymbol;
    }

    public void setCodabarStopSymbol(short value) {
        this.codabarStopSymbol = value;
    }

    public int getCodabarChecksumMode() {
        return codabarChecksumMode;
    }

    public void setCodabarChecksumMode(int value) {
        this.codabarChecksumMode = value;
    }

    public int getDatamatrixEcc() {
        return datamatrixEcc;
    }

    public void setDatamatrixEcc(int value) {
        this.datamatrixEcc = value;
    }

    public int getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    /**
     * Like every setter here it only overwrites the field; no earlier value is kept.
     */
    public void setDataMatrixEncodeMode(int value) {
        this.dataMatrixEncodeMode = value;
    }
}
