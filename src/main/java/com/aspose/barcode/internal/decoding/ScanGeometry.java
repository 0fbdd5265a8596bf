/*
 * Derives a scan region's geometry from its candidate scanlines, each with a left point, a right
 * point and a last point. computeMetrics fills in the average score, the bounding-box center and
 * the confidence figures. processLine then estimates the bar angle from the image along sampled
 * candidates, and fits both edge lines by extreme points or against a reference line through the
 * mean last point. processSide refits one edge and reuses the angle already stored in
 * region.score.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.LineMath;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.OrientationEstimator;
import com.aspose.barcode.internal.vision.PointCloud;
import com.aspose.barcode.internal.vision.Segment;

/**
 * @hidden 
 * Contains various utility methods for processing line patterns.
 *
 */
public class ScanGeometry {
    /**
     * Modes for processLine and processSide; any other value is handled like ALIGNMENT_STANDARD.
     */
    public static final int ALIGNMENT_STANDARD = 0;
    public static final int ALIGNMENT_BALANCED = 1;

    /**
     * @hidden 
     * Calculates the average pattern score, the region center and the averaged confidence.
     *
     */
    public static void computeMetrics(ScanRegion region) {
        // The score average has no empty guard: with no candidates, 0f divided by 0 puts NaN in
        // region.ratio.
        float totalScore = 0f;

        for (int i = 0; i < region.candidates.size(); i++) {
            totalScore += region.candidates.get(i).score;
        }

        region.ratio = totalScore / region.candidates.size();

        GenericList<Point> points = new GenericList<>();

        for (int i = 0; i < region.candidates.size(); i++) {
            ScanCandidate item = region.candidates.get(i);
            points.add(item.leftPoint.copy());
            points.add(item.rightPoint.copy());
        }

        region.matrix = new PointCloud(points);
        BoundsInt bounding = region.matrix.getOutline().getBounds();
        // The center is the middle of the bounding box of all left and right points; for example,
        // x 10 and width 20 give 20.
        region.center = new Point(bounding.getX() + bounding.getWidth() / 2, bounding.getY() + bounding.getHeight() / 2);

        float totalY = 0f;
        float sizeX = 0f;

        for (int i = 0; i < region.candidates.size(); i++) {
            ScanCandidate item = region.candidates.get(i);
            totalY += item.confidence;
            // sizeX is overwritten on each pass, so it ends as the last candidate's bitCount.
            sizeX = item.bitCount;
        }

        // Only the confidence figures are guarded against an empty list. Example: confidences 4
        // and 6 with a last bitCount of 10 give leftBound 5 and rightBound 0.5.
        if (0 < region.candidates.size()) {
            region.leftBound = totalY / region.candidates.size();
            region.rightBound = region.leftBound / sizeX;
        }
    }

    public static void processAll(GenericList<ScanRegion> regions, ByteBitmap image, int mode) {
        for (int i = 0; i < regions.size(); i++) {
            processLine(regions.get(i), image, mode);
        }
    }

    public static void processLine(ScanRegion region, ByteBitmap image, int mode) {
        // The angle must come first, because both bound fitters read it from region.score.
        estimateOrientation(region, image);

        switch (mode) {
            case ALIGNMENT_STANDARD:
                computeSymbolBounds(region);
                break;
            case ALIGNMENT_BALANCED:
                computeEdgeBounds(region);
                break;
            default:
                computeSymbolBounds(region);
                break;
        }
    }

    /**
     * Fits the left points to topLine and the right points to bottomLine at the region angle.
     * Unlike computeEdgeBounds, it has no early return for an empty list.
     */
    protected static void computeSymbolBounds(ScanRegion region) {
        GenericList<Point> l = new GenericList<>();
        GenericList<Point> r = new GenericList<>();

        for (int i = 0; i < region.candidates.size(); i++) {
            ScanCandidate item = region.candidates.get(i);
            l.add(item.leftPoint.copy());
            r.add(item.rightPoint.copy());
        }

        region.topLine = LineFinder.findExtremePointsChecked(l, region.score);
        region.bottomLine = LineFinder.findExtremePointsChecked(r, region.score);
    }

    /**
     * Fits both edges against one reference line through the mean last point at the region angle.
     * An empty region returns at once and leaves topLine and bottomLine as they were.
     */
    protected static void computeEdgeBounds(ScanRegion region) {
        if (region.candidates.size() <= 0) {
            return;
        }

        GenericList<Point> l = new GenericList<>();
        GenericList<Point> r = new GenericList<>();
        int initializerX = 0;
        int initializerY = 0;

        for (int i = 0; i < region.candidates.size(); i++) {
            ScanCandidate item = region.candidates.get(i);
            l.add(item.leftPoint.copy());
            r.add(item.rightPoint.copy());
            // The sums are held in int and divided in float below, so the mean keeps its fraction;
            // x values 10 and 15 give 12.5.
            initializerX += item.lastPoint.getX();
            initializerY += item.lastPoint.getY();
        }

        Point initializer = new Point((float) initializerX / region.candidates.size(), (float) initializerY / region.candidates.size());
        // The same reference line serves both sides.
        LineVector approx = LineMath.fromAngle(region.score, initializer.copy());
        region.topLine = LineFinder.findBalancedPoints(l, region.score, approx, false);
        region.bottomLine = LineFinder.findBalancedPoints(r, region.score, approx, false);
    }

    /**
     * Refits one edge only: left updates topLine, otherwise bottomLine. It does not estimate the
     * angle again, so region.score must already hold one from processLine.
     */
    public static void processSide(ScanRegion region, boolean left, int mode) {
        switch (mode) {
            case ALIGNMENT_STANDARD:
                computeSideBounds(region, left);
                break;
            case ALIGNMENT_BALANCED:
                computeWeightedSideBounds(region, left);
                break;
            default:
                computeSideBounds(region, left);
                break;
        }
    }

    protected static void computeSideBounds(ScanRegion region, boolean left) {
        if (left) {
            GenericList<Point> l = new GenericList<>();

            for (int i = 0; i < region.candidates.size(); i++) {
                l.add(region.candidates.get(i).leftPoint.copy());
            }

            region.topLine = LineFinder.findExtremePointsChecked(l, region.score);
        } else {
            GenericList<Point> r = new GenericList<>();

            for (int i = 0; i < region.candidates.size(); i++) {
                r.add(region.candidates.get(i).rightPoint.copy());
            }

            region.bottomLine = LineFinder.findExtremePointsChecked(r, region.score);
        }
    }

    /**
     * Works like computeEdgeBounds for a single side, with the same mean-last-point reference line
     * and the same early return on an empty region.
     */
    protected static void computeWeightedSideBounds(ScanRegion region, boolean left) {
        if (region.candidates.size() <= 0) {
            return;
        }

        int initializerX = 0;
        int initializerY = 0;

        for (int i = 0; i < region.candidates.size(); i++) {
            ScanCandidate item = region.candidates.get(i);
            initializerX += item.lastPoint.getX();
            initializerY += item.lastPoint.getY();
        }

        Point initializer = new Point((float) initializerX / region.candidates.size(), (float) initializerY / region.candidates.size());
        LineVector approx = LineMath.fromAngle(region.score, initializer.copy());

        if (left) {
            GenericList<Point> l = new GenericList<>();

            for (int i = 0; i < region.candidates.size(); i++) {
                l.add(region.candidates.get(i).leftPoint.copy());
            }

            region.topLine = LineFinder.findBalancedPoints(l, region.score, approx, false);
        } else {
            GenericList<Point> r = new GenericList<>();

            for (int i = 0; i < region.candidates.size(); i++) {
                r.add(region.candidates.get(i).rightPoint.copy());
            }

            region.bottomLine = LineFinder.findBalancedPoints(r, region.score, approx, false);
        }
    }

    /**
     * Samples candidates at a stride from StepCalculator, which is given the candidate count and
     * region.leftBound, a value set by computeMetrics. Each sampled left-to-right segment adds to
     * a four-float accumulator. The accumulator is resolved to one angle, which is stored negated
     * in region.score.
     */
    protected static void estimateOrientation(ScanRegion region, ByteBitmap image) {
        float[] buffer = new float[4];

        int step = StepCalculator.computeStep(20, region.candidates.size(), region.leftBound);

        // The loop relies on the stride being at least 1; a stride of 0 would never advance j.
        for (int j = 0; j < region.candidates.size(); j += step) {
            ScanCandidate item = region.candidates.get(j);
            OrientationEstimator.accumulate(Segment.between(item.leftPoint.copy(), item.rightPoint.copy()), image, buffer);
        }

        region.score = -OrientationEstimator.toAngle(OrientationEstimator.resolve(buffer));
    }
}
