package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBarExpanded;

/**
 * Encodes GS1 DataBar Expanded from GS1 text, "(01)...(3103)...", in one row.
 */
public class DatabarExpandedEncoder extends BarCodeSettings {
    public DatabarExpandedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        DataBarExpanded symbol = new DataBarExpanded();
        symbol.setStacked(false);
        SymbolPatterns.encode(symbol, SymbolPatterns.toGs1(text));
        setDisplayText(symbol.getHumanReadableText());
        return SymbolPatterns.row(symbol);
    }
}
