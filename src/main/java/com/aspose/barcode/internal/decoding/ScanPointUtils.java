/*
 * Maps scan candidates from positions along a scan line back to image points. Each candidate's
 * left and right x values are taken as positions along the line from start to end and resolved to
 * points by a line sampler, or by a scaled one. The results are written into the candidate in
 * place, and its midpoint and confidence are then recomputed from them.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.GeometryMath;
import com.aspose.barcode.internal.vision.LineSampler;
import com.aspose.barcode.internal.vision.ScaledLineSampler;

class ScanPointUtils {
    public static void adjustPoints(GenericList<ScanCandidate> regionCandidates, Point start, Point end) {
        for (int i = 0; i < regionCandidates.size(); i++) {
            ScanCandidate current = regionCandidates.get(i);
            // Only the x coordinates are read, as positions along the line; the y values are
            // replaced below.
            final int[] inputs = new int[] {current.leftPoint.getX(), current.rightPoint.getX()};
            Point[] out = LineSampler.pointsAt(start.copy(), end.copy(), inputs);

            out[0].copyTo(current.leftPoint);
            out[1].copyTo(current.rightPoint);

            // This must come after the points are updated, since the center and confidence are
            // derived from the new points.
            updateCenterAndLength(current);
        }
    }

    public static void adjustPointsScaled(GenericList<ScanCandidate> regionCandidates, Point start, Point end, int scale) {
        for (int i = 0; i < regionCandidates.size(); i++) {
            ScanCandidate current = regionCandidates.get(i);
            final int[] inputs = new int[] {current.leftPoint.getX(), current.rightPoint.getX()};
            Point[] out = ScaledLineSampler.pointsAt(start.copy(), end.copy(), scale, inputs);

            out[0].copyTo(current.leftPoint);
            out[1].copyTo(current.rightPoint);

            updateCenterAndLength(current);
        }
    }

    /**
     * For points (0,0) and (3,4), integer division gives lastPoint (1,2), and confidence is the
     * distance 5 plus 1, which is 6.
     */
    public static void updateCenterAndLength(ScanCandidate region) {
        // midpoint of the two edge points, and their distance plus one
        region.lastPoint = new Point((region.leftPoint.getX() + region.rightPoint.getX()) / 2, (region.leftPoint.getY() + region.rightPoint.getY()) / 2);
        region.confidence = (float) GeometryMath.distance(region.leftPoint.copy(), region.rightPoint.copy()) + 1;
    }
}
