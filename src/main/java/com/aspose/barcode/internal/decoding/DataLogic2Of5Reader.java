package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * DataLogic 2 of 5 scanning and decoding, using DataLogic2Of5Layout. Its digits are Matrix 2 of 5
 * digits, whose spaces carry data too, so the rows are matched by the plain row decoder.
 */
class DataLogic2Of5Reader extends ReducedScanDecoder {
    @Override
    protected ScanParams getSettings() {
        return DataLogic2Of5Layout.INSTANCE;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType decodeType) {
        GenericList<ChecksumStage> decoders = new GenericList<>();

        // If DataLogic 2 of 5 is not requested, the list comes back empty.
        if (decodeType.containsAny(DecodeType.DATA_LOGIC_2_OF_5)) {
            decoders.add(new Standard2Of5Reader(DecodeType.DATA_LOGIC_2_OF_5));
        }

        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType value) {
        return value.containsAny(DecodeType.DATA_LOGIC_2_OF_5);
    }

    @Override
    public DecodeStrategy duplicate() {
        // The copy shares the same settings object and keeps the current step.
        DataLogic2Of5Reader result = new DataLogic2Of5Reader();
        result.settings = settings;
        result.step = step;
        return result;
    }
}
