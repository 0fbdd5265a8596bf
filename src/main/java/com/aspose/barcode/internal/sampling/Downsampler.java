package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Brings float bitmaps down to byte depth, pixel for pixel: the result has the source's size and
 * its values scaled into 0..255.
 */
public class Downsampler
{
	/**
	 * Values from 0 to fullScale spread linearly over 0..255; larger values give 255 and negative
	 * ones 0.
	 */
	public static ByteBitmap downsample(FloatBitmap source, float fullScale)
	{
		return scale(source, 255.0f / fullScale);
	}

	/**
	 * Scales so that the brightest clip fraction of the pixels saturates at 255. The level is
	 * read from a histogram of the given number of bins over 0..maximum; a bitmap with no
	 * positive value gives all zeros.
	 */
	public static ByteBitmap downsample(FloatBitmap source, int bins, float clip)
	{
		float max = 0;
		for (int i = 0; i < source.data.length; i++)
		{
			if (max < source.data[i])
				max = source.data[i];
		}
		if (max <= 0)
			return new ByteBitmap(source.width, source.height);

		int[] histogram = new int[bins];
		for (int i = 0; i < source.data.length; i++)
		{
			int bin = (int) (source.data[i] / max * (bins - 1));
			histogram[bin < 0 ? 0 : bin]++;
		}

		// Walks down from the top bin until more than the clip fraction of the pixels lies above.
		int limit = (int) (clip * source.data.length);
		int count = 0;
		int bin = bins - 1;
		while (0 < bin)
		{
			count += histogram[bin];
			if (limit < count)
				break;
			bin--;
		}
		float level = bin == 0 ? max : bin * max / (bins - 1);
		return scale(source, 255.0f / level);
	}

	private static ByteBitmap scale(FloatBitmap source, float factor)
	{
		ByteBitmap result = new ByteBitmap(source.width, source.height);
		byte[] data = result.getData();
		for (int i = 0; i < data.length; i++)
		{
			float value = source.data[i] * factor;
			data[i] = (byte) (value <= 0 ? 0 : (255 <= value ? 255 : (int) (value + 0.5f)));
		}
		return result;
	}
}
