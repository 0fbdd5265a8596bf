package com.aspose.barcode.internal.decoding2;

/**
 * Runs before the luminance is built and marks the context as read in inverted mode.
 */
public class InvertedModeStage extends DisposableStage {
    @Override
    public void process(ScanContext context) {
        context.setInverted(true);
    }

    @Override
    public Stage newInstance() {
        return new InvertedModeStage();
    }
}
