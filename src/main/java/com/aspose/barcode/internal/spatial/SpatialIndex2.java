/*
 * Defines a spatial index over items with rectangular bounds and leaves storage and lookup to
 * subclasses through the abstract node methods. Each item is wrapped in an ItemHolder that keeps a
 * copy of its bounds, and the public queries unwrap holders back into items. queryWithin enlarges
 * the rectangle, asks the subclass for candidates and keeps those whose stored bounds intersect
 * it.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.util.TypeUtils;

public abstract class SpatialIndex2<T extends BoundsProvider> {
    /**
     * queryWithin tests each returned holder against the region again before keeping it.
     */
    protected abstract GenericList<ItemHolder<T>> queryNodes(BoundsInt region);

    protected abstract GenericList<ItemHolder<T>> allNodes();

    protected abstract void addAll(GenericList<ItemHolder<T>> items);

    protected abstract void remove(ItemHolder<T> item2);

    protected abstract void add(ItemHolder<T> item);

    public abstract void clear();

    /**
     * Works on a copy, so the caller's rectangle is left unchanged.
     */
    protected BoundsInt inflate(BoundsInt region, int units) {
        BoundsInt result = region.copy();

        result.inflate(units, units);

        return result;
    }

    /**
     * Averages the centers of the stored bounds and rounds by adding .5 before conversion.
     * Example: centers 10 and 15 average to 12.5, and 13.0 is converted. Each center uses integer
     * division, so a width of 5 puts the center 2 past x.
     */
    protected Point centroid(GenericList<ItemHolder<T>> items) {
        int mx = 0;
        int my = 0;

        for (int e = 0; e < items.size(); e++) {
            BoundsInt rect = items.get(e).bounds.copy();
            mx += rect.getX() + (rect.getWidth() / 2);
            my += rect.getY() + (rect.getHeight() / 2);
        }

        double px = (double) mx / (double) items.size();
        double py = (double) my / (double) items.size();

        return new Point(
                TypeUtils.toInt(px + .5, 14),
                TypeUtils.toInt(py + .5, 14));
    }

    /**
     * Picks the bounds location nearest the centroid by squared distance; ties keep the earlier
     * item. The first item seeds the minimum, so items must not be empty.
     */
    protected Point medoid(GenericList<ItemHolder<T>> items) {
        Point mean = centroid(items).copy();

        Point result = items.get(0).bounds.getLocation().copy();
        int _min = (mean.getX() - result.getX()) * (mean.getX() - result.getX()) + (mean.getY() - result.getY()) * (mean.getY() - result.getY());

        for (int e = 0; e < items.size(); e++) {
            Point test = items.get(e).bounds.getLocation().copy();
            int _dist = (mean.getX() - test.getX()) * (mean.getX() - test.getX()) + (mean.getY() - test.getY()) * (mean.getY() - test.getY());

            if (_dist < _min) {
                _min = _dist;
                test.copyTo(result);
            }
        }
        return result;
    }

    public GenericList<T> getItems() {
        GenericList<ItemHolder<T>> nodes = allNodes();

        GenericList<T> result = new GenericList<>(nodes.size());
        for (int e = 0; e < nodes.size(); e++)
            result.add(nodes.get(e).item);

        return result;
    }

    public GenericList<T> queryWithin(BoundsInt rect, int margin) {
        BoundsInt kvp = inflate(rect.copy(), margin).copy();
        // Candidates keep the subclass's order and are then re-tested against the same enlarged
        // rectangle.
        GenericList<ItemHolder<T>> vnodes = queryNodes(kvp.copy());

        GenericList<T> result = new GenericList<>(vnodes.size());
        for (int i = 0; i < vnodes.size(); i++) {
            if (kvp.intersectsWith(vnodes.get(i).bounds.copy()))
                result.add(vnodes.get(i).item);
        }

        return result;
    }

    public GenericList<T> queryAround(T getItem, int margin) {
        return queryWithin(getItem.getBounds().copy(), margin);
    }

    /**
     * Looks up candidates in a small box at the item's bounds origin and returns true on the first
     * one that equals the item.
     */
    public boolean contains(T getItem) {
        BoundsInt kvp = getItem.getBounds().copy();

        if (3 < kvp.getWidth())
            kvp.setWidth(3);
        if (3 < kvp.getHeight())
            kvp.setWidth(3);

        GenericList<ItemHolder<T>> nodes = queryNodes(kvp.copy());
        for (int i = 0; i < nodes.size(); i++) {
            if (getItem.equals(TypeUtils.asObject(nodes.get(i).item)))
                return true;
        }

        return false;
    }

    /**
     * Wraps each item, copying its bounds, and passes the whole batch to the subclass at once.
     */
    public void load(GenericList<T> items) {
        GenericList<ItemHolder<T>> kvps = new GenericList<>();
        for (int i = 0; i < items.size(); i++)
            kvps.add(new ItemHolder(items.get(i)));

        addAll(kvps);
    }

    public void loadAll(T[] items) {
        GenericList<ItemHolder<T>> kvps = new GenericList<>();
        for (int i = 0; i < items.length; i++)
            kvps.add(new ItemHolder(items[i]));

        addAll(kvps);
    }

    public void append(T getItem) {
        // The bounds are copied now, so later changes to the item's bounds are not seen by the
        // index.
        add(new ItemHolder<>(getItem));
    }

    public void appendOnce(T getItem) {
        add(new ItemHolder<>(getItem));
    }

}
