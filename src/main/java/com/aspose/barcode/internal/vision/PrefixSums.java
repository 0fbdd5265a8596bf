/*
 * Keeps cumulative sums of a 1-D int, float or byte sequence, so the sum or mean of any contiguous
 * span costs two lookups. Bytes are read as 0..255. Window queries clip the span to the sequence,
 * so positions near the edges average fewer values.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.util.TypedBase;

public class PrefixSums
{
	protected void buildPrefix(int[] data)
	{
		// prefix has one more entry than the data; prefix[0] is 0 and prefix[i] is the sum of the
		// first i values, so data 3,5,2 gives 0,3,8,10.
		prefix = new float[data.length + 1];

		float sum = 0;

		for (int i = 1; i < prefix.length; i++)
		{
			sum += data[i - 1];
			prefix[i] = sum;
		}
	}

	protected void buildPrefix(float[] data)
	{
		prefix = new float[data.length + 1];

		float sum = 0;

		for (int i = 1; i < prefix.length; i++)
		{
			sum += data[i - 1];
			prefix[i] = sum;
		}
	}

	protected void buildPrefix(byte[] data)
	{
		prefix = new float[data.length + 1];

		float sum = 0;

		for (int i = 1; i < prefix.length; i++)
		{
			sum += (data[i - 1] & 0xFF);
			prefix[i] = sum;
		}
	}

	public PrefixSums(int[] data)
	{
		buildPrefix(data);
	}
	protected float[] prefix;

	public PrefixSums(float[] data)
	{
		buildPrefix(data);
	}

	public PrefixSums(byte[] data)
	{
		buildPrefix(data);
	}

	public float windowMean(int index, int radius)
	{
		int i1 = index - radius;
		int i2 = index + radius + 1;

		// Clipping makes the divisor the number of values actually covered: with 10 values, index
		// 0 and radius 2, the span is 0..2 and the mean is over 3 values.
		if (i1 < 0) i1 = 0;
		if (prefix.length - 1 < i2) i2 = prefix.length - 1;

		return (prefix[i2] - prefix[i1]) / (i2 - i1);
	}
	public WindowSum windowSum(int index, int radius)
	{
		WindowSum out = new WindowSum();

		int i1 = index - radius;
		int i2 = index + radius + 1;

		if (i1 < 0) i1 = 0;
		if (prefix.length - 1 < i2) i2 = prefix.length - 1;

		out.count = i2 - i1;
		out.sum = prefix[i2] - prefix[i1];

		return out;
	}
	/**
	 * Both ends are inclusive and are not clipped, so i1..i2 must lie within 0..size()-1; with
	 * data 3,5,2, rangeMean(1,2) is (10-3)/2 = 3.5.
	 */
	public float rangeMean(int i1, int i2)
	{
		int count = i2 - i1 + 1;
		int iEnd = i2 + 1;

		return (prefix[iEnd] - prefix[i1]) / (iEnd - i1);
	}
	public int size()
	{
		return prefix.length - 1;
	}

	/**
	 * Holds the sum and count of a clipped window; equality compares both fields exactly.
	 */
	public static class WindowSum extends TypedBase
	{
		public float sum;
		public float count;

		public void copyTo(WindowSum obj)
		{
			obj.sum = this.sum;
			obj.count = this.count;
		}

		public WindowSum copy()
		{
			WindowSum obj = new WindowSum();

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
			this.copyTo((WindowSum)target);
		}

		private boolean valuesEqual(WindowSum casted)
		{
			return casted.sum == this.sum && casted.count == this.count;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;

			if (ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof WindowSum))
				return false;

			return valuesEqual((WindowSum)obj);
		}

		public static boolean equal(WindowSum obj1, WindowSum obj2)
		{
			return obj1.equals(obj2);
		}
	}
}
