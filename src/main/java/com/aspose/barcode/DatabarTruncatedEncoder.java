package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * DataBar Truncated has the bars of DataBar Omnidirectional; only its height differs, which the
 * renderer sets.
 */
public class DatabarTruncatedEncoder extends DatabarOmniDirectionalEncoder {
    public DatabarTruncatedEncoder(EncoderParameters parameters) {
        super(parameters);
    }
}
