/*
 * A renderer that fixes the height ratio at 1 and sets the builder's module width to 4 unless that
 * value was overridden. It computes bar height from the module width alone rather than through the
 * base calculation.
 */
package com.aspose.barcode;

/**
 * Renders barcode with default settings.
 */
public class DefaultBarcodeGenerator extends BarCodeRenderer {
    public DefaultBarcodeGenerator(BarCodeBuilder barcodeBuilder, com.aspose.barcode.internal.parameters.EncoderParameters encoder) {
        // Wraps the raw parameters in a DotCodeEncoder before passing it to the base renderer.
        super(barcodeBuilder, new com.aspose.barcode.internal.dotcode.DotCodeEncoder(encoder));
    }

    public DefaultBarcodeGenerator(BarCodeBuilder barcodeBuilder, BarCodeSettings encoder) {
        super(barcodeBuilder, encoder);
    }

    @Override
    protected void calculateLayoutMetrics() {
        // Set first so the ratio is in place when the base computation runs.
        getLayout().setHeightRatio(1);
        super.calculateLayoutMetrics();
    }

    @Override
    protected void calculateModuleWidth() {
        if (!getBuilder().isOverridedDimensionX()) {
            getBuilder().setxDimension(4);
        }

        super.calculateModuleWidth();
    }

    @Override
    protected void calculateBarHeight() {
        // Skips the base logic: the height is moduleWidth / unitScale + 0.5, converted with code
        // 13. For example, module width 8 at scale 2 gives 4.5 before conversion.
        getLayout().setBarHeight(com.aspose.barcode.internal.util.TypeUtils.convert(1.0f * getLayout().getModuleWidth() / getLayout().getUnitScale() + 0.5f, 13));
    }
}
