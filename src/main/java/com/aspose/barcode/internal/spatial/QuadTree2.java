/*
 * Stores items with integer bounds in a quad tree for range queries, removal and full listing.
 * addAll builds or extends the tree. The root gets the items' bounding box plus a margin, or is
 * rebuilt with expanded bounds when new items fall outside it. distributeItems then splits crowded
 * leaves into four parts via splitRect and pushes each item into every child it intersects. Items
 * therefore end up only in leaves, possibly in several, so contains and queryRange deduplicate
 * holders through a dictionary, and removeItem deletes matching entries near the holder's bounds
 * without merging nodes.
 */
package com.aspose.barcode.internal.spatial;

/** 
 Quad tree implementation of spatial index.
*/
public class QuadTree2<T extends com.aspose.barcode.internal.spatial.BoundsProvider> extends com.aspose.barcode.internal.spatial.SpatialIndex2<T> {

    /**
     * Null until the first items are added or a bounds constructor sets it; allNodes, queryNodes
     * and remove treat null as an empty tree.
     */
    protected QuadNode root = null;

    /** 
     Item count above which a leaf is split.
    */
    protected int minItems = 10;

    /** 
     Area above which a leaf may be split.
    */
    protected int minArea = 1024 / 32;

    /** 
     Edge tolerance of split points; also the side length above which a leaf may be split.
    */
    protected int tolerance = 64 / 8;

    /** 
     If true, nodes are split at the medoid of their items instead of the center.
    */
    protected boolean useMidpoint = true;

    /** 
     Margin added around the items when root bounds are computed.
    */
    protected int margin = 128;

    /**
     * Keeps only holders whose bounds lie fully inside bounds; distributeItems uses this, so items
     * that merely overlap a leaf never make it split.
     */
    protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> filterItems(com.aspose.barcode.internal.drawing.BoundsInt bounds, com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> result = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        for (int i = 0;i < items.size();i++) {
            com.aspose.barcode.internal.spatial.ItemHolder<T> holder = items.getItem(i);
            if (bounds.contains(holder.bounds.copy()))
            {
                result.addItem(holder);
            }

        }

        return result;
    }

    protected com.aspose.barcode.internal.drawing.BoundsInt[] splitRect(com.aspose.barcode.internal.drawing.BoundsInt bounds, int tolerance, boolean useMidpoint, com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        com.aspose.barcode.internal.drawing.BoundsInt[] parts = new com.aspose.barcode.internal.drawing.BoundsInt[4];
        for (int i = 0;i < parts.length;i++) {
            parts[i]  = new com.aspose.barcode.internal.drawing.BoundsInt();
        }
        com.aspose.barcode.internal.drawing.Point split = new com.aspose.barcode.internal.drawing.Point();
        // With useMidpoint and at least one item, the split starts at medoid(items); otherwise it
        // is the center.
        if (useMidpoint && 0 < items.size()) {
            medoid(items).copyTo(split);
            int dx = split.getX() - bounds.getX();
            // Snaps an axis to the center when the split lies within tolerance of either edge or
            // outside the bounds, since dx is then negative or beyond the width; e.g. X 0, width
            // 100, tolerance 8: a medoid at 5 gives min(5, 95) = 5, so the split moves to 50,
            // while one at 30 stays.
            if (com.aspose.barcode.internal.numeric.DecimalMath.min(dx, bounds.getWidth() - dx) <= tolerance)
            {
                split.setX(bounds.getX() + bounds.getWidth() / 2);
            }

            int dy = split.getY() - bounds.getY();
            if (com.aspose.barcode.internal.numeric.DecimalMath.min(dy, bounds.getHeight() - dy) <= tolerance)
            {
                split.setY(bounds.getY() + bounds.getHeight() / 2);
            }

        }
        else 
        {
            split = new com.aspose.barcode.internal.drawing.Point(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
        }

        int dx = split.getX() - bounds.getX();
        int dy = split.getY() - bounds.getY();
        // parts[0] is the corner from the origin to the split, parts[1] and parts[2] are its
        // neighbours along X and Y, and parts[3] is the opposite corner; together they tile
        // bounds, e.g. width 100 split at 30 yields widths 30 and 70.
        parts[0] = new com.aspose.barcode.internal.drawing.BoundsInt(bounds.getX(), bounds.getY(), dx, dy);
        parts[1] = new com.aspose.barcode.internal.drawing.BoundsInt(split.getX(), bounds.getY(), bounds.getWidth() - dx, dy);
        parts[2] = new com.aspose.barcode.internal.drawing.BoundsInt(bounds.getX(), split.getY(), dx, bounds.getHeight() - dy);
        parts[3] = new com.aspose.barcode.internal.drawing.BoundsInt(split.getX(), split.getY(), bounds.getWidth() - dx, bounds.getHeight() - dy);
        return parts;
    }

    /**
     * Collects every distinct holder in the subtree using an explicit stack; the dictionary drops
     * the copies left when one item spans several leaves, and the result follows the dictionary's
     * value order rather than tree order.
     */
    protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> contains(QuadNode node) {
        com.aspose.barcode.internal.collections.Dictionary<com.aspose.barcode.internal.spatial.ItemHolder<T>, com.aspose.barcode.internal.spatial.ItemHolder<T>> seen = new com.aspose.barcode.internal.collections.Dictionary<com.aspose.barcode.internal.spatial.ItemHolder<T>, com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        com.aspose.barcode.internal.collections.GenericList<QuadNode> pending = new com.aspose.barcode.internal.collections.GenericList<QuadNode>();
        pending.addItem(node);
        while (0 < pending.size()) {
            QuadNode current = pending.getItem(pending.size() - 1);
            pending.removeAt(pending.size() - 1);
            if (0 < current.items.size()) {
                for (int i = 0;i < current.items.size();i++) {
                    com.aspose.barcode.internal.spatial.ItemHolder<T> holder = current.items.getItem(i);
                    if (!seen.containsKey(holder))
                    {
                        seen.put(holder, holder);
                    }

                }

            }

            if (null != current.children)
            {
                pending.addRange(com.aspose.barcode.internal.numeric.ArrayHelper.<QuadNode>asList(current.children));
            }

        }

        com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> result = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        result.addRange(seen.values());
        return result;
    }

    protected void distributeItems(QuadNode node, com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        // New items join the node's own list first, so an existing interior node passes them down
        // like any other items.
        node.items.addRange((com.aspose.barcode.internal.collections.GenericCollection) items);
        com.aspose.barcode.internal.collections.GenericList<QuadNode> pending = new com.aspose.barcode.internal.collections.GenericList<QuadNode>();
        pending.addItem(node);
        while (0 < pending.size()) {
            QuadNode current = pending.getItem(pending.size() - 1);
            pending.removeAt(pending.size() - 1);
            if (null == current.children)
            {
                // Only holders fully inside the leaf count toward splitting and choose the split
                // point.
                com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> candidates = filterItems(current.bounds.copy(), current.items);
                int size = candidates.size();
                int area = current.bounds.getWidth() * current.bounds.getHeight();
                int minSide = com.aspose.barcode.internal.numeric.DecimalMath.min(current.bounds.getWidth(), current.bounds.getHeight());
                // Splits only when all three limits are exceeded; with the defaults (10 items,
                // area 32, side 8) a 200 by 200 leaf holding 11 contained items splits, and
                // splitting stops at the latest once a side is at most 8 or the area at most 32.
                if (this.minItems < size && this.minArea < area && this.tolerance < minSide)
                {
                    com.aspose.barcode.internal.drawing.BoundsInt[] parts = splitRect(current.bounds.copy(), this.tolerance, this.useMidpoint, candidates);
                    // Children start empty; the loop below fills them from current.items,
                    // including holders that only overlap the leaf.
                    current.children = new QuadTree2.QuadNode[4];
                    for (int i = 0;i < current.children.length;i++) {
                        current.children[i] = new QuadNode(parts[i].copy(), current.depth + 1);
                    }
                }

            }

            if (null == current.children)
            {
                continue;
            }

            com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> currentItems = current.items;
            for (int i = 0;i < currentItems.size();i++) {
                com.aspose.barcode.internal.spatial.ItemHolder<T> holder = currentItems.getItem(i);
                for (int j = 0;j < current.children.length;j++) {
                    // An item crossing a split line is added to every child it intersects, so it
                    // can be stored in several leaves.
                    if (current.children[j].bounds.intersects(holder.bounds.copy()))
                    {
                        current.children[j].items.addItem(holder);
                    }

                }

            }

            if (0 < current.items.size())
            {
                // Once pushed down, items are kept only in the leaves; interior nodes hold none.
                current.items.clear();
            }

            // The new children are processed in later iterations and may split again.
            pending.addRange(com.aspose.barcode.internal.numeric.ArrayHelper.<QuadNode>asList(current.children));
        }

    }

    /**
     * Requires at least one item, which addAll ensures by returning early on empty input. Computes
     * the items' bounding box and widens each side by margin, plus one unit of width and height;
     * e.g. items spanning X 10 to 50 with margin 128 give X -118 and width 297.
     */
    protected com.aspose.barcode.internal.drawing.BoundsInt boundsWithMargin(int margin, com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        int minX = items.getItem(0).bounds.getX();
        int maxX = items.getItem(0).bounds.getX() + items.getItem(0).bounds.getWidth();
        int minY = items.getItem(0).bounds.getY();
        int maxY = items.getItem(0).bounds.getY() + items.getItem(0).bounds.getHeight();
        for (int i = 0;i < items.size();i++) {
            com.aspose.barcode.internal.drawing.BoundsInt bounds = items.getItem(i).bounds.copy();
            int right = bounds.getX() + bounds.getWidth();
            int bottom = bounds.getY() + bounds.getHeight();
            if (bounds.getX() < minX)
            {
                minX = bounds.getX();
            }

            if (maxX < right)
            {
                maxX = right;
            }

            if (bounds.getY() < minY)
            {
                minY = bounds.getY();
            }

            if (maxY < bottom)
            {
                maxY = bottom;
            }

        }

        int left = minX - margin;
        int top = minY - margin;
        int right = maxX + margin;
        int bottom = maxY + margin;
        return new com.aspose.barcode.internal.drawing.BoundsInt(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Grows bounds to cover the items and adds margin only on the sides that moved; e.g. a root at
     * X 0 with width 100 and an item reaching 150 gets right edge 278 and width 279, with the left
     * edge staying 0.
     */
    protected com.aspose.barcode.internal.drawing.BoundsInt expandBounds(com.aspose.barcode.internal.drawing.BoundsInt bounds, int margin, com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        int left = bounds.getX();
        int right = bounds.getX() + bounds.getWidth();
        int top = bounds.getY();
        int bottom = bounds.getY() + bounds.getHeight();
        int newLeft = left;
        int newRight = right;
        int newTop = top;
        int newBottom = bottom;
        for (int i = 0;i < items.size();i++) {
            com.aspose.barcode.internal.drawing.BoundsInt other = items.getItem(i).bounds.copy();
            int otherRight = other.getX() + other.getWidth();
            int otherBottom = other.getY() + other.getHeight();
            if (other.getX() < newLeft)
            {
                newLeft = other.getX();
            }

            if (newRight < otherRight)
            {
                newRight = otherRight;
            }

            if (other.getY() < newTop)
            {
                newTop = other.getY();
            }

            if (newBottom < otherBottom)
            {
                newBottom = otherBottom;
            }

        }

        if (left != newLeft)
        {
            newLeft -= margin;
        }

        if (right != newRight)
        {
            newRight += margin;
        }

        if (top != newTop)
        {
            newTop -= margin;
        }

        if (bottom != newBottom)
        {
            newBottom += margin;
        }

        return new com.aspose.barcode.internal.drawing.BoundsInt(newLeft, newTop, newRight - newLeft + 1, newBottom - newTop + 1);
    }

    /**
     * Returns distinct holders that intersect region, descending only into children whose bounds
     * intersect it; the dictionary drops copies stored in several leaves.
     */
    protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> queryRange(QuadNode node, com.aspose.barcode.internal.drawing.BoundsInt region) {
        com.aspose.barcode.internal.collections.Dictionary<com.aspose.barcode.internal.spatial.ItemHolder<T>, com.aspose.barcode.internal.spatial.ItemHolder<T>> seen = new com.aspose.barcode.internal.collections.Dictionary<com.aspose.barcode.internal.spatial.ItemHolder<T>, com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        com.aspose.barcode.internal.collections.GenericList<QuadNode> pending = new com.aspose.barcode.internal.collections.GenericList<QuadNode>();
        pending.addItem(node);
        while (0 < pending.size()) {
            QuadNode current = pending.getItem(pending.size() - 1);
            pending.removeAt(pending.size() - 1);
            if (0 < current.items.size()) {
                for (int i = 0;i < current.items.size();i++) {
                    com.aspose.barcode.internal.spatial.ItemHolder<T> holder = current.items.getItem(i);
                    if (region.intersects(holder.bounds.copy()) && !seen.containsKey(holder))
                    {
                        seen.put(holder, holder);
                    }

                }

            }

            if (null != current.children)
            {
                for (int i = 0;i < current.children.length;i++) {
                    if (region.intersects(current.children[i].bounds.copy()))
                    {
                        pending.addItem(current.children[i]);
                    }

                }

            }

        }

        com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> result = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        result.addRange(seen.values());
        return result;
    }

    protected void removeItem(QuadNode node, com.aspose.barcode.internal.spatial.ItemHolder<T> holder) {
        // The search region is the holder's bounds passed through inflate with 2, so stored copies
        // near those bounds are also found.
        com.aspose.barcode.internal.drawing.BoundsInt region = inflate(holder.bounds.copy(), 2).copy();

        // A holder that does not reach the tree leaves it unchanged.
        if (!region.intersects(node.bounds.copy()))
        {
            return;
        }

        com.aspose.barcode.internal.collections.GenericList<QuadNode> pending = new com.aspose.barcode.internal.collections.GenericList<QuadNode>();
        pending.addItem(node);
        while (0 < pending.size()) {
            QuadNode current = pending.getItem(pending.size() - 1);
            pending.removeAt(pending.size() - 1);
            if (0 < current.items.size() && region.intersects(current.bounds.copy()))
            {
                for (int i = 0;i < current.items.size();) {
                    // Removes every entry whose bounds meet the region and whose item equals
                    // holder.item, so all copies across leaves go; the index advances only when
                    // nothing was removed, because removeAt shifts later entries down.
                    if (region.intersects(current.items.getItem(i).bounds.copy()) && holder.item.equals(current.items.getItem(i).item))
                    {
                        current.items.removeAt(i);
                    }
                    else 
                    {
                        i++;
                    }

                }

            }

            // Emptied nodes are neither merged nor pruned; the tree keeps its shape and its root
            // bounds.
            if (null != current.children)
            {
                for (int i = 0;i < current.children.length;i++) {
                    if (region.intersects(current.children[i].bounds.copy()))
                    {
                        pending.addItem(current.children[i]);
                    }

                }

            }

        }

    }

    @Override
    protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> allNodes() {
        if (null == root)
        {
            return new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        }

        // Lists every stored item once, via contains on the root.
        return contains(root);
    }

    @Override
    protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> queryNodes(com.aspose.barcode.internal.drawing.BoundsInt bounds) {
        if (null == root)
        {
            return new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        }

        return queryRange(root, bounds.copy());
    }

    @Override
    protected void addAll(com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items) {
        // Empty input changes nothing, even when no root exists.
        if (items.size() <= 0)
        {
            return;
        }

        if (null != root)
        {
            boolean inside = true;
            com.aspose.barcode.internal.drawing.BoundsInt rootBounds = root.bounds.copy();
            for (int i = 0;i < items.size();i++) {
                // Items only partly inside the root do not count as inside and force a rebuild.
                if (!rootBounds.contains(items.getItem(i).bounds.copy()))
                {
                    inside = false;
                    break;
                }

            }

            if (!inside)
            {
                // Rebuild: all current items plus the new ones are redistributed into a fresh root
                // whose bounds come from expandBounds, so root bounds only ever grow.
                com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> all = contains(root);
                all.addRange((com.aspose.barcode.internal.collections.GenericCollection) items);
                com.aspose.barcode.internal.drawing.BoundsInt expanded = expandBounds(rootBounds.copy(), this.margin, all).copy();
                root = new QuadNode(expanded.copy(), 0);
                distributeItems(root, all);
                return;
            }

            // Every new item fits, so the existing tree is kept and only its leaves may split.
            distributeItems(root, items);
            return;
        }

        // On the first insert, the root is sized from the items themselves.
        com.aspose.barcode.internal.drawing.BoundsInt bounds = boundsWithMargin(this.margin, items).copy();
        root = new QuadNode(bounds.copy(), 0);
        distributeItems(root, items);
    }

    @Override
    protected void remove(com.aspose.barcode.internal.spatial.ItemHolder<T> holder) {
        if (null != root)
        {
            removeItem(root, holder);
        }

    }

    @Override
    protected void add(com.aspose.barcode.internal.spatial.ItemHolder<T> holder) {
        // A single item still goes through addAll, so it may enlarge and rebuild the tree.
        com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> list = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();
        list.addItem(holder);
        addAll(list);
    }

    @Override
    public void clear() {
        // Rebuilds rather than empties: root is dropped, and addAll re-inserts the held items with
        // bounds from boundsWithMargin, leaving root null only when the tree held nothing.
        com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> all = allNodes();
        root = null;
        addAll(all);
    }

    /**
     * Sets the splitting and margin parameters without creating a root; the first addAll builds
     * it.
     */
    public QuadTree2(int minItems, int minArea, int tolerance, boolean useMidpoint, int margin) {
        this.minItems = minItems;
        this.minArea = minArea;
        this.tolerance = tolerance;
        this.useMidpoint = useMidpoint;
        this.margin = margin;
    }

    /**
     * Fixes the root bounds up front; items outside them later trigger a rebuild with expanded
     * bounds.
     */
    public QuadTree2(com.aspose.barcode.internal.drawing.BoundsInt bounds, int minItems, int minArea, int tolerance, boolean useMidpoint, int margin) {
        this(minItems, minArea, tolerance, useMidpoint, margin);
        root = new QuadNode(bounds.copy(), 0);
    }

    public QuadTree2(com.aspose.barcode.internal.collections.GenericList<T> items, int minItems, int minArea, int tolerance, boolean useMidpoint, int margin) {
        this(minItems, minArea, tolerance, useMidpoint, margin);
        // load runs only after this(...) has set the parameters, so the parameters apply to the
        // loaded items.
        load(items);
    }

    public QuadTree2(T []items, int minItems, int minArea, int tolerance, boolean useMidpoint, int margin) {
        this(minItems, minArea, tolerance, useMidpoint, margin);
        loadAll(items);
    }

    /**
     * Defaults are minItems 10, minArea 32, tolerance 8, useMidpoint true and margin 128, the same
     * values as the field initializers.
     */
    public QuadTree2(com.aspose.barcode.internal.collections.GenericList<T> items) {
        this(items, 10, 1024 / 32, 64 / 8, true, 128);
    }

    public QuadTree2(T []items) {
        this(items, 10, 1024 / 32, 64 / 8, true, 128);
    }

    public QuadTree2(com.aspose.barcode.internal.drawing.BoundsInt bounds) {
        this(bounds.copy(), 10, 1024 / 32, 64 / 8, true, 128);
    }

    public QuadTree2() {
        this(10, 1024 / 32, 64 / 8, true, 128);
    }

    /**
     * One tree node: a leaf while children is null, otherwise an interior node with four children
     * in splitRect's part order.
     */
    protected class QuadNode {

        /**
         * Holds items only while the node is a leaf; the list is cleared when the node gets
         * children.
         */
        public com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>> items = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.spatial.ItemHolder<T>>();

        public com.aspose.barcode.internal.drawing.BoundsInt bounds = new com.aspose.barcode.internal.drawing.BoundsInt();

        public int depth;

        public QuadNode []children = null;

        public QuadNode(com.aspose.barcode.internal.drawing.BoundsInt bounds, int depth) {
            // Copies the bounds so that later changes to the caller's object do not move the node.
            bounds.copyTo(this.bounds);
            this.depth = depth;
        }

    }


}
