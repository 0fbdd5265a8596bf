package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Quadrangle;

/**
 * One read of the linear engine: its text and type, the symbol values behind it, its corners in
 * the image, its angle (score, radians) and how well its rows agreed (ratioX, ratioY).
 */
public class BarcodeCandidate {
    public String text = "";
    public SingleDecodeType type = DecodeType.NONE;
    public Quadrangle points = new Quadrangle(new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
    public Integer[] digits = new Integer[0];
    public double score = 0;
    public float ratioX = 0;
    public float ratioY = 0;
    public float rank = 0;
    /**
     * 3 when the check characters were verified.
     */
    public int level = 0;
    /**
     * The check characters.
     */
    public String label = "";
    public boolean flagged = false;
    /**
     * The scan task that found the read.
     */
    public int group = 0;

    public BarcodeCandidate() {
    }

    public BarcodeCandidate(ChecksumStage.StageResult result) {
        this.text = result.text;
        this.type = result.type;
        this.digits = result.digits;
        this.level = result.level;
        this.label = result.checksum;
        this.ratioX = result.scaleX;
        this.ratioY = result.scaleY;
    }
}
