package com.aspose.barcode.internal.txt;

import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;

/**
 * The text stage of the all-decoders pass. No decode type is routed to it
 * (DecodeTypes.isTxtAvailable), so it adds no candidates.
 */
public class TxtDecoder extends DisposableStage {
    @Override
    public void process(ScanContext context) {
    }

    @Override
    public Stage newInstance() {
        return new TxtDecoder();
    }
}
