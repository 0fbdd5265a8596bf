package com.aspose.barcode;

/**
 * Plain ARGB color used by the canvas renderer.
 */
public class SolidColor implements ColorRef {
    private final int argb;

    public SolidColor(int argb) {
        this.argb = argb;
    }

    @Override
    public int getArgb() {
        return argb;
    }

    /**
     * Nothing to release; the color holds no resources.
     */
    @Override
    public void dispose() {
    }
}
