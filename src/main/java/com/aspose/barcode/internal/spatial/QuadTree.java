/*
 * Indexes items by a point location in a tree of rectangles, where each node holds items directly
 * until it is split into four children. Inserts go through rebuild, which does one of three
 * things: it creates a root sized to the items plus a margin, it grows and refills the root when
 * some locations fall outside it, or it passes the items to distribute. distribute pushes items
 * down the tree without recursion. It splits a leaf while its item count, area and shorter side
 * all exceed the thresholds, then empties each split node into its children. Queries and removals
 * walk the tree with an explicit stack, descending only into children whose bounds intersect the
 * search rectangle.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;

import java.lang.reflect.Array;

public class QuadTree<T extends LocationProvider> extends SpatialIndex<T> {
    /**
     * Null until the first non-empty insert or the bounds constructor; until then, queries return
     * an empty list and removals do nothing.
     */
    protected QuadTree<T>.Node root = null;

    /**
     * A leaf splits only when its item count exceeds minCount, its area exceeds minArea and its
     * shorter side exceeds minSide; minSide also keeps a balanced split point away from the edges.
     */
    protected int minCount = 10;
    protected int minArea = 32;
    protected int minSide = 8;
    /**
     * When true, nodes split at the centroid of their items instead of at the center.
     */
    protected boolean balanced = true;
    /**
     * Padding added around the item extents when the root is created or grown.
     */
    protected int margin = 128;

    /**
     * Gathers every item in the subtree of node, popping the last-pushed node first; the nodes
     * themselves are left unchanged.
     */
    protected GenericList<SpatialItem<T>> collect(QuadTree<T>.Node node) {
        GenericList<SpatialItem<T>> result = new GenericList<>();
        GenericList<QuadTree<T>.Node> stack = new GenericList<>();

        for (stack.add(node); 0 < stack.size(); ) {
            QuadTree<T>.Node context = stack.get((stack.size() - 1));
            stack.removeAt(stack.size() - 1);
            if (0 < context.items.size()) {
                result.addRange((GenericEnumerable<SpatialItem<T>>) context.items);
            }

            if (null != context.children) {
                stack.addRange(ArrayHelper.toEnumerable(context.children));
            }
        }
        return result;
    }

    @Override
    protected GenericList<SpatialItem<T>> getAllItems() {
        if (null == this.root) {
            return new GenericList<>();
        }
        return collect(this.root);
    }

    // Index of the child quadrant: bit 0 set for the right half, bit 1 set for the lower half.
    protected int quadrant(Point loc, QuadTree<T>.Node[] children) {
        int result = 0;

        // The split lines are read back from the children: child 1 starts at the vertical split
        // and child 2 at the horizontal split, as subdivide lays them out. A point on a split line
        // goes to the higher side; with xm 50, a point at x 50 sets bit 0.
        int xm = children[1].bounds.getX();
        int ym = children[2].bounds.getY();

        if (xm <= loc.getX())
            result++;
        if (ym <= loc.getY())
            result += 2;

        return result;
    }

    // Splits the bounds into four parts around the items' centroid, or around the center when
    // not balanced or when the centroid lies too close to an edge.
    protected BoundsInt[] subdivide(BoundsInt bounds, int minSide, boolean balanced, GenericList<SpatialItem<T>> items) {
        BoundsInt[] result = new BoundsInt[4];
        Point mid = new Point();
        if ((balanced) && (0 < items.size())) {
            centroid(items).copyTo(mid);

            // If the split point lies within minSide of either side, it falls back to the
            // midpoint. Example: bounds x 0, width 100, minSide 8 and centroid x 5 give min(5, 95)
            // = 5 <= 8, so x becomes 50.
            int _xm = mid.getX() - bounds.getX();
            if (DecimalMath.min(_xm, bounds.getWidth() - _xm) <= minSide)
                mid.setX(bounds.getX() + (bounds.getWidth() / 2));

            int _ym = mid.getY() - bounds.getY();
            if (DecimalMath.min(_ym, bounds.getHeight() - _ym) <= minSide)
                mid.setY(bounds.getY() + (bounds.getHeight() / 2));
        } else {
            mid = new Point(
                    bounds.getX() + (bounds.getWidth() / 2),
                    bounds.getY() + (bounds.getHeight() / 2));
        }

        // Order is 0 low x/low y, 1 high x/low y, 2 low x/high y, 3 high x/high y; quadrant
        // depends on it. All four share the split point, so the left and right widths add up to
        // the parent width.
        int xm = mid.getX() - bounds.getX();
        int ym = mid.getY() - bounds.getY();

        result[0] = new BoundsInt(
                bounds.getX(), bounds.getY(),
                xm, ym);
        result[1] = new BoundsInt(
                mid.getX(), bounds.getY(),
                bounds.getWidth() - xm, ym);
        result[2] = new BoundsInt(
                bounds.getX(), mid.getY(),
                xm, bounds.getHeight() - ym);
        result[3] = new BoundsInt(
                mid.getX(), mid.getY(),
                bounds.getWidth() - xm, bounds.getHeight() - ym);

        return result;
    }

    /**
     * Adds items to context and then works down the tree. A popped leaf may be split, and any node
     * with children hands each of its items to the child chosen by quadrant, empties its list and
     * pushes its children. Items already held deeper stay where they are.
     */
    protected void distribute(QuadTree<T>.Node context, GenericList<SpatialItem<T>> items) {
        context.items.addRange((GenericEnumerable<SpatialItem<T>>) items);

        GenericList<QuadTree<T>.Node> stack = new GenericList<>();
        for (stack.add(context); 0 < stack.size(); ) {
            context = stack.get((stack.size() - 1));
            stack.removeAt(stack.size() - 1);
            if (null == context.children) {
                int size = context.items.size();
                int area = context.bounds.getWidth() * context.bounds.getHeight();
                int side = DecimalMath.min(context.bounds.getWidth(), context.bounds.getHeight());

                // The comparisons are strict: with the defaults a leaf needs at least 11 items, an
                // area above 32 and both sides above 8. Example: 12 items in a 20x20 leaf (area
                // 400, side 20) cause a split.
                if ((minCount < size) && (minArea < area) && (minSide < side)) {
                    // The split point comes from the leaf's current items, so balanced splits
                    // follow where those items actually lie.
                    BoundsInt[] _bounds = subdivide(context.bounds.copy(), minSide, balanced, context.items);
                    // Array.newInstance is used because Java cannot create an array of the generic
                    // inner Node type with new.
                    context.children = (QuadTree<T>.Node[]) Array.newInstance(QuadTree.Node.class, 4);
                    for (int _leaf = 0; _leaf < context.children.length; _leaf++) {
                        // Children are one level deeper and start empty; the loop below fills
                        // them.
                        context.children[_leaf] = new QuadTree.Node(_bounds[_leaf], (context.depth + 1));
                    }
                }
            }
            if (null != context.children) {
                GenericList<SpatialItem<T>> _self = context.items;
                for (int e = 0; e < _self.size(); e++) {
                    SpatialItem<T> _item = _self.get(e);
                    int _leaf = quadrant(_item.location.copy(), context.children);
                    context.children[_leaf].items.add(_item);
                }

                // Clearing after the move keeps each item in exactly one node.
                if (0 < context.items.size())
                    context.items.clear();

                // Pushing the children lets those that just received items be split in turn.
                stack.addRange(ArrayHelper.toEnumerable(context.children));
            }
        }
    }

    /**
     * Computes the smallest box holding every location, padded by margin on all sides; adding 1
     * keeps both extremes inside. Example: x from 10 to 20 with margin 128 gives x -118 and width
     * 267. The first item seeds the extremes, so items must not be empty.
     */
    protected BoundsInt computeBounds(int margin, GenericList<SpatialItem<T>> items) {
        int _minx = items.get(0).location.getX();
        int _maxx = _minx;
        int _miny = items.get(0).location.getY();
        int _maxy = _miny;

        for (int e = 0; e < items.size(); e++) {
            Point _location = items.get(e).location.copy();

            if (_location.getX() < _minx)
                _minx = _location.getX();

            if (_maxx < _location.getX())
                _maxx = _location.getX();

            if (_location.getY() < _miny)
                _miny = _location.getY();

            if (_maxy < _location.getY())
                _maxy = _location.getY();
        }

        _minx -= margin;
        _maxx += margin;
        _miny -= margin;
        _maxy += margin;

        return new BoundsInt(
                _minx,
                _miny,
                _maxx - _minx + 1,
                _maxy - _miny + 1);
    }

    // Grows the rectangle to cover all items; only the sides that had to move get the margin.
    protected BoundsInt expandBounds(BoundsInt rect, int margin, GenericList<SpatialItem<T>> items) {
        int _oldx = rect.getX();
        // _oldw and _oldh hold the right and bottom edges (x + width, y + height), not sizes.
        int _oldw = rect.getX() + rect.getWidth();
        int _oldy = rect.getY();
        int _oldh = rect.getY() + rect.getHeight();

        int _minx = _oldx;
        int _maxx = _oldw;
        int _miny = _oldy;
        int _maxy = _oldh;

        for (int e = 0; e < items.size(); e++) {
            Point _location = items.get(e).location.copy();

            if (_location.getX() < _minx)
                _minx = _location.getX();

            if (_maxx < _location.getX())
                _maxx = _location.getX();

            if (_location.getY() < _miny)
                _miny = _location.getY();

            if (_maxy < _location.getY())
                _maxy = _location.getY();
        }

        // Sides that no location moved keep their coordinate, but the +1 below still adds one unit
        // to each extent.
        if (_oldx != _minx)
            _minx -= margin;
        if (_oldw != _maxx)
            _maxx += margin;
        if (_oldy != _miny)
            _miny -= margin;
        if (_oldh != _maxy)
            _maxy += margin;

        return new BoundsInt(
                _minx,
                _miny,
                _maxx - _minx + 1,
                _maxy - _miny + 1);
    }

    @Override
    protected void rebuild(GenericList<SpatialItem<T>> items) {
        // An empty list changes nothing and does not create a root.
        if (items.size() <= 0) {
        } else if (null != this.root) {
            // If the root already covers every new location, the new items go straight into the
            // existing tree.
            boolean _constains_all = true;
            BoundsInt kvp = this.root.bounds.copy();
            for (int e1 = 0; e1 < items.size(); e1++) {
                if (!kvp.contains(items.get(e1).location.copy())) {
                    _constains_all = false;
                    break;
                }
            }

            // Otherwise all held items plus the new ones are redistributed under a fresh root with
            // grown bounds, discarding every earlier split.
            if (!_constains_all) {
                GenericList<SpatialItem<T>> other = collect(this.root);
                other.addRange((GenericEnumerable<SpatialItem<T>>) items);
                kvp = expandBounds(kvp.copy(), this.margin, other).copy();

                this.root = new QuadTree.Node(kvp.copy(), 0);
                distribute(this.root, other);
            } else {
                distribute(this.root, items);
            }

        } else {
            // First insert: the root is sized to the items' extent plus margin.
            BoundsInt kvp = computeBounds(this.margin, items).copy();
            this.root = new QuadTree.Node(kvp.copy(), 0);
            distribute(this.root, items);
        }
    }

    @Override
    protected void insertItem(SpatialItem<T> item) {
        // Single inserts reuse rebuild, so one item outside the root rebuilds the whole tree.
        GenericList<SpatialItem<T>> other = new GenericList<>();
        other.add(item);

        rebuild(other);
    }

    /**
     * Returns the items whose location lies inside q2, visiting only nodes whose bounds intersect
     * it; the result is empty when q2 misses context entirely.
     */
    protected GenericList<SpatialItem<T>> search(QuadTree<T>.Node context, BoundsInt q2) {
        GenericList<SpatialItem<T>> result = new GenericList<>();

        if (!q2.intersectsWith(context.bounds.copy()))
            return result;

        GenericList<QuadTree<T>.Node> stack = new GenericList<>();
        for (stack.add(context); 0 < stack.size(); ) {
            context = stack.get((stack.size() - 1));
            stack.removeAt(stack.size() - 1);
            if (0 < context.items.size()) {
                for (int e = 0; e < context.items.size(); e++) {
                    SpatialItem<T> item = context.items.get(e);
                    if (q2.contains(item.location.copy()))
                        result.add(item);
                }
            }
            if (null != context.children) {
                for (int e = 0; e < context.children.length; e++) {
                    if (q2.intersectsWith(context.children[e].bounds.copy()))
                        stack.add(context.children[e]);
                }
            }
        }

        return result;
    }

    /**
     * Removes the first item that is at the same location and equal to item, searching only nodes
     * that intersect the square boundingSquare gives around the location. It stops after one
     * removal and does nothing when there is no match; nodes are never merged afterwards.
     */
    protected void removeFrom(QuadTree<T>.Node context, SpatialItem<T> item) {
        Point location = item.location.copy();
        BoundsInt region = boundingSquare(location, 2.0).copy();

        if (!region.intersectsWith(context.bounds.copy()))
            return;

        GenericList<QuadTree<T>.Node> stack = new GenericList<>();
        for (stack.add(context); 0 < stack.size(); ) {
            context = stack.get((stack.size() - 1));
            stack.removeAt(stack.size() - 1);
            if (0 < context.items.size()) {
                if (region.intersectsWith(context.bounds.copy())) {
                    for (int e = 0; e < context.items.size(); e++) {
                        // Locations are compared first, so equals on the wrapped item runs only
                        // for items at the same point.
                        if (Point.areEqual(item.location, context.items.get(e).location))
                            if (item.item.equals(context.items.get(e).item)) {
                                context.items.removeAt(e);
                                return;
                            }
                    }
                }
            }

            if (null != context.children) {
                for (int e = 0; e < context.children.length; e++) {
                    if (region.intersectsWith(context.children[e].bounds.copy()))
                        stack.add(context.children[e]);
                }
            }
        }
    }

    @Override
    protected void removeItem(SpatialItem<T> item2) {
        // Without a root there is nothing to remove.
        if ((null != this.root)) {
            removeFrom(this.root, item2);
        }
    }

    @Override
    protected GenericList<SpatialItem<T>> queryItems(BoundsInt rectangle) {
        // Without a root, an empty list is returned.
        if (null == this.root) {
            return new GenericList<>();
        }

        return search(this.root, rectangle.copy());
    }

    @Override
    public void clear() {
        // Collects all items, drops the root and rebuilds from them, so the tree is laid out again
        // with a root fitted to their extent plus margin.
        GenericList<SpatialItem<T>> items = getAllItems();
        this.root = null;

        rebuild(items);
    }

    public QuadTree() {
        // Defaults are minCount 10, minArea 32, minSide 8, balanced splits and margin 128.
        this(10, 32, 8, true, 128);
    }

    public QuadTree(BoundsInt box) {
        this(box.copy(), 10, 32, 8, true, 128);
    }

    public QuadTree(T[] items) {
        this(items, 10, 32, 8, true, 128);
    }

    public QuadTree(GenericList<T> items) {
        this(items, 10, 32, 8, true, 128);
    }

    public QuadTree(int minCount, int minArea, int minSide, boolean balanced, int rectangleMargin) {
        super();
        this.minCount = minCount;
        this.minArea = minArea;
        this.minSide = minSide;
        this.balanced = balanced;
        this.margin = rectangleMargin;
    }

    public QuadTree(BoundsInt box, int minCount, int minArea, int minSide, boolean balanced, int rectangleMargin) {
        this(minCount, minArea, minSide, balanced, rectangleMargin);
        // A preset root keeps this box for later inserts; only locations outside it make rebuild
        // grow the bounds.
        this.root = new QuadTree.Node(box.copy(), 0);
    }

    public QuadTree(T[] items, int minCount, int minArea, int minSide, boolean balanced, int rectangleMargin) {
        this(minCount, minArea, minSide, balanced, rectangleMargin);
        // Items are added after the settings are stored, so any splits use the given thresholds.
        addArray(items);
    }

    public QuadTree(GenericList<T> items, int minCount, int minArea, int minSide, boolean balanced, int rectangleMargin) {
        this(minCount, minArea, minSide, balanced, rectangleMargin);
        addAll(items);
    }

    /**
     * A leaf holds items directly; after a split, children has four nodes in quadrant order and
     * distribute has emptied items.
     */
    public class Node {
        public GenericList<SpatialItem<T>> items = new GenericList<>();
        public BoundsInt bounds = new BoundsInt();
        /**
         * The root is 0 and each child is one deeper than its parent.
         */
        public int depth;
        public QuadTree<T>.Node[] children = null;

        public Node(BoundsInt box, int depth) {
            box.copyTo(this.bounds);
            this.depth = depth;
        }

    }
}
