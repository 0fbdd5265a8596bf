/*
 * Builds a 2-D summed-area table for a ByteBitmap or FloatBitmap, so the sum or mean of any
 * axis-aligned rectangle comes from four table entries. The table is one column and one row larger
 * than the image, and its top row and left column are never written and stay 0, which removes edge
 * cases from the four-corner formula. windowMean and windowSum clip a square around a pixel to the
 * image, while rectMean takes explicit inclusive bounds without clipping. Binarizer.binarizeLocal
 * uses windowMean for its per-pixel thresholds.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.util.TypedBase;

public class SummedAreaTable
{
	protected FloatBitmap buildTable(ByteBitmap data)
	{
		// Entry (x+1, y+1) holds the sum of all pixels with column at most x and row at most y;
		// for the 2 by 2 image 1,2 / 3,4 the inner entries are 1,3 / 4,10.
		FloatBitmap sat = new FloatBitmap(data.getWidth() + 1, data.getHeight() + 1, 0.0F);
		byte[] dataD = data.getData();

		float[] batD = sat.data;
		int wS = sat.width;
		int hS = sat.height;

		for (int y = 1; y < hS; y++)
		{
			double rowSum = 0;

			int dy = (y - 1) * data.getWidth();
			int aboveIdx = y * wS + 1;
			int rightIndex = y * wS + wS;

			// sy starts at the entry above the first entry written in this row and sx at the entry
			// above-left; both advance in step with i, so each new entry reads the finished
			// previous row.
			int sy = (y - 1) * wS + 1;
			int sx = sy - 1;

			for (int i = aboveIdx; i < rightIndex; i++)
			{
				rowSum += (dataD[dy] & 0xFF);
				float above = batD[sy];
				float left = batD[sx];

				// running value is the table entry to the left; add the entry above, minus the one above-left
				rowSum = rowSum + above - left;
				batD[i] = (float)rowSum;

				dy++;
				sy++;
				sx++;
			}
		}

		return sat;
	}

	protected FloatBitmap buildTable(FloatBitmap data)
	{
		FloatBitmap sat = new FloatBitmap(data.width + 1, data.height + 1, 0.0F);

		float[] dataD = data.data;
		float[] batD = sat.data;
		int wS = sat.width;
		int hS = sat.height;

		for (int y = 1; y < hS; y++)
		{
			float rowSum = 0;

			int dy = (y - 1) * data.width;
			int aboveIdx = y * wS + 1;
			int rightIndex = y * wS + wS;

			int sy = (y - 1) * wS + 1;
			int sx = sy - 1;

			for (int i = aboveIdx; i < rightIndex; i++)
			{
				rowSum += dataD[dy];
				float above = batD[sy];
				float left = batD[sx];

				// running value is the table entry to the left; add the entry above, minus the one above-left
				rowSum = rowSum + above - left;
				batD[i] = rowSum;

				dy++;
				sy++;
				sx++;
			}
		}

		return sat;
	}

	protected FloatBitmap table;

	public SummedAreaTable(FloatBitmap data)
	{
		table = buildTable(data);
	}

	public SummedAreaTable(ByteBitmap data)
	{
		table = buildTable(data);
	}



	public SummedAreaTable(SummedAreaTable v)
	{
		table = new FloatBitmap(v.table);
	}

	/**
	 * ZWracaa wartosc średnia szukanego prostokąta.
	 */
	public float rectMean(int top, int left, int right, int bottom)
	{
		// top, left, right and bottom are inclusive pixel bounds and are not clipped; the +1
		// offsets convert pixel coordinates to table coordinates. For the 2 by 2 image above,
		// rectMean(0,0,1,1) is (10+0-0-0)/4 = 2.5.
		int wS = right - left + 1;
		int hS = bottom - top + 1;


		return (table.data[right + 1 + (bottom + 1) * table.width]
				+ table.data[left + top * table.width]
				- table.data[right + 1 + top * table.width]
				- table.data[left + (bottom + 1) * table.width]
		) / (wS * hS);
	}

	public float windowMean(int x, int y, int radius)
	{
		int yS = y - radius;
		int xS = x - radius;
		int yE = y + radius + 1;
		int xE = x + radius + 1;

		// Start corners clip at 0 and end corners clip at the last table index, so the window
		// shrinks near the border: x 0, y 0 and radius 1 cover a 2 by 2 area.
		if (yS < 0) yS = 0;
		if (xS < 0) xS = 0;

		if (table.height - 1 < yE) yE = table.height - 1;
		if (table.width - 1 < xE) xE = table.width - 1;

		// hS and wS are the clipped column and row counts, and their product is the pixel count
		// that the mean divides by.
		int hS = xE - xS;
		int wS = yE - yS;

		// The four entries are widened to double before they are added, so the cancellation
		// between large totals happens in double precision.
		return (float)(((double)table.data[xE + yE * table.width]
				+ table.data[xS + yS * table.width]
				- table.data[xE + yS * table.width]
				- table.data[xS + yE * table.width]
		) / (hS * wS));


	}

	/**
	 * Uses the same clipping as windowMean but returns the raw sum and the pixel count instead of
	 * their quotient.
	 */
	public RegionSum windowSum(int x, int y, int radius)
	{
		RegionSum out = new RegionSum();

		int yS = y - radius;
		int xS = x - radius;
		int yE = y + radius + 1;
		int xE = x + radius + 1;

		if (yS < 0) yS = 0;
		if (xS < 0) xS = 0;

		if (table.height - 1 < yE) yE = table.height - 1;
		if (table.width - 1 < xE) xE = table.width - 1;

		int hS = xE - xS;
		int wS = yE - yS;

		out.sum = table.data[xE + yE * table.width]
				+ table.data[xS + yS * table.width]
				- table.data[xE + yS * table.width]
				- table.data[xS + yE * table.width];

		out.area = hS * wS;

		return out;
	}
	public int width()
	{
		return table.width - 1;
	}

	public int height()
	{
		return table.height - 1;
	}

	/**
	 * Holds the result of windowSum; equality compares sum and area exactly.
	 */
	public static class RegionSum extends TypedBase
	{
		public float sum;
		public float area;

		public void copyTo(RegionSum obj)
		{
			obj.sum = this.sum;
			obj.area = this.area;
		}

		public RegionSum copy()
		{
			RegionSum obj = new RegionSum();

			this.copyTo(obj);
			return obj;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((RegionSum)target);
		}

		private boolean valuesEqual(RegionSum casted)
		{
			return casted.sum == this.sum && casted.area == this.area;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;

			if (ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof RegionSum))
				return false;

			return valuesEqual((RegionSum)obj);
		}

		public static boolean equal(RegionSum obj1, RegionSum obj2)
		{
			return obj1.equals(obj2);
		}
	}
}
