/*
 * Finds barcode candidates in a ByteBitmap for the requested decode types. decode first tries
 * LinearDetector on images under 2000 rows and returns its results if there are any. Otherwise it
 * runs up to four ScanTask variants through the shared ParallelExecutor; each scans its own
 * version of the image (unchanged, downscaled, binarized and aligned, or inverted), and decode
 * merges, filters and sorts what they found. Every task ends in decodeFromRegions, which turns
 * detected regions into scan candidates and passes them to decodeCandidates, where they are
 * grouped by type and decoded in parallel by ParallelDecoder.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.analysis.ImageAnalyzer;
import com.aspose.barcode.internal.binarize.Detection;
import com.aspose.barcode.internal.binarize.RegionDetector;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.JobAction;
import com.aspose.barcode.internal.parallel.JobContext;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.transform.ImageAligner;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.vision.Binarizer;
import com.aspose.barcode.internal.vision.ImageResizer;

public class BarcodeScanner
{

	/**
	 * Sets only the binarize flag, so the LinearDetector path runs for images under 2000 rows; the
	 * other flags keep whatever a new ScanFlags holds, and default RecognitionParams are used.
	 */
	public static GenericList< BarcodeCandidate > decodeDefault(ByteBitmap bitmap, BaseDecodeType types,
			DecodeOptions options)
	{
		ScanFlags scanFlags = new ScanFlags();
		scanFlags.binarize = true;
		return decode(bitmap, types, scanFlags, options, new RecognitionParams());
	}

	public static GenericList< BarcodeCandidate > decode(ByteBitmap bitmap, BaseDecodeType types, ScanFlags scanFlags,
			DecodeOptions options, RecognitionParams settings)
	{
		GenericList< BarcodeCandidate > results = new GenericList< BarcodeCandidate >();
		// With no strategy for the requested types nothing can be decoded, so the empty list is
		// returned before any detection work.
		GenericList< DecodeStrategy > strategies = DecodeStrategy.createStrategies(types);

		if (strategies.size() <= 0)
		{
			return results;
		}

		// A non-empty LinearDetector result is returned as is, skipping the tasks and the final
		// filtering and sorting; an empty result just leaves results empty for the tasks to fill.
		if (scanFlags.binarize && bitmap.height < 2000)
		{
			results = LinearDetector.detect(bitmap, types, options);

			if (0 < results.size())
			{
				return results;
			}
		}

		// Each enabled flag adds one task, and the last argument (0 to 3) becomes that task's
		// threadIndex, later written into each candidate's group field; deskew adds the rotated
		// task, trimQuietZone the scaled one, multipleResults the binarized one and invert the
		// inverted one.
		GenericList< ScanTask > tasks = new GenericList< ScanTask >();

		if (scanFlags.deskew)
		{
			tasks.add(new RotatedScanTask(bitmap, types, options, settings, 0));
		}

		if (scanFlags.trimQuietZone)
		{
			tasks.add(new ScaledScanTask(bitmap, types, options, settings, 1));
		}

		if (scanFlags.multipleResults)
		{
			tasks.add(new BinarizedScanTask(bitmap, types, options, settings, 2));
		}

		if (scanFlags.invert)
		{
			tasks.add(new InvertedScanTask(bitmap, types, options, settings, 3));
		}

		ParallelExecutor.shared.executeJobs(tasks.toArray(new ScanTask[0]));

		for (int i = 0; i < tasks.size(); i++)
		{
			results.addRange(((ScanTask)tasks.get(i)).results);
		}

		results = DecodeFilters.filterCandidates(results, types, bitmap, options);
		results = DecodeFilters.sortCandidates(results);

		return results;
	}

	/**
	 * Skips region detection: scanHorizontal runs over the whole bitmap, and its candidates go
	 * straight to decodeCandidates with offset 3.
	 */
	public static GenericList< BarcodeCandidate > decodeScaled(ByteBitmap bitmap, BaseDecodeType types,
			DecodeOptions options)
	{
		GenericList< DecodeStrategy > strategies = DecodeStrategy.createStrategies(types);

		if (strategies.size() <= 0)
		{
			return new GenericList< BarcodeCandidate >();
		}

		GenericList< ScanCandidate > candidates = ScanLineBuilder.scanHorizontal(bitmap,
				new BoundsInt(0, 0, bitmap.width, bitmap.height), strategies, 1, true, true, false, 3);
		RecognitionParams settings = new RecognitionParams();
		settings.offset = 3;
		return decodeCandidates(candidates, strategies, bitmap, types, options, settings);
	}

	public static GenericList< BarcodeCandidate > decodeFromRegions(GenericList< Detection > areas, ByteBitmap bitmap, BaseDecodeType types,
			DecodeOptions options, RecognitionParams settings)
	{
		GenericList< DecodeStrategy > strategies = DecodeStrategy.createStrategies(types);

		if (strategies.size() <= 0)
		{
			return new GenericList< BarcodeCandidate >();
		}

		GenericList< ScanCandidate > candidates = BarcodeScanHelper.scanCandidates(areas, bitmap, strategies,
				settings.allowPartial, settings.checkQuietZone, settings.offset);
		candidates = ElementFilter.filterByAspectRatio(candidates, 0.96f, 0.9f);
		return decodeCandidates(candidates, strategies, bitmap, types, options, settings);
	}

	/**
	 * Binds one decoding strategy to the group of scan candidates it will decode; decodeCandidates
	 * builds these and ParallelDecoder.run consumes them.
	 */
	protected static class CandidatePair
	{
		public DecodeStrategy decoder;
		public GenericList< ScanCandidate > segments;

		public CandidatePair(DecodeStrategy decoder, GenericList< ScanCandidate > segments)
		{
			this.decoder = decoder;
			this.segments = segments;
		}
	}

	/**
	 * Base for the jobs that decode starts: each instance owns its results list, which run fills
	 * under a lock on jice.state and decode reads once executeJobs has returned.
	 */
	protected abstract static class ScanTask implements JobAction
	{

		public GenericList< BarcodeCandidate > results = new GenericList< BarcodeCandidate >();
		protected ByteBitmap image;
		protected BaseDecodeType decodeType;
		protected DecodeOptions options;
		protected RecognitionParams settings;
		protected int threadIndex = 0;

		public ScanTask(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options,
				RecognitionParams settings, int threadIndex)
		{
			this.image = image;
			this.decodeType = decodeType;
			// Each task gets new DecodeOptions and RecognitionParams objects, so the offset and
			// scale that run assigns go into the task's own objects, not into the caller's or
			// another task's.
			this.options = new DecodeOptions(options);
			this.settings = new RecognitionParams(settings);
			this.threadIndex = threadIndex;
		}

		/**
		 * Stamps every candidate with the task's threadIndex so later stages can tell which task
		 * found it.
		 */
		protected static void setIndex(GenericList< BarcodeCandidate > images, int index)
		{
			for (int i = 0; i < images.size(); i++)
			{
				images.get(i).group = index;
			}
		}

		@Override
		public abstract void run(JobContext jice);
	}

	protected static class BinarizedScanTask extends ScanTask
	{

		public BinarizedScanTask(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options,
				RecognitionParams settings, int threadIndex)
		{
			super(image, decodeType, options, settings, threadIndex);
		}

		@Override
		public void run(JobContext jice)
		{
			settings.offset = 1;

			// Images whose measured contrast is under 0.6 are skipped, leaving this task's results
			// empty.
			if (ImageAnalyzer.measureContrast(image) < 0.6f)
			{
				return;
			}

			ByteBitmap binarized = Binarizer.binarize(image);
			// ImageAligner.align reports its direction through this one-element array; when it is
			// non-zero, turnAll is applied to the candidates with that direction and the aligned
			// image's size.
			int[] inner = new int[]{0};
			binarized = ImageAligner.align(binarized, inner);
			int direction = inner[0];

			GenericList< BarcodeCandidate > found = decodeFromRegions((new RegionDetector(binarized, 1)).detect(), binarized,
					decodeType, options, settings);
			if (direction != 0)
				CandidateUtils.turnAll(found, direction, binarized.width, binarized.height);
			setIndex(found, threadIndex);

			synchronized (jice.state)
			{
				results.addRange(found);
			}
		}
	}

	protected static class InvertedScanTask extends ScanTask
	{

		public InvertedScanTask(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options,
				RecognitionParams settings, int threadIndex)
		{
			super(image, decodeType, options, settings, threadIndex);
		}

		protected static ByteBitmap invertImage(ByteBitmap source)
		{
			// The inversion is written into the new ByteBitmap built from source, and that new
			// bitmap is what this task scans.
			ByteBitmap bitmap = new ByteBitmap(source);
			byte[] array = bitmap.data;
			for (int i = 0; i < array.length; i++)
			{
				// Each byte becomes 255 minus its value as returned by TypeUtils.toInt, so dark
				// and light swap.
				array[i] = (byte)(255 - TypeUtils.toInt(array[i], 6));
			}
			return bitmap;
		}

		@Override
		public void run(JobContext jice)
		{
			settings.offset = 0;
			ByteBitmap inverted = invertImage(image);
			GenericList< BarcodeCandidate > found = decodeFromRegions((new RegionDetector(inverted, 1)).detect(), inverted,
					decodeType, options, settings);
			setIndex(found, threadIndex);

			synchronized (jice.state)
			{
				results.addRange(found);
			}
		}
	}

	protected static class RotatedScanTask extends ScanTask
	{

		public RotatedScanTask(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options,
				RecognitionParams settings, int threadIndex)
		{
			super(image, decodeType, options, settings, threadIndex);
		}

		@Override
		public void run(JobContext jice)
		{
			settings.offset = 0;

			GenericList< BarcodeCandidate > found = decodeFromRegions(new RegionDetector(image, 1).detect(),
					image, decodeType, options, settings);
			GenericList< BarcodeCandidate > rotated = new GenericList< BarcodeCandidate >();

			// Runs only for images under 500000 pixels where region detection found nothing. One
			// detection covering the whole frame is decoded at a quarter turn, or at angle 0 when
			// the height is more than twice the width. For example, 400x1000 uses 0 (800 < 1000),
			// 600x600 uses the quarter turn, and 1000x600 (600000 pixels) gets no fallback.
			if (image.width * image.height < 500000 && found.size() <= 0)
			{
				GenericList< Detection > areas = new GenericList< Detection >();
				Detection detection = new Detection();
				areas.add(detection);
				detection.rect = new BoundsInt(0, 0, image.width, image.height);
				// a quarter turn (pi / 2)
				detection.angle = 1.5707964f;

				if (2 * image.width < image.height)
				{
					detection.angle = 0f;
				}

				rotated = decodeFromRegions(areas, image, decodeType, options, settings);
			}

			setIndex(found, threadIndex);
			setIndex(rotated, threadIndex);

			synchronized (jice.state)
			{
				results.addRange(found);
				results.addRange(rotated);
			}
		}
	}

	protected static class ScaledScanTask extends ScanTask
	{

		public ScaledScanTask(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options,
				RecognitionParams settings, int threadIndex)
		{
			super(image, decodeType, options, settings, threadIndex);
		}

		@Override
		public void run(JobContext jice)
		{
			GenericList< BarcodeCandidate > found = new GenericList< BarcodeCandidate >();

			// Only images wider or taller than 800 are downscaled; smaller ones leave found empty,
			// so this task adds nothing for them.
			if (800 < image.width || 800 < image.height)
			{
				int factor = 3;
				settings.offset = 2;
				settings.scale = 1f / factor;

				// Both sizes are divided by 3 and rounded, so 2400x900 becomes 800x300 before the
				// nearest-neighbour resize.
				int width = TypeUtils.toInt(DecimalMath.round((double)image.width / (double)factor), 14);
				int height = TypeUtils.toInt(DecimalMath.round((double)image.height / (double)factor), 14);
				ByteBitmap resized = ImageResizer.resizeNearest(image, new Dimensions(width, height));

				// This local results shadows the task's field only inside this block; the addRange
				// under the lock below writes to the field.
				GenericList< BarcodeCandidate > results = decodeFromRegions(
						new RegionDetector(resized, 1).detect(), resized, decodeType, options, settings);

				// scaleAll is given the same factor of 3 used for shrinking, and then
				// filterByScore with a threshold of 5 decides which candidates are kept.
				CandidateUtils.scaleAll(results, factor);
				found = DecodeFilters.filterByScore(results, 5f);
			}

			setIndex(found, threadIndex);

			synchronized (jice.state)
			{
				results.addRange(found);
			}
		}
	}

	/**
	 * Decodes a list of CandidatePair in parallel: decodeAll asks for one worker per pair, and
	 * each worker decodes a strided share and merges it into results under the slot's lock.
	 */
	protected static class ParallelDecoder implements WorkAction
	{

		public GenericList< BarcodeCandidate > results = new GenericList< BarcodeCandidate >();

		protected GenericList< CandidatePair > candidates;
		protected ByteBitmap image;
		protected BaseDecodeType decodeType;
		protected DecodeOptions options;
		protected RecognitionParams settings;

		public ParallelDecoder(GenericList< CandidatePair > candidates, ByteBitmap image, BaseDecodeType decodeType,
				DecodeOptions options, RecognitionParams settings)
		{
			this.candidates = candidates;
			this.image = image;
			this.decodeType = decodeType;
			// options and settings are held by reference and shared by all workers, unlike
			// ScanTask, which builds its own objects.
			this.options = options;
			this.settings = settings;

		}

		protected int getThreadCount()
		{
			return DecimalMath.max(candidates.size(), 1);
		}

		public GenericList< BarcodeCandidate > decodeAll()
		{
			// Resets results so a repeated call does not return candidates from an earlier run;
			// with no pairs it returns the empty list without starting workers.
			results = new GenericList< BarcodeCandidate >();

			if (candidates.size() <= 0)
			{
				return results;
			}

			int threads = getThreadCount();
			ParallelExecutor.shared.executeWith(threads, this);

			return results;
		}

		@Override
		public void run(WorkerSlot jsic)
		{
			GenericList< BarcodeCandidate > found = new GenericList< BarcodeCandidate >();

			// Worker jsic.index takes pairs index, index + count, index + 2*count and so on; with
			// 5 pairs and 2 workers, worker 0 decodes 0, 2 and 4, and worker 1 decodes 1 and 3.
			for (int i = jsic.index; i < candidates.size(); i += jsic.count)
			{
				CandidatePair pair = candidates.get(i);
				GenericList< BarcodeCandidate > result = pair.decoder.decode(pair.segments, image,
						decodeType, options, settings);
				found.addRange(result);
			}

			// Each worker gathers into a local list first and takes the lock only once to append
			// it.
			synchronized (jsic.lock)
			{
				results.addRange(found);
			}
		}
	}

	protected static GenericList< BarcodeCandidate > decodeCandidates(GenericList< ScanCandidate > candidates,
			GenericList< DecodeStrategy > strategies, ByteBitmap bitmap, BaseDecodeType types,
			DecodeOptions options, RecognitionParams settings)
	{
		GenericList< BarcodeCandidate > barcodeCandidates = new GenericList< BarcodeCandidate>();
		// A group is kept only if a strategy with its type exists, and that type is read from the
		// group's first element, so every group must be non-empty.
		GenericList< GenericList< ScanCandidate > > groups = SegmentGrouper.groupByType(candidates);
		Dictionary< SingleDecodeType, DecodeStrategy > typeMap = new Dictionary< SingleDecodeType, DecodeStrategy >();

		for (int i = 0; i < strategies.size(); i++)
		{
			// When two strategies report the same decode type, the later one replaces the earlier
			// one in the map.
			typeMap.put(strategies.get(i).getDecodeType(), strategies.get(i));
		}

		GenericList< CandidatePair > pairs = new GenericList< CandidatePair >();

		for (int i = 0; i < groups.size(); i++)
		{
			GenericList< ScanCandidate > group = groups.get(i);
			SingleDecodeType type = group.get(0).decodeType;
			DecodeStrategy[] strategy = new DecodeStrategy[]{null};

			if (typeMap.tryGetValue(type, strategy))
			{
				// Each kept group gets the result of the strategy's duplicate() rather than the
				// map's own instance.
				pairs.add(new CandidatePair(strategy[0].duplicate(), group));
			}
		}

		ParallelDecoder parallelDecoder = new ParallelDecoder(pairs, bitmap, types, options, settings);
		barcodeCandidates = parallelDecoder.decodeAll();

		return barcodeCandidates;
	}
}
