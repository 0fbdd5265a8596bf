/*
 * Produces MicroPDF417 rows: the PDF417 base builds the symbol in MICRO mode, okapibarcode encodes
 * the text into it, and SymbolPatterns turns the symbol into row patterns.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.pdf417.Pdf417Encoder;

import uk.org.okapibarcode.backend.Pdf417;

/**
 * Encodes MicroPDF417 with the columns of the parameters.
 */
public class MicroPdf417Encoder extends Pdf417Encoder {
    public MicroPdf417Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        // No structured-append settings are made, and the text is passed on without filtering.
        return SymbolPatterns.rows(SymbolPatterns.encode(createSymbol(Pdf417.Mode.MICRO), text));
    }
}
