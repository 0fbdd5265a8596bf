package com.aspose.barcode.internal.xpresstext;

import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;

/**
 * The stage added when XpressText is requested. No decode type is routed to it
 * (DecodeTypes.isXpressTextAvailable), so it adds no candidates.
 */
public class XpressTextDecoder extends DisposableStage {
    @Override
    public void process(ScanContext context) {
    }

    @Override
    public Stage newInstance() {
        return new XpressTextDecoder();
    }
}
