package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.internal.maxicode.MaxiCodeEncoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.DatabarExpandedStackedEncoder;
import com.aspose.barcode.internal.symbology.DatabarStackedEncoder;
import com.aspose.barcode.internal.symbology.PatchCodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The encoders' bar data, drawn module by module and read back with zxing where it reads the
 * symbology, otherwise compared with the symbology's patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    private static final int PIXELS = 3;
    private static final int WIDE = 3;
    private static final int QUIET = 12;

    private static EncoderParameters parameters(BaseEncodeType type) {
        EncoderParameters parameters = new EncoderParameters();
        parameters.setEncodeType(type);
        return parameters;
    }

    /** Draws rows of '1'/'2'/'v' bars and '0'/'*'/',' spaces, rowHeight modules each, and reads them. */
    private static Result decode(String data, int rowHeight, BarcodeFormat format) throws Exception {
        String[] rows = data.split("\n");
        int width = 0;
        for (String row : rows) {
            width = Math.max(width, row.replaceAll("[2*]", "111").length());
        }
        int w = (width + 2 * QUIET) * PIXELS;
        int h = (rows.length * rowHeight + 2 * QUIET) * PIXELS;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int r = 0; r < rows.length; r++) {
            int x = QUIET * PIXELS;
            for (char c : rows[r].toCharArray()) {
                int cell = (c == '2' || c == '*' ? WIDE : 1) * PIXELS;
                if (c == '1' || c == '2' || c == 'v') {
                    for (int y = (QUIET + r * rowHeight) * PIXELS; y < (QUIET + (r + 1) * rowHeight) * PIXELS; y++) {
                        Arrays.fill(pixels, y * w + x, y * w + x + cell, 0xFF000000);
                    }
                }
                x += cell;
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(format));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.PURE_BARCODE, format == BarcodeFormat.MAXICODE);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
    }

    @Test
    public void linearFamiliesDecode() throws Exception {
        EncoderParameters code39 = parameters(EncodeTypes.CODE_39_STANDARD);
        code39.setEnableChecksum(EnableChecksum.Yes);
        code39.setAlwaysShowChecksum(true);
        SymbolBase code39Encoder = new SymbolBase(code39);
        assertEquals("CODE39 TEST+", decode(code39Encoder.encode("CODE39 TEST"), 20, BarcodeFormat.CODE_39).getText());
        assertEquals("CODE39 TEST+", code39Encoder.getDisplayText());

        assertEquals("Code93 ext", decode(new Code93ExtendedEncoder(parameters(EncodeTypes.CODE_93_EXTENDED)).encode("Code93 ext"), 20, BarcodeFormat.CODE_93).getText());
        Gs1Code128Encoder gs1 = new Gs1Code128Encoder(parameters(EncodeTypes.GS_1_CODE_128));
        assertEquals("01950123456789033103000123", decode(gs1.encode("(01)95012345678903(3103)000123"), 20, BarcodeFormat.CODE_128).getText());
        assertEquals("(01)95012345678903(3103)000123", gs1.getDisplayText());
        assertEquals("96385074", decode(new Ean8Encoder(parameters(EncodeTypes.EAN_8)).encode("9638507"), 20, BarcodeFormat.EAN_8).getText());
        assertEquals("(01)98898765432106(3202)012345(15)991231", decode(new DatabarExpandedEncoder(parameters(EncodeTypes.DATABAR_EXPANDED)).encode("(01)98898765432106(3202)012345(15)991231"), 34, BarcodeFormat.RSS_EXPANDED).getText());
    }

    @Test
    public void interleavedTwoOfFiveAddsTheCheckDigitItsTypeNeeds() throws Exception {
        assertEquals("98765432109213", decode(new ConcatEncoder(parameters(EncodeTypes.ITF_14)).encode("9876543210921"), 20, BarcodeFormat.ITF).getText());
        // Luhn check digit for OPC.
        assertEquals("0123456782", decode(new OpcEncoder(parameters(EncodeTypes.OPC)).encode("012345678"), 20, BarcodeFormat.ITF).getText());
        // No check digit by default, and a leading zero for an odd digit count.
        assertEquals("012345", decode(new TwoPartEncoderBase(parameters(EncodeTypes.INTERLEAVED_2_OF_5)).encode("12345"), 20, BarcodeFormat.ITF).getText());
    }

    @Test
    public void matrixFamiliesDecode() throws Exception {
        EncoderParameters eci = parameters(EncodeTypes.QR);
        eci.setQREncodeMode(QREncodeMode.ECIEncoding);
        eci.setECIEncoding(ECIEncodings.UTF8);
        assertEquals("Привет", decode(new QrEncoder(eci).encode("Привет"), 1, BarcodeFormat.QR_CODE).getText());
        EncoderParameters extended = parameters(EncodeTypes.QR);
        extended.setQREncodeMode(QREncodeMode.ExtendedCodetext);
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        builder.addECICodetext(ECIEncodings.UTF8, "Привет/1");
        assertEquals("Привет/1", decode(new QrEncoder(extended).encode(builder.getExtendedCodetext()), 1, BarcodeFormat.QR_CODE).getText());
        QrExtCodetextBuilder segments = new QrExtCodetextBuilder();
        segments.addECICodetext(ECIEncodings.Win1251, "Привет");
        segments.addECICodetext(ECIEncodings.ISO_8859_7, "Γειά σου");
        assertEquals("ПриветΓειά σου", decode(new QrEncoder(extended).encode(segments.getExtendedCodetext()), 1, BarcodeFormat.QR_CODE).getText());

        assertEquals("0112345678901231", decode(new Gs1QrEncoder(parameters(EncodeTypes.GS_1_QR)).encode("(01)12345678901231"), 1, BarcodeFormat.QR_CODE).getText());
        // zxing writes the leading FNC1 of GS1 Data Matrix as a group separator.
        assertEquals("\u001D0112345678901231", decode(new Gs1DataMatrixEncoder(parameters(EncodeTypes.GS_1_DATA_MATRIX)).encode("(01)12345678901231"), 1, BarcodeFormat.DATA_MATRIX).getText());
        assertEquals("Hello MaxiCode", decode(new MaxiCodeEncoder(parameters(EncodeTypes.MAXI_CODE)).encode("Hello MaxiCode"), 1, BarcodeFormat.MAXICODE).getText());
        // Modes 2 and 3 take postcode, country and service class from the text into the primary
        // message; the reader gives them back in front.
        EncoderParameters structured = parameters(EncodeTypes.MAXI_CODE);
        structured.setMaxiCodeEncodeMode(2);
        assertEquals("152382802\u001D840\u001D001\u001DHello", decode(new MaxiCodeEncoder(structured).encode("152382802\u001D840\u001D1\u001DHello"), 1, BarcodeFormat.MAXICODE).getText());
        // Forced C40 latches to C40 where the automatic choice packs digit pairs in ASCII.
        EncoderParameters c40 = parameters(EncodeTypes.DATA_MATRIX);
        c40.setDataMatrixEncodeMode(DataMatrixEncodeMode.C40);
        String forced = new DataMatrixEncoder(c40).encode("AB12CD34EF56");
        assertTrue(!forced.equals(new DataMatrixEncoder(parameters(EncodeTypes.DATA_MATRIX)).encode("AB12CD34EF56")));
        assertEquals("AB12CD34EF56", decode(forced, 1, BarcodeFormat.DATA_MATRIX).getText());
        // The automatic choice takes TEXT for "Hello World" (forced TEXT gives its very symbol,
        // shifts and pads included) and ASCII digit pairs for "12345"; forced ASCII and TEXT swap.
        EncoderParameters ascii = parameters(EncodeTypes.DATA_MATRIX);
        ascii.setDataMatrixEncodeMode(DataMatrixEncodeMode.ASCII);
        EncoderParameters text = parameters(EncodeTypes.DATA_MATRIX);
        text.setDataMatrixEncodeMode(DataMatrixEncodeMode.TEXT);
        DataMatrixEncoder auto = new DataMatrixEncoder(parameters(EncodeTypes.DATA_MATRIX));
        assertEquals(auto.encode("Hello World"), new DataMatrixEncoder(text).encode("Hello World"));
        forced = new DataMatrixEncoder(ascii).encode("Hello World");
        assertTrue(!forced.equals(auto.encode("Hello World")));
        assertEquals("Hello World", decode(forced, 1, BarcodeFormat.DATA_MATRIX).getText());
        forced = new DataMatrixEncoder(text).encode("12345");
        assertTrue(!forced.equals(auto.encode("12345")));
        assertEquals("12345", decode(forced, 1, BarcodeFormat.DATA_MATRIX).getText());

        EncoderParameters macro = parameters(EncodeTypes.MACRO_PDF_417);
        macro.setMacroPdf417FileID(1);
        macro.setMacroPdf417SegmentID(1);
        macro.setMacroPdf417SegmentsCount(3);
        Result segment = decode(new MacroPdf417Encoder(macro).encode("Segment"), 3, BarcodeFormat.PDF_417);
        assertEquals("Segment", segment.getText());
        PDF417ResultMetadata metadata = (PDF417ResultMetadata) segment.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(1, metadata.getSegmentIndex());
        assertEquals(3, metadata.getSegmentCount());
    }

    @Test
    public void extendedGs1TextOfTwoEciDesignatorsStaysGs1() throws Exception {
        EncoderParameters extended = parameters(EncodeTypes.QR);
        extended.setQREncodeMode(QREncodeMode.ExtendedCodetext);
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        builder.addFNC1FirstPosition();
        builder.addECICodetext(ECIEncodings.Win1251, "(10)Привет");
        builder.addECICodetext(ECIEncodings.ISO_8859_7, "(21)Γειά");
        Result result = decode(new QrEncoder(extended).encode(builder.getExtendedCodetext()), 1, BarcodeFormat.QR_CODE);
        // ]Q4: ECI designators and FNC1 in first position.
        assertEquals("]Q4", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        assertEquals("10Привет\u001D21Γειά", result.getText());
    }

    @Test
    public void stackedDataBarRowsMatchTheirLayouts() throws Exception {
        // Upper half, separator, lower half.
        assertEquals(3, new DatabarStackedEncoder(parameters(EncodeTypes.DATABAR_STACKED)).encode("(01)1234567890123").split("\n").length);
        EncoderParameters twoRows = parameters(EncodeTypes.DATABAR_EXPANDED_STACKED);
        twoRows.setRows(2);
        String stacked = new DatabarExpandedStackedEncoder(twoRows).encode("(01)98898765432106(3202)012345(15)991231");
        // Two data rows with three separator rows between them.
        assertEquals(5, stacked.split("\n").length);
        assertEquals("(01)98898765432106(3202)012345(15)991231", decode(stacked, 5, BarcodeFormat.RSS_EXPANDED).getText());
    }

    @Test
    public void patternsOfSymbologiesWithoutReader() {
        // Start, the digit 1 (wnnnw) as bars with narrow spaces, stop.
        assertEquals("202010" + "2010101020" + "20102", new PatternEncoderBase(parameters(EncodeTypes.STANDARD_2_OF_5)).encode("1"));
        // IATA: two narrow bars, the digit, then a bar as wide as the digits' wide bars and a narrow one.
        assertEquals("1010" + "2010101020" + "2010", new PatternEncoder(parameters(EncodeTypes.IATA_2_OF_5)).encode("1"));
        // Patch T: narrow, wide, narrow, wide bars.
        assertEquals("1020102", new PatchCodeEncoder(parameters(EncodeTypes.PATCH_CODE)).encode("Patch T"));
        String fourState = new AustraliaPostEncoder(parameters(EncodeTypes.AUSTRALIA_POST)).encode("5912345678ABCde");
        assertTrue(fourState.matches("[1ADT](0[1ADT])*"));
        assertTrue(fourState.contains("A") && fourState.contains("D") && fourState.contains("T"));
    }

    @Test
    public void invalidCodeTextIsFilteredOrRefused() {
        EncoderParameters lenient = parameters(EncodeTypes.CODE_39_STANDARD);
        assertEquals(new SymbolBase(lenient).encode("ABC"), new SymbolBase(lenient).encode("AbBC"));
        EncoderParameters strict = parameters(EncodeTypes.CODE_39_STANDARD);
        strict.setThrowExceptionWhenCodeTextIncorrect(true);
        assertRefused(new SymbolBase(strict), "AbBC");
        assertRefused(new PatchCodeEncoder(parameters(EncodeTypes.PATCH_CODE)), "Patch X");
        // GS1 text must start with an application identifier.
        assertRefused(new Gs1Code128Encoder(parameters(EncodeTypes.GS_1_CODE_128)), "12345");
        EncoderParameters structured = parameters(EncodeTypes.MAXI_CODE);
        structured.setMaxiCodeEncodeMode(3);
        assertRefused(new MaxiCodeEncoder(structured), "No primary message");
    }

    private static void assertRefused(BarCodeSettings encoder, String text) {
        try {
            encoder.encode(text);
            fail("accepted " + text);
        } catch (BarCodeException expected) {
            // refused
        }
    }
}
