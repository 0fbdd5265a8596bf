package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks outward from an origin along one direction, one pixel a step. The four walkers A, B, C
 * and D go a quarter turn apart, so two neighbouring walkers span one side of a square symbol.
 */
public abstract class EdgeWalker {
    private final Point origin;
    private final double dx;
    private final double dy;

    protected EdgeWalker(Point origin, double angle) {
        this.origin = origin.copy();
        this.dx = Math.cos(angle);
        this.dy = Math.sin(angle);
    }

    /**
     * @return the point the given number of steps from the origin
     */
    public Point pointAt(int step) {
        return new Point((int) Math.round(origin.getX() + dx * step), (int) Math.round(origin.getY() + dy * step));
    }
}
