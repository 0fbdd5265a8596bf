package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Base class for a tree searcher which orders objects in space.
 */
public abstract class SpatialIndex<T extends LocationProvider> {

    protected abstract GenericList<SpatialItem<T>> queryItems(BoundsInt area);

    protected abstract GenericList<SpatialItem<T>> getAllItems();
    protected abstract void rebuild(GenericList<SpatialItem<T>> items);
    protected abstract void insertItem(SpatialItem<T> item);
    protected abstract void removeItem(SpatialItem<T> item);

    public abstract void clear();

    /**
     * Return a square area centered on a coordinate, extending the radius plus one unit on each side,
     * so that it contains the circle denoted by the parameters.
     *
     * @param center the coordinate
     * @param radius half the size of output square side.
     * @return a BoundsInt describing a square area.
     */
    protected BoundsInt boundingSquare(Point center, double radius) {
        // The extra unit on each side adds slack around the converted radius. If scale is 3 around
        // (10,10), the box starts at (6,6) and is 8 wide and 8 high.
        int scale = TypeUtils.convert(DecimalMath.fromDouble(radius), 14);
        return new BoundsInt(center.getX() - scale - 1, center.getY() - scale - 1,
                             2 * scale + 2, 2 * scale + 2);
    }

    /**
     * Return a point that is the rounded average of the locations of all items.
     *
     * @param items a list of items to get average for.
     * @return a point representing the rounded average of coordinates
     */
    protected Point centroid(GenericList<SpatialItem<T>> items) {
        int xAccum = 0;
        int yAccum = 0;
        for (int i = 0; i < items.size(); ++i) {
            Point loc = items.get(i).location.cloneValue();
            xAccum += loc.getX();
            yAccum += loc.getY();
        }

        // Adding 0.5 rounds the mean; a mean x of 1.5 becomes 2.0 before conversion.
        double xMean = (xAccum / (double)items.size()) + 0.5;
        double yMean = (yAccum / (double)items.size()) + 0.5;

        return new Point(TypeUtils.convert(xMean, 14), TypeUtils.convert(yMean, 14));
    }

    /**
     * Return the location of the item that is closest to the centroid of a list of items.
     */
    protected Point closestToCentroid(GenericList<SpatialItem<T>> items) {
        // The list must not be empty, because its first item seeds the search.
        Point centroid = centroid(items).cloneValue();
        Point mostCentral = items.get(0).location.cloneValue();
        // Distances are compared as squared ints, so no square root is needed.
        int shortest = ((centroid.getX() - mostCentral.getX()) * (centroid.getX() - mostCentral.getX()))
                       + ((centroid.getY() - mostCentral.getY()) * (centroid.getY() - mostCentral.getY()));

        // The strict < keeps the earliest item when distances tie; the result is always one item's
        // own location.
        for (int i = 0; i < items.size(); ++i) {
            Point candLoc = items.get(i).location;
            int newdx = centroid.getX() - candLoc.getX();
            int newdy = centroid.getY() - candLoc.getY();
            int newdiff = (newdx * newdx) + (newdy * newdy);

            if (newdiff < shortest) {
                shortest = newdiff;
                candLoc.copyTo(mostCentral);
            }
        }

        return mostCentral;
    }

    public GenericList<T> getItems() {
        GenericList<SpatialItem<T>> items = getAllItems();
        GenericList<T> result = new GenericList<T>(items.size());
        for (int i = 0; i < items.size(); ++i) {
            result.add(items.get(i).item);
        }
        return result;
    }

    /**
     * Return all items within circle.
     *
     * @param center a point to search for items near to.
     * @param radius a radius from the point to search in for items within.
     * @return a list of all objects within the radius.
     */
    public GenericList<T> queryWithinRadius(Point center, double radius) {
        GenericList<T> result;

        // The square is only a coarse filter; the exact circle test follows.
        BoundsInt qbox = boundingSquare(center.cloneValue(), radius);
        qbox = qbox.cloneValue().cloneValue();

        GenericList<SpatialItem<T>> nearQtree = queryItems(qbox);
        result = new GenericList<T>();
        double radisq = radius * radius;
        for (int i = 0; i < nearQtree.size(); ++i) {
            Point loc = nearQtree.get(i).location.cloneValue();
            int dx = center.getX() - loc.getX();
            int dy = center.getY() - loc.getY();

            // The boundary is inclusive, so an item exactly at the radius is returned.
            if (dx * dx + dy * dy <= radisq) {
                result.add(nearQtree.get(i).item);
            }
        }


        return result;
    }

    public GenericList<T> queryNear(T item, double renderRadius) {
        Point center = item.getLocation().cloneValue();
        return queryWithinRadius(center, renderRadius);
    }


    public boolean contains(T item) {
        Point center = item.getLocation().cloneValue();
        // Only stored entries near the item's current location are checked, so the item must not
        // have moved since it was added.
        BoundsInt bounds = boundingSquare(center, 2.0).cloneValue().cloneValue();

        GenericList<SpatialItem<T>> items = queryItems(bounds);
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i).item)) {
                return true;
            }
        }
        return false;
    }

    public void addAll(GenericList<T> items) {
        GenericList<SpatialItem<T>> converted = new GenericList<SpatialItem<T>>();
        for (int i = 0; i < items.size(); ++i) {
            converted.add(new SpatialItem<T>(items.get(i)));
        }

        // The whole batch goes through rebuild, which either builds the first root or pushes items
        // into the existing tree.
        rebuild(converted);
    }

    public void addArray(T[] items) {
        GenericList<SpatialItem<T>> converted = new GenericList<SpatialItem<T>>();
        for (int i = 0; i < items.length; ++i) {
            converted.add(new SpatialItem<T>(items[i]));
        }

        rebuild(converted);
    }

    public void add(T item) {
        insertItem(new SpatialItem<T>(item));
    }

    public void remove(T item) {
        // A fresh wrapper captures the current location, and that location is used to find the
        // stored entry.
        removeItem(new SpatialItem<T>(item));
    }
}
