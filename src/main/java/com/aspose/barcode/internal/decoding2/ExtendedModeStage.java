package com.aspose.barcode.internal.decoding2;

/**
 * Marks the place of extended mode in the pipeline, after the luminance is built; the decoders
 * read extended mode from the context themselves, so the stage changes nothing.
 */
public class ExtendedModeStage extends DisposableStage {
    @Override
    public void process(ScanContext context) {
    }

    @Override
    public Stage newInstance() {
        return new ExtendedModeStage();
    }
}
