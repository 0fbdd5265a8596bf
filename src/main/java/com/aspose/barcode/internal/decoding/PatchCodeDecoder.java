/*
 * Recognises Patch codes. createSteps and createAltSteps both scan runs with PatchCodeParams
 * through the base class's findCandidates, where buildResult turns a narrow/wide bar bit pattern
 * into a symbol through the clusterer's lookup tables. decode chains the scan candidates into
 * regions and lets a ParallelTask call decodeCandidates for each region on duplicated decoders.
 * decodeCandidates keeps only regions that pass the shape checks of isPatchCandidate and names
 * each one by its region length. The merged results go through PatchFilter, a combiner that keeps
 * one candidate out of those it is given, chosen by the orientation from getOrientation.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.GeometryUtils;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.DecimalMath;

class PatchCodeDecoder extends PatchDecoderBase
{
	// For large candidates the orientation follows their mean angle; otherwise the image edge nearest to their centre is used.
	protected static int getOrientation(final GenericList<BarcodeCandidate> regions, final ByteBitmap image)
	{
		// Orientation values match the Side constants: 0 top, 1 left, 2 right, 3 bottom.
		int orientation = 1;
		if (regions.size() <= 0)
		{
			return 1;
		}
		// The largest quadrangle area among the candidates decides which of the two methods is
		// used.
		double MaxArea = 0.0;
		for (int i = 0; i < regions.size(); ++i)
		{
			MaxArea = DecimalMath.max(MaxArea, com.aspose.barcode.internal.vision.GeometryMath.area(regions.get_Item(i).points));
		}
		// If one candidate covers at least a quarter of the image, classifyOrientation picks 0 or
		// 1 from the mean angle; for a 200x200 image that needs an area of 10000 or more.
		if (image.width * image.height * 0.25 <= MaxArea)
		{
			orientation = classifyOrientation(regions);
		}
		else
		{
			long SumX = 0L;
			long SumY = 0L;
			for (int j = 0; j < regions.size(); ++j)
			{
				final BarcodeCandidate candidateCur = regions.get_Item(j);
				SumX += candidateCur.points.a.getX() + candidateCur.points.b.getX() + candidateCur.points.c.getX() + candidateCur.points.d.getX();
				SumY += candidateCur.points.a.getY() + candidateCur.points.b.getY() + candidateCur.points.c.getY() + candidateCur.points.d.getY();
			}
			// Mean of all corner points of all candidates; integer division truncates, and the
			// list is known to be non-empty here.
			final long AvgX = SumX / (4 * regions.size());
			final long AvgY = SumY / (4 * regions.size());
			final Point p = new Point((int)AvgX, (int)AvgY);
			// Start with the top edge; each later edge replaces it only if strictly nearer, so
			// ties keep the earlier edge in the order top, left, right, bottom.
			orientation = 0;
			final LineVector LineLeft = new LineVector(new Point(0, 0), new Point(0, image.height));
			final LineVector LineTop = new LineVector(new Point(0, 0), new Point(image.width, 0));
			LineVector LineBottom = new LineVector(new Point(0, image.height), new Point(image.width, image.height));
			LineVector LineRight = new LineVector(new Point(image.width, 0), new Point(image.width, image.height));
			// For a 400x300 image and a centre of (50, 150), the distances are top 150, left 50,
			// right 350 and bottom 150, so the result is 1 (left).
			double mindist = GeometryUtils.distanceToLine(p.toVector(), LineTop);
			double DistVal = GeometryUtils.distanceToLine(p.toVector(), LineLeft);
			if (DistVal < mindist)
			{
				mindist = DistVal;
				orientation = 1;
			}
			DistVal = GeometryUtils.distanceToLine(p.toVector(), LineRight);
			if (DistVal < mindist)
			{
				mindist = DistVal;
				orientation = 2;
			}
			DistVal = GeometryUtils.distanceToLine(p.toVector(), LineBottom);
			if (DistVal < mindist)
			{
				mindist = DistVal;
				orientation = 3;
			}
		}
		return orientation;
	}

	protected PatchCodeParams getParams()
	{
		return PatchCodeParams.INSTANCE;
	}

	@Override
	public GenericList<ScanCandidate> createSteps(final GenericList<Run> runs)
	{
		return this.findCandidates(runs, PatchCodeParams.INSTANCE);
	}

	@Override
	public GenericList<ScanCandidate> createAltSteps(final GenericList<Run> runs)
	{
		return this.findCandidates(runs, PatchCodeParams.INSTANCE);
	}

	@Override
	public GenericList<BarcodeCandidate> decode(final GenericList<ScanCandidate> steps, final ByteBitmap image, final BaseDecodeType type, final DecodeOptions options, final RecognitionParams settings)
	{
		new GenericList<BarcodeCandidate>();
		final GenericList<ScanRegion> regions = this.buildChains(steps, image, this, settings);
		// The task gives each worker its own decoder copy through duplicate and gathers all
		// candidates before they are merged.
		final ParallelTask task = new ParallelTask(this, regions, image, type, options, settings);
		// PatchFilter gets the image so that it can compute orientation from the image size.
		return RegionMerger.mergeRegions(task.collectResults(), new PatchFilter(image));
	}

	@Override
	protected GenericList<BarcodeCandidate> decodeCandidates(final ScanRegion region, final ByteBitmap image, final BaseDecodeType type, final DecodeOptions options, final RecognitionParams settings)
	{
		final GenericList<BarcodeCandidate> obj = new GenericList<BarcodeCandidate>();
		// Regions that fail the shape checks yield an empty list, not null.
		if (!this.isPatchCandidate(region, image))
		{
			return obj;
		}
		// The region length is the symbol value; a length outside 1 to 6 makes getPatchName throw,
		// and nothing here catches it.
		final String text = this.getPatchName(region.length);
		final BarcodeCandidate BarcodeCandidate = new BarcodeCandidate();
		BarcodeCandidate.type = this.getParams().decodeType;
		// The symbol value is stored as the only digit, and CandidateUtils fills the candidate's
		// corner points from the one-region list.
		BarcodeCandidate.digits = new Integer[] { region.length };
		BarcodeCandidate.label = "";
		BarcodeCandidate.text = text;
		BarcodeCandidate.level = 0;
		final GenericList<ScanRegion> regions = new GenericList<ScanRegion>();
		regions.addItem(region);
		CandidateUtils.fillCandidate(BarcodeCandidate, regions);
		obj.addItem(BarcodeCandidate);
		return obj;
	}

	protected String getPatchName(final int ix)
	{
		// Symbols 1 to 6 map to patchNames entries 0 to 5, so 5 gives "Patch T".
		if (ix < 1 || 6 < ix)
		{
			throw new com.aspose.barcode.internal.numeric.ArgumentException("Incorrect value of Patch code.");
		}
		return this.getParams().patchNames[ix - 1];
	}

	protected boolean isPatchCandidate(final ScanRegion region, final ByteBitmap image)
	{
		// The thresholds are checked in order and the first failure returns false; the checks that
		// read the image come last.
		if (region.rightBound < 1.85)
		{
			return false;
		}
		if (region.ratio < 0.85)
		{
			return false;
		}
		// The aligned quadrangle's AD side must be at least 1.5 times its AB side, so an AB of 20
		// needs an AD of 30 or more.
		final Quadrangle quad = PointGeometry.alignSegment(region.topLine, region.bottomLine);
		final double HeightAB = GeometryUtils.distance(quad.a.getPoint(), quad.b.getPoint());
		final double HeightAD = GeometryUtils.distance(quad.a.getPoint(), quad.d.getPoint());
		if (HeightAD < HeightAB * 1.5)
		{
			return false;
		}
		// Both the left-side and the right-side isMergeable checks, with the same arguments 8 and
		// 0, must pass.
		final boolean HasLeftRun = ElementFilter.isMergeable(region, image, false, 8, 0);
		final boolean HasRightRun = ElementFilter.isMergeable(region, image, true, 8, 0);
		return HasLeftRun && HasRightRun;
	}

	@Override
	protected Candidate buildResult(final int size, final int value)
	{
		// Each length group's lookup table is tried in turn; the first one that knows the bit
		// pattern gives the index into clusterer.points, whose symbol becomes the Candidate index.
		int ix = -1;
		boolean result = false;
		final GenericList groups = this.getParams().clusterer.lengthGroups;
		for (int i = 0; i < groups.size(); ++i)
		{
			final Integer[] res = { ix };
			result = ((SingleTypeContext)groups.get_Item(i)).lookupTable.lookup(Integer.valueOf(value), res);
			ix = res[0];
			if (result)
			{
				break;
			}
		}
		// If no group matches the pattern, null is returned, and buildCandidate then drops the
		// scan candidate.
		if (!result)
		{
			return null;
		}
		return new Candidate(DecodeType.PATCH_CODE, this.getParams().clusterer.points.get_Item(ix).symbol);
	}

	@Override
	protected SingleDecodeType computeDecodeType()
	{
		return this.getParams().decodeType;
	}

	@Override
	public boolean supports(final BaseDecodeType type)
	{
		return type.containsAny(DecodeType.PATCH_CODE);
	}

	@Override
	protected GenericList<ChecksumStage> createDecoders(final BaseDecodeType type)
	{
		// There is no checksum stage, so the symbol value is used as it was decoded.
		return new GenericList<ChecksumStage>();
	}

	@Override
	public DecodeStrategy duplicate()
	{
		// ParallelTask takes one fresh copy per worker.
		return new PatchCodeDecoder();
	}

	// Keeps the single candidate whose direction is closest to the detected orientation.
	protected static class PatchFilter implements RegionMerger.Combiner
	{
		protected ByteBitmap image;

		public PatchFilter(final ByteBitmap image)
		{
			this.image = image;
		}

		@Override
		public GenericList<BarcodeCandidate> combine(final GenericList<BarcodeCandidate> items)
		{
			// Empty input gives an empty list and a single item passes through unchanged;
			// orientation is computed only when there are two or more items.
			final GenericList<BarcodeCandidate> result = new GenericList<BarcodeCandidate>();
			if (items.size() <= 0)
			{
				return result;
			}
			if (items.size() == 1)
			{
				result.addRange((GenericCollection)items);
				return result;
			}
			// Orientation is computed once over all the items given, not separately for each
			// candidate.
			final int EnumElement = getOrientation(items, this.image);
			int Id = 0;
			double MinAngle = 6.746518849119416E9;
			for (int i = 0; i < items.size(); ++i)
			{
				final BarcodeCandidate candidate = items.get_Item(i);
				final Point A = candidate.points.a.getPoint();
				final Point B = candidate.points.b.getPoint();
				// C is set 100 pixels from A, pointing away from the chosen edge: down for top,
				// right for left, left for right and up for bottom.
				Point C = Point.ORIGIN.toVector();
				switch (EnumElement)
				{
					case 0:
					{
						C = new Point(A.getX(), A.getY() + 100);
						break;
					}
					case 1:
					{
						C = new Point(A.getX() + 100, A.getY());
						break;
					}
					case 2:
					{
						C = new Point(A.getX() - 100, A.getY());
						break;
					}
					case 3:
					{
						C = new Point(A.getX(), A.getY() - 100);
						break;
					}
					default:
					{
						break;
					}
				}
				// The candidate with the smallest GeometryUtils.angle value for A, B and C wins;
				// the strict comparison keeps the earliest one on ties.
				final double Angle = GeometryUtils.angle(A.toVector(), B.toVector(), C.toVector());
				if (Angle < MinAngle)
				{
					MinAngle = Angle;
					Id = i;
				}
			}
			result.addItem(items.get_Item(Id));
			return result;
		}
	}
}
