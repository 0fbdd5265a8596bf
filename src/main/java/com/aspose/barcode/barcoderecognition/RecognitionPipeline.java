/*
 * Assembles recognition stages in a fixed order from the recognizer's flags: an optional inverted
 * stage, the luminance source, an optional extended stage, then the recognizer's decoders, with
 * the result refiner last.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.BarcodeResultRefiner;
import com.aspose.barcode.internal.decoding2.BitmapLuminanceSource;
import com.aspose.barcode.internal.decoding2.ExtendedModeStage;
import com.aspose.barcode.internal.decoding2.InvertedModeStage;

class RecognitionPipeline extends ReaderSelector {
    public RecognitionPipeline(BarcodeRecognizer container) {

        if (container.isInvertedMode()) {
            addStage(new InvertedModeStage());
        }

        addStage(new BitmapLuminanceSource());

        if (container.isExtendedMode()) {
            addStage(new ExtendedModeStage());
        }

        addDecoders(container);

        addStage(new BarcodeResultRefiner());
    }

}
