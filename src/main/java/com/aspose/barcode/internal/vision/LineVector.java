package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * Holds the dX/dY coefficients of a line and a length value.
 */
public class LineVector
{
	/**
	 *
	 Line direction dX and dY (unit length), its angle, and a point on the line.
	 */
	protected double dx, length, dy = 0;
	protected double x0, y0;


	private void setPoints(Point start, Point end)
	{
		// The arrays act as out-parameters for LineMath.lineCoefficients and start from the
		// current field values.
		double[] tmpdx = { dx };
		double[] tmpdy = { dy };
		LineMath.lineCoefficients(start, end, tmpdx, tmpdy);
		
		dx = tmpdx[0];
		dy = tmpdy[0];
		x0 = start.getX();
		y0 = start.getY();
		length = Math.atan2(dy, dx);
	}

	private void setPoints(PointD start, PointD end)
	{
		double[] tmpdx = { dx };
		double[] tmpdy = { dy };
		LineMath.lineCoefficients(start, end, tmpdx, tmpdy);
		
		dx = tmpdx[0];
		dy = tmpdy[0];
		x0 = start.getX();
		y0 = start.getY();
		length = Math.atan2(dy, dx);
	}

	/**
	 *			<summary>
	  Initializes a new instance of the class.
	  @param start Pt0.
	  @param end Pt1.
	  </summary>
	 */

	public LineVector(Point start, Point end)
	{
		setPoints(start, end);
	}

	/**
	 *
	 Initializes a new instance of the class.
	 @param start Pt0.
	 @param end Pt1.
	 */

	public LineVector(PointD start, PointD end)
	{
		setPoints(start, end);
	}

	/**
	 
	Initializes a new instance of the class.
	@param dX dX parameter.
	@param dY dY parameter.
	@param length Length parameter.
	 */

	public LineVector(PointF start, PointF end)
	{
		this(new PointD(start.getX(), start.getY()), new PointD(end.getX(), end.getY()));
	}

	public LineVector(double dX, double dY, double length)
	{
		dx = dX;
		dy = dY;
		this.length = length;
	}

	/**
	 *		<summary>
	  Gets dX in the line equation.
	  </summary>
	 */
	public double getDx()
	{
		return dx;
	}

	/**
	 *		<summary>
	  Gets the angle of the line direction in radians.
	  </summary>
	 */
	public double getLength()
	{
		return length;
	}

	/**
	 *		<summary>
	  Gets dY in the line equation.
	  </summary>
	 */
	public double getDy()
	{
		return dy;
	}

	public double angle()
	{
		return length;
	}

	public double getDirection()
	{
		return length;
	}
}
