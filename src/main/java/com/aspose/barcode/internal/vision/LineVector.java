package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;

/**
 * Holds the dX/dY coefficients of a line and a length value.
 */
public class LineVector
{
	/**
	 *
	 Line coefficients dX and dY, and the square root of dX.
	 */
	protected double dx, length, dy = 0;


	private void setPoints(Point start, Point end)
	{
		// The arrays act as out-parameters for LineMath.lineCoefficients and start from the
		// current field values.
		double[] tmpdx = { dx };
		double[] tmpdy = { dy };
		LineMath.lineCoefficients(start, end, tmpdx, tmpdy);
		
		dx = tmpdx[0];
		dy = tmpdy[0];

		// Length depends on dx alone; dy plays no part.
		length = DecimalMath.sqrt(getDx());
	}

	private void setPoints(PointD start, PointD end)
	{
		double[] tmpdx = { dx };
		double[] tmpdy = { dy };
		LineMath.lineCoefficients(start, end, tmpdx, tmpdy);
		
		dx = tmpdx[0];
		dy = tmpdy[0];

		length = DecimalMath.sqrt(getDx());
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

	public LineVector(double dX, double dY, double length)
	{
		// Values are stored as given, with no check that length matches the square root of dX.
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
	  Gets the line length, computed as the square root of dX.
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
}
