package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBarExpanded;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Encodes GS1 DataBar Expanded from GS1 text, "(01)...(3103)...", in one row.
 */
public class DatabarExpandedEncoder extends BarCodeSettings {
    public DatabarExpandedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.row(encodeExpanded(text, false, 0));
    }

    /**
     * Encodes the element strings of the text as they are, so that identifiers the served
     * encoder does not list are accepted too.
     * @param columns segment pairs per row of a stacked symbol
     */
    protected DataBarExpanded encodeExpanded(String text, boolean stacked, int columns) {
        String elements = gs1Elements(text, SymbolPatterns.FNC1);
        DataBarExpanded symbol = new DataBarExpanded();
        symbol.setDataType(Symbol.DataType.ECI);
        symbol.setStacked(stacked);
        if (stacked) {
            symbol.setPreferredColumns(columns);
        }
        setDisplayText(text);
        return SymbolPatterns.encode(symbol, elements);
    }
}
