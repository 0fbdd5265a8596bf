/*
 * Runs the reduced scan for Standard 2 of 5 or, when given another layout such as IATA, for that
 * layout's type. Scanning finds pattern rows in the runs using the layout's length groups and
 * ratios. When the layout is enabled, a second pass at its threshold adds the candidates that
 * PointFilter.filterPoints keeps against the first pass, using the value 2.1. Decoding hands the
 * codewords to a Standard2Of5Reader of the layout's type, which is created only when that type is
 * requested.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.vision.BitmapUtils;

/**
 * Standard 2 of 5 scanning and decoding, using Standard2Of5Layout; IATA 2 of 5 with its layout.
 */
class Standard2Of5Decoder extends ReducedScanDecoder {
    /**
     * Supplies the scan settings through getSettings and the decode type for supports and
     * createDecoders.
     */
    private final Standard2Of5Layout layout;

    Standard2Of5Decoder() {
        this(Standard2Of5Layout.INSTANCE);
    }

    Standard2Of5Decoder(Standard2Of5Layout layout) {
        this.layout = layout;
    }

    @Override
    protected ScanParams getSettings() {
        return layout;
    }

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
        // Here the inherited settings and step fields are used; createAltSteps instead reads the
        // length groups from the layout's settings and passes scale and scan offset where this
        // call passes min ratio and step.
        GenericList<ScanCandidate> result = PatternRowDecoder.decodeAllPatternsAlt(runs, settings.lengthGroups, 1, getSettings().getMaxRatio(),
                getSettings().getQuietRatio(), getSettings().getMinRatio(), step);
        if (getSettings().isEnabled()) {
            result.addRange(PointFilter.filterPoints(result,
                    PatternRowDecoder.decodeAllPatternsAlt(runs, settings.lengthGroups, 1, getSettings().getThreshold(), getSettings().getQuietRatio(),
                            getSettings().getMinRatio(), step), 2.1F));
        }

        return result;
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
        GenericList<ScanCandidate> result = PatternRowDecoder.decodeAllPatternsAlt(runs, getSettings().settings.lengthGroups, 1,
                getSettings().getMaxRatio(), getSettings().getQuietRatio(), getSettings().getScale(),
                getSettings().getScanOffset());

        if (getSettings().isEnabled()) {
            result.addRange(PointFilter.filterPoints(result,
                    PatternRowDecoder.decodeAllPatternsAlt(runs, getSettings().settings.lengthGroups, 1, getSettings().getThreshold(),
                            getSettings().getQuietRatio(), getSettings().getScale(), getSettings().getScanOffset()), 2.1F));
        }

        return result;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType decodeType) {
        GenericList<ChecksumStage> decoders = new GenericList<>();

        // The reader is added only when the layout's type is requested, otherwise the list stays
        // empty.
        if (decodeType.containsAny(layout.decodeType)) {
            decoders.add(new Standard2Of5Reader(layout.decodeType));
        }

        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType value) {
        return value.containsAny(layout.decodeType);
    }

    /**
     * The copy shares the layout and the same settings object and copies step, so both instances
     * read one settings object.
     */
    @Override
    public DecodeStrategy duplicate() {
        Standard2Of5Decoder result = new Standard2Of5Decoder(layout);
        result.settings = settings;
        result.step = step;
        return result;
    }
}
