package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Properties that are specific to Codabar barcode.
 */
public final class CodabarProperties
{
    private int checksumMode;

    /**
     * Gets the Codabar checksum calculation algorithm.
     */
    public int getChecksumMode()
    {
        return this.checksumMode;
    }

    /**
     * Sets the Codabar checksum calculation algorithm.
     */
    public void setChecksumMode(int value)
    {
        // Any int is stored; no mode is validated here.
        this.checksumMode = value;
    }

    private short startSymbol;

    /**
     * Gets the start symbol for Codabar.
     */
    public short getStartSymbol()
    {
        return this.startSymbol;
    }

    /**
     * Sets the start symbol for Codabar.
     */
    public void setStartSymbol(short value)
    {
        // Start and stop symbols are stored as given, with no range check. The generator's
        // initialize sets both to 65.
        this.startSymbol = value;
    }

    private short stopSymbol;

    /**
     * Gets the stop symbol for Codabar.
     */
    public short getStopSymbol()
    {
        return this.stopSymbol;
    }

    /**
     * Sets the stop symbol for Codabar.
     */
    public void setStopSymbol(short value)
    {
        this.stopSymbol = value;
    }

    @Override
    public String toString()
    {
        // The symbols are boxed as Short, so they are formatted as numbers, not characters.
        return StringHelper.format("Checksum: {0}; Start: {1}; Stop: {2};", new Object[]{getChecksumMode(), getStartSymbol(), getStopSymbol()});
    }
}
