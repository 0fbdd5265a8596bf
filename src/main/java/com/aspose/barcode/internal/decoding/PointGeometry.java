/*
 * Provides static geometry for barcode outlines on top of the vision Geometry helpers: point
 * averages and farthest-point diagonals, line pairs between two quad sides, quad assembly from two
 * opposite sides, quad reshaping along an angle, side offsetting, and slicing of scan region lists
 * by length keys. alignQuad and alignSegment share one corner-ordering scheme built on nearestEnd
 * and isBetween, and toQuadrangle feeds integer segments into alignQuad. Points go into Geometry
 * calls as copies and results are written into new objects with copyTo; nothing is kept between
 * calls.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.Quad;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.Intersection;
import com.aspose.barcode.internal.vision.LineRasterizer;
import com.aspose.barcode.internal.vision.LineVector;

/**
 * Barcode points helper class
 */
class PointGeometry {
	/// <summary>
	/// Calculate average value for points coordinates
	/// </summary>
	/// <param name="points">List of points</param>
	/// <returns>Average point</returns>
	public static com.aspose.barcode.internal.drawing.Point centroid(com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.Point> points) {
		// An empty list gives Point.EMPTY rather than null, unlike diagonalEndpoints.
		if (points.size() <= 0) 
		{
			return com.aspose.barcode.internal.drawing.Point.EMPTY;
		}

		int rx = 0;
		int ry = 0;

		for (int row = 0;	row < points.size();	row++) 
		{
			rx += points.get(row).getX();
			ry += points.get(row).getY();
		}

		// The mean is taken in double and rounded, so x values 1 and 2 average to 1.5 before
		// rounding, whereas diagonalEndpoints truncates with integer division and gets 1.
		return new com.aspose.barcode.internal.drawing.Point(com.aspose.barcode.internal.util.TypeUtils.castToInt(DecimalMath.round(rx / (double)points.size()), 14), com.aspose.barcode.internal.util.TypeUtils.castToInt(DecimalMath.round(ry / (double)points.size()), 14));
	}

	/// <summary>
	/// Find the line between the two most distant points
	/// </summary>
	/// <param name="points">List of points</param>
	/// <returns>Line through the outermost points</returns>
	public static com.aspose.barcode.internal.vision.Segment diagonalEndpoints(com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.Point> points) {
		// An empty list gives null, so callers must check before using the segment.
		if (points.size() <= 0) 
		{
			return null;
		}

		int rx = 0;
		int ry = 0;

		for (int row = 0;	row < points.size();	row++) 
		{
			rx += points.get(row).getX();
			ry += points.get(row).getY();
		}

		com.aspose.barcode.internal.drawing.Point start = new com.aspose.barcode.internal.drawing.Point(rx / points.size(), ry / points.size());
		com.aspose.barcode.internal.drawing.Point end = start.copy();

		// Two passes find an approximate diameter: the first takes the point farthest from the
		// centroid, the second the point farthest from that one. Strict comparisons keep the first
		// of equally distant points, and a single point yields a segment whose two ends are both
		// that point.
		double maxLen = 0.0;

		for (int index = 0;	index < points.size();	index++) 
		{
			double l = Geometry.distance(start.copy(), points.get(index).copy());
			if (maxLen < l) 
			{
				points.get(index).copyTo(end);
				maxLen = l;
			}
		}

		maxLen = 0.0;
		com.aspose.barcode.internal.drawing.Point farEnd = end.copy();

		for (int index = 0;	index < points.size();	index++) 
		{
			double l = Geometry.distance(end.copy(), points.get(index).copy());
			if (maxLen < l) 
			{
				points.get(index).copyTo(farEnd);
				maxLen = l;
			}
		}

		return new com.aspose.barcode.internal.vision.Segment(end.copy(), farEnd.copy());
	}

	/// <summary>
	/// Generate list of sub-lines from barcode boundary quad
	/// </summary>
	/// <param name="rect">Quad boundary</param>
	/// <param name="step">Sub-line step</param>
	/// <returns>List of sub-lines between quad sides</returns>
	public static com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.vision.LineSegment> pairEdgePoints(com.aspose.barcode.internal.vision.Quadrangle rect, int step) {
		// Pairs points on side a→d with points on side b→c. It walks the
		// longer rasterized side in increments of step and maps each index proportionally onto the
		// shorter side. step must be at least 1, because with 0 the loop never advances.
		com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.vision.LineSegment> sides = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.vision.LineSegment>();

		com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.Point> pnts = LineRasterizer.rasterize(rect.a.copy(), rect.d.copy());
		com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.Point> pnts2 = LineRasterizer.rasterize(rect.b.copy(), rect.c.copy());

		if (pnts2.size() <= pnts.size()) 
		{
			// S maps an index on the longer side onto the shorter one; with 10 points on a→d and 2
			// on b→c, S is 0.2 and row 9 maps to 9*0.2+0.5 = 2.3, which the check below pulls back
			// to the last index 1.
			double S = pnts2.size() / (double)pnts.size();

			for (int row = 0;	row < pnts.size();	row += step) 
			{
				int row_1 = com.aspose.barcode.internal.util.TypeUtils.castToInt(row * S + 0.5, 14);
				if (pnts2.size() <= row_1) 
				{
					row_1 = pnts2.size() - 1;
				}

				// In both branches each segment starts on the a→d side and ends on the b→c side,
				// so segments keep one orientation whichever side is longer.
				com.aspose.barcode.internal.vision.LineSegment line = new com.aspose.barcode.internal.vision.LineSegment(pnts.get(row).copy(), pnts2.get(row_1).copy());
				sides.add(line);
			}
		}
		else
		{
			double S = pnts.size() / (double)pnts2.size();

			for (int row = 0;	row < pnts2.size();	row += step) 
			{
				int row_1 = com.aspose.barcode.internal.util.TypeUtils.castToInt(row * S + 0.5, 14);
				if (pnts.size() <= row_1) 
				{
					row_1 = pnts.size() - 1;
				}

				com.aspose.barcode.internal.vision.LineSegment line = new com.aspose.barcode.internal.vision.LineSegment(pnts.get(row_1).copy(), pnts2.get(row).copy());
				sides.add(line);
			}
		}
		return sides;
	}

	/// <summary>
	/// Generate boundary quad from pair of bounding sides
	/// </summary>
	/// <param name="side1">Side 1</param>
	/// <param name="side2">Side 2</param>
	/// <returns>Boundary quad</returns>
	public static Quad alignQuad(com.aspose.barcode.internal.vision.SegmentF side1, com.aspose.barcode.internal.vision.SegmentF side2) {
		Quad rect = null;

		com.aspose.barcode.internal.vision.SegmentF side0 = new com.aspose.barcode.internal.vision.SegmentF(side1);

		// side0 is turned, if needed, so that its start, the end of side2 nearest that start, and
		// its end run clockwise as Geometry.isClockwiseF decides; the reversed ends are taken from
		// side1.
		if (!Geometry.isClockwiseF(side0.start.copy(), nearestEnd(side0.start.copy(), side2).copy(), side0.end.copy())) 
		{
			side1.end.copyTo(side0.start);
			side1.start.copyTo(side0.end);
		}

		com.aspose.barcode.internal.vision.SegmentF side3 = new com.aspose.barcode.internal.vision.SegmentF(side2);

		// The line through both start corners is intersected with the line through both end
		// corners; if the crossing lies between either pair of corners, the outline edges would
		// cross, so side3 is reversed. A null intersection leaves side3 as it is.
		Intersection isect = Geometry.intersect(new LineVector(side0.start.copy(), side3.start.copy()), new LineVector(side0.end.copy(), side3.end.copy()));
		if (null != isect) 
		{
			com.aspose.barcode.internal.drawing.PointF pnt1 = isect.getPointF().copy();
			boolean b1 = isBetween(side0.start.copy(), side3.start.copy(), pnt1.copy());
			boolean b2 = isBetween(side0.end.copy(), side3.end.copy(), pnt1.copy());

			if (b1 || b2) 
			{
				side2.end.copyTo(side3.start);
				side2.start.copyTo(side3.end);
			}
		}

		rect = new Quad(side0.start.copy(), side3.start.copy(), side3.end.copy(), side0.end.copy());

		return rect;
	}

	/// <summary>
	/// Generate boundary quad from pair of bounding sides
	/// </summary>
	/// <param name="side1">Side 1</param>
	/// <param name="side2">Side 2</param>
	/// <returns>Boundary quad</returns>
	public static com.aspose.barcode.internal.vision.Quadrangle alignSegment(com.aspose.barcode.internal.vision.Segment side1, com.aspose.barcode.internal.vision.Segment side2) {
		// Same steps as alignQuad on integer points and segments, returning a Quadrangle instead
		// of a Quad.
		com.aspose.barcode.internal.vision.Quadrangle q = null;

		com.aspose.barcode.internal.vision.Segment side0 = new com.aspose.barcode.internal.vision.Segment(side1);

		if (!Geometry.isClockwise(side0.start.copy(), nearestEnd(side0.start.copy(), side2).copy(), side0.end.copy())) 
		{
			side1.end.copyTo(side0.start);
			side1.start.copyTo(side0.end);
		}

		com.aspose.barcode.internal.vision.Segment side3 = new com.aspose.barcode.internal.vision.Segment(side2);

		Intersection isect = Geometry.intersect(new LineVector(side0.start.copy(), side3.start.copy()), new LineVector(side0.end.copy(), side3.end.copy()));
		if (null != isect) 
		{
			com.aspose.barcode.internal.drawing.Point pnt1 = isect.getPoint().copy();
			boolean b1 = isBetween(side0.start.copy(), side3.start.copy(), pnt1.copy());
			boolean b2 = isBetween(side0.end.copy(), side3.end.copy(), pnt1.copy());

			if (b1 || b2) 
			{
				side2.end.copyTo(side3.start);
				side2.start.copyTo(side3.end);
			}
		}

		q = new com.aspose.barcode.internal.vision.Quadrangle(side0.start.copy(), side3.start.copy(), side3.end.copy(), side0.end.copy());

		return q;
	}

	public static Quad toQuadrangle(com.aspose.barcode.internal.vision.Segment side1, com.aspose.barcode.internal.vision.Segment side2) {
		// Integer segments are converted to SegmentF so the float version of the ordering logic
		// builds the Quad.
		return alignQuad(new com.aspose.barcode.internal.vision.SegmentF(side1), new com.aspose.barcode.internal.vision.SegmentF(side2));
	}

	/**
	 * Tests whether C lies in the lens where it is nearer than |AB| to both A and B, not whether
	 * it is on segment AB: with A(0,0) and B(10,0), C(5,8) is 9.43 from each and passes, while
	 * C(5,9) is 10.3 and fails.
	 */
	protected static boolean isBetween(com.aspose.barcode.internal.drawing.PointF pntA, com.aspose.barcode.internal.drawing.PointF pntB, com.aspose.barcode.internal.drawing.PointF pntC) {
		double dst = Geometry.distance(pntA.copy(), pntB.copy());
		double d1 = Geometry.distance(pntA.copy(), pntC.copy());
		double d2 = Geometry.distance(pntB.copy(), pntC.copy());

		return DecimalMath.max(d1, d2) < dst;
	}

	/**
	 * Integer twin of the test above.
	 */
	protected static boolean isBetween(com.aspose.barcode.internal.drawing.Point pntA, com.aspose.barcode.internal.drawing.Point pntB, com.aspose.barcode.internal.drawing.Point pntC) {
		double dst = Geometry.distance(pntA.copy(), pntB.copy());
		double d1 = Geometry.distance(pntA.copy(), pntC.copy());
		double d2 = Geometry.distance(pntB.copy(), pntC.copy());

		return DecimalMath.max(d1, d2) < dst;
	}

	protected static com.aspose.barcode.internal.drawing.Point nearestEnd(com.aspose.barcode.internal.drawing.Point pnt, com.aspose.barcode.internal.vision.Segment side) {
		// On a tie the start point is returned.
		com.aspose.barcode.internal.drawing.Point next = side.start.copy();

		double d1 = Geometry.distance(pnt.copy(), side.start.copy());
		double d2 = Geometry.distance(pnt.copy(), side.end.copy());

		if (d2 < d1) 
		{
			side.end.copyTo(next);
		}
		return next;
	}

	protected static com.aspose.barcode.internal.drawing.PointF nearestEnd(com.aspose.barcode.internal.drawing.PointF pnt, com.aspose.barcode.internal.vision.SegmentF side) {
		com.aspose.barcode.internal.drawing.PointF next = side.start.copy();
		double d1 = Geometry.distance(pnt.copy(), side.start.copy());
		double d2 = Geometry.distance(pnt.copy(), side.end.copy());
		if (d2 < d1) 
		{
			side.end.copyTo(next);
		}
		return next;
	}

	/// <summary>
	/// Build a quad whose corners are projections onto the quad's side lines,
	/// taken through a line at the given angle across the quad centre
	/// </summary>
	/// <param name="quad">Original quad</param>
	/// <param name="delta">Angle of the line through the quad centre</param>
	/// <returns>Resulting quad</returns>
	public static Quad shrinkQuad(Quad quad, double delta) {
		// The centre is the plain mean of the four corners, e.g. corners (0,0), (10,0), (10,4),
		// (0,4) give (5,2).
		Quad barcodeRect2 = new Quad();
		float px = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX();
		float py = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY();

		com.aspose.barcode.internal.drawing.PointF center = new com.aspose.barcode.internal.drawing.PointF((float)(px / 4.0), (float)(py / 4.0));

		LineVector hLine = Geometry.lineFromAngle(delta, center.copy());

		// p1 is the top corner whose projection on the angled line lies farther from the centre,
		// p2 the bottom one; projecting each onto both side lines gives the new corners, so both
		// top corners come from p1 and both bottom corners from p2.
		com.aspose.barcode.internal.drawing.PointF p1 = pickFartherProjection(hLine, center.copy(), quad.topLeft.copy(), quad.topRight.copy()).copy();
		com.aspose.barcode.internal.drawing.PointF p2 = pickFartherProjection(hLine, center.copy(), quad.bottomRight.copy(), quad.bottomLeft.copy()).copy();

		LineVector leftSide = new LineVector(quad.topLeft.copy(), quad.bottomLeft.copy());

		LineVector rightSide = new LineVector(quad.topRight.copy(), quad.bottomRight.copy());

		Geometry.project(p1.copy(), leftSide).copyTo(barcodeRect2.topLeft);

		Geometry.project(p1.copy(), rightSide).copyTo(barcodeRect2.topRight);

		Geometry.project(p2.copy(), rightSide).copyTo(barcodeRect2.bottomRight);

		Geometry.project(p2.copy(), leftSide).copyTo(barcodeRect2.bottomLeft);

		return barcodeRect2;
	}

	/// <summary>
	/// Project two points onto a line and return the projection farther from the origin point
	/// </summary>
	/// <param name="hLine">Line</param>
	/// <param name="refpnt">Origin point</param>
	/// <param name="pnt1">Point 1</param>
	/// <param name="pnt2">Point 2</param>
	/// <returns>Farther projection; projection 1 on a tie</returns>
	protected static com.aspose.barcode.internal.drawing.PointF pickFartherProjection(LineVector hLine, com.aspose.barcode.internal.drawing.PointF refpnt, com.aspose.barcode.internal.drawing.PointF pnt1, com.aspose.barcode.internal.drawing.PointF pnt2) {
		com.aspose.barcode.internal.drawing.PointF projection1 = Geometry.project(pnt1.copy(), hLine).copy();
		com.aspose.barcode.internal.drawing.PointF projection2 = Geometry.project(pnt2.copy(), hLine).copy();

		double r1 = Geometry.distance(refpnt.copy(), projection1.copy());
		double r2 = Geometry.distance(refpnt.copy(), projection2.copy());

		if (r2 <= r1) 
		{
			return projection1;
		}
		return projection2;
	}

	/// <summary>
	/// Build an adjusted side from a pair of sides
	/// </summary>
	/// <param name="smallSide">Start side</param>
	/// <param name="bigSide">End side</param>
	/// <param name="alpha0">Side rotate angle</param>
	/// <param name="beta0">How much to lower end side</param>
	/// <param name="beta1">How much to raise end side</param>
	/// <param name="leftFar">Project outlying corner for far end</param>
	/// <param name="foolTreshd">Side length above which the start side line is kept</param>
	public static com.aspose.barcode.internal.vision.SegmentF expandQuad(com.aspose.barcode.internal.vision.Segment smallSide, com.aspose.barcode.internal.vision.Segment bigSide, double alpha0, float beta0, float beta1, boolean leftFar, float foolTreshd) {
		com.aspose.barcode.internal.vision.SegmentF side0 = new com.aspose.barcode.internal.vision.SegmentF(smallSide);
		LineVector hLine = null;
		double ln = Geometry.distance(smallSide.start.copy(), smallSide.end.copy());

		// ds_0 is smallSide's midpoint, computed in float so odd sums keep the half, e.g. x values
		// 3 and 4 give 3.5.
		com.aspose.barcode.internal.drawing.PointF ds_0 = new com.aspose.barcode.internal.drawing.PointF((float)(smallSide.start.getX() + smallSide.end.getX()) / 2, (float)(smallSide.start.getY() + smallSide.end.getY()) / 2);

		// Sides longer than foolTreshd keep their own line; shorter ones get a line at angle
		// alpha0 through their midpoint with both ends projected onto it, e.g. with foolTreshd 20
		// a side of length 15 is re-aligned.
		if (foolTreshd < ln) 
		{
			hLine = new LineVector(smallSide.start.copy(), smallSide.end.copy());
		}
		else
		{
			hLine = Geometry.lineFromAngle(alpha0, ds_0.copy());
			Geometry.project(side0.start.copy(), hLine).copyTo(side0.start);
			Geometry.project(side0.end.copy(), hLine).copyTo(side0.end);
		}

		// lowering small side, by applying beta0 coefficient
		if (0 < beta0) 
		{
			// Both ends are moved by beta0 relative to hLine and ds_0; a beta0 of zero or less
			// skips the move.
			Geometry.movePoint(hLine, beta0, side0.start.copy(), ds_0.copy(), false).copyTo(side0.start);
			Geometry.movePoint(hLine, beta0, side0.end.copy(), ds_0.copy(), false).copyTo(side0.end);
		}

		// side1 starts from the already lowered side0, so the beta1 move adds to the beta0 move;
		// with beta1 of zero or less side1 is returned equal to side0.
		com.aspose.barcode.internal.vision.SegmentF side1 = new com.aspose.barcode.internal.vision.SegmentF(side0);
		if (0 < beta1) 
		{
			// raising big side, by applying beta1 coefficient
			com.aspose.barcode.internal.drawing.PointF ds_1 = new com.aspose.barcode.internal.drawing.PointF((float)(bigSide.start.getX() + bigSide.end.getX()) / 2, (float)(bigSide.start.getY() + bigSide.end.getY()) / 2);

			// Each end is moved by beta1 with bigSide's midpoint as reference, along a line built
			// by offsetLine from hLine's length at that end, with leftFar passed on to movePoint.
			Geometry.movePoint(Geometry.offsetLine(hLine.getLength(), side0.start.copy()), beta1, side0.start.copy(), ds_1.copy(), leftFar).copyTo(side1.start);
			Geometry.movePoint(Geometry.offsetLine(hLine.getLength(), side0.end.copy()), beta1, side0.end.copy(), ds_1.copy(), leftFar).copyTo(side1.end);
		}

		return side1;
	}

	/**
	 * min is applied before max, so when min exceeds max the result is max: clamp(5, 10, 0) gives
	 * 0.
	 */
	public static float clamp(float V, float min, float max) {
		float res = V;
		if (res < min) {
			res = min;
		}
		if (max < res) {
			res = max;
		}
		return res;
	}

	/**
	 * Takes the regions from the first start match through the last end match, both included; if
	 * either map finds nothing, or the last end index is not after the first start index, the list
	 * is empty. Start matches at 2 and 5 with end matches at 1 and 7 give regions 2 to 7, while a
	 * single region matching both keys gives nothing.
	 */
	public static com.aspose.barcode.internal.collections.GenericList<ScanRegion> sliceBetween(com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions, com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> startType, com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> endType, boolean checkTypes) {
		com.aspose.barcode.internal.collections.GenericList<ScanRegion> has = new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
		com.aspose.barcode.internal.collections.GenericList<Integer> L = findIndices(regions, startType, checkTypes);
		com.aspose.barcode.internal.collections.GenericList<Integer> R = findIndices(regions, endType, checkTypes);

		if (L.size() <= 0 || R.size() <= 0) {
			return has;
		}

		int rstart = L.get(0);
		int rend = R.get(R.size() - 1);
		int rlen = rend - rstart;
		if (rlen <= 0) {
			return has;
		}

		for (int i = rstart;	i <= rend;	i++) {
			has.add(regions.get(i));
		}

		return has;
	}

	/**
	 * A null map yields no indices, so a null start or end map makes sliceBetween return empty;
	 * only the map keys are looked at, never the values.
	 */
	protected static com.aspose.barcode.internal.collections.GenericList<Integer> findIndices(com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions, com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> type, boolean checkTypes) {
		com.aspose.barcode.internal.collections.GenericList<Integer> indx = new com.aspose.barcode.internal.collections.GenericList<Integer>();
		if (null == type) {
			return indx;
		}

		for (int index = 0;	index < regions.size();	index++) {
			ScanRegion region = regions.get(index);
			// A region matches on its own length first; with checkTypes it may also match through
			// any length in its stats, and the break adds each index at most once.
			if (type.containsKey(region.length)) {
				indx.add(index);
			}
			else if (checkTypes) {
				for (int j = 0;	j < region.stats.size();	j++) {
					if (type.containsKey(region.stats.get(j).length)) {
						indx.add(index);
						break;
					}
				}
			}
		}

		return indx;
	}
}
