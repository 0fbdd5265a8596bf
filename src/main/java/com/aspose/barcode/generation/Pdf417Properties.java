package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;

/// Additional properties for Pdf417 barcode.
public final class Pdf417Properties {
    /**
     * None of these setters validates or notifies. Every field starts at 0 or false.
     */
    private int compactionMode;


    /// Compaction Mode
    public int getCompactionMode() {
        return compactionMode;
    }

    /// Compaction Mode
    public void setCompactionMode(int value) {
        compactionMode = value;
    }

    private int errorLevel;


    /// Error Level
    public int getErrorLevel() {
        return errorLevel;
    }

    /// Error Level
    public void setErrorLevel(int value) {
        errorLevel = value;
    }

    private boolean truncate;


    /// Indicates whether a barcode string is truncated
    public boolean getTruncate() {
        return truncate;
    }

    /// Indicates whether a barcode string is truncated
    public void setTruncate(boolean value) {
        truncate = value;
    }

    /**
     * The macro fields are independent, and nothing here ties the segment ID to the segments
     * count.
     */
    private int macroFileID;


    /// Macro file ID
    public int getMacroFileID() {
        return macroFileID;
    }

    /// Macro file ID
    public void setMacroFileID(int value) {
        macroFileID = value;
    }

    private int macroSegmentID;


    /// Macro segment ID
    public int getMacroSegmentID() {
        return macroSegmentID;
    }

    /// Macro segment ID
    public void setMacroSegmentID(int value) {
        macroSegmentID = value;
    }

    private int macroSegmentsCount;


    /// Macro segments count
    public int getMacroSegmentsCount() {
        return macroSegmentsCount;
    }

    /// Macro segments count
    public void setMacroSegmentsCount(int value) {
        macroSegmentsCount = value;
    }

    /// <returns>Returns a string that represents the current object.</returns>
    @Override
    public String toString() {
        // Leaves out the macro fields, so two instances that differ only in those print the same.
        return StringHelper.format("CompactionMode: {0}; ErrorLevel: {1}; Truncate: {2};", new Object[]{getCompactionMode(), getErrorLevel(), getTruncate()});
    }

    public Pdf417Properties() {

    }
}
