package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Encodes a patch code: four bars, each narrow or wide, separated by narrow spaces. The code text is
 * the patch name.
 */
public class PatchCodeEncoder extends BarCodeSettings {
    private static final String[] NAMES = {"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI"};
    /** Bar widths of each patch, 'w' wide and 'n' narrow, in the order of NAMES. */
    private static final String[] PATTERNS = {"wwnn", "wnnw", "wnwn", "nwwn", "nwnw", "nnww"};

    public PatchCodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(text.trim())) {
                StringBuilder bars = new StringBuilder();
                for (char width : PATTERNS[i].toCharArray()) {
                    if (bars.length() > 0) {
                        bars.append('0');
                    }
                    bars.append(width == 'w' ? '2' : '1');
                }
                return bars.toString();
            }
        }
        throw new BarCodeException(getInvalidCodeTextMessage());
    }
}
