/*
 * Describes an image region scanned for one decode type. It holds candidates, per-pass statistics,
 * a transform matrix, a center, bounds, a score, and top and bottom lines. The copy constructor
 * builds new stats, candidates, matrix and lines, so the copy can be changed without touching the
 * source.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Matrix2D;
import com.aspose.barcode.internal.vision.Segment;

class ScanRegion
{
	public SingleDecodeType decodeType;
	/**
	 * Boxed, and RegionStats(ScanRegion) unboxes it, so it must not be null when a snapshot is
	 * taken.
	 */
	public Integer length;
	public float ratio;
	public GenericList<RegionStats> stats;
	public GenericList<ScanCandidate> candidates;
	public Matrix2D matrix;
	public Point center;
	public float leftBound;
	public float rightBound;
	public double score;
	public Segment topLine;
	public Segment bottomLine;

	public ScanRegion()
	{
		decodeType = DecodeType.NONE;
		length = 0;
		ratio = 0.0f;
		stats = new GenericList<RegionStats>();
		candidates = new GenericList<ScanCandidate>();
		matrix = null;
		center = Point.EMPTY.copy();
		leftBound = 0.0f;
		rightBound = 0.0f;
		score = 0.0;
		topLine = null;
		bottomLine = null;
	}

	/**
	 * Each stats entry and candidate is rebuilt through its own copy constructor, so the two
	 * regions share no list elements.
	 */
	public ScanRegion(ScanRegion clone)
	{
		this();
		decodeType = clone.decodeType;
		length = clone.length;
		ratio = clone.ratio;

		stats = new GenericList<RegionStats>();
		for (int i = 0; i < clone.stats.size(); i++)
			stats.addItem(new RegionStats(clone.stats.getItem(i)));

		candidates = new GenericList<ScanCandidate>(clone.candidates.size());
		for (int i = 0; i < clone.candidates.size(); i++)
		{
			candidates.addItem(new ScanCandidate(clone.candidates.getItem(i)));
		}

		matrix = new Matrix2D(clone.matrix);
		clone.center.copyTo(center);
		leftBound = clone.leftBound;
		rightBound = clone.rightBound;
		score = clone.score;
		topLine = new Segment(clone.topLine);
		bottomLine = new Segment(clone.bottomLine);
	}

	public ScanRegion(SingleDecodeType decodeType, int length)
	{
		this();
		this.decodeType = decodeType;
		this.length = length;
	}

	/**
	 * A snapshot of a region's length, ratio, bounds and candidate count. The region constructor
	 * records candidates.size() at that moment, so candidates added later do not change the
	 * snapshot.
	 */
	static class RegionStats
	{
		public int length;
		public float ratio;
		public float leftBound;
		public int candidateCount;
		public float rightBound;

		public RegionStats(int length, float ratio, float leftBound, int candidateCount, float rightBound)
		{
			this.length = length;
			this.ratio = ratio;
			this.leftBound = leftBound;
			this.candidateCount = candidateCount;
			this.rightBound = rightBound;
		}

		public RegionStats(ScanRegion region)
		{
			length = region.length;
			ratio = region.ratio;
			leftBound = region.leftBound;
			candidateCount = region.candidates.size();
			rightBound = region.rightBound;
		}

		public RegionStats(RegionStats clone)
		{
			length = clone.length;
			ratio = clone.ratio;
			leftBound = clone.leftBound;
			candidateCount = clone.candidateCount;
			rightBound = clone.rightBound;
		}
	}
}
