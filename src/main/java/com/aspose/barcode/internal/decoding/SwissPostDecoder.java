package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;

/**
 * Accepts only Code 128 data in one of the forms PostalBarcode encodes: 18 digits (domestic mail),
 * 4 digits (additional service codes), or "R", a region letter, 8 digits, their UPU S10 check
 * digit and "CH" (international mail).
 */
class SwissPostDecoder extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        return new SwissPostDecoder();
    }

    @Override
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType decodeType, DecodeOptions options) {
        if (!decodeType.containsAny(DecodeType.SWISS_POST_PARCEL)) {
            return null;
        }
        ChecksumResult part = extractChecksum(values, options);
        if (null == part) {
            return null;
        }
        String data = part.data;
        if (!data.matches("[0-9]{18}|[0-9]{4}")) {
            if (!data.matches("R[A-Z][0-9]{9}CH")) {
                return null;
            }
            com.aspose.barcode.internal.checksum.ChecksumResult check =
                    new ChecksumCalculator().calculate(EncodeTypes.SWISS_POST_PARCEL, data.substring(2, 10));
            if (null == check || !check.getValue().equals(data.substring(10, 11))) {
                return null;
            }
        }
        StageResult result = new StageResult(DecodeType.SWISS_POST_PARCEL, values);
        result.checksum = part.checkDigit;
        result.level = part.checkLength;
        result.text = data;
        return result;
    }
}
