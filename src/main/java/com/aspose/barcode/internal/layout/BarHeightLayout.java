/*
 * Before the base layout runs, derives vertical measures from the generator's bar height and
 * stores them in the drawing's margins. The full height equals the bar height, and the upper and
 * lower offsets are half the bar height plus one unit, where a unit is half the bar height divided
 * by 3.9. The bottom value is two units. For a 78 px bar: half 39, unit 10, offsets 49, bottom 20.
 * The fields must be filled in that order.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;

class BarHeightLayout extends BarCodeLayout {
	private float barHeight;
	private float halfBarHeight;
    private float unitSize;
    private static final float SCALE_FACTOR = 3.9F;

	public BarHeightLayout(BarCodeGenerator generator, BarCodeSettings settings) {
		super(generator, settings);
	}

    @Override
    protected void prepareLayout() {
        barHeight = this.getGenerator().getBarHeight().getPixels();

        halfBarHeight = barHeight / 2;
        unitSize = halfBarHeight / SCALE_FACTOR;

        getDrawing().getMargins().fullHeight = computeFullHeight();
        getDrawing().getMargins().upperOffset = computeUpperOffset();
        getDrawing().getMargins().lowerOffset = computeLowerOffset();
        getDrawing().getMargins().bottom = computeInnerWidth();

        super.prepareLayout();
    }

    private float computeFullHeight() {
        return halfBarHeight * 2;
    }

    private float computeUpperOffset() {
        return halfBarHeight + unitSize;
    }

    private float computeLowerOffset() {
        return halfBarHeight + unitSize;
    }

    private float computeInnerWidth() {
        return unitSize * 2;
    }
}
