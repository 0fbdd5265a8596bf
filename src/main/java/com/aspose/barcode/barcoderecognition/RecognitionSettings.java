/*
 * Holds the recognition mode, which starts at DEFAULT_MODE.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;

class RecognitionSettings
{
	public static final int DEFAULT_MODE = 1;
	
	private int mode;

    public RecognitionSettings()
    {
        this.mode = DEFAULT_MODE;
    }

    public int getMode()
    {
        return this.mode;
    }

    public void setMode(int value)
    {
        // A value not defined in RecognitionMode is ignored and the previous mode is kept, so the
        // field holds either the default 1 or a value RecognitionMode defines.
        if (EnumBase.isDefined(TypeUtils.typeOf(RecognitionMode.class), value))
        {
            this.mode = value;
        }
    }
}
