package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.Matrix2of5Encoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code2Of5;

/**
 * Data Logic 2 of 5: Matrix 2 of 5 digits between the Data Logic start and stop patterns.
 */
public class DataLogic2of5Encoder extends Matrix2of5Encoder {
    public DataLogic2of5Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeDigits(Code2Of5.ToFMode.DATA_LOGIC, sanitize(text));
    }
}
