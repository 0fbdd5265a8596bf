/*
 * Shared scanning for the narrow/wide bar decoders. findCandidates walks a row of runs, and at
 * each bar run collectWidths gathers a bar-and-space sequence that stays within width ratios.
 * buildCandidate then classifies the bars as narrow or wide, checks the bordering runs with
 * isValidEdge and asks the subclass's buildResult for a symbol, producing a scored ScanCandidate.
 * Subclasses supply decodeCandidates, which ParallelTask runs for each region while spreading the
 * regions over worker slots. selectDecoders picks the concrete decoders for a decode type, and
 * classifyOrientation helps choose an orientation for merged candidates.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.vision.LineSegment;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.util.TypeUtils;

abstract class PatchDecoderBase extends BarcodeScanStrategy
{
	public static GenericList<com.aspose.barcode.internal.decoding.DecodeStrategy> selectDecoders(final BaseDecodeType t)
	{
		final GenericList<com.aspose.barcode.internal.decoding.DecodeStrategy> lst = new GenericList<com.aspose.barcode.internal.decoding.DecodeStrategy>();
		Object obj = null;
		// Pharmacode is tried before Patch code, and each decoder is added only if its supports
		// method accepts the type; an unsupported type gives an empty list.
		obj = new PharmacodeDecoder();
		if (((com.aspose.barcode.internal.decoding.DecodeStrategy)obj).supports(t))
		{
			lst.addItem((com.aspose.barcode.internal.decoding.DecodeStrategy)obj);
		}
		obj = new PatchCodeDecoder();
		if (((com.aspose.barcode.internal.decoding.DecodeStrategy)obj).supports(t))
		{
			lst.addItem((com.aspose.barcode.internal.decoding.DecodeStrategy)obj);
		}
		return lst;
	}

	protected static final class Side extends EnumBase
	{
		/**
		 * These values match the orientation numbers returned by PatchCodeDecoder.getOrientation.
		 */
		public static final int TOP = 0;
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		public static final int BOTTOM = 3;

		static
		{
			EnumBase.register(new EnumBase.PlainEnumDescriptor(PatchDecoderBase.Side.class, Integer.class)
			{
				{
					this.addValue("Top", 0L);
					this.addValue("Left", 1L);
					this.addValue("Rigth", 2L);
					this.addValue("Bottom", 3L);
				}
			});
		}

		private Side()
		{
		}
	}

	protected static class Candidate
	{
		public Candidate(final SingleDecodeType t, final int ix)
		{
			this.type = DecodeType.NONE;
			this.index = 0;
			this.type = t;
			this.index = ix;
		}

		public SingleDecodeType type;
		public int index;
	}

	// A run outside the bounds counts as a valid edge; a dark run never does.
	protected boolean isValidEdge(final GenericList<Run> runs, final int ix, final float narrowLen)
	{
		// An index outside the list means the pattern touches the end of the row.
		if (ix >= 0 && runs.size() > ix)
		{
			if (TypeUtils.scaleToInt(runs.get_Item(ix).color, 6) <= 0)
			{
				return false;
			}
			// A light run at either end of the list passes whatever its length; an inner one must
			// be at least narrowLen long, e.g. 9.3 when the narrow width is 3 and the limit is
			// 3.1.
			if (ix != 0 && runs.size() - 1 != ix)
			{
				return narrowLen <= runs.get_Item(ix).length;
			}
			return true;
		}
		else
		{
			return true;
		}
	}

	protected GenericList<ScanCandidate> findCandidates(final GenericList<Run> runs, final TuningSettings params)
	{
		final GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
		// Both passes share the pattern bar counts: the first pass uses the ratio bounds, the
		// second uses the min and max width bounds, and both use the same buildCandidate limits.
		final int CurrWidth = params.getPatternWidth();
		final int CurrHeight = params.getPatternHeight();
		final float CurrRatio = params.getRatioLimit();
		final float CurrBarGap = params.getEdgeTolerance();
		final float CurrSpaceLimit = params.getSpaceRatio();
		final float CurrSpaceThreshold = params.getBarRatio();
		final float CurrMinBarWidth = params.getMinBarWidth();
		final float CurrMaxBarWidth = params.getMaxBarWidth();
		final float CurrMinSpaceWidth = params.getMinSpaceWidth();
		final float CurrMaxSpaceWidth = params.getMaxSpaceWidth();
		final float CurrRatioExt = params.getMaxRatioLimit();
		final float CurrRatioDev = params.getScoreThreshold();
		final float CurrGapLimit = params.getFinalThreshold();
		final float CurrGapSize = params.getTolerance();
		final float CurrSpaceGap = params.getLimit();
		for (int i = 0; i < runs.size(); ++i)
		{
			// Only runs whose scaled colour is at most 0 (bars) can start a pattern.
			if (0 >= TypeUtils.scaleToInt(runs.get_Item(i).color, 6))
			{
				final int[] common = this.collectWidths(runs, i, CurrWidth, CurrHeight, CurrRatio, CurrBarGap, CurrSpaceLimit, CurrSpaceThreshold);
				ScanCandidate current = null;
				if (null != common)
				{
					current = this.buildCandidate(runs, i, common, CurrRatioExt, CurrRatioDev, CurrGapLimit, CurrGapSize, CurrSpaceGap);
					if (null != current)
					{
						result.addItem(current);
					}
				}
				final int[] dynamic = this.collectWidths(runs, i, CurrWidth, CurrHeight, CurrMinBarWidth, CurrMaxBarWidth, CurrMinSpaceWidth, CurrMaxSpaceWidth);
				ScanCandidate variant = null;
				if (null != dynamic)
				{
					variant = this.buildCandidate(runs, i, dynamic, CurrRatioExt, CurrRatioDev, CurrGapLimit, CurrGapSize, CurrSpaceGap);
					// The second pass adds its candidate only if the first pass found none or
					// decoded a different symbol, so one start index can give two candidates.
					if (null != variant && (null == current || current.moduleCount != variant.moduleCount))
					{
						result.addItem(variant);
					}
				}
			}
		}
		return result;
	}

	// Even positions of seq are bars, odd positions are spaces; bit m of the pattern is set when bar m is narrow.
	protected ScanCandidate buildCandidate(final GenericList<Run> runs, final int ix, final int[] seq, final float CurrRatioBase, final float CurrRatio, final float CurrGapRatio, final float CurrRatioGap, final float CurrGapLimit)
	{
		if (null == seq)
		{
			return null;
		}
		if (seq.length < 2)
		{
			return null;
		}
		// odd holds the bars taken from the even indices of seq; oddMin and oddMax are bar widths,
		// while evenMin and evenMax are space widths.
		final int[] odd = new int[(seq.length + 1) / 2];
		int oddMin = seq[0];
		int oddMax = seq[0];
		int oddWidth = 0;
		int evenMin = seq[1];
		int evenMax = seq[1];
		int evenWidth = 0;
		for (int n = 0; n < seq.length; ++n)
		{
			final int value = seq[n];
			if (0 == n % 2)
			{
				odd[n / 2] = value;
				oddWidth += value;
				if (value < oddMin)
				{
					oddMin = value;
				}
				if (oddMax < value)
				{
					oddMax = value;
				}
			}
			else
			{
				evenWidth += value;
				if (value < evenMin)
				{
					evenMin = value;
				}
				if (evenMax < value)
				{
					evenMax = value;
				}
			}
		}
		final float MaxRatio = evenMax / (float)evenMin;
		final float MinRatio = oddMax / (float)oddMin;
		// Spaces are rejected only when their max/min ratio exceeds the limit and they also differ
		// by more than 2 pixels, so widths of 1 and 3 still pass.
		if (CurrGapRatio < MaxRatio && 2 < evenMax - evenMin)
		{
			return null;
		}
		if (CurrRatioBase < MinRatio)
		{
			return null;
		}
		// For 7 runs, seq.length / 2 is 3, which is the number of odd positions.
		final float evenAvg = evenWidth / (float)(seq.length / 2);
		int bits = 0;
		// Bars narrower than the point CurrRatioGap of the way from oddMin to oddMax count as
		// narrow; for bars 3, 9, 3, 9 and 0.35 that point is 5.1, so bars 0 and 2 are narrow and
		// bits is 1 + 4 = 5.
		final float GapLimit = oddMin + (oddMax - oddMin) * CurrRatioGap;
		int num1 = 0;
		int denom1 = 0;
		int num2 = 0;
		int denom2 = 0;
		if (MinRatio < CurrRatio)
		{
			// All bars have about the same width: they are all wide or all narrow.
			if (evenAvg < oddWidth / (float)odd.length)
			{
				num2 = oddWidth;
				denom2 = odd.length;
				bits = 0;
			}
			else
			{
				num1 = oddWidth;
				denom1 = odd.length;
				for (int m = 0; m < odd.length; ++m)
				{
					bits += 1 << m;
				}
			}
		}
		else
		{
			for (int m = 0; m < odd.length; ++m)
			{
				final int module = odd[m];
				if (module < GapLimit)
				{
					num1 += module;
					++denom1;
					bits += 1 << m;
				}
				else
				{
					num2 += module;
					++denom2;
				}
			}
		}
		// When one class has no bars, its width is derived from the other class at a 3:1 ratio;
		// for example, only narrow bars of 3 give a wide width of 9.
		float shortWidth = 0.0f;
		float longWidth = 0.0f;
		if (0 != denom1)
		{
			shortWidth = num1 / (float)denom1;
		}
		else
		{
			shortWidth = num2 / (float)denom2 / 3.0f;
		}
		if (0 != denom2)
		{
			longWidth = num2 / (float)denom2;
		}
		else
		{
			longWidth = num1 / (float)denom1 * 3.0f;
		}
		// The runs just before and just after the sequence must be valid edges at least
		// CurrGapLimit narrow widths long.
		final float ExitLimit = CurrGapLimit * shortWidth;
		if (!this.isValidEdge(runs, ix - 1, ExitLimit) || !this.isValidEdge(runs, ix + seq.length, ExitLimit))
		{
			return null;
		}
		// A bit pattern that the subclass cannot map rejects the candidate.
		final Candidate decode = this.buildResult(odd.length, bits);
		if (null == decode)
		{
			return null;
		}
		// errors sums each bar's distance to the nearer of the two class widths, and gapAcc sums
		// each space's distance to the mean space width.
		float errors = 0.0f;
		for (int k = 0; k < odd.length; ++k)
		{
			final float value2 = odd[k];
			errors += DecimalMath.min(DecimalMath.abs(value2 - shortWidth), DecimalMath.abs(value2 - longWidth));
		}
		float gapAcc = 0.0f;
		for (int j = 1; j < seq.length; j += 2)
		{
			gapAcc += DecimalMath.abs(seq[j] - evenAvg);
		}
		// symbols is the total width measured in narrow widths plus 0.5, passed through
		// TypeUtils.scaleToInt; the score scales it by one minus errorRate.
		final int symbols = TypeUtils.scaleToInt((oddWidth + evenWidth) / shortWidth + 0.5f, 13);
		final float errorRate = DecimalMath.abs(oddWidth + evenWidth - errors - gapAcc) / (float)(oddWidth + evenWidth);
		final float score = symbols * (1.0f - errorRate);
		final ScanCandidate result = new ScanCandidate();
		result.decodeType = decode.type;
		result.startIndex = ix;
		// endIndex receives the number of runs in seq.
		result.endIndex = seq.length;
		result.leftPoint.setX(runs.get_Item(ix).start);
		result.rightPoint.setX(result.leftPoint.getX() + (oddWidth + evenWidth) - 1);
		result.bitCount = symbols;
		// moduleCount carries the decoded symbol, which findCandidates and countMatches compare.
		result.moduleCount = decode.index;
		result.angle = score;
		result.score = errorRate;
		return result;
	}

	protected int countMatches(final GenericList<ScanCandidate> steps, final ByteBitmap image)
	{
		// Re-scans the image in mode 1 along each step's left-to-right segment and counts the
		// results that decode to the same symbol as the first step; an empty list gives 0.
		int matches = 0;
		if (steps.size() <= 0)
		{
			return matches;
		}
		final GenericList<LineSegment> points = new GenericList<LineSegment>();
		for (int i = 0; i < steps.size(); ++i)
		{
			points.addItem(new LineSegment(steps.get_Item(i).leftPoint, steps.get_Item(i).rightPoint));
		}
		final GenericList<ScanCandidate> coords = ScanLineBuilder.scanByMode(image, points, this, 1);
		final int len = steps.get_Item(0).moduleCount;
		for (int j = 0; j < coords.size(); ++j)
		{
			if (coords.get_Item(j).moduleCount == len)
			{
				++matches;
			}
		}
		return matches;
	}

	protected abstract Candidate buildResult(final int size, final int value);

	// Collects run widths starting at a dark run while the bars and spaces stay within the given ratios to the first one.
	protected int[] collectWidths(final GenericList<Run> runs, final int ix, final int MinWidth, final int MaxWidth, final float CurrRatio, final float CurrGapCount, final float OtherRatio, final float OtherGapCount)
	{
		// An out-of-range index or a light start run gives null.
		if (ix < 0 || runs.size() <= ix)
		{
			return null;
		}
		if (0 < TypeUtils.scaleToInt(runs.get_Item(ix).color, 6))
		{
			return null;
		}
		// Each later run is compared with the first bar's width: bars against CurrRatio to
		// CurrGapCount and spaces against OtherRatio to OtherGapCount. A run outside its range
		// still passes if it differs from the first bar by at most 1.5 pixels; with a first bar of
		// 4 and bar bounds of 0.25 to 1.2, a 12 pixel bar (ratio 3, difference 8) ends the
		// sequence.
		final float ThreadId = runs.get_Item(ix).length;
		final GenericList<Integer> lst = new GenericList<Integer>(MaxWidth + 1);
		lst.addItem(runs.get_Item(ix).length);
		int queueCount = 1;
		// queueCount counts bars, and collection stops once MaxWidth bars are in, at a break, or
		// at the end of the row.
		for (int y = ix + 1; y < runs.size() && MaxWidth > queueCount; ++y)
		{
			final int ProcType = runs.get_Item(y).length;
			final float MinPattern = ProcType / ThreadId;
			final float MinSkip = DecimalMath.abs(ProcType - ThreadId);
			if (TypeUtils.scaleToInt(runs.get_Item(y).color, 6) <= 0)
			{
				if ((MinPattern < CurrRatio || CurrGapCount < MinPattern) && 1.5 < MinSkip)
				{
					break;
				}
				++queueCount;
			}
			else if ((MinPattern < OtherRatio || OtherGapCount < MinPattern) && 1.5 < MinSkip)
			{
				break;
			}
			lst.addItem(ProcType);
		}
		// Fewer than MinWidth bars rejects this start.
		if (queueCount < MinWidth)
		{
			return null;
		}
		// A trailing light run is dropped so that the sequence ends on a bar.
		if (0 < TypeUtils.scaleToInt(runs.get_Item(ix + lst.size() - 1).color, 6))
		{
			lst.removeAt(lst.size() - 1);
		}
		final int[] result = new int[lst.size()];
		for (int k = 0; k < lst.size(); ++k)
		{
			result[k] = lst.get(k);
		}
		return result;
	}

	protected abstract GenericList<BarcodeCandidate> decodeCandidates(final ScanRegion region, final ByteBitmap image, final BaseDecodeType type, final DecodeOptions options, final RecognitionParams settings);

	protected static class ParallelTask extends ScanTask
	{
		public ParallelTask(final BarcodeScanStrategy owner, final GenericList<ScanRegion> regions, final ByteBitmap image, final BaseDecodeType type, final DecodeOptions options, final RecognitionParams settings)
		{
			super(owner, regions, image, type, options, settings);
		}

		@Override
		public void run(final WorkerSlot slot)
		{
			// Duplicating under the slot lock gives this worker its own decoder. Regions are
			// striped, so slot k of n handles regions k, k+n, k+2n and so on; the results are
			// gathered locally and then appended to the shared list under the same lock.
			PatchDecoderBase patchDecoderBase;
			synchronized (slot.lock)
			{
				patchDecoderBase = (PatchDecoderBase)this.owner.duplicate();
			}
			final GenericList<BarcodeCandidate> thrd = new GenericList<BarcodeCandidate>();
			for (int i = slot.index; i < this.segments.size(); i += slot.count)
			{
				thrd.addRange((GenericCollection)patchDecoderBase.decodeCandidates(this.segments.get_Item(i), this.image, this.decodeType, this.options, this.settings));
			}
			synchronized (slot.lock)
			{
				this.results.addRange((GenericCollection)thrd);
			}
		}
	}

	/**
	 * Averages each region's start-to-end angle to the horizontal, either way along it (a read
	 * backwards along the same bars lies on the same axis), and returns 1 below PI/4, otherwise 0.
	 * An empty list gives 0.0 / 0, which is NaN, so the comparison fails and the result is 0.
	 */
	protected static int classifyOrientation(GenericList<BarcodeCandidate> regions)
	{
		double sumAngle = 0;
		for (int i = 0; i < regions.size(); ++i)
		{
			BarcodeCandidate current = regions.get(i);
			sumAngle += DecimalMath.abs(Math.asin(new LineVector(current.points.a.copy(), current.points.b.copy()).getDy()));
		}
		double avgAngle = sumAngle / regions.size();
		// PI / 4 = 45
		if (avgAngle < 0.7853981633974483)
		{
			return 1;
		}
		return 0;
	}
}
