package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 * Specifies the autosize mode for barcode ({@link BarCodeGenerator#setAutoSizeMode} parameters).
 */
public final class AutoSizeMode extends EnumBase
{
    /**
     * No autosize parameters are used.
     */
    public static final int None = 0;

    /**
     * Nearest autosize mode.
     */
    public static final int Nearest = 1;

    /**
     * Interpolation autosize mode.
     */
    public static final int Interpolation = 2;

    static
    {
        // Registers the three constants by name with EnumBase. Keep these numbers in step with the
        // int fields above, or name-to-value lookups will disagree with the constants.
        register(new PlainEnumDescriptor(AutoSizeMode.class, Integer.class)
        {
            {
                addValue("None", 0L);
                addValue("Nearest", 1L);
                addValue("Interpolation", 2L);
            }
        });
    }

    private AutoSizeMode()
    {
    }
}
