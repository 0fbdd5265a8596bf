package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Items at identical locations share one node's list. Below a node, the low side holds split
 * coordinates less than its own and the high side holds those equal or greater. All walks use an
 * explicit stack instead of recursion.
 */
public class KdTree<T extends LocationProvider> extends SpatialIndex<T> {

    protected KdNode root = null;

    /**
     * KD-Tree node. Nodes at even depth split on the x coordinate, nodes at odd depth on the
     * y coordinate.
     */
    protected class KdNode {

        public GenericList<SpatialItem<T>> items = new GenericList<SpatialItem<T>>();

        /**
         * Tree depth of this instance.
         */
        public int depth;

        /**
         * split location of this instance
         */
        public Point point = new Point();
        /**
         * The child holding items at or above the split coordinate.
         */
        public KdNode highChild = null;
        /**
         * The child holding items below the split coordinate.
         */
        public KdNode lowChild = null;

        /**
         * The first item's location becomes the node's split point for its whole life.
         */
        public KdNode(SpatialItem<T> item, int depth) {
            items.add(item);
            this.depth = depth;
            item.location.copyTo(point);
        }
    }

    /**
     * Pairs a node with items still to be pushed below it; null items means nothing is left to
     * place.
     */
    protected class SearchFrame {
        public KdNode node;
        public GenericList<SpatialItem<T>> items;

        public SearchFrame(KdNode node, GenericList<SpatialItem<T>> items) {
            this.node = node;
            this.items = items;
        }
    }

    protected void insertNode(KdNode cursor, SpatialItem<T> item) {
        while (null != cursor) {
            KdNode next = null;
            // An exact location match joins the existing node, so equal points never form chains
            // of children.
            if (Point.areEqual(cursor.point, item.location)) {
                cursor.items.add(item);
                break;
            }
            else {
                int cpt, ipt;
                if (cursor.depth % 2 == 0) {
                    cpt = cursor.point.getX();
                    ipt = item.location.getX();
                }
                else {
                    cpt = cursor.point.getY();
                    ipt = item.location.getY();
                }

                // Ties on the split coordinate go to the high side; queries and removal rely on
                // this ordering.
                if (ipt < cpt) {
                    if (null == cursor.lowChild) {
                        // Creating the child leaves next null, which ends the loop.
                        cursor.lowChild = new KdNode(item, cursor.depth + 1);
                    }
                    else {
                        next = cursor.lowChild;
                    }
                }
                else {
                    if (null == cursor.highChild) {
                        cursor.highChild = new KdNode(item, cursor.depth + 1);
                    }
                    else {
                        next = cursor.highChild;
                    }
                }
            }

            cursor = next;
        }
    }

    protected void distributeItems(KdNode cursor, GenericList<SpatialItem<T>> items) {
        GenericList<SearchFrame> subnodes = new GenericList<SearchFrame>();
        subnodes.add(new SearchFrame(cursor, items));
        while (0 < subnodes.size()) {

            // pop subtree from list
            SearchFrame frame = subnodes.get(subnodes.size() - 1);
            subnodes.removeAt(subnodes.size() - 1);
            cursor = frame.node;
            items = frame.items;

            GenericList<SpatialItem<T>> lowlist = new GenericList<SpatialItem<T>>();
            GenericList<SpatialItem<T>> higlist = new GenericList<SpatialItem<T>>();
            if (cursor.depth % 2 == 0) {
                int cxpt = cursor.point.getX();
                for (int i = 0; i < items.size(); ++i) {
                    SpatialItem<T> item = items.get(i);
                    // Items at the node's own point are merged into its list instead of going to a
                    // child.
                    if (Point.areEqual(item.location, cursor.point)) {
                        cursor.items.add(item);
                    }
                    else if (item.location.getX() < cxpt) {
                        lowlist.add(item);
                    }
                    else {
                        higlist.add(item);
                    }
                }
            }
            else {
                int cypt = cursor.point.getY();
                for (int i = 0; i < items.size(); ++i) {
                    SpatialItem<T> item = items.get(i);
                    if (Point.areEqual(item.location, cursor.point)) {
                        cursor.items.add(item);
                    }
                    else if (item.location.getY() < cypt) {
                        lowlist.add(item);
                    }
                    else {
                        higlist.add(item);
                    }
                }

            }

            if (0 < lowlist.size()) {
                if (null == cursor.lowChild) {

                    // we have items but no node; build node or tree
                    SearchFrame lowroot = buildSubtree(cursor.depth + 1, lowlist);
                    cursor.lowChild = lowroot.node;
                    if (null != lowroot.items) {
                        subnodes.add(lowroot);
                    }
                }
                else {
                    // An existing child keeps its split point, and the items are pushed down to
                    // it.
                    subnodes.add(new SearchFrame(cursor.lowChild, lowlist));
                }
            }

            if (0 < higlist.size()) {
                if (null == cursor.highChild) {

                    // we have items but no node; build node or tree
                    SearchFrame higroot = buildSubtree(cursor.depth + 1, higlist);
                    cursor.highChild = higroot.node;
                    if (null != higroot.items) {
                        subnodes.add(higroot);
                    }
                }
                else {
                    subnodes.add(new SearchFrame(cursor.highChild, higlist));
                }
            }
        }
    }

    /**
     * Returns the new subtree root, plus the items not at its point or null. The caller attaches
     * the node and distributes the rest.
     */
    protected SearchFrame buildSubtree(int depth, GenericList<SpatialItem<T>> items) {
        SearchFrame ret;
        if (items.size() == 1) {

            // leaf node
            KdNode subroot = new KdNode(items.get(0), depth);
            ret = new SearchFrame(subroot, null);
        }
        else {
            // Splitting at the item nearest the centroid keeps both sides roughly even. Because
            // bestpt is one item's location, inlist is never empty.
            Point bestpt = closestToCentroid(items).cloneValue();
            GenericList<SpatialItem<T>> inlist = new GenericList<SpatialItem<T>>();
            GenericList<SpatialItem<T>> offlist = new GenericList<SpatialItem<T>>();
            for (int i = 0; i < items.size(); ++i) {
                if (Point.areEqual(items.get(i).location, bestpt)) {
                    inlist.add(items.get(i));
                }
                else {
                    offlist.add(items.get(i));
                }
            }

            KdNode subroot;
            if (1 < inlist.size()) {

                // all these items are at the exact same location; don't subdivide further
                subroot = new KdNode(inlist.get(0), depth);
                subroot.items.clear();
                subroot.items.addRange(inlist);
            }
            else {
                subroot = new KdNode(inlist.get(0), depth);
            }

            if (0 < offlist.size()) {
                ret = new SearchFrame(subroot, offlist);
            }
            else {
                ret = new SearchFrame(subroot, null);
            }
        }

        return ret;
    }

    /**
     * Return all items in the area.
     *
     * @param area area to search for items within.
     * @return a list of all objects within the area.
     */
    protected GenericList<SpatialItem<T>> queryRegion(KdNode cursor, BoundsInt area) {
        GenericList<SpatialItem<T>> result = new GenericList<SpatialItem<T>>();

        GenericList<KdNode> endpts = new GenericList<KdNode>();
        endpts.add(cursor);
        while (0 < endpts.size()) {
            KdNode node = endpts.get(endpts.size() - 1);
            endpts.removeAt(endpts.size() - 1);
            int adj, alo, ahi;
            if (node.depth % 2 == 0) {
                adj = node.point.getX();
                alo = area.getX();
                ahi = area.getX() + area.getWidth();
            }
            else {
                adj = node.point.getY();
                alo = area.getY();
                ahi = area.getY() + area.getHeight();
            }

            // The node's split coordinate lies within the area on this axis, so both children may
            // hold matches.
            if (alo <= adj && adj <= ahi) {
                // The axis test does not bound the other coordinate, so full containment decides
                // whether this node's items are included.
                if (area.contains(node.point.cloneValue())) {

                    // the node's point is known to be in the area to query; add its list to results
                    result.addRange(node.items);
                }

                // if there are any child nodes, search them
                if (null != node.lowChild) {
                    endpts.add(node.lowChild);
                }
                if (null != node.highChild) {
                    endpts.add(node.highChild);
                }
            }
            else {
                // The area lies wholly below the split, so only the low side can match. Likewise
                // only the high side can match when the area lies wholly above it.
                if (ahi < adj && null != node.lowChild) {
                    endpts.add(node.lowChild);
                }

                if (adj < alo && null != node.highChild) {
                    endpts.add(node.highChild);
                }
            }
        }

        return result;
    }

    protected void removeFromNode(KdNode cursor, SpatialItem<T> item) {
        // Uses the same small window as contains, around the location stored in the wrapper.
        BoundsInt region = boundingSquare(item.location.cloneValue(), 2.0).cloneValue();
        GenericList<KdNode> endpts = new GenericList<KdNode>();
        endpts.add(cursor);
        while (0 < endpts.size()) {
            KdNode node = endpts.get(endpts.size() - 1);
            endpts.removeAt(endpts.size() - 1);
            int adj, alo, ahi;
            if (node.depth % 2 == 0) {
                adj = node.point.getX();
                alo = region.getX();
                ahi = region.getX() + region.getWidth();
            }
            else {
                adj = node.point.getY();
                alo = region.getY();
                ahi = region.getY() + region.getHeight();
            }

            if (alo <= adj && adj <= ahi) {
                if (region.contains(node.point.cloneValue())) {

                    // remove only the exactly matching item
                    for (int i = 0; i < node.items.size(); ++i) {
                        // Both location and equals must match. Only the first match is removed,
                        // and other entries at that point stay.
                        if (Point.areEqual(item.location, node.items.get(i).location) && item.item.equals(node.items.get(i).item)) {
                            // may have overlaps of points. but remove only the target found
                            // after removal, no need to search further
                            node.items.removeAt(i);
                            return;
                        }
                    }
                }

                // if there are any child nodes, search them
                if (null != node.lowChild) {
                    endpts.add(node.lowChild);
                }
                if (null != node.highChild) {
                    endpts.add(node.highChild);
                }
            }
            else {
                if (ahi < adj && null != node.lowChild) {
                    endpts.add(node.lowChild);
                }

                if (adj < alo && null != node.highChild) {
                    endpts.add(node.highChild);
                }
            }
        }
    }

    @Override
    protected void removeItem(SpatialItem<T> item) {
        if (null != root) {
            removeFromNode(root, item);
        }
    }

    @Override
    protected GenericList<SpatialItem<T>> queryItems(BoundsInt area) {
        if (null == root) {
            return new GenericList<SpatialItem<T>>();
        }

        return queryRegion(root, area.cloneValue());
    }

    /**
     * Gathers every item in the subtree, whatever its position.
     */
    protected GenericList<SpatialItem<T>> collectItems(KdNode start) {
        GenericList<SpatialItem<T>> result = new GenericList<SpatialItem<T>>();
        GenericList<KdNode> endpts = new GenericList<KdNode>();
        endpts.add(start);
        while (0 < endpts.size()) {
            KdNode node = endpts.get(endpts.size() - 1);
            endpts.removeAt(endpts.size() - 1);

            result.addRange(node.items);

            // if there are any child nodes, search them
            if (null != node.lowChild) {
                endpts.add(node.lowChild);
            }
            if (null != node.highChild) {
                endpts.add(node.highChild);
            }
        }

        return result;
    }

    @Override
    protected GenericList<SpatialItem<T>> getAllItems() {
        if (null == root) {
            return new GenericList<SpatialItem<T>>();
        }

        return collectItems(root);
    }

    /**
     * Add the provided items to the tree, building the root node first if there is none.
     *
     * @param items a list of spatial items to be inserted.
     */
    @Override
    protected void rebuild(GenericList<SpatialItem<T>> items) {

        // It's possible that rebuild will find all elements having the same value; if this happens
        // then no new nodes should be made below since they will just be the same point with
        // no way of further dividing the items.

        if (items.size() <= 0) {
            return;
        }

        // With a root already present, items are merged in without rebalancing the existing
        // splits.
        if (null != root) {
            distributeItems(root, items);
        }
        else {

            // build this part of the tree
            if (items.size() == 1) {
                root = new KdNode(items.get(0), 0);
                return;
            }

            Point bestpt = closestToCentroid(items).cloneValue();
            GenericList<SpatialItem<T>> inlist = new GenericList<SpatialItem<T>>();
            GenericList<SpatialItem<T>> offlist = new GenericList<SpatialItem<T>>();
            for (int i = 0; i < items.size(); ++i) {
                if (Point.areEqual(items.get(i).location, bestpt)) {
                    inlist.add(items.get(i));
                }
                else {
                    offlist.add(items.get(i));
                }
            }
            // Same as in buildSubtree: clear the item added by the constructor, then store every
            // item at this point.
            if (1 < inlist.size()) {

                // all these items are at the exact same location; don't subdivide further
                root = new KdNode(inlist.get(0), 0);
                root.items.clear();
                root.items.addRange(inlist);
            }
            else {
                root = new KdNode(inlist.get(0), 0);
            }

            if (0 < offlist.size()) {
                distributeItems(root, offlist);
            }
        }
    }

    @Override
    public void clear() {
        // Items are kept: the tree is rebuilt from them, which rebalances it instead of emptying
        // it.
        GenericList<SpatialItem<T>> items = getAllItems();

        // clear structure
        root = null;

        // rebuild the tree with all items
        rebuild(items);
    }

    /**
     * Insert the item into the tree.
     *
     * @param item a spatial item to insert.
     */
    @Override
    protected void insertItem(SpatialItem<T> item) {
        // The first inserted item becomes the root; later single inserts never rebalance.
        if (null == root) {
            root = new KdNode(item, 0);
        }
        else {
            insertNode(root, item);
        }
    }

    public KdTree() {

    }

    public KdTree(T item) {
        SpatialItem<T> spatialItem = new SpatialItem<T>(item);
        root = new KdNode(spatialItem, 0);
    }

    public KdTree(GenericList<T> items) {
        addAll(items);
    }

    public KdTree(T[] items) {
        addArray(items);
    }
}
