/*
 * Builds search areas and boundary lines along one side of a scan region and re-fits regions to
 * candidate points measured against those lines. The useLeft flag chooses the region's bottomLine
 * as the working edge (true) or its topLine (false), while useLeftPoints chooses each candidate's
 * leftPoint or rightPoint. For a search area, the working edge is pushed outward by two shifts,
 * lengthened to cover a long neighbour edge if one exists, and turned into a SearchArea quad. For
 * re-fitting, candidate distances to a boundary line are clustered by estimateOffset, the boundary
 * is moved by that offset, and splitRegions keeps only regions or candidate subsets lying near the
 * moved line. buildRegion then scores the survivors with lineDistance and merges statistics from
 * related regions into the winner's stats list.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.LineVector;

/**
 * Every method of the outer class is static and it has no fields, so results depend only on the
 * arguments; absorbSimilar and addStats do change the stats lists they are given.
 */
class LineExtender {

	/**
	 * Builds a search area from the working edge alone: the edge is expanded twice, once per
	 * shift, and the two resulting segments form the sides of one quad.
	 */
	public static com.aspose.barcode.internal.vision.SearchArea buildScanArea(final ScanRegion region, final boolean useLeft,
			final float padding, final float startShift, final float endShift, final float minLength) {
		com.aspose.barcode.internal.vision.SegmentF startSegment = null;
		com.aspose.barcode.internal.vision.SegmentF endSegment = null;
		if (useLeft) {
			// Each shift is passed as a magnitude plus a flag that is true for a negative shift,
			// so a shift of -3 gives distance 3 with the flag set; the false branch only swaps
			// which edge leads.
			startSegment = PointGeometry.expandQuad(region.bottomLine, region.topLine, region.score, padding, DecimalMath.abs(startShift), startShift < 0.0f, minLength);
			endSegment = PointGeometry.expandQuad(region.bottomLine, region.topLine, region.score, padding, DecimalMath.abs(endShift), endShift < 0.0f, minLength);
		} else {
			startSegment = PointGeometry.expandQuad(region.topLine, region.bottomLine, region.score, padding, DecimalMath.abs(startShift), startShift < 0.0f, minLength);
			endSegment = PointGeometry.expandQuad(region.topLine, region.bottomLine, region.score, padding, DecimalMath.abs(endShift), endShift < 0.0f, minLength);
		}
		// The two segments are aligned into a quad first and then shrunk using region.score, so
		// the order of the two segment arguments sets the quad's orientation.
		final com.aspose.barcode.Quad quad = PointGeometry.shrinkQuad(PointGeometry.alignQuad(startSegment, endSegment), region.score);
		return new com.aspose.barcode.internal.vision.SearchArea(quad);
	}

	/**
	 * Same as buildScanArea, except both expanded segments are first lengthened to cover a
	 * neighbour edge chosen by findLongestEdge; with no usable neighbour edge the result matches
	 * buildScanArea for the same arguments.
	 */
	public static com.aspose.barcode.internal.vision.SearchArea buildNeighborArea(final ScanRegion region,
			final boolean useLeft, final com.aspose.barcode.internal.collections.GenericList<ScanRegion> neighbours, final float padding,
			final float startShift, final float endShift, final float minLength, final float lengthRatio, final int maxNeighbours) {
		com.aspose.barcode.internal.vision.SegmentF startSegment = null;
		com.aspose.barcode.internal.vision.SegmentF endSegment = null;
		if (useLeft) {
			startSegment = PointGeometry.expandQuad(region.bottomLine, region.topLine, region.score, padding, DecimalMath.abs(startShift),
					startShift < 0.0f, minLength);
			endSegment = PointGeometry.expandQuad(region.bottomLine, region.topLine, region.score, padding, DecimalMath.abs(endShift),
					endShift < 0.0f, minLength);
		} else {
			startSegment = PointGeometry.expandQuad(region.topLine, region.bottomLine, region.score, padding, DecimalMath.abs(startShift),
					startShift < 0.0f, minLength);
			endSegment = PointGeometry.expandQuad(region.topLine, region.bottomLine, region.score, padding, DecimalMath.abs(endShift),
					endShift < 0.0f, minLength);
		}
		// A null edge means either no neighbours were given or the region's own edge is already at
		// least lengthRatio of the longest one seen.
		final com.aspose.barcode.internal.vision.Edge longestEdge = findLongestEdge(region, useLeft, neighbours, lengthRatio, maxNeighbours);
		if (null != longestEdge) {
			// Both segments are extended with the same neighbour edge, so the start and end sides
			// of the quad keep a matching span.
			startSegment = extendEdge(startSegment, longestEdge);
			endSegment = extendEdge(endSegment, longestEdge);
		}
		final com.aspose.barcode.Quad quad = PointGeometry.shrinkQuad(PointGeometry.alignQuad(startSegment, endSegment), region.score);
		return new com.aspose.barcode.internal.vision.SearchArea(quad);
	}

	// Returns the widest span covered by the segment together with the edge projected onto the segment's line.
	protected static com.aspose.barcode.internal.vision.SegmentF extendEdge(
			final com.aspose.barcode.internal.vision.SegmentF segment,
			final com.aspose.barcode.internal.vision.Edge edge) {
		// Projection needs the segment as an infinite line; the edge end points are projected onto
		// it, so all four points lie on one line.
		final LineVector line = new LineVector(segment.start.clone(), segment.end.clone());
		final com.aspose.barcode.internal.drawing.PointF projectedStart = com.aspose.barcode.internal.vision.LineMath.project(
				com.aspose.barcode.internal.vision.LineMath.toVector(edge.start.clone()).clone(), line)
				.clone();
		final com.aspose.barcode.internal.drawing.PointF projectedEnd = com.aspose.barcode.internal.vision.LineMath.project(
				com.aspose.barcode.internal.vision.LineMath.toVector(edge.end.clone()).clone(), line)
				.clone();
		// The segment's own end points stay among the candidates, so the result never spans less
		// than the input segment.
		final com.aspose.barcode.internal.drawing.PointF[] points = { segment.start.clone(), segment.end.clone(), projectedStart, projectedEnd };
		com.aspose.barcode.internal.drawing.PointF first = points[0].clone();
		com.aspose.barcode.internal.drawing.PointF second = points[0].clone();
		double maxDistance = 0.0;
		// First pass: the point farthest from the segment start must be one extreme of the
		// collinear set. Example on a line coordinate: points 0, 10, 12, -3 give 12.
		for (int i = 0; i < points.length; ++i) {
			final double distance = com.aspose.barcode.internal.vision.LineMath.distance(first.clone(), points[i].clone());
			if (maxDistance < distance) {
				maxDistance = distance;
				points[i].copyTo(second);
			}
		}
		// Second pass starts from that extreme, and the point farthest from it is the other
		// extreme; in the example the result runs from 12 to -3, so its direction can be opposite
		// to the input segment.
		second.copyTo(first);
		maxDistance = 0.0;
		for (int j = 0; j < points.length; ++j) {
			final double distance = com.aspose.barcode.internal.vision.LineMath.distance(first.clone(), points[j].clone());
			if (maxDistance < distance) {
				maxDistance = distance;
				points[j].copyTo(second);
			}
		}
		return new com.aspose.barcode.internal.vision.SegmentF(first.clone(), second.clone());
	}

	/**
	 * Picks a neighbour edge long enough to be worth extending to, or returns null. The longest
	 * length starts at the region's own edge length and is raised only by the first maxNeighbours
	 * neighbours examined.
	 */
	protected static com.aspose.barcode.internal.vision.Edge findLongestEdge(
			final ScanRegion region, final boolean useLeft,
			final com.aspose.barcode.internal.collections.GenericList<ScanRegion> neighbours, final float lengthRatio, final int maxNeighbours) {
		if (neighbours.size() <= 0) {
			return null;
		}
		int visited = 0;
		com.aspose.barcode.internal.vision.Edge ownEdge = null;
		double longest;
		if (useLeft) {
			final com.aspose.barcode.internal.vision.Edge leftBound = new com.aspose.barcode.internal.vision.Edge(region.bottomLine);
			ownEdge = leftBound;
			longest = com.aspose.barcode.internal.vision.LineMath.distance(leftBound.start.clone(), leftBound.end.clone());
			// For the left side the neighbours are examined from the end of the list backwards;
			// for the right side they are examined from the front, so each side looks at a
			// different end of the list first.
			for (int j = neighbours.size() - 1; 0 <= j; --j) {
				final com.aspose.barcode.internal.vision.Edge edge = neighbours.get(j).bottomLine;
				final double length = com.aspose.barcode.internal.vision.LineMath.distance(edge.start.clone(), edge.end.clone());
				if (longest < length) {
					longest = length;
					com.aspose.barcode.internal.vision.Edge candidateEdge = null;
					candidateEdge = edge;
				}
				// The counter is checked after each neighbour is measured, so at least one
				// neighbour is always measured, even when maxNeighbours is zero or negative.
				if (maxNeighbours <= ++visited) {
					break;
				}
			}
		} else {
			final com.aspose.barcode.internal.vision.Edge rightBound = new com.aspose.barcode.internal.vision.Edge(region.topLine);
			ownEdge = rightBound;
			longest = com.aspose.barcode.internal.vision.LineMath.distance(rightBound.start.clone(), rightBound.end.clone());
			for (int l = 0; l < neighbours.size(); ++l) {
				final com.aspose.barcode.internal.vision.Edge edge = neighbours.get(l).topLine;
				final double length = com.aspose.barcode.internal.vision.LineMath.distance(edge.start.clone(), edge.end.clone());
				if (longest < length) {
					longest = length;
					com.aspose.barcode.internal.vision.Edge candidateEdge = null;
					candidateEdge = edge;
				}
				if (maxNeighbours <= ++visited) {
					break;
				}
			}
		}
		final double ownLength = com.aspose.barcode.internal.vision.LineMath.distance(ownEdge.start.clone(), ownEdge.end.clone());
		// Example: own edge 40, longest 100, lengthRatio 0.8 gives threshold 80; since 40 < 80 the
		// search below runs, while an own edge of 85 would return null.
		final double threshold = lengthRatio * longest;
		if (threshold <= ownLength) {
			return null;
		}
		com.aspose.barcode.internal.vision.Edge found = null;
		if (useLeft) {
			// This second scan uses the same direction as the first but walks the whole list
			// without the maxNeighbours cap, and it returns the first edge at or above the
			// threshold rather than the longest one.
			for (int n = neighbours.size() - 1; 0 <= n; --n) {
				final com.aspose.barcode.internal.vision.Edge edge = neighbours.get(n).bottomLine;
				if (threshold <= com.aspose.barcode.internal.vision.LineMath.distance(edge.start.clone(), edge.end.clone())) {
					return edge;
				}
			}
		} else {
			for (int n = 0; n < neighbours.size(); ++n) {
				final com.aspose.barcode.internal.vision.Edge edge = neighbours.get(n).topLine;
				if (threshold <= com.aspose.barcode.internal.vision.LineMath.distance(edge.start.clone(), edge.end.clone())) {
					found = edge;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Shorthand for collectSegments where the candidate side matches the boundary side: left
	 * points for the left edge, right points for the right edge.
	 */
	public static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> collectDirectedSegments(final ScanRegion region,
			final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> candidates, final boolean useLeft, final float offset,
			final float maxDistance, final float minLength) {
		return collectSegments(region, candidates, useLeft, useLeft, offset, maxDistance, minLength);
	}

	/**
	 * Keeps the candidates whose chosen point lies within maxDistance of the boundary line built
	 * from the working edge at the given offset, preserving input order.
	 */
	public static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> collectSegments(
			final ScanRegion region, final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> candidates, final boolean useLeft, final boolean useLeftPoints,
			final float offset, final float maxDistance, final float minLength) {
		final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> result = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
		// A null region returns the input list itself, not a filtered copy, so callers may receive
		// the same list instance they passed in.
		if (null == region) {
			return candidates;
		}
		final LineVector boundary = computeBoundaryVector(region, useLeft, offset, minLength);
		final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> points = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF>(candidates.size());
		if (useLeftPoints) {
			for (int i = 0; i < candidates.size(); ++i) {
				points.add(candidates.get(i).leftPoint.clone());
			}
		} else {
			for (int j = 0; j < candidates.size(); ++j) {
				points.add(candidates.get(j).rightPoint.clone());
			}
		}
		// Distances come back in the same order as the points, so index k matches candidate k; a
		// candidate exactly at maxDistance is kept.
		final com.aspose.barcode.internal.collections.GenericList<Double> distances = com.aspose.barcode.internal.vision.LineMath.distances(points, boundary);
		for (int k = 0; k < candidates.size(); ++k) {
			if (distances.get(k) <= maxDistance) {
				result.add(candidates.get(k));
			}
		}
		return result;
	}

	/**
	 * Estimates how far the candidate points sit from the boundary, moves the boundary by that
	 * amount, and returns the regions, or their candidate subsets, that lie near the moved line.
	 * It returns an empty list when no clear offset is found.
	 */
	public static com.aspose.barcode.internal.collections.GenericList<ScanRegion> finalizeRegion(final ScanRegion region,
			final com.aspose.barcode.internal.bitmap.ByteBitmap context, final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> candidates, final com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions, final boolean useLeft, final boolean useLeftPoints,
			final float offset, final float minLength) {
		final LineVector boundary = computeBoundaryVector(region, useLeft, offset, minLength);
		com.aspose.barcode.internal.drawing.PointF.EMPTY.clone();
		com.aspose.barcode.internal.drawing.PointF middle = null;
		// The midpoint of the opposite edge, the topLine when the bottomLine is the working edge,
		// marks the inner side of the region relative to the boundary.
		if (useLeft) {
			middle = new com.aspose.barcode.internal.drawing.PointF((region.topLine.start.getX() + region.topLine.end.getX()) / 2,
					(region.topLine.start.getY() + region.topLine.end.getY()) / 2);
		} else {
			middle = new com.aspose.barcode.internal.drawing.PointF((region.bottomLine.start.getX() + region.bottomLine.end.getX()) / 2,
					(region.bottomLine.start.getY() + region.bottomLine.end.getY()) / 2);
		}
		// If the inner midpoint is on the non-negative side, all signed distances are negated
		// below, so the inner side always counts as negative or zero.
		double sign = 1.0;
		if (0.0 <= com.aspose.barcode.internal.vision.LineMath.signedDistance(middle.clone(), boundary)) {
			sign = -1.0;
		}
		final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> points = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF>(candidates.size());
		if (useLeftPoints) {
			for (int i = 0; i < candidates.size(); ++i) {
				points.add(candidates.get(i).leftPoint.clone());
			}
		} else {
			for (int j = 0; j < candidates.size(); ++j) {
				points.add(candidates.get(j).rightPoint.clone());
			}
		}
		final com.aspose.barcode.internal.collections.GenericList<Double> distances = com.aspose.barcode.internal.vision.LineMath.signedDistances(points, boundary);
		if (sign < 0.0) {
			for (int k = 0; k < distances.size(); ++k) {
				distances.set(k, distances.get(k) * sign);
			}
		}
		// At least half the estimated module count must cluster near one offset for estimateOffset
		// to accept it outright. Example: 20 modules give minCount 10.
		final int minCount = estimateModuleCount(region) / 2;
		final double estimatedOffset = estimateOffset(distances, region.rightBound, new double[] { 0.0, 0.5, -0.5, 1.0 },
				0.35, minCount, 5);
		// Offsets beyond three times region.rightBound are rejected; this also catches the large
		// negative value estimateOffset returns when no factor has enough support.
		if (region.rightBound * 3.0 < DecimalMath.abs(estimatedOffset)) {
			return new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
		}
		// The shifted boundary is rebuilt from the original offset plus the estimate, and the keep
		// distance is half of region.rightBound but at least 1.4.
		return splitRegions(
				computeBoundaryVector(region, useLeft, (float) (offset + estimatedOffset), minLength), context, regions, useLeftPoints,
				DecimalMath.max(region.rightBound * 0.5f, 1.4f));
	}

	/**
	 * Re-fits the region's boundary the same way as finalizeRegion, then picks the best-scoring
	 * split region, merges stats from related regions into it and refines its edge. It returns
	 * null when no offset is found or nothing survives the split.
	 */
	public static ScanRegion buildRegion(final ScanRegion region,
			final com.aspose.barcode.internal.bitmap.ByteBitmap context, final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> candidates, final com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions, final boolean useLeft, final boolean useLeftPoints,
			final float offset, final float minLength, final float ratioTolerance) {
		// Example: rightBound 2 gives maxLimit max(1.2, 1.2) = 1.2 and meanLimit max(0.4, 0.55) =
		// 0.55; these limits are applied to the input region here and again to the chosen region
		// at the end.
		final float maxLimit = DecimalMath.max(region.rightBound * 0.6f, 1.2f);
		final float meanLimit = DecimalMath.max(region.rightBound * 0.2f, 0.55f);
		refineEdge(region, useLeft, minLength, maxLimit, meanLimit);
		final LineVector boundary = computeBoundaryVector(region, useLeft, offset, minLength);
		com.aspose.barcode.internal.drawing.PointF.EMPTY.clone();
		com.aspose.barcode.internal.drawing.PointF middle = null;
		if (useLeft) {
			middle = new com.aspose.barcode.internal.drawing.PointF((region.topLine.start.getX() + region.topLine.end.getX()) / 2,
					(region.topLine.start.getY() + region.topLine.end.getY()) / 2);
		} else {
			middle = new com.aspose.barcode.internal.drawing.PointF((region.bottomLine.start.getX() + region.bottomLine.end.getX()) / 2,
					(region.bottomLine.start.getY() + region.bottomLine.end.getY()) / 2);
		}
		double sign = 1.0;
		if (0.0 <= com.aspose.barcode.internal.vision.LineMath.signedDistance(middle.clone(), boundary)) {
			sign = -1.0;
		}
		final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> points = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF>(candidates.size());
		if (useLeftPoints) {
			for (int i = 0; i < candidates.size(); ++i) {
				points.add(candidates.get(i).leftPoint.clone());
			}
		} else {
			for (int j = 0; j < candidates.size(); ++j) {
				points.add(candidates.get(j).rightPoint.clone());
			}
		}
		final com.aspose.barcode.internal.collections.GenericList<Double> distances = com.aspose.barcode.internal.vision.LineMath.signedDistances(points, boundary);
		if (sign < 0.0) {
			for (int k = 0; k < distances.size(); ++k) {
				distances.set(k, distances.get(k) * sign);
			}
		}
		// Same offset estimate as finalizeRegion: factors 0, 0.5, -0.5 and 1 of rightBound,
		// tolerance 0.35 of it, and a fallback minimum of 5 supporting points.
		final int minCount = estimateModuleCount(region) / 2;
		final double estimatedOffset = estimateOffset(distances, region.rightBound, new double[] { 0.0, 0.5, -0.5, 1.0 },
				0.35, minCount, 5);
		if (region.rightBound * 3.0 < DecimalMath.abs(estimatedOffset)) {
			return null;
		}
		// The keep distance here has a lower floor of 1.1 instead of 1.4, so with rightBound 2 it
		// is max(1.0, 1.1) = 1.1.
		final com.aspose.barcode.internal.collections.GenericList<ScanRegion> splitRegions = splitRegions(
				computeBoundaryVector(region, useLeft, (float) (offset + estimatedOffset), minLength), context, regions, useLeftPoints,
				DecimalMath.max(region.rightBound * 0.5f, 1.1f));
		// An empty split list returns null before selectBestMatch is called, and splitRegions adds
		// only non-null regions, so bestMatch is non-null below.
		if (splitRegions.size() <= 0) {
			return null;
		}
		final ScanRegion bestMatch = selectBestMatch(region, splitRegions);
		// Stats from regions that share bestMatch's first start index are appended to
		// bestMatch.stats; a sizable neighbour needs at least 0.7 of bestMatch's candidate count.
		absorbSimilar(region, bestMatch, splitRegions, ratioTolerance, 0.7f);
		refineEdge(bestMatch, useLeft, minLength, maxLimit, meanLimit);
		return bestMatch;
	}

	/**
	 * Calls ScanGeometry.processSide on the opposite side only when isEdgeSupported reports that
	 * the candidates deviate from the working edge by more than both limits.
	 */
	protected static void refineEdge(final ScanRegion region, final boolean useLeft,
			final float minEdgeLength, final float maxLimit, final float meanLimit) {
		if (!isEdgeSupported(region, useLeft, minEdgeLength, maxLimit, meanLimit)) {
			return;
		}
		ScanGeometry.processSide(region, !useLeft, 1);
	}

	/**
	 * Returns true only when the candidate points are far from the working edge: both the maximum
	 * distance above maxLimit and the mean distance above meanLimit.
	 */
	protected static boolean isEdgeSupported(final ScanRegion region, final boolean useLeft,
			final float minEdgeLength, final float maxLimit, final float meanLimit) {
		com.aspose.barcode.internal.vision.Edge edge = region.topLine;
		if (useLeft) {
			edge = region.bottomLine;
		}
		LineVector lineVector;
		// An edge no longer than minEdgeLength is too short to give a reliable direction, so the
		// line is instead built from region.score through the edge midpoint.
		if (minEdgeLength < com.aspose.barcode.internal.vision.LineMath.distance(edge.start.clone(), edge.end.clone())) {
			lineVector = new LineVector(edge.start.clone(), edge.end.clone());
		} else {
			final com.aspose.barcode.internal.drawing.PointF midpoint = new com.aspose.barcode.internal.drawing.PointF((edge.start.getX() + edge.end.getX()) / 2.0f,
					(edge.start.getY() + edge.end.getY()) / 2.0f);
			lineVector = com.aspose.barcode.internal.vision.LineMath.lineThrough(region.score, midpoint.clone());
		}
		final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> points = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF>(region.candidates.size());
		// The points are taken from the side opposite to the one collectSegments uses for the same
		// flag: rightPoint when useLeft is true, leftPoint otherwise.
		if (useLeft) {
			for (int j = 0; j < region.candidates.size(); ++j) {
				points.add(region.candidates.get(j).rightPoint.clone());
			}
		} else {
			for (int k = 0; k < region.candidates.size(); ++k) {
				points.add(region.candidates.get(k).leftPoint.clone());
			}
		}
		final com.aspose.barcode.internal.collections.GenericList<Double> distances = com.aspose.barcode.internal.vision.LineMath.distances(points, lineVector);
		double maxDistance = 0.0;
		double meanDistance = 0.0;
		for (int l = 0; l < distances.size(); ++l) {
			final double distance = distances.get(l);
			if (maxDistance < distance) {
				maxDistance = distance;
			}
			meanDistance += distance;
		}
		// With no candidates the mean stays 0 instead of dividing by zero, and both values stay 0,
		// so any non-negative limits make the result false.
		if (0 < distances.size()) {
			meanDistance /= distances.size();
		}
		return maxLimit < maxDistance && meanLimit < meanDistance;
	}

	/**
	 * Keeps at most one stats entry per length: a matching entry is replaced only by one with
	 * strictly more candidates, and its ratio becomes the larger of the two.
	 */
	protected static void addStats(final ScanRegion region, final com.aspose.barcode.internal.collections.GenericList<ScanRegion.RegionStats> statsList) {
		final ScanRegion.RegionStats created = new ScanRegion.RegionStats(region);
		for (int i = 0; i < statsList.size(); ++i) {
			final ScanRegion.RegionStats existing = statsList.get(i);
			if (existing.length == created.length) {
				if (existing.candidateCount < created.candidateCount) {
					statsList.set(i, created);
				}
				// The ratio merge runs after any replacement, so the surviving entry carries the
				// higher ratio even when the old entry was kept.
				statsList.get(i).ratio = DecimalMath.larger(created.ratio, existing.ratio);
				return;
			}
		}
		statsList.add(created);
	}

	/**
	 * Finds regions that start at the same candidate index as best but differ in length and lie
	 * near it in leftBound, and records their stats in best.stats. It does nothing when best has
	 * no candidates or no such region exists.
	 */
	public static void absorbSimilar(
			final ScanRegion reference, final ScanRegion best,
			final com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions,
			final float ratioTolerance, final float sizeRatio) {
		if (best.candidates.size() < 1) {
			return;
		}
		final int startIndex = best.candidates.get(0).startIndex;
		final com.aspose.barcode.internal.collections.GenericList<ScanRegion> nearby = new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
		for (int i = 0; i < regions.size(); ++i) {
			final ScanRegion other = regions.get(i);
			// Regions with no candidates are skipped before get(0) is called, so the
			// first-candidate check cannot fail on an empty region.
			if (other.length != best.length && other.candidates.size() >= 1 && other.candidates.get(0).startIndex == startIndex) {
				final float offsetDifference = DecimalMath.abs(best.leftBound - other.leftBound);
				// Example: best.rightBound 1.5 gives a limit of max(2.25, 3.0) = 3.0, so a
				// leftBound difference of 3.2 excludes the region and 2.9 keeps it.
				if (DecimalMath.max(best.rightBound * 1.5f, 3.0f) < offsetDifference) {
					continue;
				}
				nearby.add(other);
			}
		}
		if (nearby.size() < 1) {
			return;
		}
		// The region with the highest ratio is always recorded, even when it later fails the size
		// test; ties keep the earlier region.
		ScanRegion highestRatio = nearby.get(0);
		for (int j = 0; j < nearby.size(); ++j) {
			final ScanRegion other = nearby.get(j);
			if (highestRatio.ratio < other.ratio) {
				highestRatio = other;
			}
		}
		addStats(highestRatio, best.stats);
		final com.aspose.barcode.internal.collections.GenericList<ScanRegion> sizable = new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
		for (int k = 0; k < nearby.size(); ++k) {
			final ScanRegion other = nearby.get(k);
			final float ratioDifference = other.ratio - best.ratio;
			// The cast makes this a float division. Example: 7 candidates against best's 10 gives
			// 0.7, which is not below a sizeRatio of 0.7, so the region counts as sizable.
			if ((float) other.candidates.size() / best.candidates.size() < sizeRatio) {
				continue;
			}
			sizable.add(other);
			// Sizable regions whose ratio exceeds best's by less than ratioTolerance are skipped
			// here but stay in the sizable list for the final selection.
			if (ratioDifference < ratioTolerance) {
				continue;
			}
			addStats(other, best.stats);
		}
		// The sizable region that scores best against the reference is recorded as well; addStats
		// keeps only one entry per length, so a region added earlier is not duplicated.
		if (0 < sizable.size()) {
			final ScanRegion bestMatch = selectBestMatch(reference, sizable);
			if (null != bestMatch) {
				addStats(bestMatch, best.stats);
			}
		}
	}

	/**
	 * Returns the region with the highest lineDistance score against the reference, or null for an
	 * empty list. Null entries are skipped, and on a tie the earlier region wins.
	 */
	public static ScanRegion selectBestMatch(final ScanRegion reference,
			final com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions) {
		if (regions.size() <= 0) {
			return null;
		}
		ScanRegion best = regions.get(0);
		// The starting score applies only when the first entry is null, so that any real candidate
		// that follows will beat it.
		double bestScore = -2.147483647E9;
		if (null != best) {
			bestScore = lineDistance(reference, best);
		}
		for (int i = 1; i < regions.size(); ++i) {
			final ScanRegion candidate = regions.get(i);
			if (null != candidate) {
				final double score = lineDistance(reference, candidate);
				if (bestScore < score) {
					bestScore = score;
					best = candidate;
				}
			}
		}
		return best;
	}

	/**
	 * Takes the larger of the two rounded edge lengths and caps it by the candidate count.
	 * Example: edges 30 and 28 with 25 candidates give 25.
	 */
	protected static int estimateModuleCount(final ScanRegion region) {
		return DecimalMath.min(
				DecimalMath.larger(
						com.aspose.barcode.internal.vision.PointMetrics.roundedDistance(region.topLine.start.clone(), region.topLine.end.clone()),
						com.aspose.barcode.internal.vision.PointMetrics.roundedDistance(region.bottomLine.start.clone(), region.bottomLine.end.clone())),
				region.candidates.size());
	}

	/**
	 * The score combines relative support, clamped ratio quality and rightBound similarity.
	 * Example: 16 against 4 candidates gives sqrt factor 2; ratio 0.8 gives weight 0.5; rightBound
	 * 2.2 against 2.0 gives 1 - 2·0.1 = 0.8; the score is 2·0.5·0.8 = 0.8.
	 */
	public static double lineDistance(final ScanRegion reference, final ScanRegion candidate) {
		double ratio = candidate.ratio;
		if (0.95 < ratio) {
			ratio = 0.95;
		}
		// Ratios above 0.95 count as 0.95 and ratios below 0.31 get the floor weight 0.01, so no
		// candidate gets zero or negative weight from its ratio alone.
		double weight = ratio - 0.3;
		if (weight < 0.01) {
			weight = 0.01;
		}
		// The last factor goes negative once rightBound differs from the reference by more than
		// half, so such regions score below every closer match.
		return DecimalMath.sqrt(candidate.candidates.size()) / DecimalMath.sqrt(reference.candidates.size()) * weight
				* (1.0 - 2.0 * (DecimalMath.abs(candidate.rightBound - reference.rightBound) / reference.rightBound));
	}

	/**
	 * For each region, keeps the candidates whose chosen point lies within maxDistance of the
	 * boundary. A region is dropped when none are kept and returned unchanged when all are kept; a
	 * partial match is tested as a new smaller region.
	 */
	protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> splitRegions(final LineVector boundary,
			final com.aspose.barcode.internal.bitmap.ByteBitmap context,
			final com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions, final boolean useLeftPoints, final float maxDistance) {
		final com.aspose.barcode.internal.collections.GenericList<ScanRegion> result = new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
		for (int i = 0; i < regions.size(); ++i) {
			final ScanRegion region = regions.get(i);
			if (0 != region.candidates.size()) {
				final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> points = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF>(region.candidates.size());
				if (useLeftPoints) {
					for (int j = 0; j < region.candidates.size(); ++j) {
						points.add(region.candidates.get(j).leftPoint.clone());
					}
				} else {
					for (int k = 0; k < region.candidates.size(); ++k) {
						points.add(region.candidates.get(k).rightPoint.clone());
					}
				}
				final com.aspose.barcode.internal.collections.GenericList<Double> distances = com.aspose.barcode.internal.vision.LineMath.distances(points, boundary);
				final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> kept = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
				for (int l = 0; l < distances.size(); ++l) {
					if (distances.get(l) <= maxDistance) {
						kept.add(region.candidates.get(l));
					}
				}
				if (kept.size() != 0) {
					if (kept.size() == region.candidates.size()) {
						result.add(region);
					} else {
						// The split region keeps the original decode type and length but receives
						// only the kept candidates, and its metrics are recomputed from them.
						final ScanRegion splitRegion = new ScanRegion(region.decodeType, region.length.intValue());
						splitRegion.candidates.addAll((com.aspose.barcode.internal.collections.GenericCollection) kept);
						ScanGeometry.computeMetrics(splitRegion);
						final com.aspose.barcode.internal.collections.GenericList<ScanRegion> single = new com.aspose.barcode.internal.collections.GenericList<ScanRegion>();
						single.add(splitRegion);
						// The split region must pass the minimum-points filter with default
						// options, or neither it nor the original is added.
						if (ElementFilter.filterByMinimumPoints(single, new ElementFilter.Options()).size() > 0) {
							// Example: 5 of 10 candidates kept gives 0.5, which is above 0.4, so
							// the original region is kept whole; 3 of 10 gives 0.3, so the split
							// region is processed and added in its place.
							if (0.4 < splitRegion.candidates.size() / (double) region.candidates.size()) {
								result.add(region);
							} else {
								ScanGeometry.processLine(splitRegion, context, 0);
								result.add(splitRegion);
							}
						}
					}
				}
			}
		}
		return result;
	}

	// Tries each factor in turn and returns the mean of the values near it once enough values support it;
	// otherwise falls back to the first factor with a sufficient share of supporting values.
	protected static double estimateOffset(final com.aspose.barcode.internal.collections.GenericList<Double> values,
			final double moduleWidth, final double[] factors, final double toleranceFactor, final int minCount,
			final int minFallbackCount) {
		// Scaling by at least 1 keeps the tolerance band from collapsing for sub-pixel module
		// widths. Example: moduleWidth 2 and toleranceFactor 0.35 give a band of ±0.7.
		double scale = moduleWidth;
		if (scale < 1.0) {
			scale = 1.0;
		}
		final double tolerance = scale * toleranceFactor;
		final double[] means = new double[factors.length];
		final int[] counts = new int[factors.length];
		for (int i = 0; i < factors.length; ++i) {
			final double center = factors[i] * scale;
			int count = 0;
			double sum = 0.0;
			for (int j = 0; j < values.size(); ++j) {
				final double deviation = values.get(j) - center;
				double absDeviation = deviation;
				if (absDeviation < 0.0) {
					absDeviation = -absDeviation;
				}
				if (absDeviation <= tolerance) {
					sum += deviation;
					++count;
				}
			}
			// Adding the mean deviation to the center equals the plain mean of the values in the
			// band. Example: centers 0, 1, -1, 2 with scale 2; values 0.9, 1.1, 1.2, 2.1, -0.1
			// give factor 0 one value and factor 0.5 three values with mean 1.0667.
			final double mean = 0 < count ? center + sum / count : center;
			means[i] = mean;
			counts[i] = count;
			// Factors are tried in order, so an earlier factor wins as soon as it reaches
			// minCount; with minCount 3 the example returns 1.0667, and a minCount of 0 accepts
			// the first factor even with no values.
			if (count >= minCount) {
				return mean;
			}
		}
		int bestIndex = 0;
		for (int k = 0; k < counts.length; ++k) {
			if (counts[bestIndex] < counts[k]) {
				bestIndex = k;
			}
		}
		// The fallback needs at least half the best count and at least minFallbackCount. In the
		// example the best count 3 is below the fallback minimum of 5, so no factor qualifies.
		final int required = DecimalMath.larger(counts[bestIndex] / 2, minFallbackCount);
		for (int l = 0; l < counts.length; ++l) {
			if (required <= counts[l]) {
				return means[l];
			}
		}
		// The large negative value signals that no offset was found; callers treat it as a failure
		// through their magnitude check against three times rightBound.
		return -2.147483647E9;
	}

	/**
	 * Builds the infinite line of the working edge after it is moved outward by the offset. Short
	 * edges are padded so the line rests on a segment of at least minLength.
	 */
	protected static LineVector computeBoundaryVector(final ScanRegion region,
			final boolean useLeft, final float offset, final float minLength) {
		com.aspose.barcode.internal.vision.SegmentF expanded = null;
		if (useLeft) {
			float padding = 0.0f;
			// One is added to the measured length before the comparison. Example: length 19 with
			// minLength 30 gives 20, so the padding is (30 - 20) / 2 = 5.
			final double edgeLength = com.aspose.barcode.internal.vision.LineMath.distance(region.bottomLine.start.clone(), region.bottomLine.end.clone()) + 1.0;
			if (edgeLength < minLength) {
				padding = (float) DecimalMath.abs(minLength - edgeLength) / 2.0f;
			}
			// As in buildScanArea, the offset's sign becomes the direction flag and its magnitude
			// the distance; only the padding differs, since it is computed here instead of passed
			// in.
			expanded = PointGeometry.expandQuad(region.bottomLine, region.topLine, region.score, padding, DecimalMath.abs(offset), offset < 0.0f, minLength);
		} else {
			float padding = 0.0f;
			final double edgeLength = com.aspose.barcode.internal.vision.LineMath.distance(region.topLine.start.clone(), region.topLine.end.clone()) + 1.0;
			if (edgeLength < minLength) {
				padding = (float) DecimalMath.abs(minLength - edgeLength) / 2.0f;
			}
			expanded = PointGeometry.expandQuad(region.topLine, region.bottomLine, region.score, padding, DecimalMath.abs(offset), offset < 0.0f, minLength);
		}
		return new LineVector(expanded.start.clone(), expanded.end.clone());
	}

	/**
	 * Adapts a single point to the Locatable interface so plain coordinates can be passed where
	 * located objects are expected.
	 */
	protected static class PointProvider implements com.aspose.barcode.internal.geometry.Locatable {
		protected com.aspose.barcode.internal.drawing.PointF point;

		/**
		 * The position is copied into a fresh point taken from PointF.EMPTY, so the provider does
		 * not keep a reference to the caller's argument object.
		 */
		public PointProvider(final com.aspose.barcode.internal.drawing.PointF position) {
			this.point = com.aspose.barcode.internal.drawing.PointF.EMPTY.clone();
			position.copyTo(this.point);
		}

		/**
		 * Wraps the points one to one and keeps their order, so provider i corresponds to position
		 * i.
		 */
		public static com.aspose.barcode.internal.collections.GenericList<PointProvider> wrapAll(
				final com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.drawing.PointF> positions) {
			final com.aspose.barcode.internal.collections.GenericList<PointProvider> providers = new com.aspose.barcode.internal.collections.GenericList<PointProvider>();
			for (int i = 0; i < positions.size(); ++i) {
				providers.add(new PointProvider(positions.get(i).clone()));
			}
			return providers;
		}

		@Override
		public com.aspose.barcode.internal.drawing.PointF getLocation() {
			return this.point;
		}
	}
}
