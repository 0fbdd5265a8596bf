package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.geometry.PointInt;

/**
 * Items give the index only a location, which is read when the item is wrapped.
 */
public interface LocationProvider {
    PointInt getLocation();
}
