package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Whole-bitmap filters that turn a grey bitmap into a two-level one (0 and 255).
 */
public class BitmapFilters
{
	/**
	 * One smoothing pass, then the histogram threshold.
	 */
	public static ByteBitmap cleanup(ByteBitmap image)
	{
		return cleanup(image, 1);
	}

	/**
	 * The given number of 3 x 3 smoothing passes, which drop specks and close small gaps, then the
	 * histogram threshold of the smoothed bitmap: pixels at or below it become 0, the rest 255.
	 */
	public static ByteBitmap cleanup(ByteBitmap image, int passes)
	{
		ByteBitmap smoothed = image;
		for (int i = 0; i < passes; i++)
			smoothed = BitmapUtils.smooth(smoothed);

		return Binarizer.binarize(smoothed);
	}

	/**
	 * Pixels above the threshold, read as unsigned, become 255 and the others 0.
	 */
	public static ByteBitmap threshold(ByteBitmap image, byte threshold)
	{
		ByteBitmap result = new ByteBitmap(image.getWidth(), image.getHeight());
		byte[] source = image.getData();
		byte[] data = result.getData();
		for (int i = 0; i < source.length; i++)
		{
			if ((threshold & 0xff) < (source[i] & 0xff))
				data[i] = (byte) 255;
		}
		return result;
	}
}
