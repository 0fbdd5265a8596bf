/*
 * Adapts the ChecksumStage contract to two hooks: duplicate returns whatever newInstance builds,
 * and decode passes its arguments unchanged to decodeIntegers and returns its result, so a
 * subclass implements only those two.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;

/**
 * A checksum stage whose subclasses name its two methods newInstance and decodeIntegers.
 */
abstract class AbstractDecoder extends ChecksumStage {
    public abstract ChecksumStage newInstance();

    public abstract StageResult decodeIntegers(Integer[] values, BaseDecodeType type, DecodeOptions options);

    @Override
    public ChecksumStage duplicate() {
        // Each worker needs its own stage, so newInstance should hand back a new object rather
        // than this one.
        return newInstance();
    }

    @Override
    public StageResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options) {
        return decodeIntegers(values, type, options);
    }
}
