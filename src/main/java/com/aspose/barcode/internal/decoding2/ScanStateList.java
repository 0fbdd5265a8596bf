package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.GenericCollection;

/**
 * The state collection used to pass state data through the pipeline.
 */
public interface ScanStateList extends GenericCollection<ScanState> {
    /**
     * Gets the primary state stored in this collection.
     *
     * @return The most primary state stored in this collection
     */
    ScanState getPrimaryState();
}
