/*
 * Plugs Code 11 into the scan decoder: it reports support only for types containing CODE_11,
 * supplies the shared Code11Parameters instance as settings, and registers a Code11Decoder as its
 * only stage for that type.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;

class Code11Factory extends ScanDecoder
{
    @Override
    protected DecoderSettings getSettings()
    {
        return Code11Parameters.INSTANCE;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType type)
    {
        GenericList<ChecksumStage> registry = new GenericList<ChecksumStage>();

        if (type.containsAny(DecodeType.CODE_11))
            registry.addItem(new Code11Decoder());

        return registry;
    }

    @Override
    public boolean supports(BaseDecodeType type)
    {
        return type.containsAny(DecodeType.CODE_11);
    }


    @Override
    public DecodeStrategy duplicate()
    {
        // The copy shares the same settings object and keeps the scan step and offset.
        Code11Factory result = new Code11Factory();
        result.settings = settings;
        result.step = step;
        result.offset = offset;
        return result;
    }
}
