package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.decoding2.DecodeCandidate;

/**
 * Receives each candidate a scan line decodes.
 */
public interface ResultListener {
    void onResult(DecodeCandidate candidate);
}
