package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;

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
 * Reads DataBar Expanded and Expanded Stacked images the library generated through the in-house
 * first pass, whose pair processor finds the finder patterns, reads the characters beside them and
 * checks the symbol checksum; run on a recognizer directly, since the pipeline refuses every read at its
 * evaluation check.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabarExpandedReadTest {

    @Test
    public void databarExpandedIsRead() {
        read(EncodeTypes.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED, "(01)98898765432106(3202)012345",
                RecognitionMode.MaxPerformance);
    }

    /**
     * The rows of the stacked form are found by the region scan, which the quick mode skips; the
     * processor joins the pairs of both rows.
     */
    @Test
    public void databarExpandedStackedIsRead() {
        read(EncodeTypes.DATABAR_EXPANDED_STACKED, DecodeType.DATABAR_EXPANDED_STACKED,
                "(01)98898765432106(3202)012345(15)991231", RecognitionMode.MaxQuality);
    }

    private static void read(BaseEncodeType encodeType, SingleDecodeType type, String text, int mode) {
        BarCodeReader2 reader = new BarCodeReader2(new BarCodeBuilder(text, encodeType).generateBarCodeImage(), type);
        reader.setScanDirection(EnableChecksum.Default);
        reader.setPassCount(mode);
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(reader), new DecodeCandidateList());
        DecodeCandidateList read;
        try {
            new BitmapLuminanceSource().process(recognizer);
            new BarcodeReader().process(recognizer);
            read = recognizer.getCandidates();
        } finally {
            recognizer.dispose();
        }
        assertEquals(1, read.size());
        DecodeCandidate candidate = read.get(0);
        assertEquals(type, candidate.getSymbology());
        assertEquals(text, candidate.getValue());
        assertEquals(4, candidate.getPoints().size());
    }
}
