/*
 * Fits a straight line to a cloud of integer points and returns the segment it spans.
 * findBalancedPoints weights each point by its distance to a base line, keeps one point per x or y
 * coordinate, and passes the survivors to findBalancedSegment. That method takes the extreme pair
 * from findExtremePoints and thins the cloud to one point per column or row. It then samples a few
 * points walking inward from each end, scores candidate lines by their deviation from the cloud,
 * and projects the extreme pair onto the best line. The angle chooses x-major or y-major handling
 * throughout, and the nested comparators supply those two orderings.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.vision.GeometryUtils;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.Segment;

import java.util.Comparator;

class LineFinder
{
	/**
	 * Reduces the list to one point per x value, keeping the point with the largest y in each
	 * column, and returns the points in ascending x order. For (3,5), (3,9), (4,1) the result is
	 * (3,9), (4,1). The list must hold at least one point, because the range starts from item 0.
	 */
	protected static GenericList<Point> filterByX(GenericList<Point> points)
	{
		GenericList<Point> result = new GenericList<Point>();

		// keep one point per x coordinate, the greatest by the comparator
		XyComparator comparator = new XyComparator();

		int xMin = points.getItem(0).getX();
		int xMax = points.getItem(0).getX();

		for (int i = 0; i < points.size(); i++)
		{
			Point point = points.getItem(i).copy();

			if (point.getX() < xMin)
				xMin = point.getX();

			if (xMax < point.getX())
				xMax = point.getX();
		}

		// One slot per integer x in [xMin, xMax]; a spread of 500 columns allocates 500 slots even
		// if only two of them are occupied.
		Point[] slices = new Point[xMax - xMin + 1];
		for (int i = 0; i < slices.length; i++)
			slices[i] = new Point();

		// Marks which slots received a point, so empty columns are skipped when the result is
		// built.
		boolean[] exist = new boolean[slices.length];

		for (int i = 0; i < points.size(); i++)
		{
			Point point = points.getItem(i).copy();

			int index = point.getX() - xMin;
			if (! exist[index])
			{
				exist[index] = true;
				slices[index] = point;
			}
			else
			{
				// Both points share an x, so the comparator falls through to y and the point with
				// the larger y replaces the held one.
				if (comparator.compare(slices[index].copy(), point.copy()) < 0)
					slices[index] = point;
			}
		}

		for (int i = 0; i < exist.length; i++)
		{
			if (exist[i])
				result.addItem(slices[i].copy());
		}

		return result;
	}

	/**
	 * Sorts in place: by x then y when the angle magnitude is under π/6, otherwise by y then x.
	 * This cut-off is π/6, while findBalancedSegment uses π/4 to choose between the column and row
	 * filters.
	 */
	protected static void sortByAngle(GenericList<Point> points, double angle)
	{
		//sort result points
		if (DecimalMath.abs(angle) < 0.5235987755982988)
			points.sort(new XyComparator());
		else
			points.sort(new YxComparator());
	}

	/**
	 * Pairs each point with its distance to the line by index, so the distances must come back in
	 * the same order as the points. Each WeightedPoint gets its own copy of the point.
	 */
	protected static GenericList<WeightedPoint> weightByDistance(GenericList<Point> points, LineVector vector)
	{
		GenericList<WeightedPoint> result = new GenericList<WeightedPoint>(points.size());
		GenericList<Double> lengths = GeometryUtils.distancesToLine(points, vector);
		for (int i = 0; i < lengths.size(); i++)
			result.addItem(new WeightedPoint(points.getItem(i).copy(), lengths.getItem(i)));

		return result;
	}

	/**
	 * Works like filterByX with the axes swapped: one point per y value, keeping the largest x, in
	 * ascending y order.
	 */
	protected static GenericList<Point> filterByY(GenericList<Point> points)
	{
		GenericList<Point> result = new GenericList<Point>();

		// keep one point per y coordinate, the greatest by the comparator
		YxComparator comparator = new YxComparator();

		int yMin = points.getItem(0).getY();
		int yMax = points.getItem(0).getY();

		for (int i = 0; i < points.size(); i++)
		{
			Point point = points.getItem(i).copy();

			if (point.getY() < yMin)
				yMin = point.getY();

			if (yMax < point.getY())
				yMax = point.getY();
		}

		Point[] slices = new Point[yMax - yMin + 1];
		for (int i = 0; i < slices.length; i++)
			slices[i] = new Point();

		boolean[] exist = new boolean[slices.length];

		for (int i = 0; i < points.size(); i++)
		{
			Point point = points.getItem(i).copy();

			int index = point.getY() - yMin;
			if (! exist[index])
			{
				exist[index] = true;
				slices[index] = point;
			}
			else
			{
				if (comparator.compare(slices[index].copy(), point.copy()) < 0)
					slices[index] = point;
			}
		}

		for (int i = 0; i < exist.length; i++)
		{
			if (exist[i])
				result.addItem(slices[i].copy());
		}

		return result;
	}

	/**
	 * Requires at least one point, since findExtremePoints and the filters read item 0 directly.
	 */
	public static BalancedSegment findBalancedSegment(GenericList<Point> found, double angle)
	{
		GenericList<Point> head = null;

		// The extreme pair fixes the endpoints of the returned segment; the steps after this only
		// choose the line those endpoints are projected onto.
		Segment segment = findExtremePoints(found, angle);

		// Under π/4 the cloud is thinned per column, otherwise per row, and head ends up ordered
		// along that axis.
		if (DecimalMath.abs(angle) < 0.7853981633974483)
			head = filterByX(found);
		else
			head = filterByY(found);

		// Anchor points for the candidate lines: the two extremes plus up to three points found
		// walking inward from each end of head, so at most eight.
		GenericList<Point> walked = new GenericList<Point>();
		walked.addItem(segment.start.copy());
		walked.addItem(segment.end.copy());

		double length = GeometryUtils.distance(segment.start.copy(), segment.end.copy());
		// Walk thresholds are a fixed 2.9 and 20% and 30% of the extreme span; for a span of 100
		// they are 2.9, 20 and 30. Each threshold records the first head point at least that far
		// from where the walk starts.
		double[] walks = {2.9, 0.2 * length, 0.3 * length};
		boolean[] walkBack = new boolean[walks.length];

		// last stays fixed during the forward loop, so distances are measured from the first head
		// point, not from the previous point. A point that clears several thresholds at once is
		// added once for each threshold it clears.
		Point last = head.getItem(0).copy();

		// forward
		for (int i = 0; i < head.size(); i++)
		{
			double currentLength = GeometryUtils.distance(last.copy(), head.getItem(i).copy());
			for (int j = 0; j < walks.length; j++)
			{
				if (! walkBack[j])
				{
					if (walks[j] <= currentLength)
					{
						walkBack[j] = true;
						walked.addItem(head.getItem(i).copy());
					}
				}
			}
		}

		// Clears the flags so that every threshold can fire again on the backward walk, which
		// measures from the last head point.
		walkBack = new boolean[walks.length];

		head.getItem(head.size() - 1).copyTo(last);

		// backward
		for (int i = head.size() - 1; 0 <= i; i--)
		{
			double currentLength = GeometryUtils.distance(last.copy(), head.getItem(i).copy());
			for (int j = 0; j < walks.length; j++)
			{
				if (! walkBack[j])
				{
					if (walks[j] <= currentLength)
					{
						walkBack[j] = true;
						walked.addItem(head.getItem(i).copy());
					}
				}
			}
		}

		// Two-point candidates: a line through each pair of anchors, scored by its deviation from
		// the full input cloud rather than from the thinned head.
		GenericList<ScoredSegment> rotations = new GenericList<ScoredSegment>();

		for (int i = 0; i < walked.size(); i++)
		{
			for (int j = i; j < walked.size(); j++)
			{
				ScoredSegment rotation = new ScoredSegment(walked.getItem(i).copy(), walked.getItem(j).copy());
				rotation.score = GeometryUtils.deviation(found, rotation.segment);
				rotations.addItem(rotation);
			}
		}

		// One-point candidates: a line through each anchor at the given angle, which keeps the
		// expected orientation in the running alongside the fitted lines.
		for (int i = 0; i < walked.size(); i++)
		{
			ScoredSegment rotation = new ScoredSegment();
			rotation.segment = GeometryUtils.lineThroughPoint(angle, walked.getItem(i).copy());
			rotation.score = GeometryUtils.deviation(found, rotation.segment);
			rotations.addItem(rotation);
		}

		// Lowest deviation wins. Because the comparison is strict, ties keep the earlier
		// candidate, so pair lines win over angle lines with equal scores.
		ScoredSegment bestRotation = rotations.getItem(0);
		for (int i = 0; i < rotations.size(); i++)
		{
			if (rotations.getItem(i).score < bestRotation.score)
				bestRotation = rotations.getItem(i);
		}

		// Each extreme point is replaced by the foot of its perpendicular on the best line. The
		// returned endpoints therefore lie on that line and keep their positions along it.
		GenericList<Point> result = new GenericList<Point>();
		result.addItem(segment.start.copy());
		result.addItem(segment.end.copy());

		// project the extreme points onto the best line
		for (int i = 0; i < result.size(); i++)
		{
			Point point = result.getItem(i).copy();

			LineVector perpendicular = GeometryUtils.perpendicularThrough(bestRotation.segment.getDirection(), point.copy());
			Point projected = GeometryUtils.intersection(bestRotation.segment, perpendicular, point.copy());
			projected.copyTo(point);
			result.setItem(i, point.copy());
		}

		// The chosen line travels with the endpoints as the segment's transform.
		return new BalancedSegment(result.getItem(0).copy(), result.getItem(1).copy(), bestRotation.segment);
	}

	/**
	 * 
	 * Find two extreme points for given set of points
	 * 
	 * @param items Set of points
	 * 
	 * @param angle Angle that selects the comparison order
	 * 
	 * @return Segment between the two extreme points
	 */
	public static Segment findExtremePoints(GenericList<Point> items, double angle)
	{
		Segment result = new Segment();

		// Both ends start at item 0, so the list must not be empty; findExtremePointsChecked
		// guards that case.
		Point leftPoint = items.getItem(0).copy();
		Point rightPoint = items.getItem(0).copy();
		Point currentPoint = null;
		Comparator c = null;

		// Under π/6 points are ordered by x then y, otherwise by y then x. start receives the
		// minimum and end the maximum in that order. For (5,2), (1,7), (1,3) at angle 0, start is
		// (1,3) and end is (5,2).
		if (DecimalMath.abs(angle) < 0.5235987755982988)
			c = new XyComparator();
		else
			c = new YxComparator();

		for (int i = 0; i < items.size(); i++)
		{
			currentPoint = items.getItem(i).copy();

			// compare with leftMost
			if (0 < c.compare(leftPoint.copy(), currentPoint.copy()))
			{
				currentPoint.copyTo(leftPoint);
			}

			// compare with rightMost
			if (c.compare(rightPoint.copy(), currentPoint.copy()) < 0)
			{
				currentPoint.copyTo(rightPoint);
			}
		}

		leftPoint.copyTo(result.start);
		rightPoint.copyTo(result.end);

		return result;
	}

	/**
	 * 
	 * Find two extremePoints for given set of points
	 * precondition: if set contains one point return identificate point
	 * 
	 * @param items Input set of points
	 * 
	 * @param angle Angle that selects the comparison order
	 * 
	 * @return Segment between the two extreme points
	 */
	public static Segment findExtremePointsChecked(GenericList<Point> items, double angle)
	{
		// Rejects an empty list with an ArgumentException and answers a single point with a
		// zero-length segment at that point before delegating.
		if (0 == items.size())
		{
			throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
		}

		if (1 == items.size())
		{
			return new Segment(items.getItem(0).copy(), items.getItem(0).copy());
		}

		return findExtremePoints(items, angle);
	}

	/**
	 * 
	 * Find two extremePoints for given set of points
	 * precondition: if set contains one point return identificate point
	 * 
	 * @param items Input set of points
	 * 
	 * @param angle Angle rotation
	 * 
	 * @param baseLine Axis where decoder search for extreme points
	 * 
	 * @param searchMax Find extreme point or minimal
	 * 
	 * @return Two extremePoints
	 */
	public static Segment findBalancedPoints(GenericList<Point> items, double angle, LineVector baseLine, boolean searchMax)
	{
		if (0 == items.size())
		{
			throw new ArgumentException("List in GetBalancedDistantPoints is zero");
		}

		if (1 == items.size())
		{
			return new Segment(items.getItem(0).copy(), items.getItem(0).copy());
		}

		// Weights each point by its distance to baseLine; that weight decides which point survives
		// in each column or row.
		GenericList<WeightedPoint> weightedFound = weightByDistance(items, baseLine);
		WeightedPoint[] resultVals = null;

		// Under π/4 the points are bucketed by x, otherwise by y, with one slot per integer
		// coordinate in the observed range.
		if (DecimalMath.abs(angle) < 0.7853981633974483)
		{
			int xMin = 0;
			int xMax = 0;

			xMin = weightedFound.getItem(0).point.getX();
			xMax = weightedFound.getItem(0).point.getX();

			for (int i = 0; i < weightedFound.size(); i++)
			{
				int x = weightedFound.getItem(i).point.getX();

				if (x < xMin)
					xMin = x;

				if (xMax < x)
					xMax = x;
			}

			resultVals = new WeightedPoint[xMax - xMin + 1];

			for (int i = 0; i < weightedFound.size(); i++)
			{
				int index = weightedFound.getItem(i).point.getX() - xMin;

				if (null == resultVals[index])
				{
					resultVals[index] = weightedFound.getItem(i);
				}
				else
				{
					// With searchMax true, a point with a smaller weight replaces the held one;
					// with it false, a point with a larger weight does. Equal weights keep the
					// first point seen. For weights 4 and 7 in one column, true keeps 4 and false
					// keeps 7.
					if (searchMax)
					{
						if (weightedFound.getItem(i).weight < resultVals[index].weight)
							resultVals[index] = weightedFound.getItem(i);
					}
					else
					{
						if (resultVals[index].weight < weightedFound.getItem(i).weight)
							resultVals[index] = weightedFound.getItem(i);
					}
				}
			}
		}
		else
		{
			int yMin = 0;
			int yMax = 0;

			yMin = weightedFound.getItem(0).point.getY();
			yMax = weightedFound.getItem(0).point.getY();

			for (int i = 0; i < weightedFound.size(); i++)
			{
				int y = weightedFound.getItem(i).point.getY();

				if (y < yMin)
					yMin = y;

				if (yMax < y)
					yMax = y;
			}

			resultVals = new WeightedPoint[yMax - yMin + 1];

			for (int i = 0; i < weightedFound.size(); i++)
			{
				int index = weightedFound.getItem(i).point.getY() - yMin;

				if (null == resultVals[index])
				{
					resultVals[index] = weightedFound.getItem(i);
				}
				else
				{
					// Applies the same selection rule as the x branch.
					if (searchMax)
					{
						if (weightedFound.getItem(i).weight < resultVals[index].weight)
							resultVals[index] = weightedFound.getItem(i);
					}
					else
					{
						if (resultVals[index].weight < weightedFound.getItem(i).weight)
							resultVals[index] = weightedFound.getItem(i);
					}
				}
			}
		}

		if (null == resultVals)
			return null;

		Segment result = null;

		// A single slot means every point shares one coordinate, so the segment collapses to that
		// slot's point.
		if (resultVals.length <= 1)
		{
			result = new Segment(resultVals[0].point.copy(), resultVals[0].point.copy());
		}
		else
		{
			// Empty slots are skipped, so filtered is in ascending coordinate order. It holds at
			// least two points here, because the first and last slots are always filled.
			GenericList<Point> filtered = new GenericList<Point>(resultVals.length);

			for (int i = 0; i < resultVals.length; i++)
			{
				if (null != resultVals[i])
					filtered.addItem(resultVals[i].point.copy());
			}

			result = findBalancedSegment(filtered, angle);
		}

		return result;
	}

	/**
	 * Pairs a point with a weight. The constructor copies the point into its own instance, so
	 * later changes to the argument do not reach it.
	 */
	protected static class WeightedPoint
	{
		public WeightedPoint(Point point, double weight)
		{
			this.point = new Point();
			this.weight = weight;
			point.copyTo(this.point);
		}

		public Point point;
		public double weight;
	}

	/**
	 * A segment that also carries the fitted line as transform; the no-argument constructor leaves
	 * transform null.
	 */
	static class BalancedSegment extends Segment
	{
		public BalancedSegment()
		{
			transform = null;
		}

		public BalancedSegment(Point t1, Point t2, LineVector transform)
		{
			super(t1.copy(), t2.copy());
			this.transform = transform;
		}

		public LineVector transform;
	}

	/**
	 * A candidate line and its deviation score, where lower is better. The two-point constructor
	 * leaves score at its default of 0 until the caller sets it.
	 */
	protected static class ScoredSegment
	{
		public ScoredSegment()
		{
			this.segment = null;
			this.score = 0.0d;
		}

		public ScoredSegment(Point p1, Point p2)
		{
			this.segment = new LineVector(p1.copy(), p2.copy());
		}

		public LineVector segment;
		public double score;
	}

	/**
	 * Orders points by x, then by y on ties. Arguments are cast to Point, so any other type raises
	 * ClassCastException.
	 */
	protected static class XyComparator implements Comparator
	{
		public int compareByXy(Point first, Point second)
		{
			int result = IntConverter.compare(first.getX(), second.getX());
			if (result == 0)
				result = IntConverter.compare(first.getY(), second.getY());

			return result;
		}

		@Override
		public int compare(Object ax, Object bx)
		{
			return compareByXy((Point)ax, (Point)bx);
		}
	}

	/**
	 * Orders points by y, then by x on ties, with the same cast to Point.
	 */
	protected static class YxComparator implements Comparator
	{
		public int compareByYx(Point first, Point second)
		{
			int result = IntConverter.compare(first.getY(), second.getY());
			if (result == 0)
				result = IntConverter.compare(first.getX(), second.getX());

			return result;
		}

		@Override
		public int compare(Object ax, Object bx)
		{
			return compareByYx((Point)ax, (Point)bx);
		}
	}
}
