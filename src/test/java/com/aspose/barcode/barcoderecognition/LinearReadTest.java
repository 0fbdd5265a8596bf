package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.BitmapLuminanceSource;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.RecognitionSettings;
import com.aspose.barcode.internal.linear.LinearDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads images the library generated through the linear decoder stages, run on a recognizer
 * directly (the pipeline refuses every read at its evaluation check). BarCodeReader2 gives the
 * settings, as BarCodeReader2.runPipeline does.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearReadTest {

    private static Bitmap image(BaseEncodeType type, String text) {
        return new BarCodeBuilder(text, type).generateBarCodeImage();
    }

    /**
     * The candidates the luminance stage and LinearDecoder give for the image and decode type.
     */
    private static DecodeCandidateList readLinear(Bitmap image, SingleDecodeType type) {
        return readLinear(image, type, EnableChecksum.Default);
    }

    private static DecodeCandidateList readLinear(Bitmap image, SingleDecodeType type, int checksumValidation) {
        BarCodeReader2 reader = new BarCodeReader2(image, type);
        reader.setScanDirection(checksumValidation);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            new BitmapLuminanceSource().process(recognizer);
            new LinearDecoder().process(recognizer);
            return recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
    }

    /**
     * The results of an all-types read: every stage the pipeline adds, the result refiner last,
     * run on the recognizer as BarCodeReader2.runPipeline runs them after the evaluation check.
     */
    private static DecodeCandidateList readAllTypes(Bitmap image) {
        return readPipeline(image, DecodeType.ALL_SUPPORTED_TYPES);
    }

    private static DecodeCandidateList readPipeline(Bitmap image, BaseDecodeType type) {
        return readPipeline(new BarCodeReader2(image, type));
    }

    private static DecodeCandidateList readPipeline(BarCodeReader2 reader) {
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            RecognitionPipeline pipeline = new RecognitionPipeline(recognizer);
            for (DisposableStage stage = pipeline.takeStage(); stage != null; stage = pipeline.takeStage()) {
                stage.process(recognizer);
            }
            return recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
    }

    private static void assertRead(DecodeCandidateList read, SingleDecodeType type, String text) {
        assertEquals(type.getTypeName(), 1, read.size());
        DecodeCandidate candidate = read.get(0);
        assertEquals(type, candidate.getSymbology());
        assertEquals(text, candidate.getValue());
        assertEquals(4, candidate.getPoints().size());
    }

    @Test
    public void linearDecoderReadsEachFamily() {
        assertRead(readLinear(image(EncodeTypes.CODE_39_STANDARD, "CODE39"), DecodeType.CODE_39_STANDARD),
                DecodeType.CODE_39_STANDARD, "CODE39");
        assertRead(readLinear(image(EncodeTypes.CODE_93_STANDARD, "CODE93"), DecodeType.CODE_93_STANDARD),
                DecodeType.CODE_93_STANDARD, "CODE93");
        assertRead(readLinear(image(EncodeTypes.CODABAR, "40156"), DecodeType.CODABAR), DecodeType.CODABAR, "40156");
        assertRead(readLinear(image(EncodeTypes.ITF_14, "1234567890123"), DecodeType.ITF_14),
                DecodeType.ITF_14, "12345678901231");
        assertRead(readLinear(image(EncodeTypes.UPCE, "0123456"), DecodeType.UPCE), DecodeType.UPCE, "01234565");
        // The quiet zone the builder draws right of these bars is as wide as a finder pattern's
        // first element; the reader is not to take it for one.
        assertRead(readLinear(image(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231"),
                DecodeType.DATABAR_OMNI_DIRECTIONAL), DecodeType.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231");
        assertRead(readLinear(image(EncodeTypes.DATABAR_LIMITED, "(01)12345678901231"), DecodeType.DATABAR_LIMITED),
                DecodeType.DATABAR_LIMITED, "(01)12345678901231");
        assertRead(readLinear(image(EncodeTypes.DATA_MATRIX, "Matrix 1"), DecodeType.DATA_MATRIX),
                DecodeType.DATA_MATRIX, "Matrix 1");
    }

    @Test
    public void rgb565WhiteKeepsItsLuminance() {
        Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
        white.eraseColor(Color.WHITE);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(new BarCodeReader2(white, DecodeType.CODE_128)),
                new DecodeCandidateList());
        try {
            new BitmapLuminanceSource().process(recognizer);
            // 5-6-5 white is 248, 252 and 248.
            assertEquals(64, recognizer.getHistogram()[249]);
        } finally {
            recognizer.dispose();
        }
    }

    @Test
    public void pznAndOpcGoThroughTheirChecksumStages() {
        // PZN7 ("-", six digits and the check digit 2) as its in-house stage reads it.
        assertRead(readLinear(image(EncodeTypes.CODE_39_STANDARD, "-1234562"), DecodeType.PZN), DecodeType.PZN, "-123456");
        assertRead(readLinear(image(EncodeTypes.OPC, "123456789"), DecodeType.OPC), DecodeType.OPC, "123456789");
    }

    @Test
    public void damagedCheckDigitIsRefused() {
        // "-1234560" carries 0 where the PZN check digit of 123456 is 2: read as Code 39, refused
        // as PZN.
        Bitmap pzn = image(EncodeTypes.CODE_39_STANDARD, "-1234560");
        assertRead(readLinear(pzn, DecodeType.CODE_39_STANDARD), DecodeType.CODE_39_STANDARD, "-1234560");
        assertEquals(0, readLinear(pzn, DecodeType.PZN).size());
        // 12345678901234 fails the GS1 check that ITF-14 carries.
        Bitmap itf = image(EncodeTypes.INTERLEAVED_2_OF_5, "12345678901234");
        assertRead(readLinear(itf, DecodeType.INTERLEAVED_2_OF_5), DecodeType.INTERLEAVED_2_OF_5, "12345678901234");
        assertEquals(0, readLinear(itf, DecodeType.ITF_14).size());
        // With checksum validation on, the last Code 39 character must be the modulo 43 check: W
        // for CODE39, not X.
        assertRead(readLinear(image(EncodeTypes.CODE_39_STANDARD, "CODE39W"), DecodeType.CODE_39_STANDARD,
                EnableChecksum.Yes), DecodeType.CODE_39_STANDARD, "CODE39");
        assertEquals(0, readLinear(image(EncodeTypes.CODE_39_STANDARD, "CODE39X"), DecodeType.CODE_39_STANDARD,
                EnableChecksum.Yes).size());
    }

    @Test
    public void rotatedBarcodeIsRead() {
        Bitmap upright = image(EncodeTypes.CODE_39_STANDARD, "ROTATED");
        Matrix quarter = new Matrix();
        quarter.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), quarter, true);

        assertRead(readLinear(rotated, DecodeType.CODE_39_STANDARD), DecodeType.CODE_39_STANDARD, "ROTATED");

        // Upside down, the multiple-symbol reader crops the image around the DataBar read.
        Bitmap databar = image(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)09501101530010");
        Matrix half = new Matrix();
        half.postRotate(180);
        assertRead(readLinear(Bitmap.createBitmap(databar, 0, 0, databar.getWidth(), databar.getHeight(), half, true),
                DecodeType.DATABAR_OMNI_DIRECTIONAL), DecodeType.DATABAR_OMNI_DIRECTIONAL, "(01)09501101530010");
    }

    /**
     * The in-house first pass finds false reads (EAN-8, EAN-13) inside these Code 128 bars; of
     * reads over one region only the one whose rows agree best stands. (01) and 14 digits alone
     * would read as SCC-14, whose stage Code128Recognizer tries before the GS1-128 one.
     */
    @Test
    public void inHouseFamiliesReadUnderAllTypes() {
        assertRead(readAllTypes(image(EncodeTypes.SWISS_POST_PARCEL, "RA47312482CH")),
                DecodeType.SWISS_POST_PARCEL, "RA473124829CH");
        assertRead(readAllTypes(image(EncodeTypes.GS_1_CODE_128, "(01)12345678901231(10)AB")),
                DecodeType.GS_1_CODE_128, "(01)12345678901231(10)AB");
        assertRead(readAllTypes(image(EncodeTypes.MATRIX_2_OF_5, "1234567")), DecodeType.MATRIX_2_OF_5, "1234567");
        // At the generator's one-pixel modules a few bars inside UPC-A read as Pharmacode and
        // agree better than the whole symbol; a read inside another's region does not outrank it.
        assertRead(readAllTypes(new BarCodeGenerator(EncodeTypes.UPCA, "0123456").generateBarCodeImage()),
                DecodeType.UPCA, "012345600005");
        // So are bars over EAN-8's centre guard, which reaches below the digits' bars (MaxQuality:
        // the default pass's quick scan wants bars over 70% of the image width, these 67 of 97).
        BarCodeReader2 ean8 = new BarCodeReader2(new BarCodeGenerator(EncodeTypes.EAN_8, "9638507").generateBarCodeImage(),
                DecodeType.ALL_SUPPORTED_TYPES);
        ean8.setPassCount(RecognitionMode.MaxQuality);
        assertRead(readPipeline(ean8), DecodeType.EAN_8, "96385074");
        // OPC, read by zxing, carries bar corners and its angle as in-house reads do, so a false
        // DataLogic 2 of 5 read of its bars backwards (180 degrees) does not outrank it.
        BarCodeReader2 opc = new BarCodeReader2(new BarCodeGenerator(EncodeTypes.OPC).generateBarCodeImage(),
                DecodeType.ALL_SUPPORTED_TYPES);
        opc.setPassCount(RecognitionMode.MaxQuality);
        assertRead(readPipeline(opc), DecodeType.OPC, "012345678");
        // PZN, drawn at the Code 39 ratio like Code 39, likewise outranks a false Matrix 2 of 5 read.
        BarCodeReader2 pzn = new BarCodeReader2(new BarCodeGenerator(EncodeTypes.PZN).generateBarCodeImage(),
                DecodeType.ALL_SUPPORTED_TYPES);
        pzn.setPassCount(RecognitionMode.MaxQuality);
        assertRead(readPipeline(pzn), DecodeType.PZN, "-012345");
    }

    /**
     * A type asked alone goes to the stage that reads it: UPC-E to LinearDecoder. zxing ends an
     * interleaved 2 of 5 read at the stop pattern's first pixel; its corners still span that bar.
     */
    @Test
    public void typeAskedAloneIsReadThroughThePipeline() {
        assertRead(readPipeline(image(EncodeTypes.UPCE, "0123456"), DecodeType.UPCE), DecodeType.UPCE, "01234565");
        BarCodeGenerator itf6 = new BarCodeGenerator(EncodeTypes.ITF_6);
        itf6.getITF().setBorderType(ITF14BorderType.None);
        assertRead(readPipeline(itf6.generateBarCodeImage(), DecodeType.ITF_6), DecodeType.ITF_6, "123457");
    }

    /**
     * The generator draws ITF-14 between bearer bars 4.8 mm thick, which the bars run into; the
     * refiner's edge scan samples rows inside them too.
     */
    @Test
    public void itf14BetweenBearerBarsIsRead() {
        assertRead(readPipeline(new BarCodeGenerator(EncodeTypes.ITF_14, "1540014128876").generateBarCodeImage(),
                DecodeType.ITF_14), DecodeType.ITF_14, "15400141288763");
    }

    /**
     * A supplement drawn right of EAN-13 bars reads as a result of its own: alone when asked
     * alone, beside the EAN-13 read under all types (MaxQuality: the default pass's quiet-zone
     * check refuses the EAN-13 bars the supplement follows).
     */
    @Test
    public void supplementReadsBesideItsEan13() {
        BarCodeBuilder builder = new BarCodeBuilder("590123412345", EncodeTypes.EAN_13);
        builder.setSupplementData("12345");
        Bitmap image = builder.generateBarCodeImage();
        assertRead(readPipeline(image, DecodeType.SUPPLEMENT), DecodeType.SUPPLEMENT, "12345");
        BarCodeReader2 reader = new BarCodeReader2(image, DecodeType.ALL_SUPPORTED_TYPES);
        reader.setPassCount(RecognitionMode.MaxQuality);
        DecodeCandidateList read = readPipeline(reader);
        assertEquals(2, read.size());
        assertEquals("5901234123457", read.get(0).getValue());
        assertEquals(DecodeType.SUPPLEMENT, read.get(1).getSymbology());
        assertEquals("12345", read.get(1).getValue());
    }

    /**
     * No decode type reads MaxiCode. In MaxQuality the region search is not to join its module
     * rows into one area, in whose first column regular modules read as MSI "0".
     */
    @Test
    public void maxiCodeGivesNoLinearRead() {
        BarCodeReader2 reader = new BarCodeReader2(
                new BarCodeGenerator(EncodeTypes.MAXI_CODE, "0123456789").generateBarCodeImage(),
                DecodeType.ALL_SUPPORTED_TYPES);
        reader.setPassCount(RecognitionMode.MaxQuality);
        assertEquals(0, readPipeline(reader).size());
    }

    @Test
    public void allTypesReadGivesTheSymbolsTypeAlone() {
        // The special forms draw their generic symbology's bars; a read is named by the rules its
        // text meets: the VIN check character, the Italian Post check digit, extended characters.
        assertRead(readAllTypes(image(EncodeTypes.VIN, "1M8GDM9AXKP042788")), DecodeType.VIN, "1M8GDM9AXKP042788");
        assertRead(readAllTypes(image(EncodeTypes.INTERLEAVED_2_OF_5, "12345678901234")),
                DecodeType.INTERLEAVED_2_OF_5, "12345678901234");
        assertRead(readAllTypes(image(EncodeTypes.ITALIAN_POST_25, "1234567")), DecodeType.ITALIAN_POST_25, "12345670");
        assertRead(readAllTypes(image(EncodeTypes.CODE_93_EXTENDED, "Code93 ext")),
                DecodeType.CODE_93_EXTENDED, "Code93 ext");
        assertRead(readAllTypes(image(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)09501101530010")),
                DecodeType.DATABAR_OMNI_DIRECTIONAL, "(01)09501101530010");
        // The digits printed under these bars read as UPC-E; the refiner's edge scan drops that
        // read once it carries the bars' corners.
        assertRead(readAllTypes(image(EncodeTypes.ONE_CODE, "01234567094987654321")),
                DecodeType.ONE_CODE, "01234567094987654321");
    }

    /**
     * A Matrix 2 of 5 read ends on its stop, not on a second start: a start-like wide bar inside
     * the Macro PDF417 bars and the next one are no symbol, and the true read stands.
     */
    @Test
    public void matrix2Of5ReadDoesNotEndOnAStart() {
        BarCodeReader2 reader = new BarCodeReader2(image(EncodeTypes.MACRO_PDF_417, "0123456789"),
                DecodeType.ALL_SUPPORTED_TYPES);
        reader.setPassCount(RecognitionMode.MaxQuality);
        assertRead(readPipeline(reader), DecodeType.MACRO_PDF_417, "0123456789");
    }
}
