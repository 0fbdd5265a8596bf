package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;

/**
 * The reader of one symbology family: finds symbol candidates in the runs of a scan line
 * (forward and backward) and decodes the candidates of a region into reads.
 */
public abstract class DecodeStrategy {
    private SingleDecodeType decodeType = null;

    /**
     * The strategies of every factory that support one of the types, in factory order. The row
     * strategies of UPC-E and the EAN supplements (AbstractRowDecoder) are absent; LinearDecoder
     * reads both.
     */
    public static GenericList<DecodeStrategy> createStrategies(BaseDecodeType type) {
        GenericList<DecodeStrategy> strategies = new GenericList<DecodeStrategy>();
        strategies.addRange(EanUpcDecoder.createStrategies(type));
        strategies.addRange(ScanDecoder.createDecoders2(type));
        strategies.addRange(AbstractScanDecoder.createDecoders3(type));
        strategies.addRange(ReducedScanDecoder.computeDecoders(type));
        strategies.addRange(PatchDecoderBase.selectDecoders(type));
        strategies.addRange(BaseSymbolProcessor.selectProcessors(type));
        return strategies;
    }

    /**
     * Fresh copies, one list per worker.
     */
    public static GenericList<DecodeStrategy> copyList(GenericList<DecodeStrategy> strategies) {
        GenericList<DecodeStrategy> copies = new GenericList<DecodeStrategy>();
        for (int i = 0; i < strategies.size(); i++) {
            copies.add(strategies.get(i).duplicate());
        }
        return copies;
    }

    public abstract boolean supports(BaseDecodeType type);

    public abstract DecodeStrategy duplicate();

    protected abstract SingleDecodeType computeDecodeType();

    /**
     * The type the strategy's candidates carry.
     */
    public SingleDecodeType getDecodeType() {
        if (decodeType == null) {
            decodeType = computeDecodeType();
        }
        return decodeType;
    }

    public abstract GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> candidates, ByteBitmap image,
            BaseDecodeType type, DecodeOptions options, RecognitionParams settings);

    public abstract GenericList<ScanCandidate> createSteps(GenericList<Run> runs);

    public abstract GenericList<ScanCandidate> createAltSteps(GenericList<Run> runs);

    /**
     * Symbol candidates in the runs of a line read forward.
     */
    public GenericList<ScanCandidate> detect(GenericList<Run> runs) {
        return createSteps(runs);
    }

    /**
     * Symbol candidates in the runs of a line read backward.
     */
    public GenericList<ScanCandidate> detectBackward(GenericList<Run> runs) {
        return createAltSteps(runs);
    }
}
