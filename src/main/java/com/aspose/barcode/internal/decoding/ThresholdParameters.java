package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;

/**
 * @hidden 
 * Base class for configuring threshold calculation.
 *
 */
abstract class ThresholdParameters extends DecoderBase {
    /**
     * table, startGuards and endGuards have no initial value and stay null until set.
     */
    public PointClusterer table = null;
    /**
     * The patterns the first detection and the chain building look for (Code 128: the stop symbol);
     * decodeScanline then traces from them with table.
     */
    public PointClusterer stopPattern = null;
    public Dictionary<Integer, Integer> startGuards;
    public Dictionary<Integer, Integer> endGuards;

    /*
     * Radius for 2D vicinity for XY proximity table.
     */
    public float getBarRatio() {
        // The radii all default to 0.7, and subclasses override them per symbology.
        return 0.7f;
    }

    /**
     * @hidden 
     * Radius for 1D space in X proximity table.
     *
     */
    public float getSpaceRatio() {
        return 0.7f;
    }

    /**
     * @hidden 
     * Radius for 1D zone in Y proximity table.
     *
     */
    public float getQuietZoneRatio() {
        return 0.7f;
    }

    public float getHeightRatio() {
        return 4f;
    }

    public int getPatternLength() {
        return 6;
    }

    /**
     * @hidden 
     * Distance between bars for threshold sample selection.
     *
     */
    public float getOffset() {
        // The default of 0 means no spacing is applied between threshold samples.
        return 0;
    }

    public boolean isInverted() {
        return false;
    }
}
