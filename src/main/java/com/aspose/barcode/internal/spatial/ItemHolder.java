/*
 * Pairs an item with its bounds, copied into the holder's own BoundsInt when the holder is built.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.BoundsInt;

public class ItemHolder<T extends BoundsProvider> {
    public T item;

    public BoundsInt bounds = new BoundsInt();

    public ItemHolder(T getItem) {
        this.item = getItem;

        getItem.getBounds().copyTo(this.bounds);
    }

}
