/*
 * Tests the barcode builder on the JVM under Robolectric. Most tests render an encode type and
 * read it back with ZXing's MultiFormatReader limited to one expected format, then compare the
 * decoded text, including the check digits the builder adds. Others measure the rendered pixels,
 * such as dark rows, the block of bar rows, bar heights and separator bars, to check layout,
 * sizing, rotation and the refusal of bad code text. All pixel checks share isDark, and barsBlock
 * finds the lowest block of dark rows, which the shape, caption and size checks build on.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SizeF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BarCodeBuilderTest {

    /**
     * Draws every type except NONE with text from sampleText and turns any runtime exception into
     * a failure named after the type; it asks only for one row with a dark pixel, not for a
     * readable symbol.
     */
    @Test
    public void everyTypeIsDrawn() {
        for (BaseEncodeType type : EncodeTypes.getAllEncodeTypes()) {
            if (type.equals(EncodeTypes.NONE)) {
                continue;
            }
            Bitmap image;
            try {
                image = new BarCodeBuilder(sampleText(type), type).generateBarCodeImage();
            } catch (RuntimeException e) {
                throw new AssertionError(type.getTypeName(), e);
            }
            assertTrue(type.getTypeName(), darkRows(image) > 0);
        }
    }

    @Test
    public void linearFamiliesDecode() {
        assertDecodes(EncodeTypes.CODE_128, "Code-128 abc", BarcodeFormat.CODE_128, "Code-128 abc");
        // The expected text drops the parentheses around the application identifier.
        assertDecodes(EncodeTypes.GS_1_CODE_128, "(01)12345678901231", BarcodeFormat.CODE_128, "0112345678901231");
        assertDecodes(EncodeTypes.CODE_39_STANDARD, "CODE39", BarcodeFormat.CODE_39, "CODE39");
        assertDecodes(EncodeTypes.CODE_93_STANDARD, "CODE93", BarcodeFormat.CODE_93, "CODE93");
        assertDecodes(EncodeTypes.CODABAR, "40156", BarcodeFormat.CODABAR, "40156");
        assertDecodes(EncodeTypes.INTERLEAVED_2_OF_5, "123456", BarcodeFormat.ITF, "123456");
        // The builder appends the check digit to the 13 digits: weights 3,1 taken from the right
        // give a sum of 109, so 120 - 109 = 1.
        assertDecodes(EncodeTypes.ITF_14, "1234567890123", BarcodeFormat.ITF, "12345678901231");
        // The decoded text is the 14 digits without the (01) identifier.
        assertDecodes(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231", BarcodeFormat.RSS_14, "12345678901231");
    }

    @Test
    public void eanUpcFamilyDecodes() {
        // The EAN check digit is appended: weights 1,3 from the left give
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, so 10 - 3 = 7.
        assertDecodes(EncodeTypes.EAN_13, "590123412345", BarcodeFormat.EAN_13, "5901234123457");
        // EAN-8 weights 3,1 from the left: 27+6+9+8+15+0+21 = 86, so the check digit is 4.
        assertDecodes(EncodeTypes.EAN_8, "9638507", BarcodeFormat.EAN_8, "96385074");
        assertDecodes(EncodeTypes.UPCA, "03600029145", BarcodeFormat.UPC_A, "036000291452");
        // ZXing returns UPC-E as eight digits, with the check digit 5 last.
        assertDecodes(EncodeTypes.UPCE, "0123456", BarcodeFormat.UPC_E, "01234565");
        assertDecodes(EncodeTypes.ISBN, "978030640615", BarcodeFormat.EAN_13, "9780306406157");
        // A short value gets the prefix in front, which the strict code text check accepts.
        for (BaseEncodeType type : new BaseEncodeType[] {EncodeTypes.ISBN, EncodeTypes.ISMN}) {
            BarCodeBuilder builder = new BarCodeBuilder(type == EncodeTypes.ISBN ? "030640615" : "023067118", type);
            builder.setThrowExceptionWhenCodeTextIncorrect(true);
            // These are the same margins assertDecodes sets.
            builder.setMargins(new MarginsF(10, 10, 10, 10));
            // The ISMN value becomes 979023067118, whose weighted sum 103 gives the check digit 7.
            assertEquals(type == EncodeTypes.ISBN ? "9780306406157" : "9790230671187", decode(builder.generateBarCodeImage(), BarcodeFormat.EAN_13).getText());
        }
    }

    @Test
    public void checkDigitsOfPostalAndVehicleCodesDecode() {
        // Deutsche Post Identcode: interleaved 2 of 5 with the 4/9 weighted check digit.
        assertDecodes(EncodeTypes.DEUTSCHE_POST_IDENTCODE, "56310243031", BarcodeFormat.ITF, "563102430313");
        // With the checksum turned off, the expected text still has 12 digits but ends in 0 where
        // the check digit 3 stood.
        BarCodeBuilder noChecksum = new BarCodeBuilder("56310243031", EncodeTypes.DEUTSCHE_POST_IDENTCODE);
        noChecksum.setEnableChecksum(EnableChecksum.No);
        assertEquals("563102430310", decode(noChecksum.generateBarCodeImage(), BarcodeFormat.ITF).getText());
        // VIN: Code 39 with the check digit in position 9 and an "I" in front.
        assertDecodes(EncodeTypes.VIN, "1M8GDM9A0KP042788", BarcodeFormat.CODE_39, "I1M8GDM9AXKP042788");
        // Swiss Post international item: Code 128 with the UPU S10 check digit.
        assertDecodes(EncodeTypes.SWISS_POST_PARCEL, "RA47312482CH", BarcodeFormat.CODE_128, "RA473124829CH");
    }

    @Test
    public void matrixAndStackedFamiliesDecode() {
        // Each 2D type is read at its own ZXing format, with the 10 mm margins of assertDecodes.
        assertDecodes(EncodeTypes.QR, "Hello QR", BarcodeFormat.QR_CODE, "Hello QR");
        assertDecodes(EncodeTypes.DATA_MATRIX, "Hello DM", BarcodeFormat.DATA_MATRIX, "Hello DM");
        assertDecodes(EncodeTypes.AZTEC, "Hello Aztec", BarcodeFormat.AZTEC, "Hello Aztec");
        assertDecodes(EncodeTypes.PDF_417, "Hello PDF417", BarcodeFormat.PDF_417, "Hello PDF417");
    }

    @Test
    public void upcaDatabarCouponStacksItsGs1Part() {
        String gs1 = "(8110)106141416543213500110000310123196000";
        Bitmap coupon = new BarCodeBuilder("51414110090" + gs1, EncodeTypes.UPCA_GS_1_DATABAR_COUPON).generateBarCodeImage();
        // Only the GS1 part is expected from the RSS Expanded read, with its parentheses kept; the
        // 11-digit UPC-A part is not checked here.
        assertEquals(gs1, decode(coupon, BarcodeFormat.RSS_EXPANDED).getText());
        // In two rows the GS1 part and the UPC-A together are narrower than that part in one.
        assertTrue(coupon.getWidth() < new BarCodeBuilder(gs1, EncodeTypes.DATABAR_EXPANDED).generateBarCodeImage().getWidth());
    }

    @Test
    public void maxiCodeHexagonsAndBullsEyeDecode() {
        BarCodeBuilder builder = new BarCodeBuilder("Hello MaxiCode", EncodeTypes.MAXI_CODE);
        // Turning off the code text lets barsBlock pick out the symbol's rows for cropping.
        builder.setCodeLocation(CodeLocation.None);
        Bitmap image = builder.generateBarCodeImage();
        int[] rows = barsBlock(image);
        // The reader samples the hexagon grid of the symbol alone.
        Bitmap symbol = Bitmap.createBitmap(image, 0, rows[0], image.getWidth(), rows[1] - rows[0] + 1);
        // The true flag makes decode add PURE_BARCODE to the hints.
        assertEquals("Hello MaxiCode", decode(symbol, BarcodeFormat.MAXICODE, true).getText());
    }

    @Test
    public void postalBarsHaveTheirHeights() {
        BarCodeBuilder rm4scc = new BarCodeBuilder("LE28HS9Z", EncodeTypes.RM_4_SCC);
        rm4scc.setCodeLocation(CodeLocation.None);
        Bitmap image = rm4scc.generateBarCodeImage();
        // A four-state code has four distinct bar shapes, and barShapes gives one top-bottom pair
        // per shape.
        assertEquals(4, barShapes(image, barsBlock(image)).size());

        // Postnet: full and short bars, standing on one baseline.
        BarCodeBuilder postnet = new BarCodeBuilder("12345", EncodeTypes.POSTNET);
        postnet.setCodeLocation(CodeLocation.None);
        image = postnet.generateBarCodeImage();
        Set<String> shapes = barShapes(image, barsBlock(image));
        Set<String> bottoms = new HashSet<>();
        for (String shape : shapes) {
            // The substring from '-' keeps only the bottom row, so one baseline means one distinct
            // value.
            bottoms.add(shape.substring(shape.indexOf('-')));
        }
        assertEquals(shapes.toString(), 2, shapes.size());
        assertEquals(shapes.toString(), 1, bottoms.size());
    }

    /**
     * Code 16K and Codablock F have a separator bar above the rows, between them and below them:
     * pixel rows holding one dark run over half the symbol wide.
     */
    @Test
    public void stackedRowsAreSeparatedByBars() {
        for (BaseEncodeType type : new BaseEncodeType[]{EncodeTypes.CODE_16_K, EncodeTypes.CODABLOCK_F}) {
            BarCodeBuilder builder = new BarCodeBuilder("Stacked rows 0123456789 ABCDEFGHIJ", type);
            builder.setCodeLocation(CodeLocation.None);
            Bitmap image = builder.generateBarCodeImage();
            int[] rows = barsBlock(image);
            int bars = 0;
            boolean[] line = new boolean[rows[1] - rows[0] + 1];
            for (int y = rows[0]; y <= rows[1]; y++) {
                // run counts the consecutive dark pixels ending at x and resets on a light pixel.
                int run = 0;
                for (int x = 0; x < image.getWidth(); x++) {
                    run = isDark(image.getPixel(x, y)) ? run + 1 : 0;
                    line[y - rows[0]] |= run > image.getWidth() / 2;
                }
                // A bar may be several rows thick, so it is counted only at its first row, when
                // the row above was not a bar row.
                bars += line[y - rows[0]] && (y == rows[0] || !line[y - rows[0] - 1]) ? 1 : 0;
            }
            // Both the top and the bottom row of the block must be separator rows.
            assertTrue(type + " top and bottom", line[0] && line[line.length - 1]);
            // Four bars, meaning top, bottom and at least two between rows, take three or more
            // rows of symbol.
            assertTrue(type + " bars " + bars, bars >= 4);
        }
    }

    @Test
    public void typeIsParsedBackFromItsString() {
        // tryParse writes the parsed type into the one-element array and returns whether it
        // succeeded.
        BaseEncodeType[] parsed = new BaseEncodeType[1];
        assertTrue(BaseEncodeType.tryParse(EncodeTypes.QR.getString(), parsed));
        assertEquals(EncodeTypes.QR, parsed[0]);
    }

    @Test
    public void evaluationCaptionIsDrawnAboveTheBars() {
        BarCodeBuilder builder = new BarCodeBuilder("Caption", EncodeTypes.CODE_128);
        builder.setCodeLocation(CodeLocation.None);
        Bitmap image = builder.generateBarCodeImage();
        int barsTop = barsBlock(image)[0];
        // darkPixels stops before barsTop, so only dark pixels above the lowest dark block count
        // as the caption.
        assertTrue(darkPixels(image, 0, barsTop) > 0);
    }

    @Test
    public void builderSizesAndRotates() {
        BarCodeBuilder builder = new BarCodeBuilder("Sizes", EncodeTypes.CODE_128);
        // Pixel units make xDimension 2 mean two pixels per module.
        builder.setGraphicsUnit(GraphicsUnit.Pixel);
        builder.setxDimension(2);
        Bitmap plain = builder.generateBarCodeImage();

        SizeF minimum = builder.getMinimumBarCodeSize();
        Bitmap bars = builder.getOnlyBarCodeImage();
        // The float minimum width must match the bars-only image within one pixel.
        assertEquals(bars.getWidth(), minimum.getWidth(), 1);
        // The bars-only image has no quiet zone, so 20 white pixels are added on each side before
        // decoding.
        assertEquals("Sizes", decode(withQuietZone(bars), BarcodeFormat.CODE_128).getText());
        // In millimetres the bars alone keep the X dimension of the minimum size.
        BarCodeBuilder metric = new BarCodeBuilder("Sizes", EncodeTypes.CODE_128);
        float millimetres = metric.getMinimumBarCodeSize().getWidth();
        // Millimetres times dpi divided by 25.4 gives pixels; for example 50 mm at 96 dpi is about
        // 189 pixels.
        assertEquals(millimetres * metric.getResolution().getDpiX() / 25.4f, metric.getOnlyBarCodeImage().getWidth(), 1);

        // With autoScale false the requested size is returned exactly.
        Bitmap custom = builder.getCustomSizeBarCodeImage(2 * plain.getWidth(), plain.getHeight() + 20, false);
        assertEquals(2 * plain.getWidth(), custom.getWidth());
        assertEquals(plain.getHeight() + 20, custom.getHeight());
        // Code 128 bars are widened module by module when the target is a little wider.
        assertEquals(plain.getWidth() + 20, builder.getCustomSizeBarCodeImage(plain.getWidth() + 20, plain.getHeight(), false).getWidth());

        plain = builder.generateBarCodeImage();
        builder.rotate();
        Bitmap turned = builder.generateBarCodeImage();
        // A rotated render swaps width and height, within one pixel.
        assertEquals(plain.getHeight(), turned.getWidth(), 1);
        assertEquals(plain.getWidth(), turned.getHeight(), 1);

        // Bar heights follow the vertical resolution.
        BarCodeBuilder uneven = new BarCodeBuilder("Sizes", EncodeTypes.CODE_128);
        // The vertical dpi is half the horizontal one.
        uneven.setResolution(new Resolution(200, 100, 0));
        uneven.setCodeLocation(CodeLocation.None);
        // The minimum height equals the bar height within half a unit.
        assertEquals(uneven.getBarHeight(), uneven.getMinimumBarCodeSize().getHeight(), 0.5);
        int[] full = barsBlock(uneven.generateBarCodeImage());
        int[] only = barsBlock(uneven.getOnlyBarCodeImage());
        // The bar block is equally tall in the full image and in the bars-only image, within one
        // pixel.
        assertEquals(full[1] - full[0], only[1] - only[0], 1);
    }

    @Test
    public void customSizeWithAutoScaleFillsAWiderTarget() {
        BarCodeBuilder builder = new BarCodeBuilder("Sizes", EncodeTypes.CODE_128);
        builder.setGraphicsUnit(GraphicsUnit.Pixel);
        builder.setxDimension(1.4f);
        // With autoScale true the width fills the requested 300 pixels, even though the module
        // width of 1.4 is fractional; only the width is checked.
        Bitmap custom = builder.getCustomSizeBarCodeImage(300, 1000, true);
        assertEquals(300, custom.getWidth());
        assertEquals("Sizes", decode(custom, BarcodeFormat.CODE_128).getText());
    }

    @Test
    public void tooBigRenderLeavesTheBuilderAsItWas() {
        BarCodeBuilder builder = new BarCodeBuilder("Sizes", EncodeTypes.CODE_128);
        builder.setGraphicsUnit(GraphicsUnit.Pixel);
        builder.setxDimension(2);
        builder.setBarHeight(40);
        int width = builder.generateBarCodeImage().getWidth();
        // A 40-pixel module makes the bars-only render fail with BarCodeException.
        builder.setxDimension(40);
        Assert.assertThrows(BarCodeException.class, () -> builder.getOnlyBarCodeImage());
        builder.setxDimension(2);
        // Going back to xDimension 2 gives the earlier width again, so the failed render left the
        // builder's settings as they were.
        assertEquals(width, builder.generateBarCodeImage().getWidth());
        // The widened bars of a custom size taller than the limit.
        Assert.assertThrows(BarCodeException.class, () -> builder.getCustomSizeBarCodeImage(builder.getOnlyBarCodeImage().getWidth() + 30, 3100, false));
        // After the failed custom size, the plain render again has the earlier width.
        assertEquals(width, builder.generateBarCodeImage().getWidth());
    }

    @Test
    public void upcECheckDigitFitsInTheImage() {
        BarCodeBuilder tight = new BarCodeBuilder("0123456", EncodeTypes.UPCE);
        tight.setMargins(new MarginsF(0, 0, 0, 0));
        BarCodeBuilder wide = new BarCodeBuilder("0123456", EncodeTypes.UPCE);
        wide.setMargins(new MarginsF(0, 10, 0, 0));
        // The check digit right of the bars is drawn whole without a right margin too.
        assertEquals(rightOfBars(wide.generateBarCodeImage()), rightOfBars(tight.generateBarCodeImage()));
    }

    @Test
    public void invalidCodeTextIsRefusedOrFiltered() {
        BarCodeBuilder strict = new BarCodeBuilder("59012A412345", EncodeTypes.EAN_13);
        strict.setThrowExceptionWhenCodeTextIncorrect(true);
        assertThrows(strict);

        // Without the flag the letter is dropped and the rest is padded.
        BarCodeBuilder lenient = new BarCodeBuilder("59012A412345", EncodeTypes.EAN_13);
        // The A is dropped and a 0 is appended, giving 590124123450; its weighted sum 76 gives the
        // check digit 4.
        assertEquals("5901241234504", decode(lenient.generateBarCodeImage(), BarcodeFormat.EAN_13).getText());

        BarCodeBuilder codabar = new BarCodeBuilder("12x34", EncodeTypes.CODABAR);
        codabar.setThrowExceptionWhenCodeTextIncorrect(true);
        assertThrows(codabar);

        BarCodeBuilder noChecksum = new BarCodeBuilder("590123412345", EncodeTypes.EAN_13);
        noChecksum.setEnableChecksum(EnableChecksum.No);
        // EAN-13 with the checksum turned off is refused.
        assertThrows(noChecksum);

        // Short text is padded with zeros, and the digits are drawn under the bars.
        assertDecodes(EncodeTypes.EAN_13, "12345", BarcodeFormat.EAN_13, "1234500000003");
        // 1234500 has the weighted sum 3+2+9+4+15 = 33, so the check digit is 7.
        assertDecodes(EncodeTypes.EAN_8, "12345", BarcodeFormat.EAN_8, "12345007");
        assertDecodes(EncodeTypes.DEUTSCHE_POST_LEITCODE, "12345", BarcodeFormat.ITF, "123450");

        // Bare digits without an application identifier are refused for SSCC-18, as is a 12-digit
        // text with no GS1 part for the Code 128 coupon.
        assertThrows(new BarCodeBuilder("12345678901234567", EncodeTypes.SSCC_18));
        assertThrows(new BarCodeBuilder("514141100906", EncodeTypes.UPCA_GS_1_CODE_128_COUPON));
    }

    /**
     * Picks a code text each type accepts: GS1 types get text with an application identifier,
     * several numeric types get digits of a fitting length, and every other type falls back to ten
     * digits.
     */
    private static String sampleText(BaseEncodeType type) {
        if (type.equals(EncodeTypes.EAN_14) || type.equals(EncodeTypes.SCC_14) || type.equals(EncodeTypes.GS_1_CODE_128)
                || type.equals(EncodeTypes.GS_1_QR) || type.equals(EncodeTypes.GS_1_DATA_MATRIX)
                || type.equals(EncodeTypes.GS_1_CODABLOCK_F) || type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
                || type.equals(EncodeTypes.DATABAR_TRUNCATED) || type.equals(EncodeTypes.DATABAR_LIMITED)
                || type.equals(EncodeTypes.DATABAR_STACKED) || type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
                || type.equals(EncodeTypes.DATABAR_EXPANDED) || type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            return "(01)12345678901231";
        }
        if (type.equals(EncodeTypes.SSCC_18)) {
            return "(00)00614141234567890";
        }
        if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON) || type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return "51414110090(8110)106141416543213500110000310123196000";
        }
        if (type.equals(EncodeTypes.ISBN)) {
            return "978012345678";
        }
        if (type.equals(EncodeTypes.ISSN)) {
            return "977012345678";
        }
        if (type.equals(EncodeTypes.ISMN)) {
            return "979012345678";
        }
        if (type.equals(EncodeTypes.PATCH_CODE)) {
            return "Patch I";
        }
        if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
            return "59123456";
        }
        if (type.equals(EncodeTypes.ONE_CODE)) {
            return "01234567094987654321";
        }
        if (type.equals(EncodeTypes.PHARMACODE)) {
            return "1234";
        }
        if (type.equals(EncodeTypes.VIN)) {
            return "1M8GDM9A0KP042788";
        }
        if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return "99712345678901234567890103456";
        }
        if (type.equals(EncodeTypes.CODE_32)) {
            return "12345678";
        }
        if (type.equals(EncodeTypes.PZN)) {
            return "123456";
        }
        if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return "0123456789012";
        }
        if (type.equals(EncodeTypes.EAN_13)) {
            return "590123412345";
        }
        if (type.equals(EncodeTypes.EAN_8)) {
            return "9638507";
        }
        if (type.equals(EncodeTypes.UPCA)) {
            return "03600029145";
        }
        return "0123456789";
    }

    private static void assertDecodes(BaseEncodeType type, String text, BarcodeFormat format, String expected) {
        BarCodeBuilder builder = new BarCodeBuilder(text, type);
        // A quiet zone the readers of every family accept, in millimetres.
        builder.setMargins(new MarginsF(10, 10, 10, 10));
        // The type name labels the assertion, so a mismatch shows which type failed.
        assertEquals(type.getTypeName(), expected, decode(builder.generateBarCodeImage(), format).getText());
    }

    private static void assertThrows(BarCodeBuilder builder) {
        try {
            builder.generateBarCodeImage();
            // fail reports the code text when rendering threw no BarCodeException.
            fail(builder.getCodeText());
        } catch (BarCodeException expected) {
        }
    }

    private static Result decode(Bitmap image, BarcodeFormat format) {
        return decode(image, format, false);
    }

    /**
     * Converts the bitmap to ARGB ints for RGBLuminanceSource and limits ZXing to the one expected
     * format, with TRY_HARDER set; pure adds PURE_BARCODE.
     */
    private static Result decode(Bitmap image, BarcodeFormat format, boolean pure) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(format));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (pure) {
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        }
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            // The local binarizer misses finder patterns of very large modules.
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException again) {
                // The failure is reported only after both binarizers have missed the symbol.
                throw new AssertionError(format + " not found");
            }
        }
    }

    /**
     * The image on white, 20 pixels larger on each side.
     */
    private static Bitmap withQuietZone(Bitmap image) {
        Bitmap framed = Bitmap.createBitmap(image.getWidth() + 40, image.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(Color.WHITE);
        // The image is drawn at (20,20) on a white canvas 40 pixels larger, which leaves a
        // 20-pixel white border.
        canvas.drawBitmap(image, 20, 20, null);
        return framed;
    }

    private static boolean isDark(int pixel) {
        // A channel sum below 384 means an average under 128, so grey 127 is dark and grey 128 is
        // light; alpha is ignored.
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 128;
    }

    /**
     * fromRow is included and toRow is excluded.
     */
    private static int darkPixels(Bitmap image, int fromRow, int toRow) {
        int count = 0;
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                count += isDark(image.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    private static int darkRows(Bitmap image) {
        int rows = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            rows += darkPixels(image, y, y + 1) > 0 ? 1 : 0;
        }
        return rows;
    }

    /**
     * The first and last row of the bars: the last block of rows with dark pixels.
     */
    private static int[] barsBlock(Bitmap image) {
        int bottom = image.getHeight() - 1;
        // Skips the light rows at the bottom, then extends upward while the row above has a dark
        // pixel; an image with no dark pixel gives {0, 0}.
        while (bottom > 0 && darkPixels(image, bottom, bottom + 1) == 0) {
            bottom--;
        }
        int top = bottom;
        while (top > 0 && darkPixels(image, top - 1, top) > 0) {
            top--;
        }
        return new int[]{top, bottom};
    }

    /** Dark pixels right of the bars: the check digit. */
    private static int rightOfBars(Bitmap image) {
        int[] rows = barsBlock(image);
        int end = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            // end is the last dark x on the top bar row; if that row has none, the count starts at
            // x = 1.
            end = isDark(image.getPixel(x, rows[0])) ? x : end;
        }
        int count = 0;
        // Counts the dark pixels right of end within all the bar rows.
        for (int x = end + 1; x < image.getWidth(); x++) {
            for (int y = rows[0]; y <= rows[1]; y++) {
                count += isDark(image.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * The top and bottom of each dark column run within the rows, as "top-bottom".
     */
    private static Set<String> barShapes(Bitmap image, int[] rows) {
        Set<String> shapes = new HashSet<>();
        for (int x = 0; x < image.getWidth(); x++) {
            int top = -1;
            int bottom = -1;
            // Gaps inside a column are ignored, since only the first and last dark rows are kept.
            for (int y = rows[0]; y <= rows[1]; y++) {
                if (isDark(image.getPixel(x, y))) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
            if (top >= 0) {
                // The set keeps each top-bottom pair once, so equal bars count as one shape.
                shapes.add(top + "-" + bottom);
            }
        }
        return shapes;
    }
}
