package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Pdf417;

/**
 * Encodes PDF417 (truncated when the parameters say so) with the columns, rows and error level of
 * the parameters. One text row per symbol row.
 */
public class Pdf417Encoder extends BarCodeSettings {
    public Pdf417Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.rows(SymbolPatterns.encode(createSymbol(getParameters().isPdf417Truncate() ? Pdf417.Mode.TRUNCATED : Pdf417.Mode.NORMAL), text));
    }

    /**
     * A symbol of the given mode set up from the parameters; 0 columns or rows leave the choice to
     * the served encoder.
     */
    protected Pdf417 createSymbol(Pdf417.Mode mode) {
        EncoderParameters p = getParameters();
        Pdf417 symbol = new Pdf417(mode);
        if (p.getColumns() > 0) {
            symbol.setDataColumns(p.getColumns());
        }
        if (p.getRows() > 0) {
            symbol.setRows(p.getRows());
        }
        if (mode != Pdf417.Mode.MICRO) {
            symbol.setPreferredEccLevel(p.getPdf417ErrorLevel());
        }
        symbol.setForceByteCompaction(p.getPdf417CompactionMode() == Pdf417CompactionMode.Binary);
        return symbol;
    }
}
