/*
 * Turns 8-bit grayscale pixels into 0/255 binary values. The threshold is either one global value
 * taken from a 256-bin histogram, or a local value taken from window means: PrefixSums for 1-D
 * rows and SummedAreaTable for 2-D bitmaps. Every thresholding method uses the same rule: a value
 * at or below the threshold becomes 0 and anything else becomes 255. The class also resamples 1-D
 * rows by linear or nearest sampling and strips thin runs from binary rows. Every method is static
 * and keeps no state.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.util.TypeUtils;

public class Binarizer
{
	/**
	 * Global binarization of a raw byte array; the threshold comes from the histogram of the same
	 * data, so no parameter is needed.
	 */
	public static byte[] binarize(byte[] image)
	{
		return applyThreshold(image, otsuThreshold(image));
	}

	public static ByteBitmap binarize(ByteBitmap image)
	{
		return binarize(image, threshold(image));
	}

	/**
	 * The width and height are kept; only the pixel array is replaced by its thresholded version.
	 */
	public static ByteBitmap binarize(ByteBitmap image, byte threshold)
	{
		return new ByteBitmap(image.width, image.height, applyThreshold(image.data, threshold));
	}

	/**
	 * Local binarization. A pixel at or below the mean of the window x window square around it,
	 * lowered by bias times that mean, becomes 0, and every other pixel becomes 255.
	 */
	public static ByteBitmap binarizeLocal(ByteBitmap image, float bias, int window)
	{
		SummedAreaTable sat = new SummedAreaTable(image);
		// Radius is half the window but at least 1: window 15 gives radius 7 and a 15 by 15
		// square, and window 0 or 1 still averages a 3 by 3 square. Near the border the square is
		// clipped and the mean covers only the pixels that remain.
		int radius = DecimalMath.max(window / 2, 1);
		ByteBitmap result = new ByteBitmap(image.width, image.height);

		for (int y = 0; y < image.height; y++)
		{
			for (int x = 0; x < image.width; x++)
			{
				int i = y * image.width + x;
				// With bias 0.1 and a local mean of 200, t is 180, so a pixel of 180 turns black
				// and a pixel of 181 turns white.
				float t = sat.windowMean(x, y, radius) * (1 - bias);

				result.data[i] = (byte)255;
				if ((image.data[i] & 0xff) <= t)
					result.data[i] = 0;
			}
		}

		return result;
	}

	public static byte threshold(ByteBitmap image)
	{
		return otsuThreshold(image.data);
	}

	public static ByteBitmap toBinary(ByteBitmap image)
	{
		return binarize(image);
	}

	/**
	 * Counts each pixel into one of 256 bins and leaves the choice of the cut to
	 * HistogramThreshold.compute; an empty array gives an all-zero histogram.
	 */
	public static byte otsuThreshold(byte[] data)
	{
		int[] hist = new int[256];

		for (int i = 0; i < data.length; i++)
		{
			int v = TypeUtils.toInt(data[i], 6);
			hist[v]++;
		}

		return HistogramThreshold.compute(hist);
	}

	public static byte[] applyThreshold(byte[] data, byte threshold)
	{
		byte[] res = new byte[data.length];

		for (int i = 0; i < data.length; i++)
		{
			res[i] = (byte)255;

			if (TypeUtils.toInt(data[i], 6) <= TypeUtils.toInt(threshold, 6))
			{
				res[i] = 0;
			}
		}

		return res;
	}

	/**
	 * Each output index i maps to input position i * length / newLen, and that sample is blended
	 * with the next one by the fractional part. For a row of 4 stretched to 8 the step is 0.5, so
	 * output 3 sits at 1.5 and takes half of input 1 and half of input 2. The last input has no
	 * right neighbour and is used alone. An empty input gives an all-zero row, and a single value
	 * is repeated.
	 */
	public static byte[] resizeLinear(byte[] row, int newLen)
	{
		if (newLen == row.length)
			return TypeUtils.cast(ArrayHelper.wrap(row).copy(), byte[].class);
		if (row.length == 0)
			return new byte[newLen];
		if (row.length == 1)
		{
			byte[] newRow = new byte[newLen];
			byte fill = row[0];

			for (int i = 0; i < newLen; i++)
				newRow[i] = fill;

			return newRow;
		}

		byte[] newRow = new byte[newLen];
		float fStep = (float)row.length / (float)newLen;

		for (int i = 0; i < newLen; i++)
		{
			float fIndex = i * fStep;
			int iIndex = TypeUtils.toInt((float)fIndex, 13);
			float fFrac = fIndex - iIndex;

			newRow[i] = TypeUtils.toByte(Float.valueOf(
					TypeUtils.toFloat(Byte.valueOf(row[iIndex]), 6) *
							(1 - fFrac) + TypeUtils.toFloat(Byte.valueOf(row.length - 1 <= iIndex ? row[iIndex] : row[iIndex + 1]), 6) * fFrac),
					13
			);
		}

		return newRow;
	}

	/**
	 * Uses the same position mapping as resizeLinear but takes the single input sample at that
	 * position instead of blending two.
	 */
	public static byte[] resizeNearest(byte[] row, int newLen)
	{
		if (newLen == row.length)
			return TypeUtils.cast(ArrayHelper.wrap(row).copy(), byte[].class);
		if (row.length == 0)
			return new byte[newLen];
		if (row.length == 1)
		{
			byte[] newRow = new byte[newLen];
			byte fill = row[0];

			for (int i = 0; i < newLen; i++)
				newRow[i] = fill;
		}

		byte[] newRow = new byte[newLen];
		float fStep = (float)row.length / (float)newLen;

		for (int i = 0; i < newLen; i++)
		{
			float fIndex = i * fStep;
			int iIndex = TypeUtils.toInt((float)fIndex, 13);

			newRow[i] = row[iIndex];
		}

		return newRow;
	}

	/**
	 * Threshold that adapts to contrast: it first takes the window mean of each pixel, then the
	 * window mean of each pixel's absolute distance from that mean, which measures local spread.
	 * window is passed to PrefixSums as a radius, so each window spans 2*window+1 pixels.
	 */
	public static byte[] adaptiveThreshold(byte[] image, int window, float bias)
	{
		byte[] res = new byte[image.length];
		PrefixSums prefix = new PrefixSums(image);

		//local mean
		float[] mean = new float[image.length];
		for (int i = 0; i < image.length; i++)
			mean[i] = prefix.windowMean(i, window);

		//abs diff
		float[] absDiff = new float[image.length];
		for (int i = 0; i < image.length; i++)
		{
			float v = TypeUtils.toFloat(image[i], 6) - mean[i];
			if (v < 0) v = -v;
			absDiff[i] = v;
		}

		float[] meanDiff = new float[image.length];
		PrefixSums prefixMean = new PrefixSums(absDiff);

		float maxAbsDiff = 0;
		for (int i = 0; i < image.length; i++)
		{
			float v = prefixMean.windowMean(i, window);
			meanDiff[i] = v;
			if (maxAbsDiff < v) maxAbsDiff = v;
		}

		//zabezpieczenie na zbyt równe obrazki
		if (128 < maxAbsDiff) maxAbsDiff = 128;
		// Together with the line above, this keeps the divisor used for rel within 30..128
		// whatever the data.
		if (maxAbsDiff < 30) maxAbsDiff = 30;

		for (int i = 0; i < image.length; i++)
		{
			// rel is 1 where the local spread equals the clamped maximum and smaller in flatter
			// areas; with bias 0.2 and rel 0.5, the factor passed to adjust is 1 + 0.2 * (0.5 - 1)
			// = 0.9.
			float rel = meanDiff[i] / maxAbsDiff;

			//local threshold: mean scaled by the relative local deviation
			float t = mean[i] * DecimalMath.adjust(1 + bias * (rel - 1 ));

			res[i] = (byte)255;

			if (TypeUtils.toInt(image[i], 6) <= t)
				res[i] = 0;
		}

		return res;
	}

	/**
	 * Scales the window mean by offset instead of subtracting from it: offset 0.9 and a mean of
	 * 100 give t = 90. windowSize is a radius, so each window spans 2*windowSize+1 pixels.
	 */
	public static byte[] meanThreshold(byte[] image, int windowSize, float offset)
	{
		byte[] binary = new byte[image.length];

		PrefixSums ps = new PrefixSums(image);

		for (int i = 0; i < image.length; i++)
		{
			float mean = ps.windowMean(i, windowSize);
			float t = mean * offset;

			binary[i] = (byte)255;
			if (TypeUtils.toInt(image[i], 6) <= t)
				binary[i] = 0;
		}

		return binary;
	}

	/**
	 * Removes thin runs of one colour from a binary row: black when isBlackThin, otherwise white.
	 * A pixel is marked when exactly one neighbour has the other colour, which makes it a run end;
	 * pixels at the array ends compare with themselves, and a lone pixel has two differing
	 * neighbours and stays. A mark is dropped when the next pixel is also marked, and marked
	 * pixels are flipped. So 255,0,0,0,255 becomes 255,255,0,255,255, and 255,0,0,255 becomes
	 * 255,0,255,255.
	 */
	public static byte[] filterNoise(byte[] binaryImage, boolean isBlackThin)
	{
		byte[] res = TypeUtils.cast(ArrayHelper.wrap(binaryImage).copy(), byte[].class);
		// Rows of two or fewer pixels are returned as they were copied, with no filtering.
		if (res.length <= 2) return res;

		byte[] mask = new byte[res.length];

		if (isBlackThin)
		{
			//noise thin area generation
			for (int i = 0; i < res.length; i++)
			{
				if (TypeUtils.toInt(Byte.valueOf(res[i]), 6) == 0)
					if ((0 < TypeUtils.toInt(Byte.valueOf(res[i - 1 < 0 ? 0 : i - 1]), 6)) ^ (0 < TypeUtils.toInt(Byte.valueOf(res[res.length <= i + 1 ? res.length - 1 : i + 1]), 6)))
						mask[i] = (byte)1;
			}
		}
		else
		{
			//noise thin area generation
			for (int i = 0; i < res.length; i++)
			{
				if (0 < TypeUtils.toInt(res[i], 6))
					if ((0 == TypeUtils.toInt(Byte.valueOf(res[i - 1 < 0 ? 0 : i - 1]), 6)) ^ (0 == TypeUtils.toInt(Byte.valueOf(res[res.length <= i + 1 ? res.length - 1 : i + 1]), 6)))
						mask[i] = (byte)1;
			}
		}

		// mask out not possible noise areas
		for (int i = 0; i < mask.length; i++)
		{
			if (0 < TypeUtils.toInt(mask[i], 6) && (0 < TypeUtils.toInt(mask[res.length <= i + 1 ? res.length - 1 : i + 1], 6)))
				mask[i] = (byte)0;
		}

		// apply noise mask
		if (isBlackThin)
		{
			for (int i = 0; i < res.length; i++)
			{
				if (0 < TypeUtils.toInt(mask[i], 6))
					res[i] = (byte)255;
			}
		}
		else
		{
			for (int i = 0; i < res.length; i++)
			{
				if (0 < TypeUtils.toInt(mask[i], 6))
					res[i] = 0;
			}
		}

		return res;
	}
}
