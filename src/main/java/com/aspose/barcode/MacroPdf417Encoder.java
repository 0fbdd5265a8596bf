package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.pdf417.Pdf417Encoder;

import uk.org.okapibarcode.backend.Pdf417;

/**
 * One segment of a Macro PDF417 file: a PDF417 symbol with the segment index, the segment count
 * and the file ID of the parameters.
 */
public class MacroPdf417Encoder extends Pdf417Encoder {
    public MacroPdf417Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        EncoderParameters p = getParameters();
        Pdf417 symbol = createSymbol(Pdf417.Mode.NORMAL);
        // The segment index counts from 0 here and from 1 in the served encoder.
        symbol.setStructuredAppendPosition(p.getMacroPdf417SegmentID() + 1);
        int total = Math.max(p.getMacroPdf417SegmentsCount(), p.getMacroPdf417SegmentID() + 1);
        // okapibarcode writes no macro block for a total of 1: a lone segment goes as one of two,
        // without the count.
        symbol.setStructuredAppendTotal(Math.max(total, 2));
        symbol.setStructuredAppendIncludeSegmentCount(total > 1);
        if (p.getMacroPdf417FileID() >= 0) {
            symbol.setStructuredAppendFileId(fileId(p.getMacroPdf417FileID()));
        }
        return SymbolPatterns.rows(SymbolPatterns.encode(symbol, text));
    }

    /**
     * The file ID as base 900 codewords of three digits each.
     */
    private static String fileId(int id) {
        String digits = "";
        do {
            digits = String.format("%03d", id % 900) + digits;
            id /= 900;
        } while (id > 0);
        return digits;
    }
}
