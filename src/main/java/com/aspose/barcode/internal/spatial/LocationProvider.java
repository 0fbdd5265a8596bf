/*
 * Gives an object a Point position, which SpatialItem reads when the object is indexed spatially.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point;

public interface LocationProvider {
    Point getLocation();
}
