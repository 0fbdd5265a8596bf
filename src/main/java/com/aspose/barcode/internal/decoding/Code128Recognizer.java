/*
 * Decodes Code 128 and the types built on it from scan candidates in a bitmap, and when requested
 * also decodes Codablock F stacked rows. decode filters candidates by aspect ratio, builds chains
 * with the stop pattern as matching context, filters and merges them, then runs a PassTask with
 * the checksum chain from createDecoders. For Codablock F it also spreads the merged segments over
 * DecodeWorker slots. Each slot duplicates the recognizer and calls decodeSubset to trace rows
 * with the symbol table as context. The rows are then translated by CodablockFTranslator and
 * merged with the linear results, with Codablock F results preferred.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.hashing.SequenceHash;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkerSlot;

/**
 * decode and decodeSubset each overwrite the inherited context field before use, so DecodeWorker
 * gives every slot its own duplicate instead of sharing this instance.
 */
class Code128Recognizer  extends AbstractScanDecoder
{
    protected static class DecodeWorker extends BarcodeScanStrategy.ScanTaskBase
    {
        /**
         * Replaced with a fresh list on each getResults call and filled by run under slot.lock.
         */
        public GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();

        public DecodeWorker(BarcodeScanStrategy owner, GenericList<ScanRegion> segments,
                ByteBitmap bmp, 
                BaseDecodeType decodeType, DecodeOptions options, RecognitionParams args)
        {
            super(owner, segments, bmp, decodeType, options, args);
        }

        /**
         * With no segments it returns an empty list without starting the executor; otherwise it
         * blocks in executeWith and returns what the slots appended.
         */
        public GenericList<BarcodeCandidate> getResults()
        {
            results = new GenericList<BarcodeCandidate>();

            if (0 >= segments.size())
            {
                return results;
            }

            int partitionCount = segmentCount();
            
            ParallelExecutor.shared.executeWith(partitionCount, this);

            return results;
        }


		@Override
        public void run(WorkerSlot slot)
        {
            Code128Recognizer worker; 

            synchronized (slot.lock)
            {
                // The owner is duplicated while holding the slot lock, so copies are made one at a
                // time; the copy's context is then changed by decodeSubset without touching the
                // owner.
                worker = (Code128Recognizer) owner.duplicate();
            }

            GenericList<BarcodeCandidate> all = new GenericList<BarcodeCandidate>();

            // Slots stride through the segments, so with slot.count = 3 slot 1 handles segments 1,
            // 4, 7 and so on; each segment is decoded by exactly one slot.
            for (int i = slot.index; i < segments.size(); i += slot.count)
            {
                GenericList<BarcodeCandidate> item = worker.decodeSubset(segments.get(i), image, decodeType, options, settings);

                // Results are gathered locally so the shared list is locked only once per slot.
                all.addRange(item);
            }

            synchronized (slot.lock)
            {
                results.addRange(all);
            }
        }

    }

    protected static class PatternValidator implements SequenceRules.SequenceValidator
    {

        public CodewordChecker pattern = new CodewordChecker();

        @Override
        public boolean accept(Integer[] items)
        {
            return pattern.isValid(items);
        }

    }

    protected static class SymbolChecker implements SequenceRules.SymbolFilter
    {

        /**
         * Sequences shorter than four symbols are rejected outright. For length 4, index 0 must be
         * 103–105, index 3 must be 106, and indexes 1 and 2 must be at most 102, which excludes
         * the start values from the middle.
         */
        @Override
        public boolean accept(int symbol, int index, int length)
        {
            if (length < 4)
            {
                return false;
            }

            if (0 == index)
            {
                return symbol == 103 || symbol == 104 || symbol == 105;
            }
            else if (length - 1 == index)
            {
                return symbol == 106;
            }
            else
            {
                return 102 >= symbol;
            }
        }

    }

    protected static class CodablockFilter implements RegionMerger.Combiner
    {

        /**
         * When any candidate's type contains Codablock F, only those candidates are returned;
         * otherwise the input list itself is returned unchanged, including when it is empty.
         */
        @Override
        public GenericList<BarcodeCandidate> combine(GenericList<BarcodeCandidate> candidates)
        {
            GenericList<BarcodeCandidate> list = new GenericList<BarcodeCandidate>();

            for (int i = 0; i < candidates.size(); i++)
            {
                if (candidates.get(i).type.containsAny(DecodeType.CODABLOCK_F))
                {
                    list.add(candidates.get(i));
                }
            }

            if (0 < list.size())
            {
                return list;
            }

            return candidates;
        }

    }


	@Override
	protected ThresholdParameters getSettings()
	{
		return Code128Config.INSTANCE;
	}



	@Override
	public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> candidates, ByteBitmap bmp, 
			BaseDecodeType decodeType, DecodeOptions options, RecognitionParams args)
	{
		GenericList<BarcodeCandidate> rv = new GenericList<BarcodeCandidate>();

        // The checksum chain is built from decodeType before context is set; it is used only by
        // the linear PassTask below.
        GenericList<ChecksumStage> postFilters = createDecoders(decodeType);
        // Chains are built against the stop pattern clusters; decodeSubset later switches
        // duplicates to the symbol table instead.
        this.context = getSettings().stopPattern;
        
		GenericList<ScanCandidate> filtered = ElementFilter.filterByAspectRatio(candidates, 0.94f, 0.98f);
        GenericList<ScanRegion> chains = buildChains(filtered, bmp, this, args);

        chains = ElementFilter.filterBySize(chains, 0.94f, 0.98f);
        GenericList<ScanRegion> subSegments = ElementFilter.mergeElementsDefault(chains, bmp, !getSettings().isInverted(), getSettings().getPatternLength());
        GenericList<BarcodeCandidate> alternatives;

        boolean isNeedCodablock = hasCodablock(decodeType);
        {
            // Always true here, while decodeSubset passes false for the same final PassTask
            // argument.
            boolean stopVideUse = true;

            alternatives = (new PassTask(this, subSegments, bmp, decodeType, options, args, 
            		postFilters, new int[] {1,2,3,4,5,6,7 }, true, stopVideUse)).collectResults();

            // Codablock F rows are decoded separately and merged with the linear results
            if (isNeedCodablock)
            {
                // The copy keeps the caller's options intact while row decoding runs with
                // checksumValidation set to 0.
                DecodeOptions innerOptions = new DecodeOptions(options);
                innerOptions.checksumValidation = 0;

                GenericList<BarcodeCandidate> confirmed = new GenericList<BarcodeCandidate>();
                // Workers duplicate this recognizer and set context only on their copies, so
                // this.context is left unchanged by the parallel pass.
                GenericList<BarcodeCandidate> intermediates = (new DecodeWorker(this, subSegments, bmp, decodeType, innerOptions, args)).getResults();

                confirmed.addRange(intermediates);

                // Unless checksumValidation is 2, level-3 linear results whose digits do not match
                // any row result are added as extra rows. For example, a level-3 candidate with
                // the same digits as a worker row is dropped, and one with new digits is kept.
                if (2 != options.checksumValidation)
                {
                    confirmed.addRange(excludeDuplicates(selectGroupThree(alternatives), intermediates));
                }

                GenericList<BarcodeCandidate> translated = CodablockFTranslator.decode(confirmed, innerOptions);

                GenericList<BarcodeCandidate> pool = new GenericList<BarcodeCandidate>();

                pool.addRange(translated);
                // Translated Codablock F results come first in the pool, and CodablockFilter then
                // keeps only Codablock F results whenever any exist.
                pool.addRange(alternatives);

                translated = RegionMerger.mergeRegions(pool, new CodablockFilter());

                alternatives = new GenericList<BarcodeCandidate>();
                alternatives.addRange(translated);
            }

            rv = alternatives;
        }

        return rv;
	}


    /**
     * Keeps candidates whose level equals 3, in their original order; an empty input gives an
     * empty list.
     */
    protected GenericList<BarcodeCandidate> selectGroupThree(GenericList<BarcodeCandidate> candidates)
    {
    	GenericList<BarcodeCandidate> extra = new GenericList<BarcodeCandidate>();

        for (int i = 0; i < candidates.size(); i++)
        {
        	BarcodeCandidate current = candidates.get(i);

            if (current.level == 3)
            {
                extra.add(current);
            }
        }

        return extra;
    }

    /**
     * Returns the candidates whose digits match no exclusion. The hash only picks a bucket and
     * CandidateUtils.equalsArray decides, so a hash collision alone never drops a candidate. With no
     * exclusions every candidate is kept, and duplicates among the candidates themselves stay.
     */
    protected GenericList<BarcodeCandidate> excludeDuplicates(GenericList<BarcodeCandidate> candidates, GenericList<BarcodeCandidate> exclusions)
    {
    	GenericList<BarcodeCandidate> list = new GenericList<BarcodeCandidate>();
    	Dictionary<Long, GenericList<BarcodeCandidate>> dictionary = new Dictionary<Long, GenericList<BarcodeCandidate>>();

        for (int i = 0; i < exclusions.size(); i++)
        {
        	BarcodeCandidate current = exclusions.get(i);
            long value = SequenceHash.compute(current.digits);
            GenericList<BarcodeCandidate>[] found = new GenericList[] { null };
            // tryGetValue returns the bucket through the one-element array, so found[0] is read
            // only after the call.
            boolean missing = !dictionary.tryGetValue(value, found);
            GenericList<BarcodeCandidate> other = found[0];

            if (missing)
            {
                other = new GenericList<BarcodeCandidate>();

                dictionary.add(value, other);
            }

            other.add(current);
        }

        for (int i = 0; i < candidates.size(); i++)
        {
        	BarcodeCandidate current = candidates.get(i);
            // Holds the digits hash, the same key used to bucket the exclusions above.
            long cost = SequenceHash.compute(current.digits);
            GenericList<BarcodeCandidate> other = null;

            boolean includeCandidate = true;

            GenericList<BarcodeCandidate>[] found = new GenericList[] { other };
            boolean exists = dictionary.tryGetValue(cost, found);
            other = found[0];

            if (exists)
            {
                for (int j = 0; j < other.size(); j++)
                {
                    if (CandidateUtils.equalsArray(current.digits, other.get(j).digits))
                    {
                        includeCandidate = false;
                        break;
                    }
                }
            }

            if (includeCandidate)
            {
                list.add(current);
            }
        }

        return list;
    }


	/**
	 * Returns an empty list when the segment fails the 8.0 bounds check or when tracing yields at
	 * most one row.
	 */
	protected GenericList<BarcodeCandidate> decodeSubset(ScanRegion segment, ByteBitmap bmp, BaseDecodeType decodeType,
            DecodeOptions options, RecognitionParams args)
	{
		GenericList<BarcodeCandidate> rv = new GenericList<BarcodeCandidate>();

        int offsetVariance = 2;
        float sizeDifference = 8.0f;
        float maxDifference = 2.0f;

        GenericList<ChecksumStage> postFilters = new GenericList<ChecksumStage>();
        // Row decoding applies only the codeword check and none of the type-specific stages added
        // by createDecoders.
        postFilters.add(new CodewordChecker());

        if (!ElementFilter.isWithinBounds(segment, sizeDifference, sizeDifference))
        {
            return rv;
        }

        // Sets the context on this instance; when called from DecodeWorker, this is the slot's
        // duplicate.
        this.context = getSettings().table;
        
        GenericList<ScanRegion> rawSubSegments = SegmentTracer.traceLine(
        		segment, bmp, this, getSettings().isInverted(), offsetVariance, 
        		maxDifference, sizeDifference, getSettings().getHeightRatio());

        if (rawSubSegments.size() <= 1)
        {
            return rv;
        }

        return (new PassTask(this, rawSubSegments, bmp, decodeType, options, args, 
        		postFilters, new int[] {1,2 }, false, false)).collectResults();
	}

	protected boolean hasCodablock(BaseDecodeType decodeType)
    {
        return decodeType.containsAny(DecodeType.CODABLOCK_F);
    }

	@Override
	protected SequenceRules.SymbolFilter createRefiner()
    {
        return new SymbolChecker();
    }

	@Override
	protected SequenceRules.SequenceValidator createMatcher()
    {
        return new PatternValidator();
    }

	@Override
	protected GenericList<ChecksumStage> createDecoders(BaseDecodeType decodeType)
    {
		// Order matters: CodewordChecker always runs first, Gs1Filter is added once if any of the
		// four GS1 types is requested, then the per-type stages follow. For example, requesting
		// EAN_14 alone gives CodewordChecker, Gs1Filter, Ean14Decoder.
		GenericList<ChecksumStage> ret = new  GenericList<ChecksumStage>();
        ret.add(new CodewordChecker());

        if (decodeType.containsAny(
        		new com.aspose.barcode.barcoderecognition.SingleDecodeType[] { DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.EAN_14 }))
        {
            ret.add(new Gs1Filter());
        }

        if (decodeType.containsAny(DecodeType.EAN_14))
        {
            ret.add(new Ean14Decoder());
        }

        if (decodeType.containsAny(DecodeType.SCC_14))
        {
            ret.add(new Scc14Decoder());
        }

        if (decodeType.containsAny(DecodeType.SSCC_18))
        {
            ret.add(new Sscc18Decoder());
        }

        if (decodeType.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL))
        {
            ret.add(new AustralianPostFilter());
        }

        if (decodeType.containsAny(DecodeType.SWISS_POST_PARCEL))
        {
            ret.add(new SwissPostDecoder());
        }

        return ret;
    }

	
	/**
	 * True when any one of the listed types is requested, including Codablock F, which decode
	 * handles through its row pass.
	 */
	@Override
	public boolean supports(BaseDecodeType decodeType)
	{
		return decodeType.containsAny(
		DecodeType.CODE_128, 
		DecodeType.GS_1_CODE_128, 
		DecodeType.SCC_14, 
		DecodeType.EAN_14, 
		DecodeType.SSCC_18, 
		DecodeType.AUSTRALIAN_POSTE_PARCEL, 
		DecodeType.SWISS_POST_PARCEL, 
		DecodeType.CODABLOCK_F);
	}

	@Override
	public DecodeStrategy duplicate()
	{
		// The new instance gets the same context reference; nothing else is assigned here.
		Code128Recognizer rv = new Code128Recognizer();

		rv.context = this.context;

		return rv;
	}
}
