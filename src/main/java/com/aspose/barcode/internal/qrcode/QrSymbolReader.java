package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.ZxingAdapter;
import com.aspose.barcode.internal.drawing.Point;

import boofcv.abst.fiducial.MicroQrCodeDetector;
import boofcv.alg.fiducial.microqr.MicroQrCode;
import boofcv.factory.fiducial.ConfigMicroQrCode;
import boofcv.factory.fiducial.FactoryFiducial;
import boofcv.struct.image.GrayU8;
import georegression.struct.shapes.Polygon2D_F64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds and decodes the QR symbols of a luminance image through zxing's QR detector and decoder,
 * and the Micro QR symbols through boofcv's Micro QR detector; both correct errors on every symbol.
 */
public final class QrSymbolReader {
    private static final String FNC1 = "<FNC1>";

    private QrSymbolReader() {
    }

    /**
     * A decoded symbol: its text, its four outer corners and the angle of its top edge in radians.
     * The metadata is {count, index, parity} of a structured-append symbol, else null.
     */
    public static class DecodedSymbol {
        public String text;
        public Point topLeft;
        public Point topRight;
        public Point bottomRight;
        public Point bottomLeft;
        public double angle;
        public int[] metadata;
    }

    /**
     * A decoded QR (not Micro QR) symbol, with its version, QRErrorLevel and QREncodeMode.
     */
    public static class QrSymbol extends DecodedSymbol {
        public int version;
        public int errorLevel;
        public int encodeMode;
    }

    /**
     * The symbols read in the image. Text of a symbol with FNC1 in the first position starts with
     * "&lt;FNC1&gt;". QR symbols are read when qr is set, Micro QR symbols when micro is set.
     */
    public static GenericList<DecodedSymbol> decode(ByteBitmap image, boolean qr, boolean micro, boolean tryFixBits,
            boolean multiLine, boolean complexMode, int recognitionMode) {
        GenericList<DecodedSymbol> symbols = new GenericList<DecodedSymbol>();
        if (image == null || image.width <= 0 || image.height <= 0) {
            return symbols;
        }
        if (micro) {
            decodeMicro(symbols, image);
        }
        if (!qr) {
            return symbols;
        }
        Map<DecodeHintType, Object> hints = ZxingAdapter.hints();
        Set<String> seen = new HashSet<String>();
        int microCount = symbols.size();
        for (BinaryBitmap bitmap : ZxingAdapter.toBinaryBitmaps(image)) {
            BitMatrix matrix;
            try {
                matrix = bitmap.getBlackMatrix();
            } catch (ReaderException e) {
                continue;
            }
            try {
                for (DetectorResult detected : new MultiDetector(matrix).detectMulti(hints)) {
                    addSymbol(symbols, seen, detected, hints);
                }
            } catch (ReaderException e) {
                // no group of three finder patterns; the single detector below tries once more
            }
            if (symbols.size() == microCount) {
                try {
                    addSymbol(symbols, seen, new Detector(matrix).detect(hints), hints);
                } catch (ReaderException e) {
                    // no symbol in this binarization
                }
            }
            if (symbols.size() > microCount) {
                break;
            }
        }
        return symbols;
    }

    /**
     * Adds the Micro QR symbols boofcv reads in the image, with the corners of their bounds, which
     * run clockwise from the corner at the finder pattern.
     */
    private static void decodeMicro(GenericList<DecodedSymbol> symbols, ByteBitmap image) {
        GrayU8 gray = new GrayU8(image.width, image.height);
        gray.data = image.data;
        MicroQrCodeDetector<GrayU8> detector = FactoryFiducial.microqr(new ConfigMicroQrCode(), GrayU8.class);
        detector.process(gray);
        for (MicroQrCode detected : detector.getDetections()) {
            DecodedSymbol symbol = new DecodedSymbol();
            symbol.text = detected.message;
            Polygon2D_F64 bounds = detected.bounds;
            symbol.topLeft = new Point((float) bounds.get(0).x, (float) bounds.get(0).y);
            symbol.topRight = new Point((float) bounds.get(1).x, (float) bounds.get(1).y);
            symbol.bottomRight = new Point((float) bounds.get(2).x, (float) bounds.get(2).y);
            symbol.bottomLeft = new Point((float) bounds.get(3).x, (float) bounds.get(3).y);
            double angle = Math.atan2(symbol.topRight.y - symbol.topLeft.y, symbol.topRight.x - symbol.topLeft.x);
            symbol.angle = angle < 0 ? angle + 2 * Math.PI : angle;
            symbols.add(symbol);
        }
    }

    private static void addSymbol(GenericList<DecodedSymbol> symbols, Set<String> seen, DetectorResult detected,
            Map<DecodeHintType, Object> hints) {
        DecoderResult decoded;
        try {
            decoded = new Decoder().decode(detected.getBits(), hints);
        } catch (ReaderException e) {
            return;
        }
        ResultPoint[] points = detected.getPoints();
        if (decoded.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoded.getOther()).applyMirroredCorrection(points);
        }
        QrSymbol symbol = new QrSymbol();
        int modifier = decoded.getSymbologyModifier();
        // Modifiers 3 and 4 mark FNC1 in the first position (GS1), 2, 4 and 6 an ECI.
        symbol.text = (modifier == 3 || modifier == 4 ? FNC1 : "") + decoded.getText();
        int dimension = detected.getBits().getWidth();
        symbol.version = (dimension - 17) / 4;
        symbol.errorLevel = errorLevel(decoded.getECLevel());
        symbol.encodeMode = modifier == 2 || modifier == 4 || modifier == 6 ? QREncodeMode.ECIEncoding
                : decoded.getByteSegments() != null ? QREncodeMode.Bytes : QREncodeMode.Auto;
        if (decoded.hasStructuredAppend()) {
            int sequence = decoded.getStructuredAppendSequenceNumber();
            symbol.metadata = new int[] {(sequence & 0x0F) + 1, sequence >> 4, decoded.getStructuredAppendParity()};
        }
        setCorners(symbol, points[1], points[2], points[0], dimension);
        String key = symbol.text + "@" + symbol.topLeft.x / 8 + "," + symbol.topLeft.y / 8;
        if (seen.add(key)) {
            symbols.add(symbol);
        }
    }

    /**
     * Outer corners from the centres of the three finder patterns, which lie 3.5 modules inside
     * the symbol's edges.
     */
    private static void setCorners(DecodedSymbol symbol, ResultPoint topLeft, ResultPoint topRight,
            ResultPoint bottomLeft, int dimension) {
        float span = dimension - 7;
        float ux = (topRight.getX() - topLeft.getX()) / span;
        float uy = (topRight.getY() - topLeft.getY()) / span;
        float vx = (bottomLeft.getX() - topLeft.getX()) / span;
        float vy = (bottomLeft.getY() - topLeft.getY()) / span;
        float h = 3.5f;
        symbol.topLeft = new Point(topLeft.getX() - h * (ux + vx), topLeft.getY() - h * (uy + vy));
        symbol.topRight = new Point(topRight.getX() + h * (ux - vx), topRight.getY() + h * (uy - vy));
        symbol.bottomLeft = new Point(bottomLeft.getX() - h * (ux - vx), bottomLeft.getY() - h * (uy - vy));
        symbol.bottomRight = new Point(topRight.getX() + bottomLeft.getX() - topLeft.getX() + h * (ux + vx),
                topRight.getY() + bottomLeft.getY() - topLeft.getY() + h * (uy + vy));
        double angle = Math.atan2(uy, ux);
        symbol.angle = angle < 0 ? angle + 2 * Math.PI : angle;
    }

    private static int errorLevel(String level) {
        if ("M".equals(level)) {
            return QRErrorLevel.LevelM;
        }
        if ("Q".equals(level)) {
            return QRErrorLevel.LevelQ;
        }
        if ("H".equals(level)) {
            return QRErrorLevel.LevelH;
        }
        return QRErrorLevel.LevelL;
    }
}
