package com.aspose.barcode.internal.u;

import com.aspose.barcode.internal.drawing.Point;

/**
 * A place where a symbol may be: its center, its finder pattern kind (0 for a 1:1:3:1:1 finder
 * pattern, 1 for a bull's eye of equal rings), its angle in radians, and whether it has been read.
 */
public class Region {
    private final Point center;
    private final int kind;
    private double angle;
    private boolean processed;

    public Region(Point center, int kind, double angle) {
        this.center = center;
        this.kind = kind;
        this.angle = angle;
    }

    public Point getCenter() {
        return center;
    }

    public int getKind() {
        return kind;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double value) {
        angle = value;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean value) {
        processed = value;
    }
}
