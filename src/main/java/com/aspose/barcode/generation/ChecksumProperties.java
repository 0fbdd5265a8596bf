package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Properties specific to the checksum calculation.
 */
public final class ChecksumProperties
{
    /**
     * This is an int, not a boolean, and any value is stored unchecked. The generator does not
     * override the default 0 in initialize.
     */
    private int enable = 0;

    /**
     * Gets a integer value that defines whether to add the checksum to barcode or not.
     * Default is 0.
     */
    public int getEnable()
    {
        return this.enable;
    }

    /**
     * Sets a integer value that defines whether to add the checksum to barcode or not.
     * Default is 0.
     */
    public void setEnable(int value)
    {
        this.enable = value;
    }

    private boolean alwaysShow;

    /**
     * Gets a value that defines whether to always show checksum digit in caption or not.
     */
    public boolean getAlwaysShow()
    {
        return this.alwaysShow;
    }

    /**
     * Sets a value that defines whether to always show checksum digit in caption or not.
     */
    public void setAlwaysShow(boolean value)
    {
        this.alwaysShow = value;
    }

    @Override
    public String toString()
    {
        // With the defaults this yields "Enable: 0; AlwaysShow: false;".
        return StringHelper.format("Enable: {0}; AlwaysShow: {1};", new Object[]{getEnable(), getAlwaysShow()});
    }
}
