package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.patterns.MicroPdf417Reader;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.math.BigInteger;
import java.util.Map;

/**
 * Reads PDF417 and Macro PDF417 symbols through zxing's PDF417 reader. A Macro PDF417 read gives
 * its file id as the candidate's text, its segment index as the index and its segment count as
 * the column. The simple form makes one quick pass and reads Micro PDF417 through
 * MicroPdf417Reader; the full form searches thoroughly.
 */
public class Pdf417Decoder extends DisposableStage {
    private final boolean simple;

    public Pdf417Decoder() {
        this(false);
    }

    public Pdf417Decoder(boolean simple) {
        this.simple = simple;
    }

    @Override
    public void process(ScanContext context) {
        BaseDecodeType requested = context.getDecodeType();
        if (simple && requested.containsAny(DecodeType.MICRO_PDF_417)) {
            for (MicroPdf417Reader.Symbol symbol : MicroPdf417Reader.read(context.getLuminance())) {
                DecodeCandidate candidate = new DecodeCandidate(symbol.text, DecodeType.MICRO_PDF_417);
                candidate.getPoints().addAll(symbol.corners);
                candidate.setConfidence(100);
                candidate.setScale(100);
                candidate.setChecked(true);
                candidate.setFlagged(true);
                context.getCandidates().add(candidate);
            }
        }
        boolean plain = requested.containsAny(DecodeType.PDF_417);
        boolean macro = requested.containsAny(DecodeType.MACRO_PDF_417);
        if (!plain && !macro) {
            return;
        }
        Map<DecodeHintType, Object> hints = ZxingAdapter.hints();
        if (simple) {
            hints.remove(DecodeHintType.TRY_HARDER);
        }
        for (Result result : ZxingAdapter.readAll(new PDF417Reader(), context.getLuminance(), hints)) {
            Object extra = ZxingAdapter.metadata(result, ResultMetadataType.PDF417_EXTRA_METADATA);
            PDF417ResultMetadata macroData = extra instanceof PDF417ResultMetadata ? (PDF417ResultMetadata) extra : null;
            // zxing gives every PDF417 read its metadata; only a macro block has a file id
            SingleDecodeType type = macroData != null && macroData.getFileId() != null && macro
                    ? DecodeType.MACRO_PDF_417 : DecodeType.PDF_417;
            if (type == DecodeType.PDF_417 && !plain) {
                continue;
            }
            DecodeCandidate candidate = ZxingAdapter.toCandidate(result.getText(), type, result);
            if (type == DecodeType.MACRO_PDF_417) {
                candidate.setText(fileId(macroData.getFileId()));
                candidate.setIndex(macroData.getSegmentIndex());
                candidate.setColumn(macroData.getSegmentCount());
            }
            context.getCandidates().add(candidate);
        }
    }

    /**
     * The file ID, read as codewords of three digits each, as the base 900 number they write.
     */
    private static String fileId(String codewords) {
        BigInteger id = BigInteger.ZERO;
        for (int i = 0; i < codewords.length(); i += 3) {
            id = id.multiply(BigInteger.valueOf(900))
                    .add(BigInteger.valueOf(Integer.parseInt(codewords.substring(i, i + 3))));
        }
        return id.toString();
    }

    @Override
    public Stage newInstance() {
        return new Pdf417Decoder(simple);
    }
}
