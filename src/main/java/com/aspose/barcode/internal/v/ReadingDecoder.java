/*
 * Runs three zxing readers in turn over the one bitmap given at construction and gathers the reads
 * a caller's filter admits into a single candidate list. Each read call turns every zxing result
 * into a candidate tagged with the symbology passed alongside its reader. The filter then decides,
 * candidate by candidate, what reaches the list.
 */
package com.aspose.barcode.internal.v;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.au.ScanFilter;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.ZxingAdapter;

import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Reads the matrix symbols of a rectified image (QR, Aztec, Data Matrix) through zxing.
 */
public class ReadingDecoder {
    private final ByteBitmap image;

    public ReadingDecoder(ByteBitmap image) {
        this.image = image;
    }

    /**
     * Every read the filter keeps, in the order QR, Aztec, Data Matrix.
     */
    public DecodeCandidateList decode(ScanFilter filter) {
        DecodeCandidateList candidates = new DecodeCandidateList();
        // Each decode call builds fresh readers, so no reader instance is shared between calls.
        read(new QRCodeReader(), DecodeType.QR, filter, candidates);
        read(new AztecReader(), DecodeType.AZTEC, filter, candidates);
        read(new DataMatrixReader(), DecodeType.DATA_MATRIX, filter, candidates);
        return candidates;
    }

    private void read(Reader reader, SingleDecodeType type, ScanFilter filter, DecodeCandidateList candidates) {
        // readAll may yield several results for one reader, and each result is converted in turn
        // with the same adapter hints.
        for (Result result : ZxingAdapter.readAll(reader, image, ZxingAdapter.hints())) {
            // The type comes from the caller, not from the result, so each reader must be passed
            // with its matching type.
            DecodeCandidate candidate = ZxingAdapter.toCandidate(result.getText(), type, result);
            if (filter.accepts(candidate)) {
                candidates.add(candidate);
            }
        }
    }
}
