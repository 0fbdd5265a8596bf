/*
 * Extends a line region sideways by scanning next to it. traceLine calls extendLine, which scans a
 * band above or below with scanMultiDda, filters by range, groups with NarrowParams through
 * SegmentGrouper.traceLines and finalizes via LineExtender. The resulting lines are ordered
 * farthest first. A line is kept only when collectSegments finds enough of the source line's
 * candidates projecting inside its span, and kept lines may be traced again at lower depth.
 * filterCandidates then rebuilds each survivor from those candidates. A seen dictionary shared
 * across a pass lets each source candidate support only one line.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.geometry.VectorMath;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.DoubleUtil;

class SegmentTracer
{
	/**
	 * For each item in order, this gathers end's candidates that project inside the item's top or
	 * bottom line. It builds a new region with end's type and length from them, computes its
	 * metrics and processes it. The returned regions are therefore made of end's candidates, not
	 * the items' own.
	 */
	protected static GenericList<ScanRegion> filterCandidates(ScanRegion end, ByteBitmap image, GenericList<ScanRegion> items, boolean topLeft, double maxDistance) {
		GenericList<ScanRegion> result = new GenericList<ScanRegion>();

		// Each key maps to itself, so the dictionary serves as a set, and earlier items claim
		// shared candidates first.
		Dictionary<ScanCandidate, ScanCandidate> seen = new Dictionary<ScanCandidate, ScanCandidate>();	// Use unique segments only.

		ElementFilter.Options criteria = new ElementFilter.Options();

		for (int i = 0; i < items.size(); i++)
		{
			ScanRegion d = items.get(i);

			// Find segments close to the candidate.
			double me = -0.5d;	// A little bit expand the line.
			GenericList<ScanCandidate> candidates = collectSegments(d, end.candidates, topLeft, me, maxDistance, 4, seen);

			if (0 < candidates.size())
			{
				// Have some segments that support the line.
				// Classify segments.
				ScanRegion line = new ScanRegion(end.decodeType, end.length.intValue());
				line.candidates.addAll(candidates);
				ScanGeometry.computeMetrics(line);

				// On failure, the claimed candidates are released from seen so later items can
				// still use them.
				if (!ElementFilter.hasMinimumPoints(line, criteria))
				{
					// Do not have enough bars to decode.
					removeAllFrom(candidates, seen);
					continue;
				}

				ScanGeometry.processLine(line, image, 0);

				result.add(line);
			}
		}

		return result;
	}

	protected static void removeAllFrom(GenericList<ScanCandidate> items, Dictionary<ScanCandidate, ScanCandidate> seen){
		for (int i = 0; i < items.size(); i++)
		{
			seen.remove(items.get(i));
		}
	}

	/**
	 * Pairs a target with its LineExtender.lineDistance from the reference, computed once in the
	 * constructor; the natural order is ascending distance, and a null other compares as smaller.
	 */
	protected static class DistanceRanked implements Comparable
	{
		public ScanRegion target;

		private double distance;

		public DistanceRanked(ScanRegion reference, ScanRegion target)
		{
			this.target = target;
			this.distance = LineExtender.lineDistance(reference, target);
		}

		public int compareDistance(DistanceRanked other){
			if (other == null) { return 1; }
			return DoubleUtil.compare(this.distance, other.distance);
		}

		@Override
		public int compareTo(Object obj) {
			DistanceRanked target = (DistanceRanked)obj;
			return compareDistance(target);
		}
	}

	/**
	 * Sorting ascending and then reversing gives the farthest target first.
	 */
	protected static GenericList<ScanRegion> sortByDistance(ScanRegion sourceLine, GenericList<ScanRegion> targetLines){
		GenericList<DistanceRanked> ranked = new GenericList<DistanceRanked>();

		for (int i = 0; i < targetLines.size(); i++)
		{
			ranked.add(new DistanceRanked(sourceLine, targetLines.get(i)));
		}

		ranked.sort();
		ranked.reverse();

		GenericList<ScanRegion> rs = new GenericList<ScanRegion>();

		for (int i = 0; i < ranked.size(); i++)
		{
			rs.add(ranked.get(i).target);
		}

		return rs;
	}

	protected static GenericList<ScanRegion> extendLine(ScanRegion sourceLine, ByteBitmap image, DecodeStrategy decodeStrategy, boolean toUpper, float extensionCoefficient)
	{
		float segmentInterval = 1.5F;
		float distanceRatio = 1.5F;

		float segmentLengthDeviation = 10.0F;

		boolean reverse = true;

		// Worked example: a rightBound of 4 gives 6, inside 3..15; a rightBound of 1 gives 1.5,
		// which is clamped up to 3.
		float step = PointGeometry.clamp(sourceLine.rightBound * segmentInterval, 3f, 15f);
		float upBound = sourceLine.rightBound * extensionCoefficient + sourceLine.leftBound;
		float span = DecimalMath.max(sourceLine.rightBound * distanceRatio, 2.5f);

		float ups=0, downs = 0;
		// With rightBound 4, leftBound 20 and coefficient 2, upBound is 28 and span is 6; toUpper
		// gives ups -6 and downs max(28,22)=28, and the other direction swaps the two.
		if (toUpper)
		{
			ups = -span;
			downs = DecimalMath.max(upBound, sourceLine.leftBound + extensionCoefficient);
		}
		else
		{
			downs = -span;
			ups = DecimalMath.max(upBound, sourceLine.leftBound + extensionCoefficient);
		}

		// Conduct scan.
		GenericList<ScanCandidate> segments = ScanLineBuilder.scanMultiDda(image,
				PointGeometry.pairEdgePoints(LineExtender.buildScanArea(sourceLine, toUpper,
						step,
						ups, downs,
						segmentLengthDeviation), 1),
				decodeStrategy, reverse);

		// The bounds are derived from the source line; for example, rightBound 4 makes the last
		// argument max(12,15)=15.
		GenericList<ScanCandidate> near = ElementFilter.filterByRange(
				segments,
				sourceLine.leftBound / sourceLine.rightBound,
				sourceLine.leftBound,
				0.8f, 1.2f,
				3f,
				DecimalMath.max(sourceLine.rightBound * 3f, 15f));

		// With rightBound 4, halfStep is 1 and clusterDistance is 6; the floors of 0.5 and 3 apply
		// to small bounds.
		float halfStep = DecimalMath.max(sourceLine.rightBound * 0.25f, 0.5f);
		float clusterDistance = DecimalMath.max(sourceLine.rightBound * 1.5f, 3f);

		// Build line.
		GenericList<ScanCandidate> candidates = LineExtender.collectDirectedSegments(sourceLine, near,
				toUpper, halfStep, clusterDistance, segmentLengthDeviation);

		GenericList<ScanRegion> lines = SegmentGrouper.traceLines(candidates, new SegmentGrouper.NarrowParams());

		GenericList<ScanRegion> filtered = ElementFilter.filterByMinimumPoints(lines, new ElementFilter.Options());

		// Regions are processed before finalizeRegion, which receives both the raw candidates and
		// the processed regions.
		ScanGeometry.processAll(filtered, image, 0);

		return LineExtender.finalizeRegion(sourceLine, image, candidates, filtered, toUpper, toUpper, halfStep, segmentLengthDeviation);
	}


	/**
	 * Returns the line alone whenever extension fails or fewer than two final lines survive.
	 */
	public static GenericList<ScanRegion> traceLine(ScanRegion line, ByteBitmap image, DecodeStrategy decodeStrategy, boolean toUpper, int depth, float sideDistance, float startSize, float span) {
		GenericList<ScanRegion> defaultResult = new GenericList<ScanRegion>();
		defaultResult.add(line);

		depth--;


		// Depth is decremented before this test, so depth 1 extends once, and its nested call
		// returns at once; depth 2 allows one nested extension.
		if (depth < 0) return defaultResult;

		// Filter empty candidates.
		if (!ElementFilter.isWithinSpan(line, startSize, 8f)) return defaultResult;

		// Draw backward line.
		GenericList<ScanRegion> nearLines = extendLine(line, image, decodeStrategy, toUpper, span);

		// Filter extended candidates.
		nearLines = ElementFilter.filterByBounds(nearLines, sideDistance, 4f);

		// Nothing survived filterByBounds with sideDistance and 4, so the source line stands
		// alone.
		if (nearLines.size() <= 0) return defaultResult;

		GenericList<ScanRegion> reorderedItems = sortByDistance(line, nearLines);

		// Filter lines.
		GenericList<ScanRegion> acceptedLines = new GenericList<ScanRegion>();
		// Shared across the loop, so lines earlier in the farthest-first order claim the source
		// candidates first; filterCandidates later uses its own dictionary.
		Dictionary<ScanCandidate, ScanCandidate> seen = new Dictionary<ScanCandidate, ScanCandidate>();

		for (int n = 0; n < reorderedItems.size(); n++)
		{
			ScanRegion nearLine = reorderedItems.get(n);
			// Needs at least half of the source line's candidate count and at least 4 segments:
			// with 10 source candidates, 5 unclaimed ones inside the span are required.
			GenericList<ScanCandidate> items = collectSegments(nearLine, line.candidates, toUpper, -0.5, 0.5, 4, seen);

			if (0 < items.size())
			{
				// Check for potential line division.
				if (ElementFilter.isWithinSpan(nearLine, startSize, 8f) && 0 <= depth)
				{
					// Have more segments outside line length.
					GenericList<ScanRegion> multiline = traceLine(nearLine, image, decodeStrategy, toUpper, depth, sideDistance, startSize, span);

					// A single-entry result is the nested call's default, which holds only
					// nearLine, so both branches add the same line in that case.
					if (1 < multiline.size())
						acceptedLines.addAll(multiline);
					else acceptedLines.add(nearLine);
				}
				else
					acceptedLines.add(nearLine);
			}
		}			

		// Remove lines that do not have any kind of supporting segments/candidates.
		GenericList<ScanRegion> finalLines = filterCandidates(line, image, acceptedLines, toUpper, 0.50d);

		// A lone surviving line is not returned; the caller gets the original line back instead.
		if (1 < finalLines.size())
			return finalLines;

		return defaultResult;
	}

	/**
	 * Chooses the source line's top line or bottom line, builds perpendiculars at both ends and
	 * keeps the tested segments whose chosen endpoint lies inside the span. It drops segments
	 * already in seen. It returns nothing unless the coverage ratio and minimumCount are met, and
	 * on success marks the returned segments as seen.
	 */
	protected static GenericList<ScanCandidate> collectSegments(ScanRegion sourceLine, GenericList<ScanCandidate> testedSegments, boolean topLeft, double edgeExtension, double requiredCoverage, int minimumCount, Dictionary<ScanCandidate, ScanCandidate> seen){
		GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();

		Point A = new Point();
		Point B = new Point();

		//Decide which sides of segments side is used to judge line length.
		boolean consideringLeftPoints = !topLeft;

		if (topLeft)
		{
			sourceLine.topLine.start.copyTo(A);
			sourceLine.topLine.end.copyTo(B);
		}
		else
		{
			sourceLine.bottomLine.start.copyTo(A);
			sourceLine.bottomLine.end.copyTo(B);
		}

		LineVector axis = new LineVector(A.toPoint(), B.toPoint());
		LineVector perpA = VectorMath.perpendicular(axis.getLength(), A.toPoint());
		LineVector perpB = VectorMath.perpendicular(axis.getLength(), B.toPoint());
		GenericList<ScanCandidate> segments = filterByProjection(testedSegments, perpA, A.toPoint(), perpB, B.toPoint(), consideringLeftPoints, edgeExtension);

		GenericList<ScanCandidate> candidateSegments = new GenericList<ScanCandidate>();

		for (int j = 0; j < segments.size(); j++) {

			ScanCandidate segment = segments.get(j);

			if (!seen.containsKey(segment))
				candidateSegments.add(segment);
		}

		// The empty check comes first; the ratio below divides as double, so 3 of 8 gives 0.375
		// rather than 0. The denominator is the source line's candidate count, not the tested
		// list.
		if (candidateSegments.size() <= 0)
			return result; // Empty set.

		// How many segments is needed to conclude that were really founded,
		// not a noise.
		if (candidateSegments.size() / (double)sourceLine.candidates.size() < requiredCoverage)
			return result; // Empty set.

		if (candidateSegments.size() < minimumCount)
			return result; // Empty set.


		// All returned segments are claimed in seen, so later calls sharing the dictionary skip
		// them.
		for (int j = 0; j < candidateSegments.size(); j++) {
			ScanCandidate segment = candidateSegments.get(j);

			result.add(segment);

			if (!seen.containsKey(segment))
				seen.put(segment, segment);
		}

		return result;
	}

	/**
	 * Each projection list is negated when the cross value of the opposite endpoint with that
	 * perpendicular is negative; an item is kept only when both adjusted values are at least min,
	 * and a negative min admits points slightly past the bounds.
	 */
	protected static GenericList<ScanCandidate> filterByProjection(
	GenericList<ScanCandidate> items,
	LineVector perpEnd, Point end, LineVector perpEnd2, Point end2, boolean toLeft, double min)
	{
		GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();

		GenericList<Point> pt = new GenericList<Point>(items.size());

		if (toLeft)
		{
			for (int i = 0; i < items.size(); i++)
			{
				pt.add(items.get(i).leftPoint.toPoint());
			}
		}
		else
		{
			for (int i = 0; i < items.size(); i++)
			{
				pt.add(items.get(i).rightPoint.toPoint());
			}
		}

		double sign = 1;
		if (VectorMath.cross(end.toPoint(), perpEnd2) < 0)
			sign = -1;

		double sign2 = 1;
		if (VectorMath.cross(end2.toPoint(), perpEnd) < 0)
			sign2 = -1;

		GenericList<Double> lengthsToLine1 = VectorMath.projectAll(pt, perpEnd2);
		if (sign < 0) {
			for(int i = 0; i < lengthsToLine1.size(); i++)
				lengthsToLine1.set(i, Double.valueOf(lengthsToLine1.get(i).doubleValue() * sign));
		}

		GenericList<Double> lengthsToLine2 = VectorMath.projectAll(pt, perpEnd);
		if (sign2 < 0) {
			for(int i = 0; i < lengthsToLine2.size(); i++)
				lengthsToLine2.set(i, Double.valueOf(lengthsToLine2.get(i).doubleValue() * sign2));
		}

		for (int i = 0; i < pt.size(); i++)
		{
			if (min <= lengthsToLine1.get(i) && min <= lengthsToLine2.get(i))
				result.add(items.get(i));
		}

		return result;
	}
}
