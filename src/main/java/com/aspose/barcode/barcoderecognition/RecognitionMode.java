package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * The enumeration is used to set the mode of reading barcodes from images. This
 * class cannot be inherited.
 */
public final class RecognitionMode {
    /**
     * Modes are plain int codes rather than a Java enum, so any int can be passed where a mode is
     * expected.
     */
    public static final int MaxPerformance = 0x0000001;

    public static final int MaxQuality = 0x0000002;

    public static final int MaxBarCodes = 0x0000003;

    public static final int ManualHints = 0x0000004;

    static {
        // The name and code lookups below depend on this registration, so a new constant also
        // needs its own addValue line here.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(RecognitionMode.class, Integer.class) {
            {
                addValue("MaxPerformance", (long) MaxPerformance);
                addValue("MaxQuality", (long) MaxQuality);
                addValue("MaxBarCodes", (long) MaxBarCodes);
                addValue("ManualHints", (long) ManualHints);
            }
        });
    }

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private RecognitionMode() {
    }

    /**
     * Returns RecognitionMode option as a string representation by using the
     * option's integer code.
     *
     * @param recognitionMode Recognition mode code.
     * @return RecognitionMode name string as it appears in declaration.
     * @throws IllegalArgumentException If the recognitionMode code does not exists in the RecognitionMode list of
     * values.
     */
    public static String getRecognitionModeName(int recognitionMode) {
        // Undefined codes, such as 0 or 5, are rejected here with IllegalArgumentException.
        if (EnumBase.isDefined(TypeUtils.getUnderlyingType(RecognitionMode.class), recognitionMode)) {
            return EnumBase.getName(RecognitionMode.class, recognitionMode);
        }

        throw new IllegalArgumentException("Passed incorrect value \"" + recognitionMode + "\"");
    }

    /**
     * Returns RecognitionMode string in integer representation as it appears in
     * declaration.
     *
     * @param recognitionMode RecognitionMode string representation.
     * @return The integer code of the specified RecognitionMode name.
     * @throws IllegalArgumentException If the recognitionMode name string does not exists in the RecognitionMode
     * list of names.
     */
    public static int getRecognitionModeValue(String recognitionMode) {
        // Every failure is rethrown as IllegalArgumentException, so callers handle one exception
        // type. The cast narrows the registered long value to int.
        try {
            return (int) EnumBase.getValue(RecognitionMode.class, recognitionMode);
        } catch (ArgumentException e) {
            throw new IllegalArgumentException("Passed incorrect value \"" + recognitionMode + "\"");
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
