package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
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
