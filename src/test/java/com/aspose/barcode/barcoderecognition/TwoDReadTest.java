package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.CodeLocation;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.internal.aztec.AztecDecoder;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding.BarcodeReader;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.BitmapLuminanceSource;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.Gs1DataMatrixDecoder;
import com.aspose.barcode.internal.decoding2.Pdf417Decoder;
import com.aspose.barcode.internal.decoding2.RecognitionSettings;
import com.aspose.barcode.internal.decoding2.Stage;
import com.aspose.barcode.internal.linear.LinearDecoder;
import com.aspose.barcode.internal.pdf417.Pdf417TextDecoder;
import com.aspose.barcode.internal.qrcode.QrSymbolReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads 2D symbols the library generated through their decoder stages, run on a recognizer
 * directly (the pipeline refuses every read at its evaluation check).
 */
@RunWith(RobolectricTestRunner.class)
public class TwoDReadTest {

    private static BarCodeBuilder builder(BaseEncodeType type, String text) {
        BarCodeBuilder builder = new BarCodeBuilder(text, type);
        builder.setCodeLocation(CodeLocation.None);
        return builder;
    }

    /**
     * The image below the evaluation caption, which an unlicensed builder draws close above the
     * symbol: from the first blank row after the first rows holding dark pixels, on a white margin.
     */
    private static Bitmap belowCaption(Bitmap image) {
        int y = 0;
        while (y < image.getHeight() && isBlank(image, y)) {
            y++;
        }
        while (y < image.getHeight() && !isBlank(image, y)) {
            y++;
        }
        int margin = 20;
        Bitmap symbol = Bitmap.createBitmap(image.getWidth() + 2 * margin, image.getHeight() - y + 2 * margin,
                Bitmap.Config.ARGB_8888);
        symbol.eraseColor(Color.WHITE);
        new Canvas(symbol).drawBitmap(Bitmap.createBitmap(image, 0, y, image.getWidth(), image.getHeight() - y),
                margin, margin, null);
        return symbol;
    }

    private static boolean isBlank(Bitmap image, int y) {
        for (int x = 0; x < image.getWidth(); x++) {
            if (Color.red(image.getPixel(x, y)) < 128) {
                return false;
            }
        }
        return true;
    }

    private static Bitmap image(BarCodeBuilder builder) {
        return belowCaption(builder.generateBarCodeImage());
    }

    /**
     * The candidates the luminance stage and the given decoder stage give for the image.
     */
    private static DecodeCandidateList read(Bitmap image, BaseDecodeType type, Stage stage) {
        return read(image, type, stage, RecognitionMode.MaxPerformance);
    }

    private static DecodeCandidateList read(Bitmap image, BaseDecodeType type, Stage stage, int mode) {
        BarCodeReader2 reader = new BarCodeReader2(image, type);
        reader.setPassCount(mode);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            new BitmapLuminanceSource().process(recognizer);
            stage.process(recognizer);
            return recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
    }

    private static DecodeCandidate single(DecodeCandidateList read, SingleDecodeType type, String text) {
        assertEquals(type.getTypeName(), 1, read.size());
        DecodeCandidate candidate = read.get(0);
        assertEquals(type, candidate.getSymbology());
        assertEquals(text, candidate.getValue());
        assertEquals(4, candidate.getPoints().size());
        return candidate;
    }

    @Test
    public void qrIsReadWithVersionAndErrorLevel() {
        // 50 bytes fill version 4 at level M (62) but not at Q (46), so the encoder keeps M.
        String text = "qr version four at level m holds these fifty bytes";
        BarCodeBuilder qr = builder(EncodeTypes.QR, text);
        qr.setQRErrorLevel(QRErrorLevel.LevelM);
        qr.setQRVersion(4);
        Bitmap image = image(qr);

        single(read(image, DecodeType.QR, new QrDecoder()), DecodeType.QR, text);

        BarCodeReader2 reader = new BarCodeReader2(image, DecodeType.QR);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        new BitmapLuminanceSource().process(recognizer);
        GenericList<QrSymbolReader.DecodedSymbol> symbols =
                QrSymbolReader.decode(recognizer.getLuminance(), true, false, false, false, false, 0);
        recognizer.dispose();
        assertEquals(1, symbols.size());
        QrSymbolReader.QrSymbol symbol = (QrSymbolReader.QrSymbol) symbols.get(0);
        assertEquals(4, symbol.version);
        assertEquals(QRErrorLevel.LevelM, symbol.errorLevel);
    }

    @Test
    public void gs1QrShowsApplicationIdentifiers() {
        Bitmap image = image(builder(EncodeTypes.GS_1_QR, "(01)12345678901231(10)ABC123"));

        single(read(image, DecodeType.GS_1_QR, new QrDecoder()), DecodeType.GS_1_QR, "(01)12345678901231(10)ABC123");
        // Asked for plain QR only, the same symbol reads as QR with its raw text.
        assertEquals(DecodeType.QR, read(image, DecodeType.QR, new QrDecoder()).get(0).getSymbology());
    }

    @Test
    public void microQrIsRead() {
        BarCodeBuilder micro = builder(EncodeTypes.QR, "Micro 42");
        micro.setQREncodeType(QREncodeType.ForceMicroQR);

        single(read(image(micro), DecodeType.MICRO_QR, new QrDecoder()), DecodeType.MICRO_QR, "Micro 42");
    }

    @Test
    public void pdf417AndMacroPdf417AreRead() {
        single(read(image(builder(EncodeTypes.PDF_417, "PDF417 text")), DecodeType.PDF_417,
                new Pdf417Decoder()), DecodeType.PDF_417, "PDF417 text");
        // Asked for every type, Macro PDF417 included, a symbol without a macro block stays PDF417.
        single(read(image(builder(EncodeTypes.PDF_417, "PDF417 text")), DecodeType.ALL_SUPPORTED_TYPES,
                new Pdf417Decoder()), DecodeType.PDF_417, "PDF417 text");

        BarCodeBuilder macro = builder(EncodeTypes.MACRO_PDF_417, "Segment two");
        macro.setMacroPdf417FileID(1234);
        macro.setMacroPdf417SegmentID(1);
        macro.setMacroPdf417SegmentsCount(3);
        DecodeCandidate segment = single(read(image(macro), DecodeType.MACRO_PDF_417, new Pdf417Decoder()),
                DecodeType.MACRO_PDF_417, "Segment two");
        DecodedBarCode result = DecodedBarCode.fromReader(segment);
        assertEquals("1234", result.getLabel());
        assertEquals(1, result.getRowIndex());
        assertEquals(3, result.getCodeIndex());
    }

    /**
     * A Macro PDF417 symbol carries its macro block with its fields left at their defaults.
     */
    @Test
    public void macroPdf417WithDefaultFieldsIsRead() {
        single(read(image(builder(EncodeTypes.MACRO_PDF_417, "Macro part one")), DecodeType.MACRO_PDF_417,
                new Pdf417Decoder()), DecodeType.MACRO_PDF_417, "Macro part one");
    }

    /**
     * Micro PDF417 is read by the simple form of the PDF417 stage, the one the routing gives it.
     */
    @Test
    public void microPdf417IsRead() {
        single(read(image(builder(EncodeTypes.MICRO_PDF_417, "Micro PDF 42")), DecodeType.MICRO_PDF_417,
                new Pdf417Decoder(true)), DecodeType.MICRO_PDF_417, "Micro PDF 42");
    }

    /**
     * A square over the middle of a two-column symbol spoils four codewords, which the GF(929)
     * error correction repairs.
     */
    @Test
    public void microPdf417ErrorCorrectionRepairsABlot() {
        BarCodeBuilder micro = builder(EncodeTypes.MICRO_PDF_417, "Blotted Micro PDF417 text 12345");
        micro.setColumns(2);
        Bitmap image = image(micro);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        float cx = image.getWidth() / 2f;
        float cy = image.getHeight() / 2f;
        new Canvas(image).drawRect(cx - 8, cy - 8, cx + 8, cy + 8, black);

        single(read(image, DecodeType.MICRO_PDF_417, new Pdf417Decoder(true)), DecodeType.MICRO_PDF_417,
                "Blotted Micro PDF417 text 12345");
    }

    /**
     * A character set ECI (927, 26 for UTF-8) inside lower-case text or byte data leaves the
     * compaction and the text sub-mode as they were.
     */
    @Test
    public void pdf417EciKeepsTheCompaction() {
        assertEquals("ab cd", Pdf417TextDecoder.decode(new int[]{810, 56, 927, 26, 63}, 5));
        assertEquals("ABC", Pdf417TextDecoder.decode(new int[]{901, 65, 66, 927, 26, 67}, 6));
    }

    @Test
    public void gs1DataMatrixShowsApplicationIdentifiers() {
        Bitmap image = image(builder(EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231(17)261231(10)LOT7"));

        single(read(image, DecodeType.GS_1_DATA_MATRIX, new Gs1DataMatrixDecoder()), DecodeType.GS_1_DATA_MATRIX,
                "(01)12345678901231(17)261231(10)LOT7");
        // A plain Data Matrix symbol is no GS1 Data Matrix.
        assertEquals(0, read(image(builder(EncodeTypes.DATA_MATRIX, "0112345678901231")),
                DecodeType.GS_1_DATA_MATRIX, new Gs1DataMatrixDecoder()).size());
    }

    @Test
    public void aztecIsRead() {
        single(read(image(builder(EncodeTypes.AZTEC, "Aztec 2D")), DecodeType.AZTEC, new AztecDecoder()),
                DecodeType.AZTEC, "Aztec 2D");
    }

    /**
     * The routing sends the stacked DataBar forms to LinearDecoder, whose reader pairs the halves
     * of the two rows; a one-row symbol is no stacked one.
     */
    @Test
    public void dataBarStackedFormsAreRead() {
        String text = "(01)09876543210982";
        single(read(image(builder(EncodeTypes.DATABAR_STACKED, text)), DecodeType.DATABAR_STACKED, new LinearDecoder()),
                DecodeType.DATABAR_STACKED, text);
        single(read(image(builder(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, text)),
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, new LinearDecoder()),
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, text);
        assertEquals(0, read(image(builder(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, text)), DecodeType.DATABAR_STACKED,
                new LinearDecoder()).size());
    }

    /**
     * Codablock F rows are joined by the first pass's Code 128 strategy, in the region scan that
     * the quick mode skips.
     */
    @Test
    public void codablockFIsRead() {
        single(read(image(builder(EncodeTypes.CODABLOCK_F, "Codablock F rows 12345")), DecodeType.CODABLOCK_F,
                new BarcodeReader(), RecognitionMode.MaxQuality), DecodeType.CODABLOCK_F, "Codablock F rows 12345");
    }

    /**
     * Code 16K rows are read from their stop patterns by the first pass and joined by
     * Code16KStage, at the builder's default sizes: region blocks over rows with separator edges
     * count as bars, and the end of a row read backwards is no stop of the row below.
     */
    @Test
    public void code16KIsRead() {
        single(read(image(builder(EncodeTypes.CODE_16_K, "Code16K 12345")), DecodeType.CODE_16_K,
                new BarcodeReader(), RecognitionMode.MaxQuality), DecodeType.CODE_16_K, "Code16K 12345");
        // Rows are traced without the tolerant search, which reaches over a separator into the
        // rows beside it.
        String rows = "Code 16K stacked rows read 0123456789";
        single(read(image(builder(EncodeTypes.CODE_16_K, rows)), DecodeType.CODE_16_K, new BarcodeReader(),
                RecognitionMode.MaxQuality), DecodeType.CODE_16_K, rows);
        // Two upright rows: their bars and separators give edges along both axes, and the
        // binarized scan is not turned by a skew measured from them.
        single(read(builder(EncodeTypes.CODE_16_K, "A").generateBarCodeImage(), DecodeType.CODE_16_K,
                new BarcodeReader(), RecognitionMode.MaxQuality), DecodeType.CODE_16_K, "A");
        // Cropped to the two rows, the symbol is found by region blocks whose bars and separator
        // edges, a quarter turn apart, add up.
        single(read(image(builder(EncodeTypes.CODE_16_K, "A")), DecodeType.CODE_16_K, new BarcodeReader(),
                RecognitionMode.MaxQuality), DecodeType.CODE_16_K, "A");
    }

    /**
     * The routing sends DotCode to LinearDecoder, which hands it to DotCodeDecoder; the decoder
     * reads only the dots of the region it finds, not the caption and code text printed beside them.
     * Turned a quarter, the region is handed over from the corner where the dots' checkerboard
     * starts (from the other one, the decoder samples only empty cells and reads zeros). A blot
     * over a dot of the mask bits is repaired by error correction, and the repaired mask unmasks.
     */
    @Test
    public void dotCodeIsRead() {
        DecodeCandidateList read = read(new BarCodeBuilder("DotCode 42", EncodeTypes.DOT_CODE).generateBarCodeImage(),
                DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals(DecodeType.DOT_CODE, read.get(0).getSymbology());
        assertEquals("DotCode 42", read.get(0).getValue());

        BarCodeBuilder turned = new BarCodeBuilder("DotCode 42", EncodeTypes.DOT_CODE);
        turned.setRotationAngleF(90);
        read = read(turned.generateBarCodeImage(), DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());

        // Turned to 305 degrees, the bottom row's two lowest dots differ by a pixel while the other
        // edges lie level: the least of the four edge slopes sets the skew.
        turned.setRotationAngleF(305);
        read = read(turned.generateBarCodeImage(), DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());
        // Between whole degrees the region is found to a tenth of a degree and handed over at the
        // angle found, not at the one its corners, cut to whole pixels, give.
        turned.setRotationAngleF(30.5f);
        read = read(turned.generateBarCodeImage(), DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());
        // With dots about 8 pixels apart, two centres a pixel closer than the rest do not set the
        // pitch by which the corner where the checkerboard starts is judged.
        turned.setxDimension(2);
        turned.setRotationAngleF(210);
        read = read(turned.generateBarCodeImage(), DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());

        // The second mask bit is the dot in the first column's fifth row.
        Bitmap blotted = new BarCodeBuilder("DotCode 42", EncodeTypes.DOT_CODE).generateBarCodeImage();
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(blotted).drawRect(12, 75, 32, 95, white);
        read = read(blotted, DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());
    }

    /**
     * A row of dot-sized squares above the symbol is found as a region of its own, first, and
     * fails; the symbol's region is still read.
     */
    @Test
    public void dotCodeIsReadPastARegionThatFails() {
        Bitmap symbol = new BarCodeBuilder("DotCode 42", EncodeTypes.DOT_CODE).generateBarCodeImage();
        Bitmap image = Bitmap.createBitmap(symbol.getWidth(), symbol.getHeight() + 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(symbol, 0, 100, null);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int i = 0; i < 12; i++) {
            canvas.drawRect(15 + 28 * i, 13, 29 + 28 * i, 27, black);
        }
        DecodeCandidateList read = read(image, DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals("DotCode 42", read.get(0).getValue());
    }

    /**
     * 118 codewords with 77 before the check codewords: two interleaved Reed-Solomon blocks of
     * unequal data and check lengths.
     */
    @Test
    public void longDotCodeIsRead() {
        String text = "DotCode text long enough for two interleaved error correction blocks 012345";
        DecodeCandidateList read = read(new BarCodeBuilder(text, EncodeTypes.DOT_CODE).generateBarCodeImage(),
                DecodeType.DOT_CODE, new LinearDecoder());
        assertEquals(1, read.size());
        assertEquals(text, read.get(0).getValue());
    }

    @Test
    public void errorCorrectionRepairsABlot() {
        BarCodeBuilder qr = builder(EncodeTypes.QR, "Repaired by error correction");
        qr.setQRErrorLevel(QRErrorLevel.LevelH);
        Bitmap image = image(qr);
        // A black square over the middle of the symbol, clear of the finder patterns.
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        float cx = image.getWidth() / 2f;
        float cy = image.getHeight() / 2f;
        float side = image.getWidth() / 8f;
        new Canvas(image).drawRect(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2, black);

        single(read(image, DecodeType.QR, new QrDecoder()), DecodeType.QR, "Repaired by error correction");
    }
}
