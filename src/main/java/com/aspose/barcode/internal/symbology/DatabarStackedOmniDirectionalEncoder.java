package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.DatabarOmniDirectionalEncoder;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBar14;

/**
 * DataBar Stacked Omnidirectional: five rows, the two halves with three one-module separator rows
 * between them.
 */
public class DatabarStackedOmniDirectionalEncoder extends DatabarOmniDirectionalEncoder {
    public DatabarStackedOmniDirectionalEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.rows(encodeGtin(text, DataBar14.Mode.OMNI));
    }
}
