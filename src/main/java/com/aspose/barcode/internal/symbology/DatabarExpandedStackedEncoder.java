package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.DatabarExpandedEncoder;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBarExpanded;

/**
 * DataBar Expanded Stacked: data rows with three separator rows between each pair. The columns
 * parameter sets the segment pairs per row; otherwise a rows parameter picks the fewest columns
 * that fit the data in that many rows.
 */
public class DatabarExpandedStackedEncoder extends DatabarExpandedEncoder {
    private static final int MAX_COLUMNS = 11;

    public DatabarExpandedStackedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int columns = getParameters().getColumns();
        int rows = getParameters().getRows();
        DataBarExpanded symbol = encodeExpanded(text, true, columns > 0 ? columns : rows > 0 ? 1 : 2);
        if (columns <= 0 && rows > 0) {
            // Each data row is 4 lines apart: the row and three separators.
            for (int c = 2; c <= MAX_COLUMNS && (SymbolPatterns.rows(symbol).split("\n").length + 3) / 4 > rows; c++) {
                symbol = encodeExpanded(text, true, c);
            }
        }
        return SymbolPatterns.rows(symbol);
    }
}
