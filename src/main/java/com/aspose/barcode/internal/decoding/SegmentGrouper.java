/*
 * Groups scan candidates into line regions. groupIntoRegions buckets candidates by decode type and
 * then by module count. For each bucket, traceLines runs a breadth-first flood over a quad tree
 * keyed on each candidate's lastPoint. It absorbs unvisited neighbours that pass checks on
 * distance, relative confidence, angle and, when enabled, perpendicular offset. After each BFS
 * round, selectSpanEnds may shrink the frontier to the two ends of a straight run, and each
 * finished region is passed to computeMetrics. The GroupingParams subclasses are threshold presets
 * for this search.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.Segment;
import com.aspose.barcode.internal.geometry.VectorMath;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.spatial.LocationProvider;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

/**
 * Holds only static helpers; extending ScanGeometry lets traceLines call computeMetrics
 * unqualified.
 */
class SegmentGrouper extends ScanGeometry
{
	/**
	 * Returns a new list in input order with the candidates whose decodeType is the same reference
	 * as the argument (compared with ==); the input is not changed and empty input gives an empty
	 * list.
	 */
	public static GenericList<ScanCandidate> filterByType(GenericList<ScanCandidate> segments, SingleDecodeType decodeType){
		GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
		for (int i = 0; i < segments.size(); i++) {
			ScanCandidate seg = segments.get(i);
			if (seg.decodeType == decodeType) {
				result.add(seg);
			}
		}
		return result;
	}

	/**
	 * Same filter as filterByType, but the index argument must also equal each candidate's
	 * moduleCount.
	 */
	public static GenericList<ScanCandidate> filterByTypeAndIndex(GenericList<ScanCandidate> segments, SingleDecodeType decodeType, int index){
		GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
		for (int i = 0; i < segments.size(); i++)
		{
			ScanCandidate seg = segments.get(i);
			if (seg.moduleCount == index && seg.decodeType == decodeType)
			{
				result.add(seg);
			}
		}
		return result;
	}

	/**
	 * Each region comes from a single type/module-count bucket, so a region never mixes decode
	 * types or module counts; regions are appended bucket by bucket.
	 */
	public static GenericList<ScanRegion> groupIntoRegions(GenericList<ScanCandidate> segments, GroupingParams params){
		GenericList<ScanRegion> result = new GenericList<ScanRegion>();
		
		GenericList<GenericList<ScanCandidate>> groupedSegments = groupByTypeThenIndex(segments);

		for (int i = 0; i < groupedSegments.size(); i++) {
			GenericList<ScanCandidate> group = groupedSegments.get(i);
			result.addAll(traceLines(group, params));
		}

		return result;
	}

	/**
	 * Widest preset: the search radius is kept between 15 and 40, the relative confidence
	 * tolerance rises to 0.15, maxAngle drops to pi/6, and mergeRatio 1.5 turns on the
	 * perpendicular-offset check.
	 */
	static class WideParams extends GroupingParams {
		public WideParams() { this.sizeFactor= 11f; this.minGap= 15f; this.maxGap= 40f; this.tolerance= 0.15f; this.maxAngle= 0.5235988F; this.mergeRatio= 1.5f; }
	}

	/**
	 * Tight preset with a search radius of 2 to 8 and the perpendicular check on; tolerance and
	 * maxAngle keep their defaults. SegmentTracer.extendLine uses it.
	 */
	static class NarrowParams extends GroupingParams {
		public NarrowParams() { this.sizeFactor= 1.5f; this.minGap= 2f; this.maxGap= 8f; this.mergeRatio= 1.5f; }
	}

	/**
	 * Keeps every base threshold and only turns on the perpendicular-offset check.
	 */
	static class DefaultParams extends GroupingParams {
		public DefaultParams() { this.mergeRatio= 1.5f; }
	}

	/**
	 * Thresholds for traceLines: sizeFactor scales the width estimate into a search radius, minGap
	 * and maxGap clamp that radius, tolerance bounds the relative confidence difference, and
	 * maxAngle bounds the segmentDistance result.
	 */
	static class GroupingParams
	{
		public float sizeFactor = 3f;
		public float minGap = 5f;
		public float maxGap = 20f;
		public float tolerance = 0.10f;
		public float maxAngle = 1.5707964F;
		/**
		 * A negative value disables the perpendicular-offset check, so the base class and any
		 * subclass that leaves this at -1 skip it.
		 */
		public float mergeRatio = -1f;
	}

	/**
	 * Flattens the two-level grouping, so every inner list shares one decodeType and one
	 * moduleCount.
	 */
	public static GenericList<GenericList<ScanCandidate>> groupByTypeThenIndex(GenericList<ScanCandidate> segments) {
		GenericList<GenericList<ScanCandidate>> result = new GenericList<GenericList<ScanCandidate>>();

		GenericList<GenericList<ScanCandidate>> groupedSegments = groupByType(segments);

		for (int i = 0; i < groupedSegments.size(); i++) {
			GenericList<ScanCandidate> group = groupedSegments.get(i);

			GenericList<GenericList<ScanCandidate>> subGroups = groupByIndex(group);

			result.addAll(subGroups);
		}

		return result;
	}

	/**
	 * Buckets candidates in a Dictionary keyed by decodeType; within a bucket, input order is
	 * kept, and the bucket order is whatever values() yields.
	 */
	public static GenericList<GenericList<ScanCandidate>> groupByType(GenericList<ScanCandidate> segments){
		Dictionary<SingleDecodeType, GenericList<ScanCandidate>> groupedSegments = new Dictionary<SingleDecodeType, GenericList<ScanCandidate>>();

		for (int i = 0; i < segments.size(); i++) {
			ScanCandidate rec = segments.get(i);

			// The one-element array works as an out parameter: tryGetValue fills slot 0 when the
			// key exists.
			GenericList<ScanCandidate>[] group = new GenericList[]{null};

			if (groupedSegments.tryGetValue(rec.decodeType, group))
			{
				group[0].add(rec);
			}
			else
			{
				// The first candidate of a type creates and registers the list; later candidates
				// of that type append to the same list instance.
				group[0] = new GenericList<ScanCandidate>();
				group[0].add(rec);
				groupedSegments.put(rec.decodeType, group[0]);
			}
		}
		GenericList<GenericList<ScanCandidate>> result = new GenericList<GenericList<ScanCandidate>>();
		result.addAll(groupedSegments.values());
		return result;
	}

	/**
	 * Same bucketing as groupByType, keyed by the boxed moduleCount.
	 */
	public static GenericList<GenericList<ScanCandidate>> groupByIndex(GenericList<ScanCandidate> segments){
		Dictionary<Integer, GenericList<ScanCandidate>> groupedSegments = new Dictionary<Integer, GenericList<ScanCandidate>>();

		for (int i = 0; i < segments.size(); i++) {
			ScanCandidate rec = segments.get(i);
			GenericList<ScanCandidate>[] group = new GenericList[]{null};

			if (groupedSegments.tryGetValue(rec.moduleCount, group))
			{
				group[0].add(rec);
			}
			else
			{
				group[0] = new GenericList<ScanCandidate>();
				group[0].add(rec);
				groupedSegments.put(rec.moduleCount, group[0]);
			}
		}
		GenericList<GenericList<ScanCandidate>> result = new GenericList<GenericList<ScanCandidate>>();
		result.addAll(groupedSegments.values());
		return result;
	}

	public static  GenericList<ScanRegion> traceLines(GenericList<ScanCandidate> segments, GroupingParams params) {
		GenericList<ScanRegion> lines = new GenericList<ScanRegion>();

		// Wrapping adds a visited flag without touching ScanCandidate; the quad tree locates
		// wrappers by getLocation, which is lastPoint.
		GenericList<SegmentGrouper.TrackedSegment> wrappedItems = TrackedSegment.wrap(segments);
		SpatialIndex index = new QuadTree<TrackedSegment>(wrappedItems);

		for (int k = 0; k < wrappedItems.size(); k++) {
			TrackedSegment trackSegment = wrappedItems.get(k);
			trackSegment.visited = false;
		}

		for (int j = 0; j < wrappedItems.size(); j++) {
			TrackedSegment trackSegment = wrappedItems.get(j);
			// A seed that an earlier region already absorbed is skipped, so each candidate ends up
			// in exactly one region and seeds are tried in list order.
			if (trackSegment.visited) continue;

			// The seed's bitCount is fixed as the divisor for the whole region, while confidence
			// below is a running mean.
			float medianModuleWidth = trackSegment.segment.bitCount;
			float sumConfidence = 0;
			float confidence = 0;
			ScanRegion line = new ScanRegion(trackSegment.segment.decodeType, trackSegment.segment.moduleCount);
			lines.add(line);

			line.candidates.add(trackSegment.segment);
			trackSegment.visited = true;
			sumConfidence += trackSegment.segment.confidence;
			confidence = sumConfidence / line.candidates.size();
			// head is the current BFS frontier; tail collects the candidates accepted in this
			// round and becomes the next frontier.
			GenericList<SegmentGrouper.TrackedSegment> head = new GenericList<TrackedSegment>();
			GenericList<SegmentGrouper.TrackedSegment> tail = new GenericList<TrackedSegment>();
			head.add(trackSegment);

			// use BFS search
			while (0 < head.size())
			{
				for (int i = 0; i < head.size(); i++)
				{
					ScanCandidate segment = head.get(i).segment;
					// Calc search radius.
					float averageModuleWidth = confidence / medianModuleWidth;
					// Worked example with the defaults: a mean confidence of 12 and a bitCount of
					// 4 give 3, times 3 is 9, which lies inside 5..20, so the radius is 9; with
					// NarrowParams, 3 times 1.5 gives 4.5, inside 2..8.
					float searchRadius = averageModuleWidth * params.sizeFactor;

					if (searchRadius < params.minGap)
						searchRadius = params.minGap;
					
					if (params.maxGap < searchRadius)
						searchRadius = params.maxGap;

					// A very straight line. 
					LineVector perp = null;
					// The perpendicular is built by VectorMath.perpendicular from the frontier
					// segment's left-to-right axis and its lastPoint, and it is later used as the
					// reference for signedDistance.
					if (0 <= params.mergeRatio)
					{ // any value less than 0 turns this option off.
						LineVector mainAxis = new LineVector(segment.leftPoint.toPoint(), segment.rightPoint.toPoint());
						perp = VectorMath.perpendicular(mainAxis.getLength(), segment.lastPoint.toPoint());
					}

					// The spatial query is padded by 1, and the exact distance is checked again
					// below, so the quad tree only needs to over-select.
					GenericList<TrackedSegment> candidates = index.queryWithinRadius(segment.lastPoint.toPoint(), searchRadius + 1f);

					for (int e = 0; e < candidates.size(); e++) {
						TrackedSegment candidateTrackedSegment = candidates.get(e);
						ScanCandidate candidateSegment = candidateTrackedSegment.segment;

						if (candidateTrackedSegment.visited) { continue; }
						
						if (candidateSegment.decodeType != line.decodeType) continue;

						// The line's type and length were taken from the seed, so every member
						// matches the seed's type and module count.
						if (candidateSegment.moduleCount != line.length.intValue()) continue;

						// Is candidate in range.
						if (searchRadius < VectorMath.distance(segment.lastPoint.toPoint(), candidateSegment.lastPoint.toPoint())) continue;

						// Have close bitWidth.
						float diff = DecimalMath.abs(candidateSegment.confidence - confidence) / confidence;
						// The difference is relative to the current mean: a mean of 10 and a
						// candidate at 11.2 give 0.12, which is rejected with the default 0.10 and
						// accepted with WideParams' 0.15.
						if (params.tolerance < diff) continue;

						// Have similar angle.
						double angle = DecimalMath.abs(VectorMath.segmentDistance(segment.leftPoint.toPoint(), segment.rightPoint.toPoint(), candidateSegment.leftPoint.toPoint(), candidateSegment.rightPoint.toPoint()));
						if (params.maxAngle < angle) continue;

						if (null != perp)
						{
							// The bound is the smaller confidence/bitCount ratio of the two
							// segments times mergeRatio; for example, 12/4=3 and 10/5=2 give
							// 2*1.5=3.
							float maxConfidence = DecimalMath.min(segment.confidence / segment.bitCount, candidateSegment.confidence / candidateSegment.bitCount);
							// The test is one-sided: only a signed distance above the bound
							// rejects, so a negative distance always passes this check.
							if (maxConfidence * params.mergeRatio < VectorMath.signedDistance(candidateSegment.lastPoint.toPoint(), perp)) continue;
						}

						// The candidate is marked visited at once, so another frontier member in
						// the same round cannot add it again; the mean is updated before the next
						// candidate is judged.
						line.candidates.add(candidateTrackedSegment.segment);
						candidateTrackedSegment.visited = true;
						sumConfidence += candidateTrackedSegment.segment.confidence;
						confidence = sumConfidence / line.candidates.size();
						tail.add(candidateTrackedSegment);
					}
				}

				// An empty tail comes back as is from selectSpanEnds, which ends the loop once a
				// round accepts nothing.
				head = selectSpanEnds(tail, 1.5);
				// A fresh list is needed because selectSpanEnds may return the tail itself, which
				// would leave head and tail as the same object.
				tail = new GenericList<TrackedSegment>();
			}

			computeMetrics(line);
		}
		return lines;
	}

	/**
	 * Lists of two or fewer come back unchanged. Otherwise the lastPoints are projected onto the
	 * line between the two points from diagonalEndpoints. If any projected value exceeds
	 * maxDistance, the whole list is kept. If not, only the members whose lastPoint isClose to the
	 * start and to the end are kept, at most two and never the same one twice, and the result may
	 * be empty.
	 */
	protected static GenericList<TrackedSegment> selectSpanEnds(GenericList<TrackedSegment> list, double maxDistance) {
		GenericList<TrackedSegment> result = new GenericList<TrackedSegment>();

		if (list.size() <= 2)
			return list;

		GenericList<Point> pt = new GenericList<Point>(list.size());
		for (int i = 0; i < list.size(); i++) {
			pt.add(list.get(i).segment.lastPoint.toPoint());
		}

		Segment tuple = PointGeometry.diagonalEndpoints(pt);		

		GenericList<Double> array = VectorMath.projectAllOnto(pt, new LineVector(tuple.start.toPoint(), tuple.end.toPoint()));

		for (int i = 0; i < array.size(); i++) {
			double d = array.get(i);
			if (maxDistance < d)
				return list;
		}

		for (int i = 0; i < list.size(); i++) {
			if (Point.isClose(list.get(i).segment.lastPoint, tuple.start))
			{
				result.add(list.get(i));
				break;
			}
		}

		for (int i = 0; i < list.size(); i++) {
			if (Point.isClose(list.get(i).segment.lastPoint, tuple.end) && result.indexOf(list.get(i)) < 0)
			{
				result.add(list.get(i));
				break;
			}
		}

		return result;
	}

	/**
	 * Adapter that lets QuadTree index candidates by position; visited is per-trace state, and
	 * traceLines owns and resets it.
	 */
	protected static class TrackedSegment implements LocationProvider
	{

		public ScanCandidate segment;
		public boolean visited = false;

		public TrackedSegment(ScanCandidate segment)
		{
			this.segment = segment;
		}

		public static GenericList<TrackedSegment> wrap(GenericList<ScanCandidate> segments){
			GenericList<TrackedSegment> result = new GenericList<TrackedSegment>(segments.size());
			for (int i = 0; i < segments.size(); i++) {
				result.add(new TrackedSegment(segments.get(i)));
			}
			return result;
		}

		/**
		 * Inverse of wrap, keeping order and returning the wrapped candidates themselves.
		 */
		public static GenericList<ScanCandidate> unwrap(GenericList<TrackedSegment> items){
			GenericList<ScanCandidate> result = new GenericList<ScanCandidate>(items.size());
			for (int i = 0; i < items.size(); i++) {
				result.add(items.get(i).segment);
			}
			return result;
		}

		@Override
		public Point getLocation(){
			return segment.lastPoint;
		}
	}
}
