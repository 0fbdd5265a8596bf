/*
 * Turns a list of detections into scan candidates by scanning each detection in parallel.
 * scanCandidates hands everything to a ScanWorker, whose collect starts the shared executor. Each
 * slot maps a detection's angle to one of four directions with quantizeDirection, may pick a
 * coarser step from its size with selectScanStep, and lets scanPattern run the matching
 * ScanLineBuilder scan. Slots scan with their own copy of the strategy list and append to results
 * under the slot lock, so result order depends on thread timing.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.AngleHelper;
import com.aspose.barcode.internal.vision.Geometry;

class BarcodeScanHelper {
	/**
	 * gradientVerification reaches the worker as its strict flag and is passed unchanged to every
	 * scan; with selectDirection false every detection is scanned with step 1.
	 */
	public static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanCandidates(com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.binarize.Detection> contours, com.aspose.barcode.internal.bitmap.ByteBitmap image, com.aspose.barcode.internal.collections.GenericList<DecodeStrategy> sourceLines, boolean selectDirection, boolean gradientVerification, int scanDepth) {
		// Multithreaded scan attempt
		ScanWorker worker = new ScanWorker(contours, image, sourceLines, selectDirection, gradientVerification, scanDepth);
		return worker.collect();
	}

	/// <summary>
	/// Select scan step for pattern
	/// </summary>
	/// <param name="pattern">Pattern to select scan step for</param>
	/// <returns>Scan step</returns>
	protected static int selectScanStep(com.aspose.barcode.internal.binarize.Detection pattern) {

		int scanStep = 1;
		// The step grows only for large detections: a horizontal one 250 high gets 5 and one 150
		// high gets 1; diagonals test the smaller rect side against 300 and use step 3, so 400 by
		// 320 gets 3.
		int scanDirect = quantizeDirection(pattern.angle);

		switch (scanDirect) 
		{
			case ScanDirection.HORIZONTAL:
			{
				if (pattern.rect.getHeight() < 200) 
				{
					scanStep = 1;
				}
				else 
				{
					scanStep = 5;
				}
				break;
			}
			case ScanDirection.VERTICAL:
			{
				if (pattern.rect.getWidth() < 200) 
				{
					scanStep = 1;
				}
				else 
				{
					scanStep = 5;
				}
				break;
			}
			case ScanDirection.DIAGONAL_3PI_4:
			case ScanDirection.DIAGONAL_PI_4:
				double diagonal = DecimalMath.min(pattern.rect.getWidth(), pattern.rect.getHeight());

				if (diagonal < 300.0) 
				{
					scanStep = 1;
				}
				else 
				{
					scanStep = 3;
				}

				break;
		}

		return scanStep;
	}

	/// <summary>
	/// Quantize scan direction
	/// </summary>
	/// <param name="angle">Scan angle</param>
	/// <returns>Direction code</returns>
	protected static int quantizeDirection(double angle) {
		angle = AngleHelper.normalize(angle);
		// D holds the smallest distance so far and a later target wins only when strictly closer,
		// so on a tie the earlier of vertical, horizontal, π/4 and -π/4 is kept.
		double D = (Math.PI * 2);
		int result = ScanDirection.HORIZONTAL;

		// Angle 0 selects vertical scanning, +-PI/2 selects horizontal scanning
		double alpha1 = Geometry.angleDistance(angle, 0.0);
		if (alpha1 < D) 
		{
			D = alpha1;
			result = ScanDirection.VERTICAL;
		}

		double alpha2 = DecimalMath.min(Geometry.angleDistance(angle, Math.PI / 2), Geometry.angleDistance(angle, -Math.PI / 2));
		if (alpha2 < D) 
		{
			D = alpha2;
			result = ScanDirection.HORIZONTAL;
		}

		// For example, if angleDistance gives the plain gap, 0.9 rad is 0.9 from 0, about 0.67
		// from π/2 and about 0.12 from π/4, so it ends as DIAGONAL_PI_4.
		double alpha3 = Geometry.angleDistance(angle, Math.PI / 4);
		if (alpha3 < D) 
		{
			D = alpha3;
			result = ScanDirection.DIAGONAL_PI_4;
		}

		double alpha4 = Geometry.angleDistance(angle, -Math.PI / 4);
		if (alpha4 < D) 
		{
			D = alpha4;
			result = ScanDirection.DIAGONAL_3PI_4;
		}
		return result;
	}

	/**
	 * The direction is recomputed from the detection angle, so it matches the one selectScanStep
	 * used only because both call quantizeDirection; each branch scans the detection's rectangle
	 * bounds.
	 */
	protected static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanPattern(com.aspose.barcode.internal.binarize.Detection pattern, com.aspose.barcode.internal.bitmap.ByteBitmap image, com.aspose.barcode.internal.collections.GenericList<DecodeStrategy> sourceLines, int scanStep, boolean gradientVerification, int scanDepth) {
		int scanDirect = quantizeDirection(pattern.angle);
		com.aspose.barcode.internal.collections.GenericList<ScanCandidate> pConts = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();

		switch (scanDirect) 
		{
			case ScanDirection.HORIZONTAL:
				pConts.addAll(ScanLineBuilder.scanHorizontal(image, pattern.rect.getBounds(), sourceLines, scanStep, true, true, gradientVerification, scanDepth));
				break;
			case ScanDirection.VERTICAL:
				pConts.addAll(ScanLineBuilder.scanVertical(image, pattern.rect.getBounds(), sourceLines, scanStep, true, true, gradientVerification, scanDepth));
				break;
			case ScanDirection.DIAGONAL_PI_4:
				pConts.addAll(ScanLineBuilder.scanDiagonalUp(image, pattern.rect.getBounds(), sourceLines, scanStep, true, true, gradientVerification, scanDepth));
				break;
			case ScanDirection.DIAGONAL_3PI_4:
				pConts.addAll(ScanLineBuilder.scanDiagonalDown(image, pattern.rect.getBounds(), sourceLines, scanStep, true, true, gradientVerification, scanDepth));
				break;
			default:
				pConts.addAll(ScanLineBuilder.scanHorizontal(image, pattern.rect.getBounds(), sourceLines, scanStep, true, true, gradientVerification, scanDepth));
				break;
		}
		return pConts;
	}

	/**
	 * Directions are plain int constants, usable as switch labels; the static block registers
	 * their names with EnumBase under this class.
	 */
	static final class ScanDirection extends com.aspose.barcode.internal.numeric.EnumBase {

		private ScanDirection() {

		}

		public static final int HORIZONTAL = 0, VERTICAL = 1, DIAGONAL_PI_4 = 2, DIAGONAL_3PI_4 = 3;

		static {
			com.aspose.barcode.internal.numeric.EnumBase.register(new com.aspose.barcode.internal.numeric.EnumBase.PlainEnumDescriptor(ScanDirection.class, Integer.class)
			{{
					addValue("saHorizontal", HORIZONTAL);
					addValue("saVertical", VERTICAL);
					addValue("saDiagonalPi4", DIAGONAL_PI_4);
					addValue("saDiagonal3Pi4", DIAGONAL_3PI_4);
			}});
		}
	}

	/**
	 * One instance serves all slots of a run: the slots read patterns and sourceLines and append
	 * to the single results list.
	 */
	protected static class ScanWorker implements com.aspose.barcode.internal.parallel.WorkAction {

		public com.aspose.barcode.internal.collections.GenericList<ScanCandidate> results;
		protected com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.binarize.Detection> patterns;
		protected com.aspose.barcode.internal.bitmap.ByteBitmap source;
		protected com.aspose.barcode.internal.collections.GenericList<DecodeStrategy> sourceLines;
		protected boolean selectDirection;
		protected boolean strict;
		protected int scanDepth = 0;

		public ScanWorker(com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.binarize.Detection> patterns, com.aspose.barcode.internal.bitmap.ByteBitmap source, com.aspose.barcode.internal.collections.GenericList<DecodeStrategy> sourceLines, boolean selectDirection, boolean strict, int scanDepth) {
			results = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
			this.patterns = patterns;
			this.source = source;
			this.sourceLines = sourceLines;
			this.selectDirection = selectDirection;
			this.strict = strict;
			this.scanDepth = scanDepth;
		}

		protected int getThreadCount() {
			return DecimalMath.max(patterns.size(), 1);
		}

		public com.aspose.barcode.internal.collections.GenericList<ScanCandidate> collect() {
			// results is replaced on each call, so nothing from an earlier collect is carried
			// over; an empty detection list returns before the executor starts.
			results = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
			if (patterns.size() <= 0) {
				return results;
			}

			int threadCount = getThreadCount();
			com.aspose.barcode.internal.parallel.ParallelExecutor.shared.executeWith(threadCount, this);
			return results;
		}

		@Override
		public void run(WorkerSlot slot) {
			com.aspose.barcode.internal.collections.GenericList<DecodeStrategy> localCopy;

			// The copy is taken under the slot lock and then used only by this thread, so the
			// scans below never receive the shared sourceLines list.
			synchronized (slot.lock) {
				localCopy = DecodeStrategy.copyList(sourceLines);
			}

			com.aspose.barcode.internal.collections.GenericList<ScanCandidate> threadCand = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();

			// Slots stride through the list: with 3 slots, slot 1 takes indices 1, 4, 7 and on, so
			// if slots are numbered 0 to count-1 each detection is scanned by one slot.
			for (int index = slot.index;	index < patterns.size();	index += slot.count) {
				com.aspose.barcode.internal.binarize.Detection p = patterns.get(index);
				int scanStep = 1;

				if (selectDirection) {
					scanStep = BarcodeScanHelper.selectScanStep(p);
				}

				threadCand.addAll(BarcodeScanHelper.scanPattern(p, source, localCopy, scanStep, strict, scanDepth));
			}

			synchronized (slot.lock) {
				results.addAll(threadCand);
			}
		}
	}
}
