/*
 * Adds the Aztec symbols that zxing's AztecReader finds in the scan's luminance image to the
 * context's candidates, each tagged with the AZTEC decode type; scans whose requested types leave
 * Aztec out add nothing.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;
import com.aspose.barcode.internal.decoding2.ZxingAdapter;

import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;

/**
 * Reads Aztec symbols through zxing's Aztec reader.
 */
public class AztecDecoder extends DisposableStage {
    @Override
    public void process(ScanContext context) {
        // containsAny is true when the requested types share any single type with AZTEC.
        if (!context.getDecodeType().containsAny(DecodeType.AZTEC)) {
            return;
        }
        // Each zxing result becomes one candidate; when none are found, the list is left as it
        // was.
        for (Result result : ZxingAdapter.readAll(new AztecReader(), context.getLuminance(), ZxingAdapter.hints())) {
            context.getCandidates().add(ZxingAdapter.toCandidate(result.getText(), DecodeType.AZTEC, result));
        }
    }

    @Override
    public Stage newInstance() {
        return new AztecDecoder();
    }
}
