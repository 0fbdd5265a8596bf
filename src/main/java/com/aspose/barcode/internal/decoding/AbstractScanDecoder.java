/*
 * Decodes barcodes by tracing point sequences along scanlines and slicing them between start and
 * end guards. decode points context at the stop pattern, builds and merges region chains, and runs
 * a PassTask with indices 1 to 4 and both pass flags set. The collectResults hook then
 * post-processes the gathered candidates. For each region, decodeScanline switches context to the
 * settings table, traces points, tries a single best match, and can fall back to multiple matches.
 * It then checks the leading or trailing edge. decodeScanlines merges the per-index results and
 * favours index 1 when it is close in quality.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.parallel.WorkerSlot;

abstract class AbstractScanDecoder extends BarcodeScanStrategy {
	protected PointClusterer context = null;

	/**
	 * Stages are offered in this order and only when supports(type) accepts the type; if neither
	 * accepts it, the list is empty.
	 */
	public static GenericList<DecodeStrategy> createDecoders3(BaseDecodeType type) {
		GenericList<DecodeStrategy> decoders = new GenericList<DecodeStrategy>();
		DecodeStrategy decoder = null;
		decoder = new Code128Recognizer();
		if (decoder.supports(type))
			decoders.add(decoder);
		decoder = new Code16KRecognizer();
		if (decoder.supports(type))
			decoders.add(decoder);
		return decoders;
	}

	/**
	 * Same worker split as the row task; firstPass reaches decodeScanline as flag1, which goes to
	 * the sequence trace, and lastPass as flag2, which enables the multiple-match fallback.
	 */
	protected static class PassTask extends ScanTask {
		protected GenericList<ChecksumStage> candidates;
		protected int[] indices;
		protected boolean firstPass;
		protected boolean lastPass;

		public PassTask(BarcodeScanStrategy owner, GenericList<ScanRegion> segments, ByteBitmap image,
				BaseDecodeType decodeType, DecodeOptions options, RecognitionParams settings,
				GenericList<ChecksumStage> candidates, int[] indices, boolean firstPass, boolean lastPass) {
			super(owner, segments, image, decodeType, options, settings);
			this.candidates = ChecksumStage.duplicateAll(candidates);
			this.indices = TypeUtils.castTo(ArrayHelper.wrap(indices).copy(), int[].class);
			this.firstPass = firstPass;
			this.lastPass = lastPass;
		}

		@Override
		public void run(WorkerSlot worker) {
			AbstractScanDecoder decoder;
			GenericList<ChecksumStage> sharedCandidates;
			synchronized (worker.lock) {
				decoder = (AbstractScanDecoder)this.owner.duplicate();
				sharedCandidates = ChecksumStage.duplicateAll(this.candidates);
			}
			GenericList<BarcodeCandidate> collected = (GenericList<BarcodeCandidate>)new GenericList();
			// each worker handles every count-th segment, starting at its own index
			int x = worker.index;
			while(x < this.segments.size()) {
				collected.addRange((GenericEnumerable)decoder.decodeScanlines(
							this.segments.get(x), this.image, this.decodeType,
							this.options, this.settings, this.indices, sharedCandidates, firstPass, lastPass
						));
				x += worker.count;
			}
			synchronized (worker.lock) {
				this.results.addRange((GenericEnumerable) collected);
			}
		}
	}

	protected abstract ThresholdParameters getSettings();

	@Override
	public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
		// Uses step 1, the bar ratio (2.0 in TuningSettings) and space ratio (0.6 there), plus the
		// settings offset, with whatever clusterer context currently holds.
		return PatternDecoder.decodeAll(
					runs, this.context.symbolGroups, 1, 
					this.getSettings().getBarRatio(), 
					this.getSettings().getSpaceRatio(), 
					this.getSettings().getOffset()
				);
	}

	@Override
	public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
		// Always uses the stop pattern and offset 0, independent of context.
		return PatternDecoder.decodeAll(
					runs, this.getSettings().stopPattern.symbolGroups, 1, 
					this.getSettings().getBarRatio(), 
					this.getSettings().getSpaceRatio(), 
					0.0F
				);
	}

	@Override
	public GenericList<BarcodeCandidate> decode(
				GenericList<ScanCandidate> candidates, ByteBitmap image, 
				BaseDecodeType type, DecodeOptions options, RecognitionParams settings) 
	{
		GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
		GenericList<ChecksumStage> decoders = this.createDecoders(type);
		this.context = this.getSettings().stopPattern;
		GenericList<ScanRegion> elements = this.buildChains(candidates, image, this, settings);
		// The edge flag is the negation of isInverted, and the merge length is getPatternLength.
		elements = ElementFilter.mergeElementsDefault(
					elements, image, 
					!this.getSettings().isInverted(), 
					this.getSettings().getPatternLength());
		final int[] indices = { 1, 2, 3, 4 };
		PassTask task = new PassTask(
						this, elements, image, type, options, 
						settings, decoders, indices, true, true
					);
		// Candidates from every worker are passed through the collectResults hook before
		// returning.
		GenericList<BarcodeCandidate> pass1 = task.collectResults();
		return this.collectResults(pass1, settings);
	}

	/**
	 * Default hook: returns a new list with the same entries and does not use settings.
	 */
	protected GenericList<BarcodeCandidate> collectResults(GenericList<BarcodeCandidate> results, RecognitionParams settings) {
		GenericList<BarcodeCandidate> casts = new GenericList<BarcodeCandidate>();
		casts.addRange((GenericEnumerable)results);
		return casts;
	}

	/**
	 * Default of null; the value is handed to CandidateSets.decodeSingle and decodeMultiple.
	 */
	protected CandidateSets.ElementFilter createRefiner() {
		return null;
	}

	protected CandidateSets.SequenceValidator createMatcher() {
		return null;
	}

	/**
	 * Keeps results whose scaleX is at least confidence; decodeScanline stores the minimum match
	 * weight in scaleX. Example: confidence 0.5 and scaleX values 0.4, 0.5, 0.7 keep the last two.
	 * Empty input gives an empty list.
	 */
	protected GenericList<ChecksumStage.StageResult> filterByConfidence(
				GenericList<ChecksumStage.StageResult> results, 
				float confidence) 
	{
		GenericList<ChecksumStage.StageResult> filtered = new GenericList<ChecksumStage.StageResult>();
		for (int i=0; i<results.size(); i++) {
			if (confidence <= ((ChecksumStage.StageResult)results.get(i)).scaleX)
				filtered.add((ChecksumStage.StageResult)results.get(i));
		}
		return filtered;
	}

	protected BarcodeCandidate decodeScanline(
				ScanRegion element, ByteBitmap image, 
				BaseDecodeType type, DecodeOptions options, 
				RecognitionParams settings, int index, 
				GenericList<ChecksumStage> candidates, 
				boolean flag1, boolean flag2) 
	{
		BarcodeCandidate result = null;
		boolean inverted = this.getSettings().isInverted();
		float heightRatio = this.getSettings().getHeightRatio();
		// context is switched to the table before tracing because traceSequenceRetry receives this
		// strategy; after this call, createSteps uses the table rather than the stop pattern.
		this.context = this.getSettings().table;
		GenericList points = traceSequenceRetry(
					element, image, this, index, inverted, 
					heightRatio, heightRatio, flag1, null, 
					-1, this.getSettings().getOffset());
		points = this.appendEdge(points, element, inverted);
		GenericList<ScanRegion> elements = PointGeometry.sliceBetween(
					points, this.getSettings().startGuards, 
					this.getSettings().endGuards, false);
		// The first slice passes false; only when it yields under three elements, and
		// checksumValidation is not 2, is it retried with true.
		if (elements.size() < 3 && 2 != options.checksumValidation)
			elements = PointGeometry.sliceBetween(
						points, this.getSettings().startGuards, 
						this.getSettings().endGuards, true);
		if (elements.size() < 3)
			return result;
		GenericList<ChecksumStage.StageResult> decodes2 = new GenericList<ChecksumStage.StageResult>();
		ChecksumStage.StageResult decoded1 = null;
		// The integer decode is attempted only when a single match was found.
		CandidateSets.DecodeMatch segments1_ = CandidateSets.decodeSingle(elements, this.createRefiner(), null);
		if (null != segments1_)
			decoded1 = this.decodeWithDecoders(candidates, segments1_.values, type, options);
		// A decode whose minimum weight is below the quiet zone ratio is kept with level 1 and its
		// weights, then cleared. This lets the multiple-match fallback still run when flag2 is
		// set. Otherwise decoded1 is returned directly with its own level.
		if (decoded1 != null && segments1_.minWeight < this.getSettings().getQuietZoneRatio()) {
			decoded1.scaleY = segments1_.meanWeight;
			decoded1.scaleX = segments1_.minWeight;
			decoded1.level = 1;
			decodes2.add(decoded1);
			decoded1 = null;
		}
		if (null == decoded1 && flag2) {
			GenericList<ChecksumStage.StageResult> decoded3 = this.decodeAll(
						(GenericList) CandidateSets.decodeMultiple(elements, 1 << 8, this.createRefiner(), this.createMatcher()),
						candidates, type, options);
			// The same quiet zone ratio is used as the confidence floor, and only the best
			// surviving multiple-match result competes.
			decoded3 = this.filterByConfidence(decoded3, this.getSettings().getQuietZoneRatio());
			if (0 < decoded3.size()) {
				ChecksumStage.StageResult entry = CandidateSets.selectBestValue(decoded3);
				decodes2.add(entry);
			}
		}
		// Chooses between the low-weight single match and the best multiple match, whichever are
		// present.
		if (null == decoded1 && 0 < decodes2.size())
			decoded1 = CandidateSets.selectBestValueFast(decodes2);
		if (null == decoded1)
			return result;
		result = new BarcodeCandidate(decoded1);
		CandidateUtils.fillCandidate(result, elements);
		// ratioX receives the mean weight and ratioY the minimum weight, and only when both are
		// positive and the level is below 2.
		if (decoded1.level < 2 && 0.0F < decoded1.scaleY && 0.0F < decoded1.scaleX) {
			result.ratioX = decoded1.scaleY;
			result.ratioY = decoded1.scaleX;
		}
		// A level 0 or 1 result is dropped unless the guard side passes the strict merge test: the
		// last element when inverted, the first otherwise.
		if (null != result && result.level <= 1) {
			int lib = 1;
			boolean valid = true;
			if (inverted)
				valid = ElementFilter.isMergeableStrict(
							elements.get(elements.size() - 1), image, true, 
							this.getSettings().getPatternLength(), 0);
			else
				valid = ElementFilter.isMergeableStrict(
							elements.get(0), image, false, 
							this.getSettings().getPatternLength(), 0);
			if (!valid)
				return null;
		}
		return result;
	}

	protected GenericList<BarcodeCandidate> decodeScanlines(
				ScanRegion element, ByteBitmap image,
				BaseDecodeType type, DecodeOptions options,
				RecognitionParams settings, int[] indices,
				GenericList<ChecksumStage> candidates, boolean flag1,
				boolean flag2) 
	{
		GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
		BarcodeCandidate result = null;
		BarcodeCandidate bResult = null;
		GenericList<BarcodeCandidate> decodes = new GenericList<BarcodeCandidate>(); 
		GenericList<BarcodeCandidate> rawResults = new GenericList<BarcodeCandidate>();
		for (int i=0; i<indices.length; i++) {
			result = this.decodeScanline(
						element, image, type, options, settings,
						indices[i], candidates, flag1, flag2);
			if (null == result)
				continue;
			rawResults.add(result);
			// Remembers the index 1 result separately, so it can override the chosen one below.
			if (1 == indices[i])
				bResult = result;
			if (result.level <= 1) {
				decodes.add(result);
				result = null;
			}
			if (null != result)
				break;
		}
		if (null == result && 0 < decodes.size())
			result = CandidateSets.selectBestEntry(decodes);
		// The index 1 result replaces the chosen one when both have the same digit count, its
		// ratioY is no more than 0.03 lower and its ratioX no more than 0.02 lower, and its own
		// ratios exceed 0.75 and 0.8. Example: index 1 at ratioY 0.80 and ratioX 0.85 against 0.82
		// and 0.86 gives differences of -0.02 and -0.01, so index 1 wins.
		if (null != bResult && null != result 
			&& bResult.digits.length == result.digits.length
			&& -0.03F < bResult.ratioY - result.ratioY
			&& -0.02 < bResult.ratioX - result.ratioX
			&& 0.75 < bResult.ratioY && 0.8 < bResult.ratioX)
		{
			result = bResult;
		}
		// A choice with fewer digits than the longest raw result gives way to a fresh pick over
		// all raw results.
		if (null != result && result.digits.length < CandidateSets.maxEntryLength(rawResults))
			result = CandidateSets.selectBestEntryFast(rawResults);
		if (null != result)
			results.add(result);
		return results;
	}

	@Override
	protected SingleDecodeType computeDecodeType() {
		return this.getSettings().decodeType;
	}
}
