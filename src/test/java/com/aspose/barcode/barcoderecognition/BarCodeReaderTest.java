package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.RecognitionSettings;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarCodeReaderTest {
    private static final int MODULE = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads behind the evaluation check: runs the pipeline's stages as StageChain.process does
     * after its initializer, which holds the check.
     */
    private static final class BehindTheCheck extends BarCodeReader2 {
        BehindTheCheck(Bitmap image, BaseDecodeType type) {
            super(image, type);
        }

        @Override
        protected void runPipeline() {
            DecodeCandidateList candidates = new DecodeCandidateList();
            BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(this), candidates);
            RecognitionPipeline pipeline = new RecognitionPipeline(recognizer);
            for (DisposableStage stage = pipeline.takeStage(); stage != null; stage = pipeline.takeStage()) {
                stage.process(recognizer);
            }
            recognizer.dispose();
            results = new GenericList<DecodedBarCode>();
            for (DecodeCandidate candidate : candidates) {
                results.add(DecodedBarCode.fromReader(candidate));
            }
        }
    }

    private static Bitmap whiteImage(int width, int height) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        return image;
    }

    /**
     * @return the side of the drawn square, quiet zone included
     */
    private static int drawQr(Bitmap image, String text, int left, int top) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        for (int y = 0; y < matrix.getHeight() * MODULE; y++) {
            for (int x = 0; x < matrix.getWidth() * MODULE; x++) {
                if (matrix.get(x / MODULE, y / MODULE)) {
                    image.setPixel(left + x, top + y, Color.BLACK);
                }
            }
        }
        return matrix.getWidth() * MODULE;
    }

    /**
     * The message the evaluation check itself gives, taken from the pipeline's initializer.
     */
    private static String evaluationMessage() {
        BarCodeReader2 reader = new BarCodeReader2(whiteImage(120, 60), DecodeType.CODE_128);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            return assertThrows(BarCodeRecognitionException.class,
                    () -> new RecognitionPipeline(recognizer).initialize(recognizer, null, null)).getMessage();
        } finally {
            recognizer.dispose();
        }
    }

    @Test
    public void readIsRefusedWithoutLicence() {
        BarCodeReader reader = new BarCodeReader(whiteImage(120, 60), DecodeType.CODE_128);

        assertFalse(reader.isLicensed());
        BarCodeRecognitionException refused = assertThrows(BarCodeRecognitionException.class, reader::read);
        assertEquals(evaluationMessage(), refused.getMessage());
    }

    @Test
    public void emptyOrMissingFileNameIsRefused() {
        String missing = new File(folder.getRoot(), "missing.png").getAbsolutePath();

        assertEquals("Wrong filename passed.",
                assertThrows(IllegalArgumentException.class, () -> new BarCodeReader(missing)).getMessage());
        BarCodeReader reader = new BarCodeReader();
        assertEquals("Wrong filename passed.",
                assertThrows(IllegalArgumentException.class, () -> reader.setBarCodeImage("")).getMessage());
        assertEquals("Wrong filename passed.",
                assertThrows(IllegalArgumentException.class, () -> reader.setBarCodeImage(missing)).getMessage());
    }

    @Test
    public void resultReachesTheReaderGetters() throws Exception {
        Bitmap image = whiteImage(200, 200);
        int side = drawQr(image, "first", 40, 40);
        BarCodeReader2 reader = new BehindTheCheck(image, DecodeType.QR);

        assertTrue(reader.readNext());
        assertEquals("first", reader.getCurrentText());
        assertEquals(DecodeType.QR, reader.getCurrentDecodeType());
        Point[] region = reader.getCurrentRegion().getPoints();
        assertEquals(4, region.length);
        for (Point corner : region) {
            assertTrue(corner.toString(), corner.x >= 40 && corner.x <= 40 + side);
            assertTrue(corner.toString(), corner.y >= 40 && corner.y <= 40 + side);
        }
        assertFalse(reader.readNext());
    }

    @Test
    public void barsReachingTheImageEdgesKeepTheRegionInTheImage() throws Exception {
        BitMatrix row = new Code128Writer().encode("HELLO123", BarcodeFormat.CODE_128, 0, 0);
        Bitmap image = whiteImage(row.getWidth() * 3, 80);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight() && row.get(x / 3, 0); y++) {
                image.setPixel(x, y, Color.BLACK);
            }
        }
        BarCodeReader2 reader = new BehindTheCheck(image, DecodeType.CODE_128);

        assertTrue(reader.readNext());
        assertEquals("HELLO123", reader.getCurrentText());
        for (Point corner : reader.getCurrentRegion().getPoints()) {
            assertTrue(corner.toString(), corner.y >= 0 && corner.y < image.getHeight());
        }
    }

    @Test
    public void regionIsDrawnAndFilledInWhite() {
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        BarCodeRegion region = new BarCodeRegion(new com.aspose.barcode.internal.drawing.Point[] {
                new com.aspose.barcode.internal.drawing.Point(2, 2), new com.aspose.barcode.internal.drawing.Point(17, 2),
                new com.aspose.barcode.internal.drawing.Point(17, 17), new com.aspose.barcode.internal.drawing.Point(2, 17)});

        region.drawBarCodeEdges(new Canvas(image), Color.WHITE);
        region.fillBarCodeRegion(new Canvas(image), Color.WHITE);
        assertEquals(Color.WHITE, image.getPixel(10, 10));
    }

    @Test
    public void everyBarcodeOfTheImageIsRead() throws Exception {
        Bitmap image = whiteImage(400, 200);
        drawQr(image, "first", 20, 40);
        drawQr(image, "second", 240, 40);
        BarCodeReader2 reader = new BehindTheCheck(image, DecodeType.QR);

        HashSet<String> texts = new HashSet<String>();
        while (reader.readNext()) {
            texts.add(reader.getCurrentText());
        }
        assertEquals(new HashSet<String>(Arrays.asList("first", "second")), texts);
    }

    @Test
    public void areaWithoutTheBarcodeGivesNone() throws Exception {
        Bitmap image = whiteImage(400, 200);
        drawQr(image, "first", 20, 40);
        BarCodeReader2 reader = new BehindTheCheck(image, DecodeType.QR);
        reader.setBitmap(image, new BoundsInt(new Rect(200, 0, 400, 200)));

        assertFalse(reader.readNext());
    }

    @Test
    public void allTypesReadGivesExactlyTheSymbolsResult() throws Exception {
        // Each stage reads the image for its own types; no other type's read may be left.
        Object[][] symbols = {
                {EncodeTypes.POSTNET, "12345678901", DecodeType.POSTNET, "12345678901"},
                {EncodeTypes.ONE_CODE, "0123456709498765432101234567891", DecodeType.ONE_CODE,
                        "0123456709498765432101234567891"},
                {EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231", DecodeType.GS_1_DATA_MATRIX, "(01)12345678901231"},
                {EncodeTypes.QR, "hello", DecodeType.QR, "hello"},
                {EncodeTypes.CODABAR, "44-99", DecodeType.CODABAR, "44-99"}
        };
        for (Object[] symbol : symbols) {
            Bitmap image = new BarCodeBuilder((String) symbol[1], (BaseEncodeType) symbol[0]).generateBarCodeImage();
            BarCodeReader2 reader = new BehindTheCheck(image, DecodeType.ALL_SUPPORTED_TYPES);

            assertTrue(reader.readNext());
            assertEquals(symbol[2], reader.getCurrentDecodeType());
            assertEquals(symbol[3], reader.getCurrentText());
            assertFalse(reader.getCurrentDecodeType() + " " + reader.getCurrentText(), reader.readNext());
        }
    }
}
