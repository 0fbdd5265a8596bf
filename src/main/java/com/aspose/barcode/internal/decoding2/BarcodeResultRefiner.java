/*
 * Cleans up the decode candidates held in a ScanContext after scanning. It drops SUPPLEMENT
 * results that have no EAN/UPC partner and PHARMACODE results that appear among other types, folds
 * same-value neighbours and overlapping duplicates together, stretches DataBar and linear corner
 * edges along dark pixels, discards empty or very short values, rejects low-confidence linear
 * results whose area reads as plain stripes, and sorts what remains. process runs the full
 * sequence, while refineOptional runs a shorter one chosen by whether a second scan has happened.
 * Every step edits context.getCandidates() in place, usually by nulling entries and then
 * compacting, so later steps see earlier removals; corner adjustment also changes the polygons
 * that mergeByType tests for overlap.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.sorting.CandidateComparator;
import com.aspose.barcode.internal.vision.GeometryMath;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.vision.ShapeIntersection;

import java.util.Iterator;

public class BarcodeResultRefiner extends DisposableStage
{
	/**
	 * Types whose results removeShortResults treats as suspicious when their value has at most two
	 * characters.
	 */
	private static final BaseDecodeType[] twoOfFiveTypes = new BaseDecodeType[] {
			DecodeType.STANDARD_2_OF_5,
			DecodeType.MATRIX_2_OF_5,
			DecodeType.MSI,
			DecodeType.RM_4_SCC,
			DecodeType.IATA_2_OF_5,
			DecodeType.CODE_11
	};

	/**
	 * If any candidate has one of these types, removeOrphanSupplements keeps the SUPPLEMENT
	 * results.
	 */
	private static final BaseDecodeType[] eanUpcTypes = new BaseDecodeType[] {
			DecodeType.UPCA,
			DecodeType.UPCE,
			DecodeType.EAN_13,
			DecodeType.EAN_8,
			DecodeType.INTERLEAVED_2_OF_5,
			DecodeType.STANDARD_2_OF_5,
			DecodeType.ISBN,
			DecodeType.ISMN,
			DecodeType.ISSN
	};

	/**
	 * Full sequence: the all-types overlap merge runs after corners have been extended, so it
	 * compares the adjusted polygons. The edge-scan filter runs after short results are gone, and
	 * sorting comes last so that no later removal disturbs the order.
	 */
	@Override
	public void process(ScanContext context)
	{
		removeOrphanSupplements(context);
		removePharmacodeIfMixed(context);
		mergeNeighbours(context);
		removeDuplicateResults(context);
		adjustDataBarCorners(context);
		mergeByType(context, DecodeType.ALL_SUPPORTED_TYPES);
		removeShortResults(context);
		filterByEdgeScan(context);
		mergeByType(context, DecodeType.PHARMACODE);
		sortResults(context);
	}

	/**
	 * After a second scan this runs refineSupported. Otherwise it runs a lighter pass that uses
	 * removeDuplicateTexts, which also requires equal values, and does no overlap merging at all.
	 */
	public void refineOptional(ScanContext context, boolean afterSecondScan)
	{
		if (afterSecondScan)
			refineSupported(context);
		else
		{
			removeOrphanSupplements(context);
			removePharmacodeIfMixed(context);
			mergeNeighbours(context);
			removeDuplicateTexts(context);
			adjustDataBarCorners(context);
			removeShortResults(context);
		}
	}

	private void refineSupported(ScanContext context)
	{
		removeOrphanSupplements(context);
		removePharmacodeIfMixed(context);
		mergeNeighbours(context);
		removeDuplicateResults(context);
		// The context is cast to BarcodeRecognizer here, so this path expects such a context. In
		// check mode, overlapping results of different types are not merged across all types.
		if (!TypeUtils.cast(context, BarcodeRecognizer.class).isCheckMode())
			mergeByType(context, DecodeType.ALL_SUPPORTED_TYPES);
		adjustDataBarCorners(context);
		removeShortResults(context);
		mergeByType(context, DecodeType.PHARMACODE);
	}

	/**
	 * Returns false within five degrees of an axis and true otherwise. For example, 3 or 357 gives
	 * false, 45 gives true, and 5 or 95 gives true because those bounds are exclusive. Angles
	 * below 0 or above 360 also give true.
	 */
	private static boolean isDiagonalAngle(float angle)
	{
		if (angle >= 0 && angle < 5)
			return false;
		if (angle > 355 && angle <= 360)
			return false;
		if (angle > 85 && angle < 95)
			return false;
		if (angle > 175 && angle < 185)
			return false;
		if (angle > 265 && angle < 275)
			return false;
		return true;
	}

	/**
	 * For linear candidates with confidence below 80, this samples up to ten lines across the
	 * region from the left edge to the right edge. It removes the candidate when half the lines
	 * look like a regular stripe pattern, when the number of runs per line varies by more than
	 * 20%, or when the candidate is uncertain and below 75. Entries are nulled rather than removed
	 * so that index i stays valid, and the list is rebuilt at the end.
	 */
	private void filterByEdgeScan(ScanContext context)
	{
		DecodeCandidateList candidates = context.getCandidates();
		for (int i = 0; i < candidates.size(); ++i)
		{
			DecodeCandidate candidate = candidates.getItem(i);
			boolean bAcceptedByChecksum = candidate.getConfidence() < 80.0f;
			boolean bSupportedType = DecodeTypes.isLinear(candidate.getDecodeType());

			if (bAcceptedByChecksum && bSupportedType)
			{
				Point topLeft = candidate.getCorners().getItem(0).copy();
				Point topRight = candidate.getCorners().getItem(1).copy();
				Point bottomRight = candidate.getCorners().getItem(2).copy();
				Point bottomLeft = candidate.getCorners().getItem(3).copy();

				// A quadrangle area above 8000 square pixels, a value longer than three characters
				// and a confidence above 70 keep the candidate unchecked. Together with the
				// earlier test, this means a confidence between 70 and 80.
				boolean isLarge = 8000 < com.aspose.barcode.internal.vision.GeometryMath.area(new Quadrangle(candidate.getCorners().getItem(0).copy(),
						candidate.getCorners().getItem(1).copy(),
						candidate.getCorners().getItem(2).copy(),
						candidate.getCorners().getItem(3).copy()));
				if (isLarge && 3 < candidate.getValue().length() && 70 < candidate.getConfidence())
					continue;
				// This is the bounding-box area from diagonal corners 0 and 2. A candidate
				// covering more than 80% of the image is kept. On a 640x480 image the limit is
				// 245760.
				int area = DecimalMath.abs(topLeft.getX() - bottomRight.getX()) * DecimalMath.abs(topLeft.getY() - bottomRight.getY());
				if (context.getLuminance().width * context.getLuminance().height * 0.8 < area)
					continue;

				// Each sample line joins a point on the left edge (corners 0 to 3) to the point at
				// the same fraction along the right edge (corners 1 to 2).
				GenericList vline = context.getLuminance().getLinePoints(topLeft.copy(), bottomLeft.copy());
				GenericList hline = context.getLuminance().getLinePoints(topRight.copy(), bottomRight.copy());

				// The sample count is at most ten and is two less than the shorter edge's point
				// count; for example, 7 points give 5 samples. With two or fewer points no line is
				// sampled, n stays 0, blackSamples >= n / 2 holds, and the candidate is removed.
				int maxSamples = DecimalMath.min(10, DecimalMath.min(vline.size(), hline.size()) - 2);

				int blackSamples = 0;
				int n = 0;
				int samplingSum = 0;
				int maxLine = 0;
				int minLine = Integer.MAX_VALUE;
				for (int s = 0; s < maxSamples; ++s)
				{
					// Indices are spread evenly. With 50 points and 10 samples they are 0, 5, …,
					// 45.
					int vIndex = TypeUtils.toInt(1.0f * s * vline.size() / maxSamples, 13);
					int hIndex = TypeUtils.toInt(1.0f * s * hline.size() / maxSamples, 13);
					// s = 0 always gives index 0, so at most maxSamples - 1 lines are actually
					// sampled.
					if (vIndex == 0 || hIndex == 0 || vIndex == vline.size() - 1 || hIndex == hline.size() - 1)
						continue;
					GenericList<Integer> runs = context.getLuminance().getRuns(((Point) vline.getItem(vIndex)).copy(), ((Point) hline.getItem(hIndex)).copy(), 128);
					// A line of one colour crosses no bars, as in the bearer bars that ITF bars run
					// into: it is not sampled either.
					if (runs.size() < 2)
						continue;
					// If the left endpoint pixel is darker than 128, runs at even positions are
					// treated as bars; otherwise runs at odd positions are.
					int middleValue = TypeUtils.toInt(Byte.valueOf(context.getLuminance().getPixel(((Point) vline.getItem(vIndex)).getX(), ((Point) vline.getItem(vIndex)).getY())), 6);
					if (isRegularBarPattern(runs, (middleValue < 128) ? 0 : 1, candidate.getDecodeType()))
						++blackSamples;

					// This counts the runs the line crosses, not a pixel length; maxLine, minLine
					// and averageLine track how many transitions each line sees.
					int runLength = runs.size();
					samplingSum += runLength;
					if (maxLine < runLength)
						maxLine = runLength;

					if (minLine > runLength)
						minLine = runLength;

					n++;
				}

				float averageLine = 1.0f * samplingSum / n;

				// Integer division makes this easy to meet. With 5 sampled lines, 2 regular ones
				// are enough for removal.
				if (blackSamples >= n / 2)
					candidates.setItem(i, null);
				else
				{
					// Run counts are compared only with more than five samples. For counts 20, 20,
					// 20, 20, 20 and 30, the average is 21.67 and maxDeviation is 8.33 / 30 ≈
					// 0.28, so the candidate is dropped. EAN/UPC types are tested only for
					// deviation upward.
					if (n > 5)
					{
						float maxDeviation = 1.0f * (maxLine - averageLine) / maxLine;
						float minDeviation = 1.0f * (averageLine - minLine) / averageLine;

						boolean isEan = candidate.getDecodeType().containsAny(
								new MultyDecodeType(
										new SingleDecodeType[]
												{
														DecodeType.EAN_13,
														DecodeType.EAN_8,
														DecodeType.UPCA,
														DecodeType.UPCE
												}));

						if (isEan)
						{
							if (maxDeviation > 0.2)
								candidates.setItem(i, null);
						}
						else
						{
							if (minDeviation > 0.2 || maxDeviation > 0.2)
								candidates.setItem(i, null);
						}
					}

					// This check applies even when the stripe and deviation tests pass.
					if (candidate.isUncertain() && candidate.getConfidence() < 75)
						candidates.setItem(i, null);
				}
			}
		}
		DecodeCandidateList newCandidates = new DecodeCandidateList();
		for (int i = 0; i < candidates.size(); ++i)
			if (candidates.getItem(i) != null)
				newCandidates.addItem(candidates.getItem(i));

		context.getCandidates().clear();
		context.getCandidates().addRange((GenericCollection) newCandidates);
	}

	/**
	 * Returns true when the runs do not vary like bars. The average is taken over runs of the
	 * startValue parity. Same-parity runs longer than multiplier times that average (×4, or ×2 for
	 * MSI) are left out of the variance, and opposite-parity runs that long count as wrong. For
	 * runs 3, 3, 3, 3, 3, 3 the variance is 0 and the average is 3, so the result is true. With
	 * fewer than ten runs, runs.size() / 10 is 0, so the last test always holds.
	 */
	private static boolean isRegularBarPattern(GenericList<Integer> runs, int startValue, SingleDecodeType type)
	{
		int totalLength = 0;
		int n = 0;
		int multiplier = 4;
		if (type.equals(DecodeType.MSI))
			multiplier = 2;
		for (int i = startValue; i < runs.size(); i += 2)
		{
			totalLength += (Integer) runs.get(i);
			++n;
		}

		float average = (float)totalLength / n;
		float averageToCompare = average * multiplier;
		float variation = 0;
		int n2 = 0;
		int wrongRuns = 0;
		for (int i = startValue; i < runs.size(); ++i)
		{
			int runLength = (Integer) runs.get(i);

			if (i % 2 == startValue)
			{
				if (runLength > averageToCompare)
				{
					++n2;
					totalLength -= runLength;
				}
				else
				{
					variation += ((Integer) runs.get(i) - average) * ((Integer) runs.get(i) - average);
				}
			}
			else
			{
				if (runLength > averageToCompare)
					++wrongRuns;
			}
		}

		// variation is a sum of squared deviations from the first average. Dividing by the
		// non-outlier count gives a variance in squared pixels.
		float variance = variation / (n - n2);
		boolean commonSenseFlag = false;
		if (average * 0.6f * multiplier < variance)
			commonSenseFlag = true;
		if (variance < 1.3f && average > 2)
			commonSenseFlag = true;
		if (wrongRuns + n2 >= runs.size() / 10)
			commonSenseFlag = true;
		return commonSenseFlag;
	}

	/**
	 * Removes every SUPPLEMENT result, but only when at least one exists, the requested type is
	 * not SUPPLEMENT itself, and no candidate has an eanUpcTypes type. Types are compared by
	 * reference here.
	 */
	private void removeOrphanSupplements(ScanContext context)
	{
		boolean flag = false;
		for (int j = 0; j < context.getCandidates().size(); j++)
		{
			if (context.getCandidates().getItem(j).getDecodeType() == DecodeType.SUPPLEMENT)
			{
				flag = true;
				break;
			}
		}

		if (!flag)
			return;
		// next check, maybe we are decoding supplement
		if (context.getDecodeType() == DecodeType.SUPPLEMENT)
			return;

		// here we have a supplement result in the list and we aren't looking for supplements

		// next we check if there is also some EAN/UPC result
		boolean flag2 = false;
		for (int k = 0; k < context.getCandidates().size(); k++)
		{
			if (context.getCandidates().getItem(k).getDecodeType().containsAny(eanUpcTypes))
			{
				flag2 = true;
				break;
			}
		}

		if (flag2) // if yes skip this refinement
			return;

		// and now we can remove all supplements
		for (int k = 0; k < context.getCandidates().size(); k++)
		{
			if (context.getCandidates().getItem(k).getDecodeType() == DecodeType.SUPPLEMENT)
			{
				// Stepping back after removeAt rechecks the element that shifted into slot k.
				context.getCandidates().removeAt(k);
				k--;
			}
		}
	}

	/**
	 * The first pass deletes empty values except for QR and the three PDF417 kinds, which are kept
	 * even when empty. The second pass, when at least two results remain, deletes every
	 * twoOfFiveTypes result of two characters or fewer; for example, a two-digit CODE_11 result
	 * next to an EAN_13 result is removed.
	 */
	private void removeShortResults(ScanContext context)
	{
		int index = 0;
		while (index < context.getCandidates().size())
		{
			if (context.getCandidates().getItem(index).getValue().length() == 0)
				if(context.getCandidates().get(index).getDecodeType() == DecodeType.QR
						|| context.getCandidates().get(index).getDecodeType() == DecodeType.PDF_417
						|| context.getCandidates().get(index).getDecodeType() == DecodeType.MACRO_PDF_417
						|| context.getCandidates().get(index).getDecodeType() == DecodeType.MICRO_PDF_417)
					index++;
				else
					context.getCandidates().removeAt(index);
			else
				index++;
		}


		boolean found2Of5 = false;
		for (int k = 0; k < context.getCandidates().size(); k++)
		{
			if (context.getCandidates().getItem(k).getDecodeType().containsAny(twoOfFiveTypes))
			{
				found2Of5 = true;
				break;
			}
		}

		if (context.getCandidates().size() >= 2
				|| (!found2Of5 && context.getCandidates().size() == 1 && context.getCandidates().getItem(0).getConfidence() < 90))
		{
			// erase suspicious results (length <= 2)
			for (int i = 0; i < context.getCandidates().size(); i++)
			{
				if (context.getCandidates().getItem(i).getValue().length() <= 2)
					if (context.getCandidates().getItem(i).getDecodeType().containsAny(twoOfFiveTypes))
					{
						context.getCandidates().removeAt(i);
						i--; // have to repeat (index will be shifted)
					}
			}
		}
	}

	/**
	 * Stacked DataBar kinds go to adjustStackedCorners, other types that DecodeTypes.isLinear
	 * accepts go to adjustLinearCorners, and all remaining types keep their corners.
	 */
	private void adjustDataBarCorners(ScanContext context)
	{
		// adjust stacked DataBar corners, then linear ones

		DecodeCandidateList candidates = context.getCandidates();
		for (int k = 0; k < candidates.size(); k++)
		{
			DecodeCandidate candidate = candidates.getItem(k);

			if (candidate.getDecodeType().containsAny(DecodeType.DATABAR_EXPANDED_STACKED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED))
			{
				adjustStackedCorners(context, candidate);
			}
			else
			{
				if (DecodeTypes.isLinear(candidate.getDecodeType()))
				{
					adjustLinearCorners(candidate, context);
				}
			}
		}
	}

	/**
	 * This works only on eight corners, which describe two quadrangles. It extends both left edges
	 * (0–3 and 4–7) and both right edges (1–2 and 5–6), probing one pixel inside on the left and
	 * two on the right. Four removeAt(2) calls leave the old corners 0, 1, 6 and 7. These are
	 * rebuilt as an axis-aligned box that runs from the top of the first quadrangle to the bottom
	 * of the second and takes the outermost x on each side.
	 */
	private void adjustStackedCorners(ScanContext context, DecodeCandidate candidate)
	{
		if (candidate.getCorners() == null || candidate.getCorners().size() != 8)
			return;

		// The Otsu threshold of the bounding region decides what counts as dark for isBlackAt and
		// for the run-length count.
		int line = context.computeOtsuThresholdInRegion(candidate.getBounds());

		extendEdgeBars(line, candidate.getCorners(), 0, 3, context, 1, 0);
		extendEdgeBars(line, candidate.getCorners(), 1, 2, context, -2, 0);
		extendEdgeBars(line, candidate.getCorners(), 4, 7, context, 1, 0);
		extendEdgeBars(line, candidate.getCorners(), 5, 6, context, -2, 0);

		candidate.getCorners().removeAt(2);
		candidate.getCorners().removeAt(2);
		candidate.getCorners().removeAt(2);
		candidate.getCorners().removeAt(2);

		int minY = candidate.getCorners().get(0).getY();
		int maxY = candidate.getCorners().get(3).getY();

		int minX = DecimalMath.min(candidate.getCorners().get(0).getX(), candidate.getCorners().get(3).getX());
		int maxX = DecimalMath.max(candidate.getCorners().get(1).getX(), candidate.getCorners().get(2).getX());

		candidate.getCorners().set(0, new Point(minX, minY));
		candidate.getCorners().set(1, new Point(maxX, minY));
		candidate.getCorners().set(2, new Point(maxX, maxY));
		candidate.getCorners().set(3, new Point(minX, maxY));
	}

	/**
	 * A threshold of 253 or more clears the raw text. Both edges are probed two pixels inside the
	 * region before they are extended.
	 */
	private void adjustLinearCorners(DecodeCandidate candidate, ScanContext context)
	{
		int line = context.computeOtsuThresholdInRegion(candidate.getBounds());
		if (line >= 253)
			candidate.setRawText("");

		extendEdgeBars(line, candidate.getCorners(), 0, 3, context, 2, 0);
		extendEdgeBars(line, candidate.getCorners(), 1, 2, context, -2, 0);
	}

	/**
	 * This shifts the edge segment inward by (extendX, extendY) and counts runs along it. If there
	 * are more than five runs, the edge is not lying on one bar and the corners are left
	 * unchanged. Otherwise each end walks outward along the edge direction while the pixels stay
	 * dark. The shift is then undone, and the new ends replace the corners. The return value is
	 * the change in edge length.
	 */
	private int extendEdgeBars(int line, GenericList<Point> corners, int index1, int index2, ScanContext context, int extendX, int extendY)
	{
		Point point1 = corners.get(index1).copy();
		Point point2 = corners.get(index2).copy();


		point1.offset(extendX, extendY);
		point2.offset(extendX, extendY);

		int minLength = 5;
		RunLengthBitRow row = new RunLengthBitRow(point1.getX(), point1.getY(), point2.getX(), point2.getY(), context, null, null);
		if (row.computeRunLengths(line).size() > minLength)
			return 0;

		int dx = point2.getX() - point1.getX();
		int dy = point2.getY() - point1.getY();
		if (dx == 0 && dy == 0)
			return 0;

		float multX = 0;
		float multY = 0;
		int step = 1;

		// The walk steps one pixel along the dominant axis, away from the other end, and scales
		// the other axis by the slope. For example, dx = 2 and dy = 40 give multY = -1 and multX =
		// -0.05.
		if (DecimalMath.abs(dx) > DecimalMath.abs(dy))
		{
			multX = (dx > 0) ? -step : step;
			if (dy != 0)
				multY = multX * dy / dx;
		}
		else
		{
			multY = (dy > 0) ? -step : step;
			if (dx != 0)
				multX = dx * multY / dy;
		}

		int x1 = point1.getX();
		int y1 = point1.getY();
		int n = 1;

		while (true)
		{
			if (!isBlackAt(n, multX, multY, point1.copy(), context, line))
				break;
			++n;
		}

		// n counts the last dark step. It is 0 when the first step is already light, so that end
		// stays where it was.
		n--;

		int incX = TypeUtils.toInt(x1 + multX * n + 0.5, 14);
		int incY = TypeUtils.toInt(y1 + multY * n + 0.5, 14);

		point1.setX(incX);
		point1.setY(incY);

		int x2 = point2.getX();
		int y2 = point2.getY();
		n = 1;

		float backX = -multX;
		float backY = -multY;
		while (true)
		{
			if (!isBlackAt(n, backX, backY, point2.copy(), context, line))
				break;
			++n;
		}

		n--;

		int ddX = TypeUtils.toInt(x2 + backX * n + 0.5, 14);
		int ddY = TypeUtils.toInt(y2 + backY * n + 0.5, 14);

		point2.setX(ddX);
		point2.setY(ddY);

		point1.offset(-extendX, -extendY);
		point2.offset(-extendX, -extendY);

		// The original length must be read before the corners are overwritten on the next lines.
		double dist1 = com.aspose.barcode.internal.vision.GeometryMath.distance(corners.get(index1), corners.get(index2));
		double dist2 = com.aspose.barcode.internal.vision.GeometryMath.distance(point1, point2);

		corners.set(index1, point1.copy());
		corners.set(index2, point2.copy());

		return TypeUtils.toInt(DecimalMath.abs(dist2 - dist1), 14);
	}

	/**
	 * This samples the interpolated pixel n steps from point; it is dark when its value is below
	 * the threshold line.
	 */
	private boolean isBlackAt(int n, float multX, float multY, Point point, ScanContext context, int line)
	{
		float x = point.getX() + multX * n;
		float y = point.getY() + multY * n;
		// Pixels off the image are not dark, so a walk stops at the border.
		if (x < 0 || y < 0 || x > context.getWidth() - 1 || y > context.getHeight() - 1)
			return false;
		return context.interpolatePixel(x, y) < line;
	}

	/**
	 * For each pair of candidates with the same type and intersecting bounds, the one with lower
	 * confidence is nulled; on a tie the j-th goes. The null checks are needed because entries are
	 * nulled partway through a row, and nulls are compacted after each outer index.
	 */
	private void removeDuplicateResults(ScanContext context)
	{
		for (int i = 0; i < context.getCandidates().size(); i++)
		{
			for (int j = 0; j < context.getCandidates().size(); j++)
			{
				DecodeCandidate bar0 = context.getCandidates().getItem(i);
				DecodeCandidate bar1 = context.getCandidates().getItem(j);

				if (i != j && bar0 != null && bar1 != null)
				{
					BoundsInt bounds0 = bar0.getBounds();
					BoundsInt bounds1 = bar1.getBounds();

					if(BoundsInt.intersects(bounds0, bounds1))
					{
						if (bar0.getDecodeType() == bar1.getDecodeType())
						{
							if (bar0.getConfidence() >= bar1.getConfidence())
							{
								context.getCandidates().setItem(j, null);
							}
							else
							{
								context.getCandidates().setItem(i, null);
							}
						}
					}
				}
			}

			context.getCandidates().removeNulls();
		}
	}

	/**
	 * This works like removeDuplicateResults but also requires equal values, and it compacts only
	 * once, after all pairs have been compared.
	 */
	private void removeDuplicateTexts(ScanContext context)
	{
		for (int i = 0; i < context.getCandidates().size(); i++)
		{
			for (int j = 0; j < context.getCandidates().size(); j++)
			{
				DecodeCandidate bar0 = context.getCandidates().getItem(i);
				DecodeCandidate bar1 = context.getCandidates().getItem(j);

				if (i != j && bar0 != null && bar1 != null)
				{
					BoundsInt bounds0 = bar0.getBounds();
					BoundsInt bounds1 = bar1.getBounds();

					if (StringHelper.equals(bar0.getValue(), bar1.getValue()))
						if (BoundsInt.intersects(bounds0, bounds1))
						{
							if (bar0.getDecodeType() == bar1.getDecodeType())
							{
								if (bar0.getConfidence() >= bar1.getConfidence())
								{
									context.getCandidates().setItem(j, null);
								}
								else
								{
									context.getCandidates().setItem(i, null);
								}
							}
						}
				}
			}
		}

		context.getCandidates().removeNulls();

	}

	private void sortResults(ScanContext context)
	{
		context.getCandidates().sort(new CandidateComparator());
	}

	/**
	 * The merged list replaces the context's list. mergeOverlapping leaves nulls in its input, so
	 * that list must not be reused as it is.
	 */
	private static void mergeByType(ScanContext context, BaseDecodeType type)
	{
		DecodeCandidateList merged = mergeOverlapping(type, context.getCandidates());
		context.getCandidates().clear();
		context.getCandidates().addRange((GenericCollection) merged);
	}

	/**
	 * This handles pairs whose corner polygons intersect and that have equal values or whose types
	 * are both within type. Same-type pairs, and different-type pairs whose positive confidences
	 * differ by more than 20 (for example 95 against 60), keep only the stronger candidate. Other
	 * pairs are merged by mergeBounds. Dropped entries become null in the caller's list; only the
	 * returned list is compacted.
	 */
	public static DecodeCandidateList mergeOverlapping(BaseDecodeType type, DecodeCandidateList candidates)
	{
		for (int i = 0; i < candidates.size(); i++)
		{
			for (int j = 0; j < candidates.size(); j++)
			{
				if (i == j)
					continue;
				DecodeCandidate bar0 = candidates.getItem(i);
				DecodeCandidate bar1 = candidates.getItem(j);

				if (i != j && bar0 != null && bar1 != null)
				{
					if ((StringHelper.equals(bar0.getValue(), bar1.getValue()) ||
							type.containsAny(bar0.getDecodeType()) &&
									type.containsAny(bar1.getDecodeType()))
							&&
							ShapeIntersection.polygonsIntersect(bar0.getCorners(), bar1.getCorners()))
					{
						candidates.getItem(i).getDecodeType();
						candidates.getItem(j).getDecodeType();

						boolean sameType = bar0.getDecodeType() == bar1.getDecodeType();

						boolean checkByChecksumSuccess = bar0.getDecodeType() != bar1.getDecodeType() &&
								bar0.getConfidence() > 0 &&
								bar1.getConfidence() > 0 &&
								DecimalMath.abs(bar0.getConfidence() - bar1.getConfidence()) > 20;

						if (sameType || checkByChecksumSuccess)
						{
							// When both priorities are at most 2, confidence alone decides and a
							// tie keeps i. Otherwise a confidence tie keeps the candidate with the
							// higher priority.
							if (bar0.priority <= 2 && bar1.priority <= 2)
							{
								if (bar0.getConfidence() >= bar1.getConfidence())
									candidates.setItem(j, null);
								else
									candidates.setItem(i, null);
							}
							else if (bar0.getConfidence() > bar1.getConfidence() || (bar0.getConfidence() == bar1.getConfidence() && bar0.priority > bar1.priority))
								candidates.setItem(j, null);
							else
								candidates.setItem(i, null);
						}
						else if (ResultComparer.isBetterThan(candidates.getItem(i), candidates.getItem(j)))
						{
							candidates.setItem(i, mergeBounds(bar1, bar0));
							candidates.setItem(j, null);
						}
						else
						{
							candidates.setItem(i, mergeBounds(bar0, bar1));
							candidates.setItem(j, null);
						}
					}
				}
			}
		}

		DecodeCandidateList newCandidates = new DecodeCandidateList();
		for (int i = 0; i < candidates.size(); i++)
			if (candidates.getItem(i) != null)
				newCandidates.addItem(candidates.getItem(i));
		return newCandidates;
	}

	/**
	 * This grows bar0's corners toward bar1 and returns bar0 changed in place. A top corner takes
	 * bar1's y only when bar1's corner is higher, and a bottom corner only when it is lower; x is
	 * widened only in those cases. For example, (10, 20) against (5, 15) becomes (5, 15), while
	 * (10, 20) against (5, 25) stays (10, 20).
	 */
	private static DecodeCandidate mergeBounds(DecodeCandidate bar0, DecodeCandidate bar1)
	{
		if (bar0.getCorners().get(0).getY() > bar1.getCorners().get(0).getY()) //min_y
		{
			int minX = DecimalMath.min(bar0.getCorners().get(0).getX(), bar1.getCorners().get(0).getX());
			bar0.getCorners().set(0, new Point(minX, bar1.getCorners().get(0).getY()));
		}

		if (bar0.getCorners().get(3).getY() < bar1.getCorners().get(3).getY()) // max_y
		{
			int minX = DecimalMath.min(bar0.getCorners().get(3).getX(), bar1.getCorners().get(3).getX());
			bar0.getCorners().set(3, new Point(minX, bar1.getCorners().get(3).getY()));
		}

		if (bar0.getCorners().get(1).getY() > bar1.getCorners().get(1).getY()) //min_y
		{
			int maxX = DecimalMath.max(bar0.getCorners().get(1).getX(), bar1.getCorners().get(1).getX());
			bar0.getCorners().set(1, new Point(maxX, bar1.getCorners().get(1).getY()));
		}

		if (bar0.getCorners().get(2).getY() < bar1.getCorners().get(2).getY()) //max_y
		{
			int maxX = DecimalMath.max(bar0.getCorners().get(2).getX(), bar1.getCorners().get(2).getX());
			bar0.getCorners().set(2, new Point(maxX, bar1.getCorners().get(2).getY()));
		}
		return bar0;
	}

	/**
	 * This handles compatible types with equal values and a mergeable type whose left edges
	 * (corners 0–3) lie within 3 pixels of each other. The candidate whose left edge is shorter is
	 * dropped, and on equal lengths the j-th goes. The kept one is marked merged. setLength
	 * receives length1, the j-th candidate's left-edge length, in both branches.
	 */
	private void mergeNeighbours(ScanContext context)
	{
		int margin = 3;
		for (int i = 0; i < context.getCandidates().size(); i++)
		{
			for (int j = 0; j < context.getCandidates().size(); j++)
			{
				DecodeCandidate bar0 = context.getCandidates().getItem(i);
				DecodeCandidate bar1 = context.getCandidates().getItem(j);

				if (i != j && bar0 != null && bar1 != null)
				{
					if (DecodeTypes.areCompatible(bar0.getDecodeType(), bar1.getDecodeType()))
						if (StringHelper.equals(bar0.getValue(), bar1.getValue()))
							if (!DecodeTypes.isUnmergeable(bar0.getDecodeType()))
							{
								double gap = GeometryMath.segmentDistance(bar0.getCorners().get(0), bar0.getCorners().get(3), bar1.getCorners().get(0), bar1.getCorners().get(3));
								if (gap <= 3)
								{
									int length0 = (int) EdgeTracer.distance(bar0.getCorners().get(0), bar0.getCorners().get(3));
									int length1 = (int) EdgeTracer.distance(bar1.getCorners().get(0), bar1.getCorners().get(3));

									int length = length1;
									if (length0 < length1)
									{
										context.getCandidates().setItem(i, null);
										context.getCandidates().getItem(j).markMerged();
										context.getCandidates().getItem(j).setLength(length);
									}
									else
									{
										context.getCandidates().setItem(j, null);
										context.getCandidates().getItem(i).markMerged();
										context.getCandidates().getItem(i).setLength(length);
									}
								}
							}
				}
			}
		}

		DecodeCandidateList newCandidates = new DecodeCandidateList();
		for (int i = 0; i < context.getCandidates().size(); i++)
			if (context.getCandidates().getItem(i) != null)
				newCandidates.addItem(context.getCandidates().getItem(i));
		context.getCandidates().clear();
		context.getCandidates().addRange((GenericCollection) newCandidates);
	}

	/**
	 * Unless PHARMACODE alone is requested and as long as there are at least two candidates,
	 * PHARMACODE results are removed when other types are present. When ALL_SUPPORTED_TYPES is
	 * requested, they are removed whenever any appear. For example, two PHARMACODE results alone
	 * are removed under ALL_SUPPORTED_TYPES but kept under any other request.
	 */
	private void removePharmacodeIfMixed(ScanContext context)
	{
		boolean detectPharma = context.getDecodeType() == DecodeType.PHARMACODE;
		boolean detectAll = context.getDecodeType() == DecodeType.ALL_SUPPORTED_TYPES;

		if (detectPharma)
			return;

		if (context.getCandidates().size() <= 1)
			return;

		boolean found = false;
		boolean moreThanPharma = false;

		Iterator iterator = context.getCandidates().iterator();
		while (iterator.hasNext())
			if (((DecodeCandidate) iterator.next()).getDecodeType() == DecodeType.PHARMACODE)
				found = true;
			else
				moreThanPharma = true;

		moreThanPharma = found && moreThanPharma;
		if (!moreThanPharma)
		{
			if (found && !moreThanPharma && detectAll)
				moreThanPharma = true;
		}

		if (moreThanPharma)
		{
			for (int i = 0; i < context.getCandidates().size(); i++)
			{
				if (context.getCandidates().getItem(i).getDecodeType() == DecodeType.PHARMACODE)
				{
					context.getCandidates().removeAt(i);
					i--;
				}
			}
		}
	}

	@Override
	public Stage newInstance()
	{
		// This stage cannot be cloned through newInstance.
		throw new NotSupportedException();
	}
}
