package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;

/**
 * Samples the gradients of an image in square blocks for <code>Binarizer.initChannels</code>.
 * For each block, histogramA gets the summed gradient strength and histogramB to histogramE the
 * strength of the gradients pointing across (0), along the rising diagonal (1), down (2) and
 * along the falling diagonal (3); a gradient counts when its strength (|gx| + |gy|) is above
 * threshold. Each worker slot takes every count-th row of blocks; width is the number of block
 * rows and blocksPerRow the number of blocks in a row.
 */
class BlockSampler implements WorkAction
{
	/** tan(22.5 degrees): the limit between the axis and the diagonal directions. */
	private static final float TAN_22_5 = 0.41421357f;

	public ByteBitmap image;
	public float threshold;
	public int blockSize;
	public int blocksPerRow;
	public int width;
	public float[] histogramA;
	public float[] histogramB;
	public float[] histogramC;
	public float[] histogramD;
	public float[] histogramE;

	@Override
	public void run(WorkerSlot slot)
	{
		byte[] data = image.getData();
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		float[][] channels = { histogramB, histogramC, histogramD, histogramE };

		for (int by = slot.index; by < width; by += slot.count)
		{
			for (int bx = 0; bx < blocksPerRow; bx++)
			{
				int block = by * blocksPerRow + bx;
				// Border pixels have no neighbour on one side and are left out.
				int yEnd = Math.min((by + 1) * blockSize, imageHeight - 1);
				int xEnd = Math.min((bx + 1) * blockSize, imageWidth - 1);
				for (int y = Math.max(by * blockSize, 1); y < yEnd; y++)
				{
					for (int x = Math.max(bx * blockSize, 1); x < xEnd; x++)
					{
						int i = y * imageWidth + x;
						int gx = (data[i + 1] & 0xff) - (data[i - 1] & 0xff);
						int gy = (data[i + imageWidth] & 0xff) - (data[i - imageWidth] & 0xff);
						int ax = Math.abs(gx);
						int ay = Math.abs(gy);
						float strength = ax + ay;
						if (strength <= threshold)
							continue;

						int direction;
						if (ay <= TAN_22_5 * ax)
							direction = 0;
						else if (ax <= TAN_22_5 * ay)
							direction = 2;
						else
							direction = (0 < gx) == (0 < gy) ? 1 : 3;

						histogramA[block] += strength;
						channels[direction][block] += strength;
					}
				}
			}
		}
	}
}
