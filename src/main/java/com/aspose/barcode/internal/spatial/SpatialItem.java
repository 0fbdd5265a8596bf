/*
 * Pairs an indexed item with a copy of its location, taken once in the constructor.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point;

public class SpatialItem<T extends LocationProvider>
{
    public T item;
    public Point location = new Point();

    public SpatialItem(T item)
    {
        this.item = item;
        item.getLocation().copyTo(location);
    }
}
