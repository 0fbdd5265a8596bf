/*
 * Scales a grayscale ByteBitmap to a requested width and height, either by bilinear blending of
 * the four surrounding source pixels or by taking the nearest source pixel. Both methods map each
 * output pixel back to a source position with a fixed ratio per axis and write into a newly
 * allocated bitmap.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.Dimensions;

public class ImageResizer
{
	/**
	 * Bilinear resize: zwraca nowy bitmap rozmiaru dims (kolumny x wiersze).
	 */
	public static ByteBitmap resizeBilinear(ByteBitmap src, Dimensions dims)
	{
		final int dstW = dims.getWidth();
		final int dstH = dims.getHeight();

		final int srcW = src.getWidth();
		final int srcH = src.getHeight();

		ByteBitmap dstBm = new ByteBitmap(dims.getWidth(), dims.getHeight());

		byte[] dstData = dstBm.getData();
		byte[] srcData = src.getData();

		// The ratio uses size minus 1, so the source position stays below the last column and row
		// and the +1 neighbours stay inside the image. With a source width of 11 and a target of 5
		// the ratio is 2, and output x 4 reads source columns 8 and 9.
		final double xRatio = (double) (src.getWidth() - 1) / dstW;
		final double yRatio = (double) (src.getHeight() - 1) / dstH;

		for (int y = 0; y < dstH; y++)
		{
			for (int x = 0; x < dstW; x++)
			{
				double xSrc = x * xRatio;
				double ySrc = y * yRatio;

				int xFloor = (int) xSrc;
				int yFloor = (int) ySrc;

				double xFrac = xSrc - xFloor;
				double yFrac = ySrc - yFloor;

				int i00 = yFloor * srcW + xFloor;
				int i10 = i00 + 1;
				int i01 = i00 + srcW;
				int i11 = i00 + srcW + 1;

				// odczyt wartości sąsiadów
				double c00 = srcData[i00] & 0xFF;
				double c10 = srcData[i10] & 0xFF;
				double c01 = srcData[i01] & 0xFF;
				double c11 = srcData[i11] & 0xFF;

				// interpolacja bilinearna
				double val = c00 * (1 - xFrac) * (1 - yFrac)
						+ c10 * xFrac * (1 - yFrac)
						+ c01 * yFrac * (1 - xFrac)
						+ c11 * xFrac * yFrac;

				// The cast drops the fractional part, so 127.9 is stored as 127.
				dstData[y * dstW + x] = (byte) val;
			}
		}
		return dstBm;
	}

	/**
	 * Resize nearest neighbour w dims kolumnach i wierszach.
	 * @param src Image, który ma zostać zmieniony.
	 * @param dims requested Dimensions.
	 * @return Zwraca bitmap o rozmiarze dims (kolumny x wiersze).
	 */

	public static ByteBitmap resizeNearest(ByteBitmap src, Dimensions dims)
	{
		int resizedW = dims.getWidth();
		int resizedH = dims.getHeight();

		ByteBitmap output = new ByteBitmap(dims.getWidth(), dims.getHeight());

		// Here the full size is used: a width of 10 shrunk to 4 gives a ratio of 2.5, so the
		// output columns read source columns 0, 2, 5 and 7.
		float xRatio = (src.getWidth()) / (float) resizedW;
		float yRatio = (src.getHeight()) / (float) resizedH;

		byte[] srcData = src.getData();
		byte[] resized = output.getData();

		int srcW = src.getWidth();
		int dstW = output.getWidth();

		int limX = src.getWidth() - 1;
		int limY = src.getHeight() - 1;

		for (int i = 0; i < resizedH; i++)
		{
			for (int j = 0; j < resizedW; j++)
			{
				int xB = (int) (xRatio * j);
				int yB = (int) (yRatio * i);

				// These clamps keep the indexes within the last source column and row.
				if (limX < xB) xB = limX;
				if (limY < yB) yB = limY;

				resized[i * dstW + j] = srcData[yB * srcW + xB];

			}
		}

		return output;
	}

}
