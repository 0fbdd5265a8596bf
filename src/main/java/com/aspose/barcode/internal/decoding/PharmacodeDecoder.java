/*
 * Reads Pharmacode symbols from scan runs. findCandidates turns the runs into scan candidates, and
 * decode chains these into regions. The regions are decoded in parallel, and the results are
 * merged through NearestSelector. Each accepted region's decoded value is its own length field,
 * once isValidCandidate has passed it through a series of ratio, size, mergeability and match-rate
 * tests. buildResult maps a count and a bit pattern to a numeric code, and createDecoders returns
 * no checksum stages.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.GeometryMath;
import com.aspose.barcode.internal.vision.Quadrangle;

class PharmacodeDecoder extends PatchDecoderBase {
    /**
     * Reduces a chain of merged results to one candidate. It keeps the candidate whose
     * start-to-end line gives the lowest GeometryMath.angle against a probe axis chosen once for
     * the whole chain and, of equal angles, the longest line.
     */
    protected static class NearestSelector implements RegionMerger.Combiner {
        @Override
        public GenericList<BarcodeCandidate> combine(GenericList<BarcodeCandidate> chain) {
            GenericList<BarcodeCandidate> result = new GenericList<>();
            // An empty chain gives an empty list, and a single candidate passes through unchanged
            // because there is nothing to compare.
            if (chain.size() <= 0)
                return result;
            if (chain.size() == 1) {
                result.addRange(chain);
                return result;
            }

            // The orientation is computed once for the whole chain, so every candidate is measured
            // against the same axis. With 0 the probe sits 100 units below the start point; with
            // any other value it sits 100 units to its right.
            int orientation = PharmacodeDecoder.classifyOrientation(chain);
            BarcodeCandidate bestCandidate = chain.get(0);
            double bestAngle = 6746518849.119416;
            double bestLength = 0;

            for (int i = 0; i < chain.size(); ++i) {
                BarcodeCandidate currentCandidate = chain.get(i);
                Point left = currentCandidate.points.a.copy();
                Point right = currentCandidate.points.b.copy();
                Point probe = Point.EMPTY.copy();

                switch (orientation) {
                    case 0:
                        probe = new Point(left.getX(), left.getY() + 100);
                        break;
                    case 1:
                        probe = new Point(left.getX() + 100, left.getY());
                        break;
                    default:
                        probe = new Point(left.getX() + 100, left.getY());
                        break;
                }

                // Geometry.angle gets left, right and the probe in that order; the length only
                // matters when two angles are equal.
                double angle = com.aspose.barcode.internal.vision.Geometry.angle(left.copy(), right.copy(), probe.copy());
                double length = GeometryMath.distance(left.copy(), right.copy());
                // A Pharmacode has no start or stop pattern, so a scan across part of its bars
                // reads a shorter value: on equal angles the longer read wins, and of equal
                // lengths the earlier candidate in the chain.
                if (angle < bestAngle || angle == bestAngle && length > bestLength) {
                    bestAngle = angle;
                    bestLength = length;
                    bestCandidate = currentCandidate;
                }
            }

            result.add(bestCandidate);
            return result;
        }
    }

    /**
     * This shared parameter object supplies the decodeType given to each result and returned by
     * computeDecodeType.
     */
    protected PharmacodeParams getConfig() {
        return PharmacodeParams.INSTANCE;
    }

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
        return findCandidates(runs, PharmacodeParams.INSTANCE);
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
        return findCandidates(runs, PharmacodeParams.INSTANCE);
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> candidates, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions decodeOptions,
                                      RecognitionParams recognitionParams) {
        GenericList<BarcodeCandidate> results = new GenericList<>();

        // Candidates are grouped into regions first. ParallelTask receives this decoder along with
        // the regions, and its collected results are merged chain by chain with NearestSelector.
        GenericList<ScanRegion> all = buildChains(candidates, bitmap, this, recognitionParams);

        results = new ParallelTask(this, all, bitmap, decodeType, decodeOptions, recognitionParams).collectResults();
        return RegionMerger.mergeRegions(results, new NearestSelector());
    }

    @Override
    protected GenericList<BarcodeCandidate> decodeCandidates(
            ScanRegion candidate, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions decodeOptions,
            RecognitionParams recognitionParams) {
        GenericList<BarcodeCandidate> generatedResults = new GenericList<>();

        if (!isValidCandidate(candidate, bitmap))
            return generatedResults;

        // The region's length is the value itself: the text is that length formatted by
        // IntConverter, and digits holds it as the only entry.
        String value = IntConverter.format(candidate.length.intValue());

        BarcodeCandidate outcome = new BarcodeCandidate();
        outcome.type = getConfig().decodeType;
        outcome.digits = new Integer[] {candidate.length};
        outcome.label = "";
        outcome.text = value;
        outcome.level = 0;

        GenericList<ScanRegion> singleRange = new GenericList<>();
        singleRange.add(candidate);

        // fillCandidate gets a one-element list, so the result's placement comes from this region
        // alone.
        CandidateUtils.fillCandidate(outcome, singleRange);
        generatedResults.add(outcome);

        return generatedResults;
    }

    /**
     * Returns false at the first test that fails, in this order: region ratio below 0.8, aligned
     * line shorter than 7 times rightBound, either mergeability call false, the two small-area
     * tests, then a low match rate.
     */
    protected boolean isValidCandidate(ScanRegion region, ByteBitmap bitmap) {
        if (region.ratio < 0.8)
        {
            return false;
        }

        Quadrangle line = PointGeometry.alignSegment(region.topLine, region.bottomLine);
        // The length runs from corner a to corner d of the aligned quadrangle; with rightBound 10,
        // any distance under 70 is rejected.
        double distance = GeometryMath.distance(line.a.copy(), line.d.copy());
        if (distance < (double) region.rightBound * 7)
        {
            return false;
        }

        // Called once with false and once with true, both times with 8 and 0; both calls must
        // return true.
        boolean mergableLeft = ElementFilter.isMergeable(region, bitmap, false, 8, 0);
        boolean mergableRight = ElementFilter.isMergeable(region, bitmap, true, 8, 0);
        if (!(mergableLeft && mergableRight))
        {
            return false;
        }

        double totalArea = bitmap.width * bitmap.height;
        double lineArea = GeometryMath.area(line);
        // A zero-size bitmap gives a ratio of 1, so neither area test below can fire.
        double ratio = 0.0 == totalArea ? 1F : lineArea / totalArea;

        String str = IntConverter.format(region.length.intValue());

        // All four conditions must hold to reject: under 5% of the image, under 1000 area units,
        // text shorter than 4 characters, and region ratio below 0.9.
        if (ratio < 0.05 && lineArea < 1000 && str.length() < 4 && region.ratio < 0.9)
        {
            return false;
        }

        // A value under 128 needs a region ratio of at least 0.9 or a line covering at least 20%
        // of the image.
        if (region.length.intValue() < 128 && region.ratio < 0.9 && ratio < 0.2)
        {
            return false;
        }

        // Regions with fewer than 40 candidates need at least 70% of them confirmed by
        // countMatches; 20 of 30 gives 0.667 and fails. The max with 1.0 avoids division by zero,
        // so an empty candidate list scores 0 and is rejected.
        if (region.candidates.size() < 40 && countMatches(region.candidates, bitmap) / DecimalMath.max(region.candidates.size(), 1.0) < 0.7)
        {
            return false;
        }

        return true;
    }

    /**
     * Adds one term for each i from 0 to value - 1: 2^(value-i) when bit i of level is 0, else
     * 2^(value-i-1). For example, value 2 with level 1 gives 2 + 2 = 4, and with level 0 gives 4 +
     * 2 = 6. For value 31 or more the shifts overflow int.
     */
    @Override
    protected Candidate buildResult(int value, int level) {
        int code = 0;
        for (int i = 0; i < value; i++)
        {
            if (0 == ((level >> i) & 1))
            {
                code += (1 << (value - i));
            }
            else
            {
                code += (1 << (value - i - 1));
            }
        }

        return new Candidate(DecodeType.PHARMACODE, code);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getConfig().decodeType;
    }

    @Override
    public boolean supports(BaseDecodeType value) {
        return value.containsAny(DecodeType.PHARMACODE);
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType decodeType) {
        return new GenericList<>();
    }

    @Override
    public DecodeStrategy duplicate() {
        return new PharmacodeDecoder();
    }
}
