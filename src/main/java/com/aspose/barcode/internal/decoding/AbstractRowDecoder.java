/*
 * Decodes barcode rows by grouping scan regions and trying several scanline indices on each region
 * across parallel workers. decode points context at the primary clusterer and rowStep at the pass
 * count. It then builds chains of regions from the candidates and merges them. A RowTask spreads
 * the merged regions over workers, and each worker runs decodeScanlines per region. The context
 * and rowStep fields are shared state: decode and refineSegments overwrite them and createSteps
 * reads them, so whichever of those two ran last decides which clusterer and step createSteps
 * uses.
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

abstract class AbstractRowDecoder extends BarcodeScanStrategy {
	/**
	 * Null until decode or refineSegments assigns it, and createSteps dereferences it, so decode
	 * must run before createSteps is used.
	 */
	protected PointClusterer context = null;
	/**
	 * Passed as the step argument of PatternDecoder.decodeAll in createSteps; decode sets it to
	 * getPassCount (2 by default) and refineSegments to getOverlap (1 by default).
	 */
	protected int rowStep = 2;

	/**
	 * The UPC-E and supplement row recognizers are absent (LinearDecoder reads those types), so
	 * none is offered.
	 */
	public static GenericList<DecodeStrategy> createLinearDecoders(BaseDecodeType type) {
		GenericList<DecodeStrategy> decoders = new GenericList<DecodeStrategy>();
		DecodeStrategy decoder = null;
		return decoders;
	}

	/**
	 * Work unit that spreads the merged regions over workers and gathers at most one candidate per
	 * region into the task's results.
	 */
	protected static class RowTask extends ScanTask {
		protected GenericList<ChecksumStage> candidates;
		protected int[] indices;

		public RowTask(BarcodeScanStrategy owner, GenericList<ScanRegion> segments, ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options, RecognitionParams settings, GenericList<ChecksumStage> candidates, int[] indices) {
			super(owner, segments, image, decodeType, options, settings);
			this.candidates = ChecksumStage.duplicateAll(candidates);
			this.indices = TypeUtils.castTo(ArrayHelper.wrap(indices).copy(), int[].class);
		}

		@Override
		public void run(WorkerSlot worker) {
			AbstractRowDecoder decoder;
			GenericList<ChecksumStage> sharedCandidates;
			// Each worker decodes with the instance returned by owner.duplicate() and its own
			// stage list rather than the owner's, because decoding reassigns the context and
			// rowStep fields.
			synchronized (worker.lock) {
				decoder = (AbstractRowDecoder)this.owner.duplicate();
				sharedCandidates = ChecksumStage.duplicateAll(this.candidates);
			}
			GenericList<BarcodeCandidate> collected = (GenericList<BarcodeCandidate>)new GenericList();
			// each worker handles every count-th segment, starting at its own index
			int x = worker.index;
			// With count 3, worker 1 visits segments 1, 4, 7 and so on, so no segment is decoded
			// twice.
			while(x < this.segments.size()) {
				collected.addRange((GenericEnumerable)decoder.decodeScanlines(
							this.segments.get(x), 
							this.image, this.decodeType, 
							this.options, this.settings, 
							sharedCandidates, indices
						));
				x += worker.count;
			}
			// results is appended by every worker of the task, so the merge happens under the
			// shared lock.
			synchronized (worker.lock) {
				this.results.addRange((GenericEnumerable) collected);
			}
		}
	}

	protected abstract ScanSettings getSettings();

	@Override
	public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
		// Uses whichever clusterer and row step were last stored, with offset 0.
		return PatternDecoder.decodeAll(
					runs, this.context.symbolGroups, this.rowStep, 
					this.getSettings().getMinRatio(), 
					this.getSettings().getMaxRatio(), 0.0F);
	}

	@Override
	public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
		// Unlike createSteps, always uses the primary clusterer and the pass count, whatever state
		// refineSegments left behind.
		return PatternDecoder.decodeAll(
					runs, this.getSettings().primary.symbolGroups, 
					this.getSettings().getPassCount(), 
					this.getSettings().getMinRatio(), 
					this.getSettings().getMaxRatio(), 0.0F);
	}

	@Override
	public GenericList<BarcodeCandidate> decode(
				GenericList<ScanCandidate> candidates, 
				ByteBitmap image, 
				BaseDecodeType type, 
				DecodeOptions options,
				RecognitionParams settings) 
	{
		GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
		GenericList<ChecksumStage> decoders = this.createDecoders(type);
		// Resets the fields before buildChains, which receives this strategy, since an earlier
		// refineSegments call may have left them on the secondary clusterer and overlap.
		this.context = this.getSettings().primary;
		this.rowStep = this.getSettings().getPassCount();
		GenericList<ScanRegion> elements = this.buildChains(candidates, image, this, settings);
		// With the ScanSettings defaults, isInverted is false, so mergeElementsDefault runs with
		// an edge flag of false (isCheckEdges is true) and step 6.
		if (this.getSettings().isInverted())
			elements = ElementFilter.mergeElements(
						elements, image, !this.getSettings().isCheckEdges(), 
						this.getSettings().getStepSize());
		else
			elements = ElementFilter.mergeElementsDefault(
						elements, image, !this.getSettings().isCheckEdges(), 
						this.getSettings().getStepSize());
		// Scanline indices tried in this order for each region by decodeScanlines.
		final int[] indices = { 1, 2, 3 };
		RowTask task = new RowTask(this, elements, image, type, options, settings, decoders, indices);
		return task.collectResults();
	}

	protected GenericList<BarcodeCandidate> decodeScanlines(
				ScanRegion element, ByteBitmap image,
				BaseDecodeType type, DecodeOptions options,
				RecognitionParams settings,
				GenericList<ChecksumStage> candidates,
				int[] indices) 
	{
		GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
		BarcodeCandidate result = null;
		GenericList<BarcodeCandidate> decodes = new GenericList<BarcodeCandidate>();
		// A result with level above 1 ends the loop and is returned alone; a level 0 or 1 result
		// is kept as a fallback and cleared so the next index is still tried. Example: index 1
		// gives level 1, index 2 gives null, index 3 gives level 3: the level 3 result wins and
		// the level 1 result is dropped.
		for (int i=0; i<indices.length; i++) {
			result = this.decodeScanline(
						element, image, type, options, 
						settings, candidates, indices[i]);
			if (null == result)
				continue;
			if (result.level <= 1) {
				decodes.add(result);
				result = null;
			}
			if (null != result)
				break;
		}
		// Reached only when no index gave a level above 1; picks among the low-level fallbacks.
		// The returned list holds zero or one candidate.
		if (null == result && 0 < decodes.size())
			result = CandidateSets.selectBestEntryFast(decodes);
		if (null != result)
			results.add(result);
		return results;
	}

	protected abstract BarcodeCandidate decodeScanline(ScanRegion element, ByteBitmap image, BaseDecodeType type, DecodeOptions options, RecognitionParams settings, GenericList<ChecksumStage> candidates, int index);

	protected BarcodeCandidate decodeGroup(
				GenericList<ScanRegion> segments, 
				GenericList<ChecksumStage> candidates, 
				BaseDecodeType type, DecodeOptions options) 
	{
		// Decodes from the segment lengths alone; null means no stage accepted them. The segments
		// then supply the candidate's geometry.
		ChecksumStage.StageResult decoded = this.decodeWithDecoders(candidates, CandidateUtils.lengths(segments), type, options);
		if (null == decoded)
			return null;
		BarcodeCandidate result = new BarcodeCandidate(decoded);
		CandidateUtils.fillCandidate(result, segments);
		return result;
	}

	protected GenericList<ScanRegion> trimSegments(GenericList<ScanRegion> segments, int count, boolean flag) {
		// Returns the same list object when nothing needs trimming. Otherwise flag keeps the first
		// count segments, or the last count: size 5, count 3, flag false gives getRange(2, 3),
		// that is segments 2 to 4.
		if (segments.size() <= count)
			return segments;
		GenericList<ScanRegion> targets = new GenericList<ScanRegion>();
		if (flag)
			targets.addRange((GenericEnumerable)segments.getRange(0, count));
		else
			targets.addRange((GenericEnumerable)segments.getRange(segments.size() - count, count));
		return targets;
	}

	protected GenericList<ScanRegion> refineSegments(
				GenericList<ScanRegion> segments, 
				ByteBitmap image, 
				int index, 
				boolean flag1) 
	{
		GenericList<ScanRegion> targets = new GenericList<ScanRegion>();
		// Empty input yields a new empty list, and the context and rowStep fields are left
		// unchanged.
		if (segments.size() <= 0)
			return targets;
		targets.addRange((GenericEnumerable)segments);
		// These assignments stay on the instance after return, so later createSteps calls use the
		// secondary clusterer and overlap until decode resets them.
		this.context = this.getSettings().secondary;
		this.rowStep = this.getSettings().getOverlap();
		boolean flag2 = this.getSettings().isCheckEdges();
		ScanRegion element = targets.get(0);
		// With edge checking on, the trace starts from the last segment, otherwise from the first;
		// the same flag tells insertEdge where to place the traced element.
		if (flag2)
			element = (ScanRegion)targets.get(targets.size() - 1);
		element = traceLine(
						element, image, this, index, 
						flag2, this.getSettings().getMinHeight(), 
						this.getSettings().getMaxSegments(), 
						this.getSettings().isStrict());
		// A failed trace discards every segment when flag1 is set, and otherwise keeps the
		// unextended copy.
		if (null == element && flag1)
			return new GenericList<ScanRegion>();
		if (null == element)
			return targets;
		return insertEdge(targets, element, flag2);
	}

	@Override
	protected SingleDecodeType computeDecodeType() {
		return this.getSettings().decodeType;
	}
}
