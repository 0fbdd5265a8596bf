package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.DatabarOmniDirectionalEncoder;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBar14;

/**
 * DataBar Stacked: three rows, the upper half (5 modules high), the separator (1) and the lower
 * half (7).
 */
public class DatabarStackedEncoder extends DatabarOmniDirectionalEncoder {
    public DatabarStackedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.rows(encodeGtin(text, DataBar14.Mode.STACKED));
    }
}
