/*
 * Wires the MSI tables and decoder into the reduced scan framework. getSettings supplies the
 * shared MsiPatterns instance. createDecoders and supports both test whether the requested types
 * include MSI, and the decoder list is empty when they do not.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;

class MsiStrategy extends ReducedScanDecoder {
    @Override
    protected ScanParams getSettings() {
        return MsiPatterns.instance;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType codeTypes) {
        GenericList<ChecksumStage> decoders = new GenericList<>();

        if (codeTypes.containsAny(DecodeType.MSI)) {
            decoders.add(new MsiDecoder());
        }

        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType codeTypes) {
        return codeTypes.containsAny(DecodeType.MSI);
    }

    @Override
    public DecodeStrategy duplicate() {
        // The copy shares settings and takes over step; unlike Matrix2Of5Strategy, it copies no
        // offset.
        MsiStrategy copy = new MsiStrategy();
        copy.settings = settings;
        copy.step = step;
        return copy;
    }
}
