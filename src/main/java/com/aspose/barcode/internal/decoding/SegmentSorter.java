/*
 * Orders scan candidates for later stages. sortByAngle splits candidates by comparing the absolute
 * getLength of their left-to-right LineVector with pi/4. It sorts the first group row-first and
 * the second column-first by lastPoint, then concatenates them. sortByOrientation applies one
 * comparator to all candidates, choosing it with the same test on the axis through the midpoints
 * of the quadrangle's a-d and b-c sides.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.numeric.DecimalMath;

import java.util.Comparator;

class SegmentSorter
{
	/**
	 * Returns a two-slot array: slot 0 holds values up to and including pi/4, slot 1 the rest, and
	 * each candidate lands in exactly one slot.
	 */
	protected static GenericList<ScanCandidate>[] splitByAngle(GenericList<ScanCandidate> segments){
		GenericList<ScanCandidate>[] rs = new GenericList[] { new GenericList<ScanCandidate>(), 
				new GenericList<ScanCandidate>()};

		for(int i = 0; i < segments.size();i++)
		{
			ScanCandidate rec = segments.get(i);

			LineVector line = new LineVector(rec.leftPoint.toPoint(), rec.rightPoint.toPoint());

			// Up to 45 degrees counts as horizontal.
			if (DecimalMath.abs(line.getLength()) <= 0.7853981633974483)
			{
				rs[0].add(rec);
			}
			else
			{
				rs[1].add(rec);
			}
		}

		return rs;
	}

	/**
	 * The input list is not reordered; the row-sorted group always comes before the column-sorted
	 * group in the result.
	 */
	public static GenericList<ScanCandidate> sortByAngle(GenericList<ScanCandidate> segments){
		GenericList<ScanCandidate> sorted = new GenericList<ScanCandidate>(segments.size());

		GenericList<ScanCandidate>[] rs = splitByAngle(segments);

		rs[0].sort(new RowOrderComparator());
		rs[1].sort(new ColumnOrderComparator());

		sorted.addAll(rs[0]);
		sorted.addAll(rs[1]);

		return sorted;
	}

	/**
	 * Sorts a copy, so the caller's order is kept; every candidate uses one comparator, chosen
	 * from the borders rather than from each segment.
	 */
	public static GenericList<ScanCandidate> sortByOrientation(GenericList<ScanCandidate> segments, Quadrangle borders){
		GenericList<ScanCandidate> sorted = new GenericList<ScanCandidate>(segments.size());
		sorted.addAll(segments);

		// The axis runs from the midpoint of side a-d to the midpoint of side b-c.
		Point leftMid = new Point((borders.a.getX() + borders.d.getX()) / 2, (borders.a.getY() + borders.d.getY()) / 2);
		Point rightMid = new Point((borders.b.getX() + borders.c.getX()) / 2, (borders.b.getY() + borders.c.getY()) / 2);
		LineVector verticalAxis = new LineVector(leftMid.toPoint(), rightMid.toPoint());

		if (DecimalMath.abs(verticalAxis.getLength()) <= 0.7853981633974483) {
			sorted.sort(new RowOrderComparator());
		} else {
			sorted.sort(new ColumnOrderComparator());
		}
		
		return sorted;
	}

	/**
	 * Orders by lastPoint x and then y, returning 0 only when both are equal; the raw Comparator
	 * casts its arguments, so elements other than ScanCandidate throw ClassCastException.
	 */
	protected static class ColumnOrderComparator implements Comparator
	{
		public int compareColumnFirst(ScanCandidate s1, ScanCandidate s2)
		{
			if (s1.lastPoint.getX() < s2.lastPoint.getX())
				return -1;
			if (s1.lastPoint.getX() > s2.lastPoint.getX())
				return 1;
			if (s1.lastPoint.getY() < s2.lastPoint.getY())
				return -1;
			if (s1.lastPoint.getY() > s2.lastPoint.getY())
				return 1;
			return 0;
		}

		@Override
		public int compare(Object x, Object y) {
			ScanCandidate xd = (ScanCandidate)x;
			ScanCandidate yd = (ScanCandidate)y;

			return compareColumnFirst(xd, yd);
		}
	}

	/**
	 * Mirror of ColumnOrderComparator, with y compared before x.
	 */
	protected static class RowOrderComparator implements Comparator
	{

		public int compareRowFirst(ScanCandidate s1, ScanCandidate s2)
		{
			if (s1.lastPoint.getY() < s2.lastPoint.getY())
				return -1;
			if (s1.lastPoint.getY() > s2.lastPoint.getY())
				return 1;
			if (s1.lastPoint.getX() < s2.lastPoint.getX())
				return -1;
			if (s1.lastPoint.getX() > s2.lastPoint.getX())
				return 1;
			return 0;
		}

		@Override
		public int compare(Object x, Object y) {
			ScanCandidate xd = (ScanCandidate)x;
			ScanCandidate yd = (ScanCandidate)y;

			return compareRowFirst(xd, yd);
		}
	}
}
