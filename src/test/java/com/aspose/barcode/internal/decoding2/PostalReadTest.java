package com.aspose.barcode.internal.decoding2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.PostnetEncoder;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads postal symbols the library generated through PostalDecoder, run on a recognizer built from
 * a reader's settings (the pipeline refuses every read at its evaluation check).
 */
@RunWith(RobolectricTestRunner.class)
public class PostalReadTest {

    /**
     * The candidates the luminance stage and PostalDecoder give for the image, asked for the type.
     */
    private static DecodeCandidateList read(Bitmap image, BaseDecodeType type) throws Exception {
        // BarCodeReader2 is not public outside its package.
        Constructor<?> constructor = Class.forName("com.aspose.barcode.barcoderecognition.BarCodeReader2")
                .getConstructor(Bitmap.class, BaseDecodeType.class);
        constructor.setAccessible(true);
        ReaderBase reader = (ReaderBase) constructor.newInstance(image, type);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        try {
            new BitmapLuminanceSource().process(recognizer);
            new PostalDecoder().process(recognizer);
            return recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
    }

    private static Bitmap generate(BaseEncodeType type, String text) {
        return new BarCodeBuilder(text, type).generateBarCodeImage();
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
    public void postnetAndPlanetAreReadWithTheirCheckDigit() throws Exception {
        DecodeCandidate postnet = single(read(generate(EncodeTypes.POSTNET, "12345678901"), DecodeType.ALL_SUPPORTED_TYPES),
                DecodeType.POSTNET, "12345678901");
        assertEquals("4", postnet.getChecksumText());
        DecodeCandidate planet = single(read(generate(EncodeTypes.PLANET, "1234567890123"), DecodeType.ALL_SUPPORTED_TYPES),
                DecodeType.PLANET, "1234567890123");
        assertEquals("9", planet.getChecksumText());
    }

    @Test
    public void rm4sccAndDutchKixAreRead() throws Exception {
        Bitmap rm4scc = generate(EncodeTypes.RM_4_SCC, "SN34RD1A");
        assertEquals("K", single(read(rm4scc, DecodeType.ALL_SUPPORTED_TYPES), DecodeType.RM_4_SCC, "SN34RD1A")
                .getChecksumText());
        // Singapore Post draws the same bars; asked for it alone, they read as Singapore Post.
        single(read(generate(EncodeTypes.SINGAPORE_POST, "SN34RD1A"), DecodeType.SINGAPORE_POST),
                DecodeType.SINGAPORE_POST, "SN34RD1A");
        single(read(generate(EncodeTypes.DUTCH_KIX, "2500GG30250"), DecodeType.ALL_SUPPORTED_TYPES),
                DecodeType.DUTCH_KIX, "2500GG30250");
    }

    @Test
    public void oneCodeIsReadUprightTurnedAndOnItsSide() throws Exception {
        String text = "0123456709498765432101234567891";
        assertEquals(0, single(read(generate(EncodeTypes.ONE_CODE, text), DecodeType.ONE_CODE), DecodeType.ONE_CODE, text)
                .getRank());
        for (int angle : new int[] {180, 90}) {
            BarCodeBuilder builder = new BarCodeBuilder(text, EncodeTypes.ONE_CODE);
            builder.setRotationAngleF(angle);
            assertEquals(angle, single(read(builder.generateBarCodeImage(), DecodeType.ALL_SUPPORTED_TYPES),
                    DecodeType.ONE_CODE, text).getRank());
        }
    }

    @Test
    public void oneCodeWithoutRoutingCodeKeepsItsLeadingZeros() throws Exception {
        // Barcode ID 00 and no routing code: the binary value has no digit before its last 18.
        single(read(generate(EncodeTypes.ONE_CODE, "00270123456200800001"), DecodeType.ONE_CODE),
                DecodeType.ONE_CODE, "00270123456200800001");
    }

    @Test
    public void barsAnEarlierBandMeasuredAreNotReadAgain() throws Exception {
        // MaxiCode hexagons: a band crossing two already measured ones read them as trackers, Dutch KIX "0".
        assertEquals(0, read(generate(EncodeTypes.MAXI_CODE, "MaxiCode message 5"), DecodeType.ALL_SUPPORTED_TYPES).size());
    }

    @Test
    public void runLengthsFollowAThresholdSetBeforehand() {
        RunLengthBitRow row = new RunLengthBitRow(0, 0, 3, 0, null, null);
        row.samples = new ArraySampler(new Byte[] {10, 100, (byte) 200, 100});
        assertEquals(2, row.computeRunLengths(50).size());
        row.setThreshold(150);
        assertEquals(3, row.computeRunLengths(150).size());
    }

    @Test
    public void australiaPostIsReadWithItsCustomerInformation() throws Exception {
        // Delivery point identifier alone; with customer information in characters; with a format
        // control code the encoder cannot derive from the length, which then leads the text.
        for (String text : new String[] {"39987520", "3210987654Ab9", "8712345678"}) {
            single(read(generate(EncodeTypes.AUSTRALIA_POST, text), DecodeType.AUSTRALIA_POST),
                    DecodeType.AUSTRALIA_POST, text);
        }
    }

    @Test
    public void postnetBarsWithAWrongCheckDigitAreRefused() throws Exception {
        EncoderParameters parameters = new EncoderParameters();
        parameters.setEncodeType(EncodeTypes.POSTNET);
        String right = new PostnetEncoder(parameters).encode("12345");
        // The bars of 12346 end with its check digit 4 and the end guard; 12345 checks with 5.
        String other = new PostnetEncoder(parameters).encode("12346");
        String wrong = right.substring(0, right.length() - 11) + other.substring(other.length() - 11);

        single(read(draw(right), DecodeType.POSTNET), DecodeType.POSTNET, "12345");
        assertEquals(0, read(draw(wrong), DecodeType.POSTNET).size());
    }

    /**
     * Draws Postnet encoded data, three pixels a module: '1' a tall bar, '.' a short one, '0' a space.
     */
    private static Bitmap draw(String data) {
        Bitmap image = Bitmap.createBitmap(data.length() * 3 + 40, 70, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            for (int y = c == '1' ? 20 : 38; c != '0' && y < 50; y++) {
                for (int x = 20 + 3 * i; x < 23 + 3 * i; x++) {
                    image.setPixel(x, y, Color.BLACK);
                }
            }
        }
        return image;
    }
}
