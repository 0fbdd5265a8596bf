/*
 * Collects bar width patterns and sorts them into groups for lookup. Samples are appended through
 * the add methods, and groupPoints then builds two groupings from the same list. groupByLength
 * buckets patterns by width count, averages their lengths and indexes each pattern's thresholded
 * bit pattern. groupByLengthAndSymbol buckets by width count plus total length, copies the widths
 * into a matrix and maps packed keys to symbols. Both group lists stay null until grouping runs,
 * and reset clears them along with the samples.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;

class PointClusterer
{
	/**
	 * Raw samples in insertion order; both groupings read this list and hold references to its
	 * items.
	 */
	public GenericList<BarPattern> points;
	public GenericList<SingleTypeContext> lengthGroups;
	public GenericList<ScanState> symbolGroups;

	public PointClusterer()
	{
		points = new GenericList<BarPattern>();

		lengthGroups = null;
		symbolGroups = null;
	}

	/**
	 * Packs widths into an int, one bit per element, with element 0 in the lowest bit. A width
	 * below the midpoint of min and max becomes 1 and any other width becomes 0. For 2, 6, 2 the
	 * threshold is 4, giving bits 1,0,1 and the value 5. When all widths are equal every one meets
	 * the threshold, so the result is 0; an empty array also gives 0.
	 */
	protected static int toBitPattern(byte[] data)
	{
		if (data.length <= 0)
			return 0;

		int min = TypeUtils.toInt(data[0], 6);
		int max = TypeUtils.toInt(data[0], 6);

		for (int i = 0; i < data.length; i++)
		{
			int item = TypeUtils.toInt(data[i], 6);
			if (item < min)
				min = item;

			if (max < item)
				max = item;
		}

		float halfRange = ((float)(max - min)) * 0.5f;
		float threshold = min + halfRange;

		// convert to bit pattern
		int result = 0;

		int bitValue = 1;

		for (int i = 0; i < data.length; i++)
		{
			int bit = 1;
			if (threshold <= TypeUtils.toInt(data[i], 6))
				bit = 0;

			result += bit * bitValue;
			bitValue <<= 1;
		}

		return result;
	}

	public void groupByLength(SingleDecodeType decodeType)
	{
		lengthGroups = new GenericList<SingleTypeContext>();

		// First-fit grouping: a pattern joins the first group whose patternLength equals its width
		// count; otherwise a new group is built from it.
		for (int i = 0; i < points.size(); i++)
		{
			BarPattern point = points.getItem(i);
			boolean found = false;

			for (int j = 0; j < lengthGroups.size(); j++)
			{
				if (point.widths.length == lengthGroups.getItem(j).patternLength)
				{
					lengthGroups.getItem(j).patterns.addItem(point);
					found = true;
					break;
				}
			}

			if (! (found))
			{
				SingleTypeContext group = new SingleTypeContext(point, decodeType);
				lengthGroups.addItem(group);
			}
		}

		// calculate medial length and bit patterns
		for (int i = 0; i < lengthGroups.size(); i++)
		{
			SingleTypeContext group = lengthGroups.getItem(i);

			double sum = 0.0;

			for (int j = 0; j < group.patterns.size(); j++)
				sum += (double)group.patterns.getItem(j).length;

			// Rounded mean of the total lengths in the group; lengths 10, 11 and 12 give 11.
			double average = (double)(sum / (double)group.patterns.size());
			group.averageLength = TypeUtils.toInt(DecimalMath.round(average), 14);
		}

		for (int i = 0; i < lengthGroups.size(); i++)
		{
			SingleTypeContext group = lengthGroups.getItem(i);
			group.indexes = new int[group.patterns.size()];

			for (int j = 0; j < group.patterns.size(); j++)
			{
				BarPattern pattern = group.patterns.getItem(j);

				int bits = toBitPattern(pattern.widths);
				group.indexes[j] = bits;

				// Only the first pattern index for each bit value is stored. Later patterns with
				// the same bits appear in indexes but are not reachable through the lookup table.
				if (! group.lookupTable.hasKey(Integer.valueOf(bits)))
					group.lookupTable.addEntry((Integer)(bits), (Integer)(j));
			}
		}
	}

	public void groupByLengthAndSymbol(SingleDecodeType decodeType)
	{
		symbolGroups = new GenericList<ScanState>();

		for (int i = 0; i < points.size(); i++)
		{
			BarPattern point = points.getItem(i);
			boolean found = false;

			// A group matches only when both the width count and the total length agree, so
			// patterns with the same count but different lengths land in separate groups.
			for (int j = 0; j < symbolGroups.size(); j++)
			{
				if (point.widths.length == symbolGroups.getItem(j).patternLength)
				{
					if (point.length == symbolGroups.getItem(j).totalLength)
					{
						symbolGroups.getItem(j).patterns.addItem(point);
						found = true;
						break;
					}
				}
			}

			if (! (found))
			{
				ScanState group = new ScanState(point, decodeType);
				symbolGroups.addItem(group);
			}
		}

		// copy pattern widths into one matrix and map packed patterns to symbols
		for (int i = 0; i < symbolGroups.size(); i++)
		{
			ScanState group = symbolGroups.getItem(i);
			// One row per pattern with patternLength columns, and pattern j's widths start at
			// offset j * patternLength. The grouping key ensures that each pattern in the group
			// has exactly patternLength widths.
			group.threshold = new ByteBitmap(group.patternLength, group.patterns.size());
			byte[] data = group.threshold.getData();

			for (int j = 0; j < group.patterns.size(); j++)
			{
				BarPattern pattern = group.patterns.getItem(j);

				for (int k = 0; k < group.patternLength; k++)
					data[(j * group.patternLength) + k] = pattern.widths[k];

				int packed = PatternDecoder.packBits(pattern.widths, group.totalLength);
				// Keeps the first symbol seen for each packed key and ignores later duplicates.
				if (! group.indexMap.hasKey(Integer.valueOf(packed)))
					group.indexMap.addEntry((Integer)(packed), (Integer)(pattern.symbol));
			}
		}
	}

	/**
	 * Rebuilds both groupings from scratch on each call and replaces any earlier lists, so all
	 * samples should be added first.
	 */
	public void groupPoints(SingleDecodeType decodeType)
	{
		groupByLength(decodeType);
		groupByLengthAndSymbol(decodeType);
	}

	public void reset()
	{
		points = new GenericList<BarPattern>();
		lengthGroups = null;
		symbolGroups = null;
	}

	/**
	 * Appends the given patterns by reference, without copying them.
	 */
	public void addPoints(GenericList<BarPattern> points)
	{
		for (int i = 0; i < points.size(); i++)
			this.points.addItem(points.getItem(i));
	}

	public void addPoint(BarPattern point)
	{
		points.addItem(point);
	}

	public void addByteSample(byte[] widths, int length)
	{
		points.addItem(new BarPattern(widths, length));
	}

	public void addByteSymbol(byte[] widths, char symbol)
	{
		points.addItem(new BarPattern(widths, symbol));
	}

	public void addIntSymbol(int[] widths, char symbol)
	{
		points.addItem(new BarPattern(widths, symbol));
	}

	public void addIntSample(int[] widths, int length)
	{
		points.addItem(new BarPattern(widths, length));
	}
}
