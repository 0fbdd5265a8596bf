/*
 * Keeps only the digits of the code text and encodes them with the okapibarcode Pharmacode symbol,
 * whose result SymbolPatterns.row turns into the pattern returned to the renderer.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.Pharmacode;

/**
 * Encodes the one-track Pharmacode, a number from 3 to 131070 as narrow and wide bars.
 */
public class PharmacodeEncoder extends BarCodeSettings {
    public PharmacodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        // Unlike the OneCode and PZN encoders, this sets no checksum and no display text.
        return SymbolPatterns.row(SymbolPatterns.encode(new Pharmacode(), sanitize(text)));
    }
}
