package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.decoding.BarcodeReader;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.BitmapLuminanceSource;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.RecognitionSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads images the library generated through the in-house first pass (internal.decoding's
 * BarcodeReader and its strategies), run on a recognizer directly, since the pipeline refuses
 * every read at its evaluation check.
 */
@RunWith(RobolectricTestRunner.class)
public class InHouseLinearReadTest {

    private static Bitmap image(BaseEncodeType type, String text) {
        return new BarCodeBuilder(text, type).generateBarCodeImage();
    }

    private static DecodeCandidateList read(Bitmap image, SingleDecodeType type, int checksumValidation) {
        return read(image, type, checksumValidation, RecognitionMode.MaxPerformance);
    }

    private static DecodeCandidateList read(Bitmap image, SingleDecodeType type, int checksumValidation, int mode) {
        BarCodeReader2 reader = new BarCodeReader2(image, type);
        reader.setScanDirection(checksumValidation);
        reader.setPassCount(mode);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            new BitmapLuminanceSource().process(recognizer);
            new BarcodeReader().process(recognizer);
            return recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
    }

    private static void assertRead(BaseEncodeType encodeType, String code, SingleDecodeType type, String text) {
        assertRead(image(encodeType, code), type, EnableChecksum.Default, RecognitionMode.MaxPerformance, text);
    }

    private static void assertRead(Bitmap image, SingleDecodeType type, int checksumValidation, int mode, String text) {
        DecodeCandidateList read = read(image, type, checksumValidation, mode);
        assertEquals(type.getTypeName(), 1, read.size());
        DecodeCandidate candidate = read.get(0);
        assertEquals(type, candidate.getSymbology());
        assertEquals(text, candidate.getValue());
        assertEquals(4, candidate.getPoints().size());
    }

    @Test
    public void eanUpcFamilyIsRead() {
        assertRead(EncodeTypes.EAN_13, "590123412345", DecodeType.EAN_13, "5901234123457");
        assertRead(EncodeTypes.UPCA, "01234567890", DecodeType.UPCA, "012345678905");
    }

    @Test
    public void code11IsRead() {
        assertRead(EncodeTypes.CODE_11, "12-34", DecodeType.CODE_11, "12-34");
    }

    @Test
    public void msiIsRead() {
        assertRead(EncodeTypes.MSI, "1234", DecodeType.MSI, "1234");
    }

    /**
     * The quick pass finds no scan row in a four-bar patch code, and the strip five rows high it
     * decodes is shorter than a Pharmacode bar must be; both read in the full passes of
     * MaxQuality.
     */
    @Test(timeout = 60000)
    public void pharmacodeAndPatchCodeAreRead() {
        assertRead(image(EncodeTypes.PHARMACODE, "12345"), DecodeType.PHARMACODE, EnableChecksum.Default,
                RecognitionMode.MaxQuality, "12345");
        assertRead(image(EncodeTypes.PATCH_CODE, "Patch T"), DecodeType.PATCH_CODE, EnableChecksum.Default,
                RecognitionMode.MaxQuality, "Patch T");
    }

    /**
     * Without start or stop patterns, scans across part of the bars (forward 23, backward 47) read
     * shorter values; of the reads along the symbol's axis the whole one is kept.
     */
    @Test(timeout = 60000)
    public void pharmacodeIsReadWhole() {
        assertRead(image(EncodeTypes.PHARMACODE, "4321"), DecodeType.PHARMACODE, EnableChecksum.Default,
                RecognitionMode.MaxQuality, "4321");
    }

    /**
     * Each patch is read both ways; over a quarter of the image the reads' angle from the
     * horizontal, either way along it, sets the direction kept, so Patch T is not Patch III
     * backwards.
     */
    @Test(timeout = 60000)
    public void largePatchCodeIsReadForwards() {
        assertRead(new BarCodeGenerator(EncodeTypes.PATCH_CODE, "Patch T").generateBarCodeImage(), DecodeType.PATCH_CODE,
                EnableChecksum.Default, RecognitionMode.MaxQuality, "Patch T");
    }

    /**
     * The 20-pixel bars of the generator's Patch VI fill a 16-pixel block of the region search,
     * which has no gradient; the blocks either side of it still make one area.
     */
    @Test(timeout = 60000)
    public void patchCodeWithBlockWideBarIsRead() {
        assertRead(new BarCodeGenerator(EncodeTypes.PATCH_CODE, "Patch VI").generateBarCodeImage(), DecodeType.PATCH_CODE,
                EnableChecksum.Default, RecognitionMode.MaxQuality, "Patch VI");
    }

    private static Bitmap image(BaseEncodeType type, String text, int enableChecksum) {
        BarCodeBuilder builder = new BarCodeBuilder(text, type);
        builder.setEnableChecksum(enableChecksum);
        return builder.generateBarCodeImage();
    }

    @Test(timeout = 60000)
    public void twoOfFiveWithCheckDigitIsRead() {
        assertRead(image(EncodeTypes.STANDARD_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.STANDARD_2_OF_5,
                EnableChecksum.Yes, RecognitionMode.MaxPerformance, "1234567");
        assertRead(image(EncodeTypes.MATRIX_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.MATRIX_2_OF_5,
                EnableChecksum.Yes, RecognitionMode.MaxPerformance, "1234567");
    }

    /**
     * Without a check digit no check rejects a read that begins at a start guard inside the bars;
     * the quiet zone before the start guard must. A leading 0 ends in the start guard's widths.
     */
    @Test(timeout = 60000)
    public void twoOfFiveWithoutCheckDigitIsReadWhole() {
        assertRead(EncodeTypes.STANDARD_2_OF_5, "1234567", DecodeType.STANDARD_2_OF_5, "1234567");
        assertRead(image(EncodeTypes.STANDARD_2_OF_5, "1234567"), DecodeType.STANDARD_2_OF_5, EnableChecksum.Default,
                RecognitionMode.MaxQuality, "1234567");
        for (int mode : new int[] {RecognitionMode.MaxPerformance, RecognitionMode.MaxQuality}) {
            assertRead(image(EncodeTypes.STANDARD_2_OF_5, "0123456789"), DecodeType.STANDARD_2_OF_5,
                    EnableChecksum.Default, mode, "0123456789");
        }
    }

    /**
     * The bars of 1234567 with 5 for its check digit 0, drawn with checksums off.
     */
    @Test(timeout = 60000)
    public void damagedCheckDigitIsRefused() {
        Bitmap damaged = image(EncodeTypes.STANDARD_2_OF_5, "12345675", EnableChecksum.No);
        assertEquals(0, read(damaged, DecodeType.STANDARD_2_OF_5, EnableChecksum.Yes, RecognitionMode.MaxQuality).size());
    }

    /**
     * IATA and DataLogic 2 of 5 draw Standard and Matrix 2 of 5 digits between their own guards;
     * their stops begin the Standard and Matrix stops, and those symbols are not read as them.
     */
    @Test(timeout = 60000)
    public void iataAndDataLogicTwoOfFiveAreRead() {
        assertRead(image(EncodeTypes.IATA_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.IATA_2_OF_5,
                EnableChecksum.Yes, RecognitionMode.MaxPerformance, "1234567");
        assertRead(image(EncodeTypes.DATA_LOGIC_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.DATA_LOGIC_2_OF_5,
                EnableChecksum.Yes, RecognitionMode.MaxPerformance, "1234567");
        assertEquals(0, read(image(EncodeTypes.STANDARD_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.IATA_2_OF_5,
                EnableChecksum.Yes).size());
        assertEquals(0, read(image(EncodeTypes.MATRIX_2_OF_5, "1234567", EnableChecksum.Yes), DecodeType.DATA_LOGIC_2_OF_5,
                EnableChecksum.Yes).size());
    }

    @Test(timeout = 60000)
    public void code128FamilyIsRead() {
        assertRead(EncodeTypes.CODE_128, "Abc-12345", DecodeType.CODE_128, "Abc-12345");
        assertRead(EncodeTypes.GS_1_CODE_128, "(01)12345678901231", DecodeType.GS_1_CODE_128, "(01)12345678901231");
    }

    @Test(timeout = 60000)
    public void code128DigitPairsFrom96To99StayDigits() {
        DecodeCandidateList read = read(image(EncodeTypes.CODE_128, "12979899"), DecodeType.CODE_128, EnableChecksum.Default);
        assertEquals(1, read.size());
        assertEquals("12979899", read.get(0).getPortions().get(0).getData());
    }

    /**
     * The GS1-128 part of a UPC-A coupon carries AI 8102, the coupon's extended code.
     */
    @Test(timeout = 60000)
    public void couponGs1PartIsRead() {
        assertRead(image(EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "514141100906(8102)03"), DecodeType.GS_1_CODE_128,
                EnableChecksum.Default, RecognitionMode.MaxQuality, "(8102)03");
    }

    @Test(timeout = 60000)
    public void postParcelsAreRead() {
        assertRead(EncodeTypes.SWISS_POST_PARCEL, "RA47312482CH", DecodeType.SWISS_POST_PARCEL, "RA473124829CH");
        assertRead(EncodeTypes.AUSTRALIAN_POSTE_PARCEL, "9912345678", DecodeType.AUSTRALIAN_POSTE_PARCEL, "9912345678");
    }

    @Test(timeout = 60000)
    public void rotatedCode128IsReadInMaxQuality() {
        Bitmap image = image(EncodeTypes.CODE_128, "Abc-12345");
        Matrix quarterTurn = new Matrix();
        quarterTurn.postRotate(90);
        assertRead(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), quarterTurn, true),
                DecodeType.CODE_128, EnableChecksum.Default, RecognitionMode.MaxQuality, "Abc-12345");
    }

    /**
     * A Code 11 read reports its turn in degrees and its corners from the start of the bars' top
     * edge: upright through the quick pass, which places the corners by that turn, and turned a
     * quarter through the full passes.
     */
    @Test(timeout = 60000)
    public void code11ReportsItsTurn() {
        Bitmap image = image(EncodeTypes.CODE_11, "12-34");
        DecodeCandidate upright = read(image, DecodeType.CODE_11, EnableChecksum.Default).get(0);
        assertEquals(0f, upright.getConfidence(), 0.5f);
        assertTrue(upright.getPoints().get(0).getY() < upright.getPoints().get(3).getY());
        Matrix quarterTurn = new Matrix();
        quarterTurn.postRotate(90);
        DecodeCandidate turned = read(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), quarterTurn,
                true), DecodeType.CODE_11, EnableChecksum.Default, RecognitionMode.MaxQuality).get(0);
        assertEquals(270f, turned.getConfidence(), 0.5f);
        assertTrue(turned.getPoints().get(0).getX() > turned.getPoints().get(3).getX());
    }

    /**
     * An EAN-13 turned 30 degrees is read from the straightened image of the full passes, and
     * reports its turn and the corners of its bars in the image it came from: the upright read's
     * corners turned the same way.
     */
    @Test(timeout = 60000)
    public void skewedEan13ReportsItsTurnAndCorners() {
        Bitmap image = image(EncodeTypes.EAN_13, "590123412345");
        DecodeCandidate upright = read(image, DecodeType.EAN_13, EnableChecksum.Default).get(0);
        Matrix turn = new Matrix();
        turn.postRotate(30);
        Bitmap skewed = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true);
        RectF bounds = new RectF(0, 0, image.getWidth(), image.getHeight());
        turn.mapRect(bounds);
        turn.postTranslate(-bounds.left, -bounds.top);
        DecodeCandidateList read = read(skewed, DecodeType.EAN_13, EnableChecksum.Default, RecognitionMode.MaxQuality);
        assertEquals(1, read.size());
        assertEquals("5901234123457", read.get(0).getValue());
        assertEquals(330f, read.get(0).getConfidence(), 1f);
        for (int i = 0; i < 4; i++) {
            float[] corner = {upright.getPoints().get(i).getX(), upright.getPoints().get(i).getY()};
            turn.mapPoints(corner);
            assertEquals(corner[0], read.get(0).getPoints().get(i).getX(), 4f);
            assertEquals(corner[1], read.get(0).getPoints().get(i).getY(), 4f);
        }
    }

    /**
     * Codablock F rows are Code 128 rows, found by their stop patterns; the quick pass reads one
     * row only, so the symbol is read in the full passes.
     */
    @Test(timeout = 60000)
    public void codablockFIsRead() {
        assertRead(image(EncodeTypes.CODABLOCK_F, "Codablock F 12345"), DecodeType.CODABLOCK_F, EnableChecksum.Default,
                RecognitionMode.MaxQuality, "Codablock F 12345");
    }

    /**
     * GS1 Codablock F leads with FNC1, which stays out of the K1/K2 check characters; the text
     * shows the Application Identifiers. The read is a Codablock F: no decode type of its own.
     */
    @Test(timeout = 60000)
    public void gs1CodablockFShowsApplicationIdentifiers() {
        assertRead(image(EncodeTypes.GS_1_CODABLOCK_F, "(01)12345678901231(10)ABC123"), DecodeType.CODABLOCK_F,
                EnableChecksum.Default, RecognitionMode.MaxQuality, "(01)12345678901231(10)ABC123");
        assertEquals(DecodeType.NONE, DecodeType.parse("GS1CodablockF"));
    }

    @Test(timeout = 60000)
    public void code128OutsideTheParcelRulesIsNoParcel() {
        assertEquals(0, read(image(EncodeTypes.CODE_128, "Abc-12345"), DecodeType.SWISS_POST_PARCEL, EnableChecksum.Default).size());
        assertEquals(0, read(image(EncodeTypes.GS_1_CODE_128, "(01)12345678901231"), DecodeType.AUSTRALIAN_POSTE_PARCEL,
                EnableChecksum.Default).size());
    }
}
