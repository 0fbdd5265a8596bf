package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.Quad;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.vision.LineSegment;
import com.aspose.barcode.internal.vision.LineVector;

/**
 * One pair of a row symbology: a finder pattern (index is its value) with the character read on
 * its left (inner, element widths in checksumBits) and on its right (Center, element widths in
 * bits). top and bottom are the pair's left and right sides, box its corners, Center2 its centre,
 * topEdge the direction of its upper side, angle its module size and scaleX its mean pattern score.
 */
class Candidate
{
    public int index;
    public float angle;
    public float scaleX;
    public Byte[] bits;
    public Byte[] checksumBits;
    public ScanRegion inner;
    public ScanRegion Center;
    public PointF Center2;
    public Quad box;
    public LineSegment top;
    public LineSegment bottom;
    public LineVector leftEdge;
    public LineVector rightEdge;
    public PointF topEdge;

    /**
     * left and right may be null where the character was not found; its widths are then null too.
     */
    public Candidate(ScanRegion segment, ScanRegion left, ScanRegion right)
    {
        index = segment.length.intValue();
        angle = segment.rightBound;
        scaleX = segment.ratio;
        inner = left;
        Center = right;
        checksumBits = null == left ? null : PatternDecoder.toRunLengths(left.length.intValue(), 17);
        bits = null == right ? null : PatternDecoder.toRunLengths(right.length.intValue(), 17);
        ScanRegion first = null == left ? segment : left;
        ScanRegion last = null == right ? segment : right;
        top = new LineSegment(first.topLine.start.copy(), first.topLine.end.copy());
        bottom = new LineSegment(last.bottomLine.start.copy(), last.bottomLine.end.copy());
        box = new Quad(top.start.toPointF(), bottom.start.toPointF(), bottom.end.toPointF(), top.end.toPointF());
        Center2 = new PointF((box.topLeft.getX() + box.topRight.getX() + box.bottomRight.getX() + box.bottomLeft.getX()) / 4,
                (box.topLeft.getY() + box.topRight.getY() + box.bottomRight.getY() + box.bottomLeft.getY()) / 4);
        topEdge = new PointF(box.topRight.getX() - box.topLeft.getX(), box.topRight.getY() - box.topLeft.getY());
        leftEdge = new LineVector(Center2.copy(), new PointF(Center2.getX() + topEdge.getX(), Center2.getY() + topEdge.getY()));
        rightEdge = new LineVector(Center2.copy(), new PointF(Center2.getX() + box.bottomLeft.getX() - box.topLeft.getX(),
                Center2.getY() + box.bottomLeft.getY() - box.topLeft.getY()));
    }

    public Candidate(Candidate other)
    {
        index = other.index;
        angle = other.angle;
        scaleX = other.scaleX;
        bits = other.bits;
        checksumBits = other.checksumBits;
        inner = other.inner;
        Center = other.Center;
        Center2 = other.Center2.copy();
        box = new Quad(other.box);
        top = other.top;
        bottom = other.bottom;
        leftEdge = other.leftEdge;
        rightEdge = other.rightEdge;
        topEdge = other.topEdge.copy();
    }
}
