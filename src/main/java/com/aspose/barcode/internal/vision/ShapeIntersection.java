package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;

/**
 * Geometry tests used to compare detected barcode outlines: polygon intersection, near-identical
 * boxes and overlap ratios.
 */
public class ShapeIntersection
{
	/// <summary>
	/// Checks whether two quadrilaterals share all vertices, have crossing edges,
	/// or one of them contains the first vertex of the other.
	/// </summary>
	public static boolean polygonsIntersect(GenericList<Point> poly1, GenericList<Point> poly2)
	{
		// An empty list on either side never intersects. Otherwise each list must hold at least
		// four vertices, and only the first four are read.
		if ((poly1.size() != 0) && (poly2.size() != 0))
		{
			// Vertex order is ignored here, so the same quadrilateral listed from a different
			// start still counts as a match.
			if (sameVertices(poly1, poly2))
			{
				return true;
			}
			// Edges are stored as consecutive point pairs (0-1, 1-2, 2-3, 3-0), so entry i-1 and
			// entry i form one edge when i is odd.
			GenericList<Point> segments1 = new GenericList<Point>();
			segments1.add(poly1.at(0).toPoint());
			segments1.add(poly1.at(1).toPoint());

			segments1.add(poly1.at(1).toPoint());
			segments1.add(poly1.at(2).toPoint());

			segments1.add(poly1.at(2).toPoint());
			segments1.add(poly1.at(3).toPoint());

			segments1.add(poly1.at(3).toPoint());
			segments1.add(poly1.at(0).toPoint());

			GenericList<Point> segments2 = new GenericList<Point>();
			segments2.add(poly2.at(0).toPoint());
			segments2.add(poly2.at(1).toPoint());

			segments2.add(poly2.at(1).toPoint());
			segments2.add(poly2.at(2).toPoint());

			segments2.add(poly2.at(2).toPoint());
			segments2.add(poly2.at(3).toPoint());

			segments2.add(poly2.at(3).toPoint());
			segments2.add(poly2.at(0).toPoint()); 

			for (int i = 1;  i < segments1.size(); i += 2)
			{
				for (int j = 1;  j < segments2.size(); j += 2)
				{
					if (segmentsIntersect(segments1.at(i - 1).toPoint(), segments1.at(i).toPoint(), segments2.at(j - 1).toPoint(), segments2.at(j).toPoint()))
					{
						return true;
					}
				}
			}

			// No edge crosses, so the only overlap left is full containment. Testing one vertex of
			// each polygon covers both directions.
			if (isPointInside(poly1, poly2.at(0).toPoint()))
			{
				return true;
			}

			if (isPointInside(poly2, poly1.at(0).toPoint()))
			{
				return true;
			}

			return false;
		}
		else
		{
			return false;
		}
	}


	public static boolean overlaps(BoundsInt barcode1, BoundsInt barcode2)
	{
		// The result is true only when the shared area exceeds 90% of both the smaller and the
		// larger box. Two 10x10 boxes offset by one pixel share 9x10 = 90, which is exactly 0.90
		// and not enough.
		float[] intersection = computeOverlap(barcode1.getNormalized(), barcode2.getNormalized());

		// checking intersection percent
		if ((intersection[1] > 0.90) && (intersection[2] > 0.90))
		{
			return true;
		}

		return false;
	}

	/// <summary>
	/// Returns the intersection area and its ratios to the smaller and the bigger area.
	/// </summary>
	public static float[] computeOverlap(BoundsInt barcode1, BoundsInt barcode2)
	{
		// The intersection rectangle is the larger of the left/top edges and the smaller of the
		// right/bottom edges. It is empty unless right > left and down > up.
		int left = DecimalMath.max(barcode1.getLeft(), barcode2.getLeft());
		int up = DecimalMath.max(barcode1.getTop(), barcode2.getTop());
		int right = DecimalMath.min(barcode1.getRight(), barcode2.getRight());
		int down = DecimalMath.min(barcode1.getBottom(), barcode2.getBottom());

		if (right > left && down > up)
		{
			// For a 10x10 box and a 20x10 box sharing 10x10, this gives {100, 1.0, 0.5}.
			float intesectionArea = (right - left) * (down - up);
			float area1 = barcode1.getWidth() * barcode1.getHeight();
			float area2 = barcode2.getWidth() * barcode2.getHeight();

			// figure with less area
			float minArea = DecimalMath.min(area1, area2);
			// figure with bigger area
			float maxArea = DecimalMath.max(area1, area2);

			return new float[] {intesectionArea, intesectionArea / minArea, intesectionArea / maxArea};
		}
		else
		{
			// Disjoint boxes, or boxes that only touch, report zero for all three values.
			return new float[] {0, 0, 0};
		}
	}
		
	
	/// <summary>
	/// Equality check for the polygon vertices
	/// </summary>
	/// <param name="poly1">Polygon 1</param>
	/// <param name="poly2">Polygon 2</param>
	/// <returns>True if they are the same</returns>
	private static boolean sameVertices(GenericList<Point> poly1, GenericList<Point> poly2)
	{
		if (poly1.size() != poly2.size())
		{
			return false;
		}

		// Both lists are sorted before the pairwise comparison, so the check treats the vertices
		// as a multiset: order is ignored, duplicate counts must match.
		GenericList<Point> px = poly1.copy();
		GenericList<Point> py = poly2.copy();

		px.sort();
		py.sort();

		for (int i = 0; i < px.size(); i++)
		{
			if (px.get(i).getX() != py.get(i).getX() || px.get(i).getY() != py.get(i).getY())
			{
				return false;
			}
		}

		return true;
	}

	private static void swapPoints(Point[] x, Point[] y)
	{
		Point t = x[0].copy();
		
		y[0].set(x[0]);
		t.set(y[0]);
	}

	/// <summary>
	/// Checks whether two segments intersect.
	/// </summary>
	/// <param name="p1">Segment 1 point 1</param>
	/// <param name="p2">Segment 1 point 2</param>
	/// <param name="p3">Segment 2 point 1</param>
	/// <param name="p4">Segment 2 point 2</param>
	/// <returns>Whether segments intersect or not</returns>
	private static boolean segmentsIntersect(Point p1, Point p2, Point p3, Point p4)
	{
		if (p1.getX() > p2.getX())	
		{
			Point[] pp1 = { p1 };
			Point[] pp2 = { p2 };
			swapPoints(pp1, pp2);
			p1 = pp1[0];
			p2 = pp2[0];
		}
		else
		{
			if (p1.getX() == p2.getX())
			{
				if (p1.getY() > p2.getY())
				{
					Point[] pp1 = { p1 };
					Point[] pp2 = { p2 };
					swapPoints(pp1, pp2);
					p1 = pp1[0];
					p2 = pp2[0];
				}
			}
		}

		if (p3.getX() > p4.getX())
		{
			Point[] pp3 = { p3 };
			Point[] pp4 = { p4 };
			swapPoints(pp3, pp4);
			p3 = pp3[0];
			p4 = pp4[0];
		}
		else
		{
			if (p3.getX() == p4.getX())
			{
				if (p3.getY() > p4.getY())
				{
					Point[] pp3 = { p3 };
					Point[] pp4 = { p4 };
					swapPoints(pp3, pp4);
					p3 = pp3[0];
					p4 = pp4[0];
				}
			}
		}

		// A zero-length segment never intersects anything.
		if (p1.getX() == p2.getX() && p1.getY() == p2.getY())
		{
			return false;
		}

		if (p3.getX() == p4.getX() && p3.getY() == p4.getY())
		{
			return false;
		}

		// Collinear horizontal segments count only as a partial overlap, with one endpoint of each
		// strictly inside the other. (0,0)-(4,0) against (2,0)-(6,0) is true. Containment, such as
		// (2,0)-(4,0) inside (0,0)-(6,0), and shared endpoints are false.
		if (p1.getY() == p2.getY() && p1.getY() == p3.getY() && p1.getY() == p4.getY())
		{
			if (p1.getX() < p3.getX())
			{
				if (p1.getX() < p3.getX() && p3.getX() < p2.getX() && p2.getX() < p4.getX())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				if (p3.getX() < p1.getX() && p1.getX() < p4.getX() && p4.getX() < p2.getX())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}

		// Same rule as the horizontal case, applied along y for collinear vertical segments.
		if (p1.getX() == p2.getX() && p1.getX() == p3.getX() && p1.getX() == p4.getX())
		{
			if (p1.getY() < p3.getY()) 
			{
				if (p1.getY() < p3.getY() && p3.getY() < p2.getY() && p2.getY() < p4.getY())
				{
					return true; 
				}
				else
				{
					return false;
				}
			}
			else
			{
				if (p3.getY() < p1.getY() && p1.getY() < p4.getY() && p4.getY() < p2.getY())
				{
					return true; 
				}
				else
				{
					return false;
				}
			}
		}

		return segmentsCross(p1.copy(), p2.copy(), p3.copy(), p4.copy());
	}

	/// <summary>
	/// Checks whether point p lies within the box spanned by lo and hi.
	/// </summary>
	private static boolean isInBounds(Point lo, Point hi, Point p)
	{
		// Inclusive on every side. The result is only meaningful when lo is not greater than hi on
		// both axes.
		if (lo.getX() <= p.getX() && hi.getX() >= p.getX())
		{
			if (lo.getY() <= p.getY() && hi.getY() >= p.getY())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/// <summary>
	/// Checks whether two segments cross each other.
	/// </summary>
	/// <param name="p1">Segment 1 point 1</param>
	/// <param name="p2">Segment 1 point 2</param>
	/// <param name="p3">Segment 2 point 1</param>
	/// <param name="p4">Segment 2 point 2</param>
	/// <returns>Whether segments intersect or not</returns>
	private static boolean segmentsCross(Point p1, Point p2, Point p3, Point p4)
	{
		// Identical segments with the same endpoint order count as crossing.
		if (Point.sameLocation(p1, p3) && Point.sameLocation(p2, p4))
		{
			return true;
		}

		// Cross products give the side of line p1-p2 on which p3 and p4 lie. The double cast keeps
		// the int coordinate products from overflowing.
		double d1 = (double) (p2.getX() - p1.getX()) * (p3.getY() - p1.getY()) - (double) (p2.getY() - p1.getY()) * (p3.getX() - p1.getX());
		double d2 = (double) (p2.getX() - p1.getX()) * (p4.getY() - p1.getY()) - (double) (p2.getY() - p1.getY()) * (p4.getX() - p1.getX());

		// p3 and p4 lie strictly on the same side of p1-p2, so the segments cannot cross.
		if (d1 * d2 > 0)
		{
			return false;
		}

		// One endpoint lies on the other line, so touching is decided by the bounding-box test.
		if (DecimalMath.abs(d1 * d2) < 0.000000001)
		{

			boolean on3 = DecimalMath.abs(d1) < 0.000000001;
			boolean on4 = DecimalMath.abs(d2) < 0.000000001;
			if ((on3 && isInBounds(p1.copy(), p2.copy(), p3.copy())) || (on4 && isInBounds(p1.copy(), p2.copy(), p4.copy())) ||
				(on3 && on4 && (isInBounds(p3.copy(), p4.copy(), p1.copy()) || isInBounds(p3.copy(), p4.copy(), p2.copy()))))
			{
				return true;
			}
		}

		d1 = (double) (p4.getX() - p3.getX()) * (p1.getY() - p3.getY()) - (double) (p4.getY() - p3.getY()) * (p1.getX() - p3.getX());
		d2 = (double) (p4.getX() - p3.getX()) * (p2.getY() - p3.getY()) - (double) (p4.getY() - p3.getY()) * (p2.getX() - p3.getX());

		// Here a zero product is rejected, so a proper crossing must straddle both lines strictly.
		if (d1 * d2 >= 0)
		{
			return false;
		}

		return true;
	}


	/// <summary>
	/// Point inside polygon check.
	/// </summary>
	/// <param name="polygon">Poly to check</param>
	/// <param name="point">Point checked</param>
	/// <returns>True if the point is inside the polygon</returns>
	private static boolean isPointInside(GenericList<Point> polygon, Point point)
	{
		int j;
		boolean result = false;

		// Fewer than three vertices enclose no area.
		if (polygon.size() < 3)
		{
			// points cant be in
			return false;
		}

		// take the last point
		Point first_point = new Point(polygon.at(polygon.size() - 1).getX(), polygon.at(polygon.size() - 1).getY());

		for (j = 0; j < polygon.size(); j++)
		{
			Point second_point = new Point(polygon.at(j).getX(), polygon.at(j).getY());
			Point lo = new Point();
			Point hi = new Point();

			// order the points
			if (second_point.getX() > first_point.getX())
			{
				first_point.set(lo);
				second_point.set(hi);
			}
			else
			{
				second_point.set(lo);
				first_point.set(hi);
			}

			// edge "open" at one end only
			if ((second_point.getX() < point.getX()) == (point.getX() <= first_point.getX()) &&
				(((long)point.getY()) - lo.getY()) * (hi.getX() - lo.getX()) < (((long)hi.getY()) - lo.getY()) * (point.getX() - lo.getX()))
			{
				result = (result == false);
			}

			second_point.set(first_point);
		}

		return result;
	}
}
