package com.aspose.barcode.internal.ai;

/**
 * A detected straight line: its direction and the number of edge pixels that voted for it.
 */
public class Line {
    private double dx;
    private double dy;
    private final int votes;

    public Line(double dx, double dy, int votes) {
        this.dx = dx;
        this.dy = dy;
        this.votes = votes;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public int getVotes() {
        return votes;
    }

    /**
     * Scales the direction to unit length pointing right (or down when vertical).
     */
    public void normalize() {
        double length = Math.hypot(dx, dy);
        if (length == 0) {
            return;
        }
        dx /= length;
        dy /= length;
        if (dx < 0 || (dx == 0 && dy < 0)) {
            dx = -dx;
            dy = -dy;
        }
    }
}
