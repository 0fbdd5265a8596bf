/*
 * Gives barcode decoders one shared view of a grey image and its recognition settings: pixel
 * reads, bilinear sampling, Otsu thresholds, mode and option bits, and a candidate list that
 * collects results. One constructor builds a recognizer from settings, which supply the pixel
 * source, decode type and bit depth. The other copies an existing recognizer, swapping in new
 * luminance and a new candidate list. A copy shares settings, decode type and pixel source by
 * reference, but gets its own histogram, threshold table and timer. A positive timeout starts a
 * timer that sets a volatile flag, which isTimedOut and isCompleted report; dispose releases the
 * timer.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DebugLog;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.InvalidCastException;
import com.aspose.barcode.internal.threading.Timer;
import com.aspose.barcode.internal.threading.TimerCallback;
import com.aspose.barcode.internal.util.TypeUtils;

import java.util.Arrays;

public class BarcodeRecognizer extends ScanContext {
    private BoundsInt bounds = new BoundsInt();
    private final RecognitionSettings settings;
    private DecodeCandidateList candidates;
    private final PixelSource context;
    /**
     * Negative sentinel meaning the threshold has not been computed yet. Otsu results are at least
     * 1, so getThreshold takes the lazy path only once.
     */
    private int threshold = Integer.MIN_VALUE;
    private final int width, height;
    private final BaseDecodeType decodeType;
    /**
     * Written by the timer callback and read by scanning code, hence volatile. Once set to true it
     * is never reset.
     */
    private volatile boolean timedOut;
    private Timer timer;
    /**
     * Guards the timer field between onTimeout and dispose. The callback never calls change on a
     * timer that dispose has already taken out of the field.
     */
    private final Object timerLock = new Object();
    /**
     * The default bit depth of 2 is replaced in both constructors. minValue and maxValue are the
     * open range that applyThreshold keeps grey values inside.
     */
    private int bitDepth = 2, maxValue, minValue;
    /**
     * Set by computeThreshold and never cleared. Together with thresholdMode 2, it switches on the
     * clamping in applyThreshold.
     */
    private boolean thresholdReady;
    private int thresholdMode;
    private boolean useAllTypes = false;
    private int[] thresholdTable;
    private int stride;
    private long timestamp;
    private long[] histogram;

    @Override
    public long[] getHistogram() {
        return histogram;
    }

    @Override
    public void setHistogram(long[] value) {
        histogram = value;
    }

    /**
     * @param context ScanContext
     * @param luminance Luminance
     * @param candidates DecodeCandidateList
     * constructor derived from ScanContext, override Luminance
     */
    public BarcodeRecognizer(ScanContext context, ByteBitmap luminance,
                             DecodeCandidateList
            candidates) {
        // Only another BarcodeRecognizer can be copied; any other ScanContext type ends in
        // InvalidCastException.
        BarcodeRecognizer recognizer = TypeUtils.castOrNull(context, BarcodeRecognizer.class);
        if (recognizer != null) {
            setLuminance(luminance);
            this.candidates = candidates;
            // The histogram and threshold table are copied, so this recognizer can change them
            // without touching the parent. The parent's histogram must be non-null or
            // Arrays.copyOf throws; the settings constructor always gives it a 256-entry array.
            this.setHistogram(Arrays.copyOf(recognizer.getHistogram(), recognizer.getHistogram().length));
            setStride(recognizer.getStride());
            setMaxValue(recognizer.getMaxValue());
            setThresholdMode(recognizer.getThresholdMode());
            setStride(recognizer.getStride());
            setTimestamp(recognizer.getTimestamp());
            setMinValue(recognizer.getMinValue());
            bitDepth = recognizer.bitDepth;
            if (recognizer.getThresholds() != null) {
                setThresholds(Arrays.copyOf(recognizer.getThresholds(), recognizer.getThresholds().length));
            }
            // Decode type and settings are shared by reference. Calls such as setModeOne on a copy
            // therefore change the settings its parent reads too.
            decodeType = recognizer.decodeType;
            settings = recognizer.settings;
            // Each copy starts its own timer with the full timeout, first firing after that many
            // milliseconds and then every 2000. Each copy therefore needs its own dispose call.
            final int timeout = settings.getTimeout();
            if (timeout > 0) {
                timer = new Timer(new TimerCallback() {
                    @Override
                    public void invoke(Object state) {
                        onTimeout(state);
                    }
                }, null, timeout, 2000);
            }
            this.context = recognizer.context;
            width = this.context.getWidth();
            height = this.context.getHeight();
            // Bounds are reset to the whole pixel source rather than copied from the parent.
            bounds = new BoundsInt(0, 0, width, height);
            // Reading the parent's threshold makes the parent compute its Otsu value now if it has
            // not already done so.
            threshold = recognizer.getThreshold();
        } else {
            throw new InvalidCastException("Custumize type impossible");
        }
    }

    private void onTimeout(Object state) {
        // Only the first firing logs and sets the flag. The null check under the lock skips the
        // change call once dispose has taken the timer.
        if (!timedOut) {
            DebugLog.writeLine("timeout!");
            timedOut = true;
            synchronized (timerLock) {
                if (timer != null) {
                    timer.change(-1, -1);
                }
            }
        }
    }

    /**
     * @param settings RecognitionSettings
     * @param candidates DecodeCandidateList
     * creates a recognizer from the given settings
     */
    public BarcodeRecognizer(RecognitionSettings settings, DecodeCandidateList candidates) {
        super();
        // One bin per unsigned byte value. The stride starts at 128 here, while a copy takes its
        // parent's stride.
        setHistogram(new long[256]);
        setStride(128);
        this.settings = settings;
        final int timeout = settings.getTimeout();
        if (timeout > 0) {
            timer = new Timer(new TimerCallback() {
                @Override
                public void invoke(Object state) {
                    onTimeout(state);
                }
            }, null, timeout, 2000);
        }
        decodeType = settings.getDecodeType();
        this.candidates = candidates;
        context = settings.getPixelSource();
        bitDepth = settings.getBitDepth();
        width = context.getWidth();
        height = context.getHeight();
        bounds = new BoundsInt(0, 0, context.getWidth(), context.getHeight());
    }

    @Override
    public DecodeCandidateList getCandidates() {
        return this.candidates;
    }

    public void setCandidates(DecodeCandidateList value) {
        this.candidates = value;
    }

    @Override
    public int getBitDepth() {
        return bitDepth;
    }

    @Override
    public int getThreshold() {
        // Computed lazily over a copy of the full image bounds, so the stored bounds object is
        // never handed to the computation. The result is then cached.
        if (threshold < 0) {
            threshold = computeOtsuThresholdInRegion(getBounds().copy());
        }

        return threshold;
    }

    @Override
    public PixelSource getPixelSource() {
        return context;
    }

    @Override
    public int computeOtsuThresholdInRegion(BoundsInt region) {
        // The region is treated as left/top inclusive and left+width/top+height exclusive, and
        // pixel values are read as unsigned bytes.
        int xMin = region.getLeft();
        int yMin = region.getTop();
        int xMax = xMin + region.getWidth();
        int yMax = yMin + region.getHeight();

        int bins = 256;
        int[] hist = new int[bins];

        // 1) Build histogram from luminance (only in region)
        for (int y = yMin; y < yMax; ++y) {
            for (int x = xMin; x < xMax; ++x) {
                int value = getPixel(x, y) & 0xFF;
                hist[value]++;
            }
        }

        // 2) Compute total mean
        double sum = 0;
        int total = 0;
        for (int t = 0; t < bins; t++) {
            sum += (double) t * hist[t];
            total += hist[t];
        }

        double sumB = 0;
        int wB = 0;
        int wF = 0;
        double maxVariance = -1;
        int bestThreshold = 1;

        // Each t splits the bins into 0..t as background and t+1..255 as foreground. The split
        // kept is the one with the largest between-class variance wB·wF·(mB−mF)². Bin 255 is never
        // tried because it would leave the foreground empty.
        for (int t = 0; t < bins - 1; t++) {
            wB += hist[t];
            // Leading empty bins are skipped. Once wF reaches 0, no later split can have any
            // foreground, so the loop stops.
            if (wB == 0) continue;

            wF = total - wB;
            if (wF == 0) break;

            sumB += (double) t * hist[t];
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;

            double varBetween = (double) wB * wF * (mB - mF) * (mB - mF);
            // The strict comparison keeps the first t among equal variances. With only values 10
            // and 200 present, every t from 10 to 199 gives the same variance, so t = 10 is kept.
            if (varBetween > maxVariance) {
                maxVariance = varBetween;
                bestThreshold = t;
            }
        }
        // The returned value is the first bin of the foreground class, e.g. 10 becomes 11. With an
        // empty region or a single grey level no split is scored, so the result is 2.
        bestThreshold++;
        return bestThreshold;
    }

    @Override
    public int computeOtsuThreshold(ByteSampler sampler) {
        int bins = 256;
        int[] hist = new int[bins];

        // 1. Build histogram
        int byteAmount = sampler.getLength();
        // Same Otsu procedure as computeOtsuThresholdInRegion, but over every byte the sampler
        // exposes rather than over a rectangle of the image.
        for (int i = 0; i < byteAmount; ++i) {
            int value = sampler.getByte(i) & 0xFF;
            hist[value]++;
        }

        // 2. Compute total mean
        double sum = 0;
        int total = 0;
        for (int t = 0; t < bins; t++) {
            sum += (double) t * hist[t];
            total += hist[t];
        }

        double sumB = 0;
        int wB = 0;
        int wF = 0;
        double maxVariance = -1;
        int bestThreshold = 1;

        for (int t = 0; t < bins - 1; t++) {
            wB += hist[t];
            if (wB == 0) continue;

            wF = total - wB;
            if (wF == 0) break;

            sumB += (double) t * hist[t];
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;

            double varBetween = (double) wB * wF * (mB - mF) * (mB - mF);
            // Skipping when the variance is not larger keeps the first t on ties, matching the
            // region version.
            if (varBetween <= maxVariance) continue;

            {
                maxVariance = varBetween;
                bestThreshold = t;
            }
        }
        bestThreshold++;
        return bestThreshold;
    }

    /**
     * @param x float x coord
     * @param y float y coord
     * @return float value of coord pixel
     * interpolation pixel from grey image
     */
    @Override
    public float interpolatePixel(float x, float y) {
        // Bilinear interpolation between the four surrounding pixels. For x = 2.25 and y = 3.5,
        // the weights are 0.375 on (2,3), 0.125 on (3,3), 0.375 on (2,4) and 0.125 on (3,4). On
        // integer coordinates floor equals ceiling and dx or dy is 0, so the single pixel comes
        // back unchanged.
        int x0 = (int) DecimalMath.floor(x);
        int y0 = (int) DecimalMath.floor(y);
        int x1 = (int) DecimalMath.ceiling((double) x);
        int y1 = (int) DecimalMath.ceiling((double) y);

        float dx = x - x0;
        float dy = y - y0;

        // Masking with 0xff reads the byte as unsigned 0..255 before weighting.
        float p0 = (float) ((int) getPixel(x0, y0) & 0xff) * ((1 - dx) * (1 - dy));
        float p1 = (float) ((int) getPixel(x1, y0) & 0xff) * (dx * (1 - dy));
        float p2 = (float) ((int) getPixel(x0, y1) & 0xff) * ((1 - dx) * dy);
        float p3 = (float) ((int) getPixel(x1, y1) & 0xff) * (dx * dy);

        return p0 + p1 + p2 + p3;
    }

    @Override
    public byte getPixel(int x, int y) {
        return getLuminance().getPixel(x, y);
    }

    @Override
    public byte getPixelAt(Point point) {
        return getPixel(point.getX(), point.getY());
    }

    @Override
    public BoundsInt getBounds() {
        return bounds;
    }

    @Override
    public boolean isTimedOut() {
        return timedOut;
    }

    /**
     * The run is completed when its time-out has passed.
     */
    @Override
    public boolean isCompleted() {
        return isTimedOut();
    }

    /**
     * Stages run through process; the chain has no asynchronous model.
     */
    @Override
    public int getProcessingMode() {
        return 1;
    }

    @Override
    public DecodeCandidateList getResults() {
        return getCandidates();
    }

    /**
     * Free up timer thread
     */
    @Override
    public void dispose() {
        Timer current;
        // The field is swapped out under the lock and the timer disposed outside it. A concurrent
        // onTimeout then sees null and does not touch the timer.
        synchronized (timerLock) {
            current = timer;
            timer = null;
        }
        if (current != null) {
            current.dispose();
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public BaseDecodeType getDecodeType() {
        return decodeType;
    }

    @Override
    public byte[][] getPixelRows() {
        return getLuminance().toArray2D();
    }

    @Override
    public int getDpiX() {
        return settings.getDpiX();
    }

    @Override
    public boolean isInverted() {
        return settings.isInverted();
    }

    @Override
    public int getRotation() {
        return settings.getRotation();
    }

    @Override
    public int getMode() {
        return settings.getMode();
    }

    @Override
    public boolean isMultiLine() {
        return settings.isMultiLine();
    }

    @Override
    public boolean isComplexMode() {
        // Complex when the mode is 3, when the mode is 4 and flag bit 2 is set, or when
        // isLinearMode holds.
        return getMode() == 3 || (getMode() == 4 && (getFlags() & 2) == 2) || this.isLinearMode();
    }

    @Override
    public int getFlags() {
        return settings.getFlags();
    }

    @Override
    public FloatPoint getRegionBounds() {
        return context.getRegionBounds();
    }

    public boolean isExtendedMode() {
        // The option bits tested in this group are 1 for fast, 2 for linear, 4 for inverted, 8 for
        // extended and 16 for strict.
        return (settings.getOptions() & 8) == 8;
    }

    public boolean isStrictMode() {
        return (settings.getOptions() & 16) == 16;
    }

    public boolean isFastMode() {
        return (settings.getOptions() & 1) == 1;
    }

    public boolean isCheckMode() {
        return (settings.getFlags() & 1) == 1;
    }

    public void setModeOne() {
        // These three methods write the search mode into the shared settings object, so they
        // affect every recognizer copied from this one.
        settings.setSearchMode(1);
    }

    public void setModeTwo() {
        settings.setSearchMode(2);
    }

    public void resetMode() {
        settings.setSearchMode(0);
    }

    public boolean isLinearMode() {
        // Linear when option bit 2 is set or when the flags equal exactly 2. This flags test is an
        // equality, not a bit test, so flags of 3 do not count.
        return (settings.getOptions() & 2) == 2 || getFlags() == 2;
    }

    public boolean isInvertedMode() {
        return (settings.getOptions() & 4) == 4;
    }

    public boolean hasInvertFlag(int flags) {
        // Tests bit 128 of the argument, not of the settings flags.
        return (flags & 128) == 128;
    }

    @Override
    public int applyThreshold(int grey) {
        if (!isThresholdActive()) {
            return grey;
        } else {
            // The range is open at both ends. With min 40 and max 200, a grey of 100 stays 100,
            // while 220 and 40 both become 120.
            return (grey > minValue && grey < maxValue) ? grey : (minValue + maxValue) / 2;
        }
    }

    public int[] getThresholdTable() {
        // Marks the threshold ready, then returns the current table, which is null unless
        // setThresholds was called.
        if (!thresholdReady) {
            computeThreshold();
        }
        return getThresholds();
    }

    @Override
    public boolean isThresholdActive() {
        return thresholdReady && thresholdMode == 2;
    }

    @Override
    public boolean isThresholdReady() {
        return thresholdReady;
    }

    @Override
    public void computeThreshold() {
        // Only raises the ready flag; it does not fill the threshold table.
        if (!thresholdReady) {
            thresholdReady = true;
        }
    }

    @Override
    public int[] getThresholds() {
        return thresholdTable;
    }

    @Override
    public void setThresholds(int[] value) {
        this.thresholdTable = value;
    }

    @Override
    public int getMinValue() {
        return minValue;
    }

    @Override
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public int getThresholdMode() {
        return thresholdMode;
    }

    @Override
    public void setThresholdMode(int thresholdMode) {
        this.thresholdMode = thresholdMode;
    }

    @Override
    public int getStride() {
        return stride;
    }

    @Override
    public void setStride(int stride) {
        this.stride = stride;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUseAllTypes(boolean value) {
        useAllTypes = value;
    }

    /**
     * False unless setUseAllTypes(true) was called. Then true if the decode type includes any
     * listed type or any linear type known to DecodeTypes.
     */
    public boolean supportsAllTypes() {
        if (!useAllTypes) {
            return false;
        }
        boolean contains = decodeType.containsAny(new SingleDecodeType[]{DecodeType.CODABAR, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL, DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISSN, DecodeType.ISMN, DecodeType.UPCE, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25, DecodeType.MATRIX_2_OF_5, DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5, DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED, DecodeType.MSI, DecodeType.CODE_11, DecodeType.ISBN, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.EAN_14, DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.VIN, DecodeType.CODABLOCK_F});
        return contains || DecodeTypes.isLinear(decodeType);
    }

    /* True when the type covers all supported types */
    private static boolean isMultiTypeOnly(BaseDecodeType baseDecodeType) {
        // Single types are ruled out first. ALL_SUPPORTED_TYPES itself counts, as does any
        // multi-type list that contains all of it.
        if (TypeUtils.isInstance(baseDecodeType, SingleDecodeType.class)) {
            return false;
        }

        if (baseDecodeType.equals(DecodeType.ALL_SUPPORTED_TYPES)) {
            return true;
        }
        if (TypeUtils.isInstance(baseDecodeType, MultyDecodeType.class)) {
            MultyDecodeType list = TypeUtils.castOrNull(baseDecodeType, MultyDecodeType.class);
            return list.containsAll(DecodeType.ALL_SUPPORTED_TYPES);
        }

        return false;
    }
}
