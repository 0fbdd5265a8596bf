/*
 * Turns an image into a binary bitmap using four sampled channels and window means from
 * summed-area tables. initChannels samples the source in blocks into a gray bitmap and four
 * channel bitmaps held in ScratchBuffers. zeroBackground turns the gray bitmap into a rough mask
 * in ScratchBuffers.binary, drops gray, and zeroes channel pixels outside the mask.
 * computeThresholds compares each masked pixel's channel means with neighbouring windows and fills
 * the threshold, channel and contrast bitmaps of ThresholdState. binarize then reduces that
 * threshold bitmap to ThresholdState.binary, so the calls must run in this order because each
 * reads what the previous one wrote.
 */
package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.sampling.Downsampler;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.BitmapFilters;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.SummedAreaTable;

class Binarizer
{
	/**
	 * A neighbour window joins the average only when its four-channel sum reaches this fraction of
	 * the centre window's sum; 0.9 means at least 90 percent.
	 */
	private static final float	THRESHOLD_BIAS		= 0.9f;
	/**
	 * In adjustPeak, a peak channel no more than three times the largest of its two unpaired
	 * channels has that channel's value added to it.
	 */
	private static final float	THRESHOLD_KOIF		= 3.0f;
	/**
	 * isBorderNoisy reports noise when the ratio of border to inner bright-pixel density is above
	 * this value.
	 */
	private static final float	BINARIZE_NOISE		= 50.0f;

	/**
	 * Passed to Downsampler.downsample by zeroBackground and by the non-noisy path of binarize.
	 */
	private static final int	LOCAL_MEAN_FILTER	= 1024;
	/**
	 * Size passed to BitmapFilters.cleanup in zeroBackground.
	 */
	private static final int	LOCAL_MEAN_BLUR	= 3;
	
	/**
	 * binarize may skip downsampling for threshold bitmaps with fewer pixels than this, but only
	 * when one channel dominates.
	 */
	private static final int	SCALE_THRESHOLD		= 40000;
	/**
	 * Size passed to Downsampler.downsample before the border noise check in binarize.
	 */
	private static final int	SCALE_THRESHOLD_DS		= 5000;
	/**
	 * binarize takes its shortcut when peakRatio exceeds this value.
	 */
	private static final float	SCALE_THRESHOLD_ROOT = 5.0f;

	/**
	 * Returns the channel paired with the given one: bit 1 is flipped, bit 0 is kept
	 */
	public static int flipBits(int	channelIndex ) {
		// Because & binds tighter than |, this reads (~c & 2) | (c & 1): 0 pairs with 2, 1 with 3,
		// 2 with 0, and 3 with 1.
		return ~channelIndex & 2 | channelIndex & 1;
	}

	/**
	 * Fills the gray bitmap and the four channel bitmaps of the scratch buffers
	 * from the source, sampled in blocks of the given size
	 */
	public static void initChannels(ByteBitmap source, int channelSize, float biasValue, ScratchBuffers scratchBuffers)
	{
		// Each bitmap side comes from BitmapUtils.alignedSize applied to the source side and the
		// block size.
		int reducedWidth = BitmapUtils.alignedSize(source.width, channelSize);
		int reducedHeight = BitmapUtils.alignedSize(source.height, channelSize);
		FloatBitmap jFloatBitmap = new FloatBitmap(reducedWidth, reducedHeight);
		FloatBitmap kFloatBitmap = new FloatBitmap(reducedWidth, reducedHeight);
		FloatBitmap lFloatBitmap = new FloatBitmap(reducedWidth, reducedHeight);
		FloatBitmap mFloatBitmap = new FloatBitmap(reducedWidth, reducedHeight);
		FloatBitmap nFloatBitmap = new FloatBitmap(reducedWidth, reducedHeight);
		// A receives the gray values, and B to E receive the four channels in the order they are
		// later stored in channels.
		float[] A = nFloatBitmap._f;
		float[] B = jFloatBitmap._f;
		float[] C = kFloatBitmap._f;
		float[] D = lFloatBitmap._f;
		float[] E = mFloatBitmap._f;

		BlockSampler blockSampler = new BlockSampler();
		blockSampler.image = source;
		blockSampler.threshold = biasValue;
		blockSampler.blockSize = channelSize;
		blockSampler.blocksPerRow = reducedWidth;
		blockSampler.width = reducedHeight;
		blockSampler.histogramA = A;
		blockSampler.histogramB = B;
		blockSampler.histogramC = C;
		blockSampler.histogramD = D;
		blockSampler.histogramE = E;

		// The first argument is max(reducedHeight / 3, 1), so any reduced height below 6 passes 1.
		ParallelExecutor.shared.executeWith(DecimalMath.max(reducedHeight / 3, 1), blockSampler);

		// Channels are stored in the order j, k, l, m, and flipBits pairs index 0 with 2 and index
		// 1 with 3 across this array.
		scratchBuffers.gray = nFloatBitmap;
		scratchBuffers.channels = new FloatBitmap[] { jFloatBitmap, kFloatBitmap, lFloatBitmap, mFloatBitmap };
	}

	/**
	 * Computes a local threshold for each pixel from the window means of its
	 * neighbours in four directions
	 */
	public static ByteBitmap localMeanFilter(ByteBitmap source, int windowSize)
	{
		int rows = source.height;
		int columns = source.width;
		ByteBitmap binarizedBitmap = new ByteBitmap(source.width, source.height);

		// The summed-area table makes each window mean a constant-time lookup, which keeps the
		// nine lookups per pixel cheap.
		SummedAreaTable sat = new SummedAreaTable(source);
		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < columns; x++)
			{
				// Each pixel starts from its own window mean, and a neighbour window counts only
				// if it exceeds A, half of that mean.
				float threshold = sat.windowMean(x, y, windowSize);
				float A = threshold / 2.0f;
				float T = threshold;

				// H counts the centre plus the accepted neighbours, so it is at least 1 and the
				// division is never by zero. Example: centre 100, left 160 and right 140 give
				// (100+160+140)/3 = 133.3, which raises the threshold; left 80 and right 40 give
				// (100+80)/2 = 90, which leaves it at 100.
				float H = 1.0f;
				float mean = threshold;

				// Neighbour coordinates are clamped to the bitmap, so near an edge a neighbour may
				// fall on the centre window itself.
				int centerLeft = DecimalMath.max(x - windowSize * 2, 0);
				float pixel = sat.windowMean(centerLeft, y, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				int centerRight = DecimalMath.min(x + windowSize * 2, columns - 1);
				pixel = sat.windowMean(centerRight, y, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				float average = mean / H;
				if (threshold < average)
				{
					threshold = average;
				}

				H = 1.0f;
				// Each direction pair averages against the original centre mean T, not the raised
				// threshold, and the threshold can only grow.
				mean = T;

				// Anti-diagonal pair: up-right and down-left, offset by windowSize + 1 on each
				// axis.
				int cornerX = DecimalMath.min(x + windowSize + 1, columns - 1);
				int cornerY = DecimalMath.max(y - windowSize - 1, 0);
				pixel = sat.windowMean(cornerX, cornerY, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				cornerX = DecimalMath.max(x - windowSize - 1, 0);
				cornerY = DecimalMath.min(y + windowSize + 1, rows - 1);
				pixel = sat.windowMean(cornerX, cornerY, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				average = mean / H;
				if (threshold < average)
				{
					threshold = average;
				}

				H = 1.0f;
				mean = T;

				int centerTop = DecimalMath.max(y - windowSize * 2, 0);
				pixel = sat.windowMean(x, centerTop, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				int centerBottom = DecimalMath.min(y + windowSize * 2, rows - 1);
				pixel = sat.windowMean(x, centerBottom, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				average = mean / H;
				if (threshold < average)
				{
					threshold = average;
				}

				H = 1.0f;
				mean = T;

				// Main diagonal pair: up-left and down-right.
				cornerX = DecimalMath.max(x - windowSize - 1, 0);
				cornerY = DecimalMath.max(y - windowSize - 1, 0);

				pixel = sat.windowMean(cornerX, cornerY, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				cornerX = DecimalMath.min(x + windowSize + 1, columns - 1);
				cornerY = DecimalMath.min(y + windowSize + 1, rows - 1);
				pixel = sat.windowMean(cornerX, cornerY, windowSize);
				if (A < pixel)
				{
					mean += pixel;
					H++;
				}

				average = mean / H;
				if (threshold < average)
				{
					threshold = average;
				}

				if (threshold < 0)
				{
					threshold = 0;
				}

				if (255 < threshold)
				{
					threshold = 255;
				}

				// The stored value is the pixel's threshold level, not a 0/1 decision.
				binarizedBitmap.setPixel(x, y, TypeUtils.convertToByte(threshold, 13));

			}
		}

		return binarizedBitmap;
	}

	/**
	 * Zeroes the channel values wherever the rough background mask is zero
	 */
	public static void zeroBackground(ScratchBuffers scratchBuffers, int windowSize)
	{
		float filterBias = 0.03f;
		
		// rough background mask from the gray bitmap
		ByteBitmap intermediateBitmap = Downsampler.downsample(scratchBuffers.gray, LOCAL_MEAN_FILTER, filterBias);

		// Each downsampled pixel becomes its local threshold level; dilation by windowSize and
		// cleanup then widen and tidy the mask.
		intermediateBitmap = localMeanFilter(intermediateBitmap, windowSize);

		intermediateBitmap = BitmapUtils.dilate(intermediateBitmap, windowSize);
		intermediateBitmap = BitmapFilters.cleanup(intermediateBitmap, LOCAL_MEAN_BLUR);
		scratchBuffers.binary = intermediateBitmap;
		// free gray
		scratchBuffers.gray = null;

		// The loop runs over the mask's size and writes the same coordinates in channels 0 to 3,
		// so channels must hold four bitmaps at least that large.
		int height = scratchBuffers.binary.getHeight();
		int width = scratchBuffers.binary.getWidth();
		for (int y = 0; y < height; ++y)
		{
			for (int x = 0; x < width; ++x)
			{
				// Only mask zeros clear the channels; where the mask is nonzero, the sampled
				// values stay for computeThresholds.
				if (intermediateBitmap.getPixel(x, y) == 0)
				{
					scratchBuffers.channels[0].setValue(x, y, 0);
					scratchBuffers.channels[1].setValue(x, y, 0);
					scratchBuffers.channels[2].setValue(x, y, 0);
					scratchBuffers.channels[3].setValue(x, y, 0);
				}
			}
		}
	}

	/**
	 * row is in / normalized row out
	 */
	public static void normalizeRow(final float[][] row, float[] min, float[] max)
	{
		// Only row[0] is read, and it must hold at least one value; min[0] and max[0] are
		// one-element out slots. Example: [3, 7, 5] becomes [0, 4, 2] with min 3 and max 4, so max
		// is the range of the original values.
		min[0] = row[0][0];
		for (int x = 1; x < row[0].length; x++)
		{
			if (row[0][x] < min[0])
			{
				min[0] = row[0][x];
			}
		}
		// subtract in place
		for (int x = 0; x < row[0].length; x++)
		{
			row[0][x] = row[0][x] - min[0];
		}
		max[0] = row[0][0];
		for (int x = 1; x < row[0].length; x++)
		{
			if (max[0] < row[0][x])
			{
				max[0] = row[0][x];
			}
		}
	}

	/**
	 * Averages the centre window's four channel means with each of the two opposite neighbour
	 * windows that is bright enough. The average is then normalized so its smallest channel is 0,
	 * and it replaces candidate[0] only if its range beats outMax[0]. outMin, outMax and candidate
	 * are shared across calls, so after several directions they hold the best one, and a tie keeps
	 * the earlier direction.
	 */
	public static void evaluateCandidate(SummedAreaTable[] sat, int center_left_x, int center_left_y, int center_right_x, int center_right_y, int squareSize, int maxWidth, int maxHeight, float detectionBias, float[] meansForward, float totalMeanForward, float[] outMin, float[] outMax, float[][] candidate)
	{
		// Both points are clamped into [0, maxWidth] x [0, maxHeight] before sampling.
		if (center_left_x < 0)
		{
			center_left_x = 0;
		}

		if (center_right_x < 0)
		{
			center_right_x = 0;
		}

		if (center_left_y < 0)
		{
			center_left_y = 0;
		}

		if (center_right_y < 0)
		{
			center_right_y = 0;
		}

		if (maxWidth < center_left_x)
		{
			center_left_x = maxWidth;
		}

		if (maxWidth < center_right_x)
		{
			center_right_x = maxWidth;
		}

		if (maxHeight < center_left_y)
		{
			center_left_y = maxHeight;
		}

		if (maxHeight < center_right_y)
		{
			center_right_y = maxHeight;
		}

		float[] candidateForward = new float[4];
		float outMinForward = 0;
		float outMaxForward = 0;

		/**
		 * begin forward
		 */
		float[] sample = new float[4];
		float sampleTotal = 0;
		float H = 1.0f;
		/**
		 * start mean
		 */
		for (int m = 0; m < candidateForward.length; m++)
		{
			// The average starts from the centre means with weight H = 1.
			candidateForward[m] = meansForward[m];
		}

		for (int n = 0; n < sample.length; n++)
		{
			sample[n] = sat[n].windowMean(center_left_x, center_left_y, squareSize);
		}
		sampleTotal = 0;
		for (int n = 0; n < sample.length; n++)
		{
			sampleTotal = sampleTotal + sample[n];
		}

		// Example: with centre means summing to 100 and a bias of 0.9, a neighbour summing to 95
		// is accepted and one summing to 80 is rejected. If totalMeanForward is 0, a positive sum
		// gives infinity and is accepted, while a zero sum gives NaN and is rejected.
		if (detectionBias <= (sampleTotal / totalMeanForward))
		{
			for (int n = 0; n < candidateForward.length; n++)
			{
				candidateForward[n] += sample[n];
			}
			H = H + 1.0f;
		}

		// forward right
		for (int n = 0; n < sample.length; n++)
		{
			sample[n] = sat[n].windowMean(center_right_x, center_right_y, squareSize);
		}
		sampleTotal = 0;
		for (int n = 0; n < sample.length; n++)
		{
			sampleTotal = sampleTotal + sample[n];
		}

		if (detectionBias <= (sampleTotal / totalMeanForward))
		{
			for (int n = 0; n < candidateForward.length; n++)
			{
				candidateForward[n] += sample[n];
			}
			H = H + 1.0f;
		}

		// H is 1, 2 or 3, depending on how many neighbours joined.
		for (int i = 0; i < candidateForward.length; i++)
		{
			candidateForward[i] /= H;
		}

		float[][] row = new float[1][];
		row[0] = candidateForward;
		float[] min = new float[1];
		float[] max = new float[1];
		normalizeRow(row, min, max);
		candidateForward = row[0];
		outMinForward = min[0];
		outMaxForward = max[0];
		
		// The comparison is strict, so a direction must have a larger range to replace the stored
		// one; candidate[0] must already hold four slots.
		if (outMax[0] < outMaxForward)
		{
			outMax[0] = outMaxForward;
			outMin[0] = outMinForward;
			for (int n = 0; n < candidateForward.length; n++)
			{
				candidate[0][n] = candidateForward[n];
			}
		}
	}

	/**
	 * Runs evaluateCandidate for the horizontal, anti-diagonal, vertical and main-diagonal
	 * neighbour pairs around (x, y), keeping the normalized four-channel average with the largest
	 * range. Horizontal and vertical neighbours sit 2 * squareSize away, and diagonal ones sit
	 * squareSize + 1 away on each axis. If no direction has a positive range, maxCandidate[0]
	 * stays all zeros and outMin and outMax stay 0. sat must hold at least four tables sized like
	 * sat[0].
	 */
	public static void evaluateDirections(SummedAreaTable[] sat, int x, int y, int squareSize, float[] outMin, float[] outMax, float[][] maxCandidate)
	{
		int maxWidth = sat[0].width() - 1;
		int maxHeight = sat[0].height() - 1;
		/**
		 * begin
		 */
		float detectionBias = THRESHOLD_BIAS;

		outMin[0] = 0;
		outMax[0] = 0;
		maxCandidate[0] = new float[4];
		/**
		 * begin mean
		 */
		float[] meansForward = new float[4];
		for (int i = 0; i < meansForward.length; i++)
		{
			// These centre means and their sum are reused unchanged by every direction.
			meansForward[i] = sat[i].windowMean(x, y, squareSize);
		}
		float forwardTotalMean = 0;
		for (int i = 0; i < meansForward.length; i++)
		{
			forwardTotalMean = forwardTotalMean + meansForward[i];
		}

		float[] outMinfwd = new float[1];
		float[] outMaxfwd = new float[1];

		/**
		 * left right
		 */
		evaluateCandidate(sat, x - squareSize * 2, y, x + squareSize * 2, y, squareSize, maxWidth, maxHeight, detectionBias, meansForward, forwardTotalMean, outMinfwd, outMaxfwd, maxCandidate);

		/**
		 * diagonal
		 */
		evaluateCandidate(sat, x + squareSize + 1, y - squareSize - 1, x - squareSize - 1, y + squareSize + 1, squareSize, maxWidth, maxHeight, detectionBias, meansForward, forwardTotalMean, outMinfwd, outMaxfwd, maxCandidate);

		/**
		 * top bottom
		 */
		evaluateCandidate(sat, x, y - squareSize * 2, x, y + squareSize * 2, squareSize, maxWidth, maxHeight, detectionBias, meansForward, forwardTotalMean, outMinfwd, outMaxfwd, maxCandidate);

		/**
		 * diagonal 2
		 */
		evaluateCandidate(sat, x - squareSize - 1, y - squareSize - 1, x + squareSize + 1, y + squareSize + 1, squareSize, maxWidth, maxHeight, detectionBias, meansForward, forwardTotalMean, outMinfwd, outMaxfwd, maxCandidate);

		outMin[0] = outMinfwd[0];
		outMax[0] = outMaxfwd[0];
	}

	/**
	 * Adjust a channel peak against the biggest of the two remaining channels
	 * 
	 * @param o -&gt; [ data[maxChannel] updated ]
	 */
	public static void adjustPeak(float[] data, int maxChannel, float[] o)
	{
		// Example: maxChannel 0 pairs with 2, so channels 1 and 3 compete; for [6, 1, 9, 4] the
		// largest competitor is 4, and since 6 <= 4 * 3 the result is 10. data needs four entries
		// for the pairing to stay in range.
		o[0] = 0;

		int challenger = flipBits(maxChannel);

		float max = 0;

		int maxc = 0;

		for (int i = 0; i < data.length; i++)
		{
			if (i != maxChannel && i != challenger)
			{
				// Because max starts at 0, a competitor that is not positive never raises it.
				if (max < data[i])
				{
					maxc = i;
					max = data[i];
				}
			}
		}
		float value = data[maxChannel];
		/**
		 * if channel is starving lift it
		 */
		if (value <= max * THRESHOLD_KOIF)
		{
			value = value + max;
		}

		o[0] = value;
	}

	/**
	 * Builds a summed-area table per channel and allocates threshold-state bitmaps of the channel
	 * size. For each pixel set in scratchBuffers.binary, it picks the best direction, the peak
	 * channel and that channel's adjusted value; unmasked pixels keep whatever the new bitmaps
	 * hold. The threshold argument is the window size for every mean lookup, and binary must cover
	 * the channels' width and height.
	 */
	public static void computeThresholds(ScratchBuffers scratchBuffers, ThresholdState thresholdState, int threshold)
	{
		SummedAreaTable[] sat = new SummedAreaTable[scratchBuffers.channels.length];
		for (int i = 0; i < sat.length; i++)
		{
			sat[i] = new SummedAreaTable(scratchBuffers.channels[i]);
		}
		int rows = scratchBuffers.channels[0].height;
		int cols = scratchBuffers.channels[0].width;

		thresholdState.threshold = new FloatBitmap(cols, rows);
		thresholdState.channels = new FloatBitmap[sat.length];
		for (int i = 0; i < thresholdState.channels.length; i++)
		{
			thresholdState.channels[i] = new FloatBitmap(cols, rows);
		}
		thresholdState.contrast = new FloatBitmap(cols, rows);

		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < cols; x++)
			{
				int pixel = scratchBuffers.binary.getPixel(x, y);
				if (0 != pixel)
				{
					float[] maxCandidate = null;

					float i = 0;
					float maxClip = 0;

					float[] outMin = new float[] { i };
					float[] outMax = new float[] { maxClip };

					float[][] inMaxCandidate = new float[][] { maxCandidate };

					evaluateDirections(sat, x, y, threshold, outMin, outMax, inMaxCandidate);
					float outMinC = outMin[0];
					float maxBestClip = outMax[0];
					float[] bestCandidate = inMaxCandidate[0];

					// maxChannel
					int maxChannel = 0;
					// The stored maximum was copied from the candidate itself, so a match is
					// always found; ties take the lowest index, and an all-zero candidate gives
					// index 0.
					for (int j = 0; j < bestCandidate.length; j++)
					{
						if (maxBestClip == bestCandidate[j])
						{
							maxChannel = j;
							break;
						}
					}

					float t = 0;
					float[] outAdjust = new float[] { t };
					adjustPeak(bestCandidate, maxChannel, outAdjust);
					float threshold2 = outAdjust[0];
					
					thresholdState.threshold.setValue(x, y, threshold2);

					for (int z = 0; z < bestCandidate.length; z++)
					{
						thresholdState.channels[z].setValue(x, y, bestCandidate[z]);
					}

					// contrast receives the minimum that was subtracted when the winning candidate
					// was normalized.
					thresholdState.contrast.setValue(x, y, outMinC);
				}
			}
		}
	}

	/**
	 * Sums each channel over all pixels and divides the largest sum by the sum of the others plus
	 * 1, where the 1 keeps the divisor nonzero. Example: sums of 600, 50, 30 and 20 give 600 /
	 * 101, about 5.94. Channels 1 to 3 must be at least as long as channel 0.
	 */
	protected static float peakRatio(ThresholdState image)
	{
		float peak = 0;
		float[] thresholds = new float[4];
		float totalThreshold = 0;
		float tmax = 0;

		int length = image.channels[0]._f.length;

		for (int i = 0; i < length; i++)
		{
			thresholds[0] += image.channels[0]._f[i];
			thresholds[1] += image.channels[1]._f[i];
			thresholds[2] += image.channels[2]._f[i];
			thresholds[3] += image.channels[3]._f[i];
		}
		for (int i = 0; i < thresholds.length; i++)
		{
			if (tmax < thresholds[i])
			{
				tmax = thresholds[i];
			}
			totalThreshold += thresholds[i];
		}

		peak = tmax / ((totalThreshold - tmax) + 1.0f);
		return(peak);
	}

	/**
	 * Will decide what downsampler to use or skip
	 */
	public static void binarize(ThresholdState thresholdState)
	{
		/**
		 * small images with one dominant channel get an all-zero binary bitmap
		 */
		if (thresholdState.threshold._f.length < SCALE_THRESHOLD && SCALE_THRESHOLD_ROOT < peakRatio(thresholdState))
		{
			// This path returns before the inversion below.
			thresholdState.binary = new ByteBitmap(thresholdState.threshold.width, thresholdState.threshold.height);
			return;
		}
		/**
		 * downsample a threshold ByteBitmap
		 */
		float downSize = SCALE_THRESHOLD_DS;
		// The smoothed downsample feeds the noise check and the noisy path.
		ByteBitmap down = Downsampler.downsample(thresholdState.threshold, downSize);
		ByteBitmap smooth = BitmapUtils.smooth(down);
		boolean noise = isBorderNoisy(smooth);
		if (noise)
		{
			// With noisy borders, the smoothed image is dilated and then cut at 127.
			thresholdState.binary = BitmapUtils.dilate(smooth, 2);
			thresholdState.binary = BitmapFilters.threshold(thresholdState.binary, (byte) 127);
		}
		else
		{
			// Otherwise the threshold bitmap is downsampled again with a different filter and
			// bias, then dilated and cleaned up.
			thresholdState.binary = Downsampler.downsample(thresholdState.threshold, LOCAL_MEAN_FILTER, 0.15f);
			thresholdState.binary = BitmapUtils.dilate(thresholdState.binary, 2);
			thresholdState.binary = BitmapFilters.cleanup(thresholdState.binary);
		}
		/**
		 * invert bits
		 */
		byte[] binaryBytes = thresholdState.binary.getData();
		for (int c = 0; c < binaryBytes.length; c++)
		{
			// & 0xff reads the signed byte as 0 to 255, so 255 becomes 0 and 10 becomes 245.
			binaryBytes[c] = (byte) (0xff - (binaryBytes[c] & 0xff));
		}
	}

	/**
	 * Returns true if the border bands are far brighter than the inner area
	 */
	private static boolean isBorderNoisy(ByteBitmap oneByteBitmap)
	{
		boolean aux = true;
		int width = oneByteBitmap.getWidth();
		int height = oneByteBitmap.getHeight();
		// window is a tenth of the shorter side. If either side is under 10, window is 0, no band
		// pixels are counted, B becomes 0 / 0 = NaN, and the comparison below gives false.
		int window = DecimalMath.min(width, height) / 10;
		if ((2 * window > width) || (2 * window > height))
		{
			aux = false;
		}
		else
		{
			int x, y;
			int b0 = 0, b1 = 0;
			// top and bottom bands
			for (x = 0; x < width; x++)
			{
				for (y = 0; y < window; y++)
				{
					// A top pixel and its mirrored bottom pixel count once between them, not
					// twice.
					if (((oneByteBitmap.getPixel(x, y) & 0xff) > 127) || ((oneByteBitmap.getPixel(x, height - 1 - y) & 0xff) > 127))
					{
						b0++;
					}
				}
			}

			// left and right bands without the corners
			for (y = 0; y < window; y++)
			{
				// Here y is the column and x the row, so getPixel(y, x) walks the left band and
				// its mirror walks the right band.
				for (x = window; x < height - 1 - window; x++)
				{
					if (((oneByteBitmap.getPixel(y, x) & 0xff) > 127) || ((oneByteBitmap.getPixel(width - 1 - y, x) & 0xff) > 127))
					{
						b0++;
					}
				}
			}

			// The divisor is the band area; for a 100 x 100 bitmap, window 10 gives 2*10*200 -
			// 4*100 = 3600, which equals 100*100 - 80*80.
			float B = TypeUtils.toFloat(b0, 9) / (2 * window * (width + height) - 4 * window * window);
			for (x = window; x < width - 1 - window; x++)
			{
				for (y = window; y < height - 1 - window; y++)
				{
					if ((oneByteBitmap.getPixel(x, y) & 0xff) > 127)
					{
						b1++;
					}
				}
			}

			// Inner density is divided by the inner rectangle area, 80 * 80 = 6400 for a 100 x 100
			// bitmap. Example: 1800 bright band pixels give 0.5 and 32 bright inner ones give
			// 0.005, a ratio of 100, which is above 50, so the border counts as noisy. With no
			// bright inner pixels, a positive B gives infinity and also counts as noisy.
			if (BINARIZE_NOISE < (B / (TypeUtils.toFloat(b1, 9) / ((width - 2 * window) * (height - 2 * window)))))
			{
				aux = true;
			}
			else
			{
				aux = false;
			}
		}
		return(aux);
	}
}
