package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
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
        BarCodeReader2 reader = new BarCodeReader2(image, type);
        reader.setScanDirection(checksumValidation);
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
        DecodeCandidateList read = read(image(encodeType, code), type, EnableChecksum.Default);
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
}
