package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.MaxiCode;

/**
 * Encodes MaxiCode in the mode of the parameters (2 to 6, else 4) as 33 rows of 30 hexagonal
 * modules, odd rows shifted by half a module, with the bull's-eye marked at its centre.
 */
public class MaxiCodeEncoder extends BarCodeSettings {
    /** Start of a structured carrier message: "[)>", RS, "01", GS; two digits of year follow. */
    private static final String HEADER = "[)>\u001E01\u001D";
    private static final String GS = "\u001D";

    public MaxiCodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int mode = getParameters().getMaxiCodeEncodeMode();
        MaxiCode symbol = new MaxiCode();
        symbol.setMode(mode >= 2 && mode <= 6 ? mode : 4);
        String secondary = symbol.getMode() <= 3 ? splitPrimary(symbol, text) : text;
        return SymbolPatterns.hexagons(SymbolPatterns.encode(symbol, secondary));
    }

    /**
     * Modes 2 and 3 carry postcode, country and service class in the primary message. The text
     * gives them first, each followed by GS, as a reader returns them: "postcode GS country GS
     * class GS rest", or after the header "[)>" RS "01" GS and two digits, which stays in the
     * secondary message with the rest.
     * @return the secondary message
     */
    private static String splitPrimary(MaxiCode symbol, String text) {
        int start = text.startsWith(HEADER) && text.length() >= HEADER.length() + 2 ? HEADER.length() + 2 : 0;
        String[] fields = text.substring(start).split(GS, 4);
        if (fields.length < 4) {
            throw new BarCodeException("MaxiCode modes 2 and 3 need the postcode, country and service class, each followed by GS");
        }
        symbol.setPrimary(String.format("%-9s", fields[0]) + threeDigits(fields[1]) + threeDigits(fields[2]));
        return text.substring(0, start) + fields[3];
    }

    private static String threeDigits(String field) {
        return field.length() < 3 ? "000".substring(field.length()) + field : field;
    }
}
