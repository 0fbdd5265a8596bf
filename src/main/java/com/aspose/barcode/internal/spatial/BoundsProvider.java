/*
 * Lets an object report its integer bounding rectangle as a BoundsInt.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.BoundsInt;

public interface BoundsProvider {
    BoundsInt getBounds();
}
