package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Properties that are specific to Aztec barcode.
 */
public final class AztecProperties
{
    private int symbolMode;

    /**
     * Gets the symbol mode.
     */
    public int getSymbolMode()
    {
        return this.symbolMode;
    }

    /**
     * Sets the symbol mode.
     */
    public void setSymbolMode(int value)
    {
        this.symbolMode = value;
    }

    private int errorLevel;

    /**
     * Gets the error correction level, values from 5 to 95 are allowed (in percents).
     */
    public int getErrorLevel()
    {
        return this.errorLevel;
    }

    /**
     * Sets the error correction level, values from 5 to 95 are allowed (in percents).
     * Values outside this range are clamped to it.
     */
    public void setErrorLevel(int value)
    {
        // Out-of-range values are clamped instead of rejected: 3 becomes 5, 120 becomes 95, and 5
        // and 95 themselves are stored unchanged.
        if (value <= 5)
        {
            this.errorLevel = 5;
        }
        else if (value >= 95)
        {
            this.errorLevel = 95;
        }
        else
        {
            this.errorLevel = value;
        }
    }

    @Override
    public String toString()
    {
        // With the generator defaults this yields "SymbolMode: 0; ErrorLevel: 23;".
        return StringHelper.format("SymbolMode: {0}; ErrorLevel: {1};", new Object[]{getSymbolMode(), getErrorLevel()});
    }
}
