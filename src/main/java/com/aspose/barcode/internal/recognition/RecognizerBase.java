package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;

/**
 * A decoder stage that reads the context's image once per run; the forms below all come to
 * decodeImage in the first pass.
 */
public abstract class RecognizerBase extends DisposableStage {
    public abstract void decodeImage(ScanContext context);

    public abstract void decodeImageAlt(BarcodeRecognizer recognizer);

    public abstract void decodeMulti(ScanContext context);

    public abstract void decodeWithFlag(ScanContext context, boolean flag);

    @Override
    public void process(ScanContext context) {
        decodeImage(context);
    }

    @Override
    public Stage newInstance() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
