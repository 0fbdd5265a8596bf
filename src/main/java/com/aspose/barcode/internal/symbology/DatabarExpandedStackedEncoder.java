package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBarExpanded;

/**
 * DataBar Expanded Stacked: data rows with three separator rows between each pair. The columns
 * parameter sets the segment pairs per row; otherwise a rows parameter picks the fewest columns
 * that fit the data in that many rows.
 */
public class DatabarExpandedStackedEncoder extends BarCodeSettings {
    private static final int MAX_COLUMNS = 11;

    public DatabarExpandedStackedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        String data = SymbolPatterns.toGs1(text);
        int columns = getParameters().getColumns();
        int rows = getParameters().getRows();
        DataBarExpanded symbol = encodeStacked(data, columns > 0 ? columns : rows > 0 ? 1 : 2);
        if (columns <= 0 && rows > 0) {
            // Each data row is 4 lines apart: the row and three separators.
            for (int c = 2; c <= MAX_COLUMNS && (SymbolPatterns.rows(symbol).split("\n").length + 3) / 4 > rows; c++) {
                symbol = encodeStacked(data, c);
            }
        }
        return SymbolPatterns.rows(symbol);
    }

    private static DataBarExpanded encodeStacked(String data, int columns) {
        DataBarExpanded symbol = new DataBarExpanded();
        symbol.setStacked(true);
        symbol.setPreferredColumns(columns);
        return SymbolPatterns.encode(symbol, data);
    }
}
