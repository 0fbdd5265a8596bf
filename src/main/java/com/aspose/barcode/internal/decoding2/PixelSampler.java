/*
 * Adapts a Descriptor's point sequence and a ScanContext into a Classifier: the iteration calls go
 * straight to the Descriptor, and getPixel reads the ScanContext at a given point.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.NotSupportedException;

public class PixelSampler implements Classifier {
    private final ScanContext matrix;

    private final Descriptor points;

    public PixelSampler(Descriptor points, ScanContext matrix) {
        this.matrix = matrix;
        this.points = points;
    }

    @Override
    public int getPixel(Point position) {
        // The mask maps the raw pixel into 0..255, so a stored value of -1 reads as 255.
        return this.matrix.getPixel(position.getX(), position.getY()) & 0xFF;
    }

    @Override
    public Point nextPoint() {
        return this.points.nextPoint();
    }

    @Override
    public void remove() {
        // Points cannot be removed from the sequence, so this always throws.
        throw new NotSupportedException();
    }

    @Override
    public boolean hasNext() {
        return this.points.hasNext();
    }

    @Override
    public void rewind() {
        this.points.rewind();
    }

    public PixelSampler copy() {
        // The copy holds the same Descriptor and ScanContext instances, so any position the
        // Descriptor keeps is shared with this sampler.
        return new PixelSampler(this.points, this.matrix);
    }

    public void reset() {
    }

    public Object nextObject() {
        return this.nextPoint();
    }

    @Override
    public Object next() {
        return this.nextPoint();
    }
}
