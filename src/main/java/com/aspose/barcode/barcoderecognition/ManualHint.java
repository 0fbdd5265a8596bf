package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Hints for the {@link RecognitionMode#ManualHints} mode. The values are bit flags that the
 * recognizer reads from the reader's manual hints. This class cannot be inherited.
 */
public final class ManualHint {
    /**
     * No hint.
     */
    public static final int None = 0x0000000;

    /**
     * Also reads the image with its luminance inverted.
     */
    public static final int InvertImage = 0x0000001;

    /**
     * Reads in extended mode.
     */
    public static final int ExtendedMode = 0x0000002;

    /**
     * Looks for more than one barcode.
     */
    public static final int MultipleResults = 0x0000010;

    static {
        EnumBase.register(new EnumBase.PlainEnumDescriptor(ManualHint.class, Integer.class) {
            {
                addValue("None", (long) None);
                addValue("InvertImage", (long) InvertImage);
                addValue("ExtendedMode", (long) ExtendedMode);
                addValue("MultipleResults", (long) MultipleResults);
            }
        });
    }

    private ManualHint() {
    }

    /**
     * Returns the name of a manual hint value.
     *
     * @param manualHint Manual hint code.
     * @return the name as it appears in the declaration.
     * @throws IllegalArgumentException If the code is not one of the ManualHint values.
     */
    public static String getManualHintName(int manualHint) {
        if (EnumBase.isDefined(TypeUtils.getUnderlyingType(ManualHint.class), manualHint)) {
            return EnumBase.getName(ManualHint.class, manualHint);
        }

        throw new IllegalArgumentException("Passed incorrect value \"" + manualHint + "\"");
    }
}
