/*
 * Checks BarCodeGenerator images under Robolectric, partly by measuring their pixels and partly by
 * decoding them with ZXing. The pixel checks all rest on the luminance threshold in isDark, which
 * countDark, sameRow, barBox and barShapes build on. barBox takes the lowest block of dark rows as
 * the symbol, so a caption drawn above it with a blank row between is left out. symbolOf crops to
 * that box before the 2D readers see the image, and decode pads every image with a white frame and
 * limits ZXing to the one format the test expects.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.QRErrorLevel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BarCodeGeneratorTest {

    @Test
    public void everySymbologyIsDrawn() {
        // Failures are collected rather than asserted one by one, so a single run reports every
        // symbology that throws or draws nothing.
        List<String> failures = new ArrayList<>();
        for (BaseEncodeType type : EncodeTypes.getAllEncodeTypes()) {
            // NONE is left out of the sweep, so only the other encode types have to draw dark
            // pixels.
            if (type.equals(EncodeTypes.NONE)) {
                continue;
            }
            try {
                // Built from the type alone, so each symbology is drawn with whatever code text
                // the generator starts with.
                Bitmap image = new BarCodeGenerator(type).generateBarCodeImage();
                // Rows 0 up to the height cover the whole image, so an image with no dark pixel at
                // all counts as a failure, just as an exception does.
                if (countDark(image, 0, image.getHeight()) == 0) {
                    failures.add(type + ": blank");
                }
            } catch (RuntimeException e) {
                // Only RuntimeException is caught; an Error still ends the test at once.
                failures.add(type + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void linearSymbolDecodes() throws Exception {
        Bitmap image = new BarCodeGenerator(EncodeTypes.CODE_128, "ABC-123").generateBarCodeImage();
        assertEquals("ABC-123", decode(image, BarcodeFormat.CODE_128).getText());
    }

    @Test
    public void eanWithSupplementDecodes() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.EAN_13, "590123412345");
        generator.getSupplement().setData("12");
        Result result = decode(generator.generateBarCodeImage(), BarcodeFormat.EAN_13);
        // ZXing returns EAN-13 with its check digit added: for 590123412345 the odd positions sum
        // to 17, the even ones to 22 times 3 = 66, so 83 gives a check digit of 7. The two-digit
        // supplement comes back on its own, as UPC_EAN_EXTENSION metadata.
        assertEquals("5901234123457", result.getText());
        assertEquals("12", result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }

    @Test
    public void borderedItf14Decodes() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.ITF_14, "1234567890123");
        String text = decode(generator.generateBarCodeImage(), BarcodeFormat.ITF).getText();
        // The decoded text may carry more than the 13 digits given, such as a check digit, so only
        // the prefix is compared.
        assertTrue(text, text.startsWith("1234567890123"));
    }

    @Test
    public void matrixAndStackedSymbolsDecode() throws Exception {
        // The two arrays pair up by index, so types[i] must line up with formats[i].
        BaseEncodeType[] types = {EncodeTypes.QR, EncodeTypes.DATA_MATRIX, EncodeTypes.AZTEC, EncodeTypes.PDF_417};
        BarcodeFormat[] formats = {BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417};
        for (int i = 0; i < types.length; i++) {
            BarCodeGenerator generator = new BarCodeGenerator(types[i], "Hello 2D");
            generator.getCodeTextStyle().setLocation(2);
            // The type is the assertion message, so a failure names the symbology. symbolOf hands
            // ZXing only the lowest dark block, not the caption.
            assertEquals(types[i].toString(), "Hello 2D", decode(symbolOf(generator.generateBarCodeImage()), formats[i]).getText());
        }
    }

    @Test
    public void maxiCodeDecodesAndHasItsBullsEye() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.MAXI_CODE, "Hello MaxiCode");
        generator.getCodeTextStyle().setLocation(2);
        Bitmap symbol = symbolOf(generator.generateBarCodeImage());
        assertEquals("Hello MaxiCode", decode(symbol, BarcodeFormat.MAXICODE).getText());
        // The row through the centre crosses the three dark rings on either side of it.
        int runs = 0;
        // A run is counted where a dark pixel follows a light one, so each ring crossing adds one.
        // The span from 32% to 63% of the width must hold exactly these six crossings and no other
        // dark run.
        for (int x = symbol.getWidth() * 32 / 100; x < symbol.getWidth() * 63 / 100; x++) {
            runs += isDark(symbol.getPixel(x, symbol.getHeight() / 2)) && !isDark(symbol.getPixel(x - 1, symbol.getHeight() / 2)) ? 1 : 0;
        }
        assertEquals(6, runs);
    }

    @Test
    public void qrPropertiesReachTheEncoder() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.QR, "Hello 2D");
        generator.getQR().setErrorLevel(QRErrorLevel.LevelH);
        generator.getCodeTextStyle().setLocation(2);
        Result result = decode(symbolOf(generator.generateBarCodeImage()), BarcodeFormat.QR_CODE);
        // ZXing reports the QR error correction level in the metadata as its letter, so "H" shows
        // LevelH reached the encoder.
        assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void visibleBorderFramesTheImage() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Border");
        generator.getBorder().setVisible(true);
        Bitmap image = generator.generateBarCodeImage();
        int top = 0;
        int left = 0;
        // Only the first row and the first column are counted; more than 90% of each must be dark.
        for (int x = 0; x < image.getWidth(); x++) {
            top += isDark(image.getPixel(x, 0)) ? 1 : 0;
        }
        for (int y = 0; y < image.getHeight(); y++) {
            left += isDark(image.getPixel(0, y)) ? 1 : 0;
        }
        assertTrue("top " + top, top > image.getWidth() * 0.9);
        assertTrue("left " + left, left > image.getHeight() * 0.9);
    }

    @Test
    public void databarDecodes() throws Exception {
        String text = decode(new BarCodeGenerator(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "1234567890123").generateBarCodeImage(), BarcodeFormat.RSS_14).getText();
        // contains rather than equals, so digits the reader adds around the 13 given don't fail
        // the test.
        assertTrue(text, text.contains("1234567890123"));
    }

    @Test
    public void fourStatePostalBarsHaveFourShapes() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.AUSTRALIA_POST);
        generator.getCodeTextStyle().setLocation(2);
        Set<String> shapes = barShapes(generator.generateBarCodeImage());
        // Four distinct top-bottom extents are expected among the bars that lie within the tallest
        // bar.
        assertEquals(shapes.toString(), 4, shapes.size());
    }

    @Test
    public void postnetShortBarsStandOnTheBaseline() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.POSTNET, "12345");
        generator.getCodeTextStyle().setLocation(2);
        Set<String> shapes = barShapes(generator.generateBarCodeImage());
        // POSTNET has tall and short bars, so exactly two extents.
        assertEquals(shapes.toString(), 2, shapes.size());
        Set<String> bottoms = new HashSet<>();
        for (String shape : shapes) {
            // The substring keeps the '-' and the bottom row after it, so one shared bottom means
            // every bar stands on the same baseline.
            bottoms.add(shape.substring(shape.indexOf('-')));
        }
        assertEquals(shapes.toString(), 1, bottoms.size());
    }

    @Test
    public void stackedRowsAreSeparatedByLines() {
        for (BaseEncodeType type : new BaseEncodeType[]{EncodeTypes.CODE_16_K, EncodeTypes.CODABLOCK_F}) {
            BarCodeGenerator generator = new BarCodeGenerator(type, "Stacked rows 0123456789 ABCDEFGHIJ");
            generator.getCodeTextStyle().setLocation(2);
            Bitmap image = generator.generateBarCodeImage();
            // Separator lines are dark rows too, so the stacked rows and the lines between them
            // form one block for barBox.
            int[] box = barBox(image);
            int width = box[2] - box[0] + 1;
            int lines = 0;
            Set<String> rows = new HashSet<>();
            for (int y = box[1]; y <= box[3]; y++) {
                int dark = 0;
                StringBuilder row = new StringBuilder();
                for (int x = box[0]; x <= box[2]; x++) {
                    boolean d = isDark(image.getPixel(x, y));
                    dark += d ? 1 : 0;
                    row.append(d ? '1' : '0');
                }
                // A row more than 90% dark counts as a separator line; any other row with some
                // dark pixels is kept as a 0/1 pattern.
                if (dark > width * 0.9) {
                    lines++;
                } else if (dark > 0) {
                    // A set merges the identical scan lines of one stacked row, so two distinct
                    // patterns show at least two rows of bars.
                    rows.add(row.toString());
                }
            }
            assertTrue(type + " lines " + lines, lines >= 2);
            assertTrue(type + " rows " + rows.size(), rows.size() >= 2);
        }
    }

    @Test
    public void dotCodeDrawsSeparateDots() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.DOT_CODE, "DotCode 123");
        generator.getCodeTextStyle().setLocation(2);
        Bitmap image = generator.generateBarCodeImage();
        int[] box = barBox(image);
        // no dark run in the symbol is longer than a dot is wide
        int longest = 0;
        for (int y = box[1]; y <= box[3]; y++) {
            int run = 0;
            for (int x = box[0]; x <= box[2]; x++) {
                // The run resets at each light pixel and at each new row, so longest is the widest
                // horizontal stretch of dark pixels anywhere in the box.
                run = isDark(image.getPixel(x, y)) ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
        }
        // The limit is a tenth of the box width: a box 300 pixels wide allows runs of up to 29
        // pixels. longest > 0 shows that something was drawn.
        assertTrue("longest run " + longest, longest > 0 && longest < (box[2] - box[0]) / 10);
    }

    @Test
    public void rotationSwapsTheSides() throws Exception {
        Bitmap plain = new BarCodeGenerator(EncodeTypes.CODE_128, "Turn").generateBarCodeImage();
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Turn");
        generator.setRotationAngle(90);
        Bitmap turned = generator.generateBarCodeImage();
        // A delta of 1 allows a pixel of rounding when the sides are swapped.
        assertEquals(plain.getWidth(), turned.getHeight(), 1);
        assertEquals(plain.getHeight(), turned.getWidth(), 1);
        Matrix back = new Matrix();
        back.setRotate(-90);
        // Turned back by -90 degrees, the bars stand upright again before the Code 128 read.
        Bitmap restored = Bitmap.createBitmap(turned, 0, 0, turned.getWidth(), turned.getHeight(), back, false);
        assertEquals("Turn", decode(restored, BarcodeFormat.CODE_128).getText());
    }

    @Test
    public void autoSizeModesFitTheRequestedSize() throws Exception {
        for (int mode : new int[]{AutoSizeMode.Nearest, AutoSizeMode.Interpolation}) {
            BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Sized");
            generator.setAutoSizeMode(mode);
            generator.getBarCodeWidth().setPixels(400);
            generator.getBarCodeHeight().setPixels(150);
            Bitmap image = generator.generateBarCodeImage();
            // Both modes must come within 2 pixels of the 400 pixel width and still decode; the
            // height isn't checked.
            assertEquals("mode " + mode, 400, image.getWidth(), 2);
            assertEquals("Sized", decode(image, BarcodeFormat.CODE_128).getText());
        }
    }

    @Test
    public void maxiCodeFillsTheRequestedWidth() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.MAXI_CODE, "Hello MaxiCode");
        generator.getCodeTextStyle().setLocation(2);
        generator.setAutoSizeMode(AutoSizeMode.Nearest);
        generator.getBarCodeWidth().setPixels(300);
        generator.getBarCodeHeight().setPixels(300);
        Bitmap symbol = symbolOf(generator.generateBarCodeImage());
        // One row of 30 modules sets the X dimension, not the ':' shifts of all rows.
        assertEquals(300, symbol.getWidth(), 10);
        assertEquals("Hello MaxiCode", decode(symbol, BarcodeFormat.MAXICODE).getText());
    }

    @Test
    public void recalculateValuesReportsTheLaidOutSize() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Measure");
        // recalculateValues fills in the laid-out width before any image is drawn. The image must
        // then be that width plus the left and right margins, within one pixel.
        generator.recalculateValues();
        float width = generator.getBarCodeWidth().getPixels();
        Bitmap image = generator.generateBarCodeImage();
        float margins = generator.getMargins().getLeft().getPixels() + generator.getMargins().getRight().getPixels();
        assertTrue(width > 0);
        assertEquals(image.getWidth(), width + margins, 1);
    }

    @Test
    public void nearestModeRefusesManualXDimension() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Nearest");
        generator.setAutoSizeMode(AutoSizeMode.Nearest);
        try {
            // In Nearest mode, setting the X dimension must throw BarCodeException with exactly
            // this message; fail() covers the case where nothing was thrown.
            generator.getXDimension().setPixels(3);
            fail();
        } catch (BarCodeException e) {
            assertEquals("The XDimension can't be specified when AutoSizeMode is set to Nearest.", e.getMessage());
        }
    }

    @Test
    public void noneModeRefusesManualBarCodeWidth() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "None");
        try {
            // No auto-size mode is set here, so the refusal depends on the mode the generator
            // starts with, which the expected message names as None.
            generator.getBarCodeWidth().setPixels(300);
            fail();
        } catch (BarCodeException e) {
            assertEquals("The BarCodeWidth can't be specified when AutoSizeMode is set to None.", e.getMessage());
        }
    }

    @Test
    public void tooSmallSizeIsRefused() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Too small");
        generator.setAutoSizeMode(AutoSizeMode.Nearest);
        // The 10 by 10 pixel size is accepted when it is set; only drawing the image is refused.
        generator.getBarCodeWidth().setPixels(10);
        generator.getBarCodeHeight().setPixels(10);
        try {
            generator.generateBarCodeImage();
            fail();
        } catch (BarCodeException e) {
            assertEquals("Required size is not allowed. Barcode can not be so small.", e.getMessage());
        }
    }

    @Test
    public void postalShortBarHeightMustLieBetweenHalfAndMostOfTheBar() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.POSTNET, "12345");
        // the bar is 5.8 mm high
        generator.getPostalShortBarHeight().setMillimeters(3.0f);
        // With a 5.8 mm bar, 3.0 mm is accepted, while 2.0 mm lies below half the bar (2.9 mm) and
        // 5.5 mm is nearly the whole bar, so both must throw IllegalArgumentException.
        for (float millimeters : new float[]{2.0f, 5.5f}) {
            try {
                generator.getPostalShortBarHeight().setMillimeters(millimeters);
                fail(Float.toString(millimeters));
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("The PostalShortBarHeight parameter value"));
            }
        }
        // both heights follow a change of resolution, so the ratio stays the same
        generator.setResolution(300);
        generator.getPostalShortBarHeight().setMillimeters(3.0f);
        // After the resolution changes, 3.0 mm is still accepted and reads back within 0.01 mm.
        assertEquals(3.0f, generator.getPostalShortBarHeight().getMillimeters(), 0.01f);
    }

    @Test
    public void unlicensedImageCarriesACaptionAboveTheBars() {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Caption");
        generator.getCodeTextStyle().setLocation(2);
        Bitmap image = generator.generateBarCodeImage();
        int[] box = barBox(image);
        int barTop = box[3];
        int bottom = box[3];
        // Bars of a linear symbol repeat the same pattern on every row, so climbing while rows
        // match the bottom row stops at the first row of the bars. Dark pixels in the rows above
        // that row are the caption.
        while (barTop > 0 && sameRow(image, barTop - 1, bottom)) {
            barTop--;
        }
        assertTrue(barTop > 0);
        assertTrue(countDark(image, 0, barTop) > 0);
    }

    // ---------------------------------------------------------------------------------------

    static boolean isDark(int argb) {
        // Extracts the 8-bit red, green and blue channels; alpha is ignored.
        int r = argb >> 16 & 0xFF;
        int g = argb >> 8 & 0xFF;
        int b = argb & 0xFF;
        // Integer luma with weights 299, 587 and 114. Pure red gives 255 × 299 / 1000 = 76, which
        // counts as dark; grey 128 gives exactly 128, which counts as light.
        return (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }

    /**
     * Counts from fromRow up to but not including toRow, so countDark(image, y, y + 1) counts the
     * single row y.
     */
    static int countDark(Bitmap image, int fromRow, int toRow) {
        int count = 0;
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                count += isDark(image.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * True only when the two rows have the same dark or light pixel at every column.
     */
    private static boolean sameRow(Bitmap image, int y1, int y2) {
        for (int x = 0; x < image.getWidth(); x++) {
            if (isDark(image.getPixel(x, y1)) != isDark(image.getPixel(x, y2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bounding box {left, top, right, bottom} of the lowest block of dark rows (the symbol, below
     * any caption).
     */
    static int[] barBox(Bitmap image) {
        // Walks up past blank rows to the lowest dark row, then extends top while the row above
        // still has dark pixels. It stops at the first blank row, which is what keeps a caption
        // out of the box.
        int bottom = image.getHeight() - 1;
        while (bottom >= 0 && countDark(image, bottom, bottom + 1) == 0) {
            bottom--;
        }
        int top = bottom;
        while (top > 0 && countDark(image, top - 1, top) > 0) {
            top--;
        }
        int left = image.getWidth();
        int right = -1;
        for (int y = top; y <= bottom; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (isDark(image.getPixel(x, y))) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        return new int[]{left, top, right, bottom};
    }

    /**
     * The symbol alone, cut out below the caption, for the 2D readers.
     */
    private static Bitmap symbolOf(Bitmap image) {
        int[] box = barBox(image);
        // Right and bottom are inclusive, hence the + 1 on both sides.
        return Bitmap.createBitmap(image, box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1);
    }

    /**
     * The distinct vertical extents ("top-bottom") of the bars that lie within the tallest bar.
     */
    private static Set<String> barShapes(Bitmap image) {
        List<int[]> runs = new ArrayList<>();
        int top = Integer.MAX_VALUE;
        int bottom = -1;
        int tallest = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            int start = -1;
            // y runs one past the last row, where it counts as light, so a run touching the bottom
            // edge is still closed and recorded.
            for (int y = 0; y <= image.getHeight(); y++) {
                boolean dark = y < image.getHeight() && isDark(image.getPixel(x, y));
                if (dark && start < 0) {
                    start = y;
                } else if (!dark && start >= 0) {
                    runs.add(new int[]{start, y - 1});
                    // Only a strictly longer run replaces the tallest, so of equal runs the
                    // leftmost, topmost one sets top and bottom.
                    if (y - start > tallest) {
                        tallest = y - start;
                        top = start;
                        bottom = y - 1;
                    }
                    start = -1;
                }
            }
        }
        Set<String> shapes = new HashSet<>();
        for (int[] run : runs) {
            // Runs reaching above or below the tallest bar are dropped; each kept run becomes a
            // key such as "12-40".
            if (run[0] >= top && run[1] <= bottom) {
                shapes.add(run[0] + "-" + run[1]);
            }
        }
        return shapes;
    }

    /**
     * Decodes the image with zxing, on a white frame so that the quiet zones are wide enough.
     */
    static Result decode(Bitmap image, BarcodeFormat format) throws NotFoundException {
        int pad = 40;
        int width = image.getWidth() + 2 * pad;
        int height = image.getHeight() + 2 * pad;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < image.getHeight(); y++) {
            // Each source row is copied into the padded buffer at offset (y + pad) × width + pad,
            // with a stride of width, leaving a 40-pixel white border on every side.
            image.getPixels(pixels, (y + pad) * width + pad, width, 0, y, image.getWidth(), 1);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limited to the one format, ZXing tries no other reader, and TRY_HARDER makes it search
        // longer.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(format));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        // MultiFormatReader throws NotFoundException when nothing is found, so the method either
        // returns a result or passes that exception on.
        assertNotNull(result);
        return result;
    }
}
