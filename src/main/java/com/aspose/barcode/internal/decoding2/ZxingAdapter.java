package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.MultipleBarcodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * The luminance image as the zxing readers take it, and their reads as decode candidates; shared by
 * the stages that read through zxing.
 */
public final class ZxingAdapter {
    private ZxingAdapter() {
    }

    /**
     * The hints every stage reads with: the slower, more thorough search.
     */
    public static Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /**
     * The image binarized two ways, to be tried in turn: by local thresholds, which suit uneven
     * light, and by one global threshold, which suits clean images with large modules.
     */
    public static BinaryBitmap[] toBinaryBitmaps(ByteBitmap image) {
        ByteBitmapSource source = new ByteBitmapSource(image);
        return new BinaryBitmap[] {new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))};
    }

    /**
     * Every symbol the reader finds in the first binarization that gives any; none when the image
     * is empty or nothing is read.
     */
    public static Result[] readAll(Reader reader, ByteBitmap image, Map<DecodeHintType, Object> hints) {
        if (image == null || image.width <= 0 || image.height <= 0) {
            return new Result[0];
        }
        MultipleBarcodeReader multiReader = reader instanceof MultipleBarcodeReader
                ? (MultipleBarcodeReader) reader : new GenericMultipleBarcodeReader(reader);
        for (BinaryBitmap bitmap : toBinaryBitmaps(image)) {
            try {
                return multiReader.decodeMultiple(bitmap, hints);
            } catch (ReaderException e) {
                // nothing read; the next binarization is tried
            }
        }
        return new Result[0];
    }

    /**
     * A candidate of the given text and type, its region the box around the read's points, its
     * rank the read's orientation.
     */
    public static DecodeCandidate toCandidate(String text, SingleDecodeType type, Result result) {
        DecodeCandidate candidate = new DecodeCandidate(text, type);
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length >= 2) {
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (ResultPoint p : points) {
                if (p == null) {
                    continue;
                }
                minX = Math.min(minX, p.getX());
                minY = Math.min(minY, p.getY());
                maxX = Math.max(maxX, p.getX());
                maxY = Math.max(maxY, p.getY());
            }
            candidate.getPoints().add(new Point(Math.round(minX), Math.round(minY)));
            candidate.getPoints().add(new Point(Math.round(maxX), Math.round(minY)));
            candidate.getPoints().add(new Point(Math.round(maxX), Math.round(maxY)));
            candidate.getPoints().add(new Point(Math.round(minX), Math.round(maxY)));
        }
        Object orientation = metadata(result, ResultMetadataType.ORIENTATION);
        candidate.setRank(orientation instanceof Integer ? (Integer) orientation : 0);
        candidate.setConfidence(100);
        candidate.setScale(100);
        candidate.setChecked(true);
        candidate.setFlagged(true);
        return candidate;
    }

    /**
     * Gives a linear read the corners and confidence the in-house reads carry, so the result
     * refiner's rules apply to it alike: corners 0 and 1 at one end of the first and last bar of
     * the read's row, 3 and 2 at their other end; the confidence the rotation measured from them.
     * A read whose bars are followed is not deniable.
     */
    public static void spanBars(DecodeCandidate candidate, ScanContext context) {
        GenericList<Point> corners = candidate.getCorners();
        if (corners.size() != 4) {
            return;
        }
        ByteBitmap image = context.getLuminance();
        int threshold = context.computeOtsuThresholdInRegion(candidate.getBounds());
        Point first = corners.get(0).copy();
        Point last = corners.get(2).copy();
        int dx = last.getX() - first.getX() >= last.getY() - first.getY() ? 1 : 0;
        int length = Math.max(last.getX() - first.getX(), last.getY() - first.getY());
        for (int i = 0; i < length && !PixelThreshold.isDarkAtMatrix(first, image, threshold); i++) {
            first.offset(dx, 1 - dx);
        }
        for (int i = 0; i < length && !PixelThreshold.isDarkAtMatrix(last, image, threshold); i++) {
            last.offset(-dx, dx - 1);
        }
        // A read's point may lie inside a bar (zxing's interleaved 2 of 5 end is the first pixel of
        // the stop pattern): the corners go to the bars' outer edges.
        for (Point p = first.copy(); PixelThreshold.isDarkAtMatrix(p, image, threshold); p.offset(-dx, dx - 1)) {
            p.copyTo(first);
        }
        for (Point p = last.copy(); PixelThreshold.isDarkAtMatrix(p, image, threshold); p.offset(dx, 1 - dx)) {
            p.copyTo(last);
        }
        corners.clear();
        if (dx == 1) {
            corners.add(EdgeTracer.traceVertical(first, -1, image, threshold));
            corners.add(EdgeTracer.traceVertical(last, -1, image, threshold));
            corners.add(EdgeTracer.traceVertical(last, 1, image, threshold));
            corners.add(EdgeTracer.traceVertical(first, 1, image, threshold));
        } else {
            corners.add(EdgeTracer.traceHorizontal(first, -1, image, threshold));
            corners.add(EdgeTracer.traceHorizontal(last, -1, image, threshold));
            corners.add(EdgeTracer.traceHorizontal(last, 1, image, threshold));
            corners.add(EdgeTracer.traceHorizontal(first, 1, image, threshold));
        }
        new ScanRegion(null, context).correctRotation(candidate);
        candidate.setChecked(false);
    }

    /**
     * One metadata value of a read, or null.
     */
    public static Object metadata(Result result, ResultMetadataType type) {
        return result.getResultMetadata() == null ? null : result.getResultMetadata().get(type);
    }

    /**
     * The luminance image as zxing reads it; rotating turns it a quarter counter-clockwise.
     */
    private static final class ByteBitmapSource extends LuminanceSource {
        private final ByteBitmap image;

        ByteBitmapSource(ByteBitmap image) {
            super(image.width, image.height);
            this.image = image;
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            if (row == null || row.length < image.width) {
                row = new byte[image.width];
            }
            System.arraycopy(image.data, y * image.width, row, 0, image.width);
            return row;
        }

        @Override
        public byte[] getMatrix() {
            return image.data;
        }

        /**
         * The multiple-symbol reader crops the image around each read to look for more.
         */
        @Override
        public boolean isCropSupported() {
            return true;
        }

        @Override
        public LuminanceSource crop(int left, int top, int width, int height) {
            ByteBitmap cropped = new ByteBitmap(width, height);
            for (int y = 0; y < height; y++) {
                System.arraycopy(image.data, (top + y) * image.width + left, cropped.data, y * width, width);
            }
            return new ByteBitmapSource(cropped);
        }

        @Override
        public boolean isRotateSupported() {
            return true;
        }

        @Override
        public LuminanceSource rotateCounterClockwise() {
            ByteBitmap rotated = new ByteBitmap(image.height, image.width);
            for (int y = 0; y < image.height; y++) {
                for (int x = 0; x < image.width; x++) {
                    rotated.data[(image.width - 1 - x) * image.height + y] = image.data[y * image.width + x];
                }
            }
            return new ByteBitmapSource(rotated);
        }
    }
}
