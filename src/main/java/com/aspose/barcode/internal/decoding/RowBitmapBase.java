package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;

/**
 * Recognition tables of a symbology whose characters are read in rows of elements: the finder
 * patterns (oddTable), the character groups (bitmap, segmentTable) and the checksum weights of each
 * character position (bitmapInfo, checksumWeights, one row per position).
 */
abstract class RowBitmapBase
{
    public SingleDecodeType decodeType = DecodeType.NONE;
    public PointClusterer oddTable = null;
    public SegmentList bitmap = null;
    public IntBitmap bitmapInfo = null;
    public SegmentTable segmentTable;
    public IntBitmap checksumWeights;

    protected RowBitmapBase()
    {
        segmentTable = new SegmentTable(buildRowSpecs());
        checksumWeights = buildExpTable();
    }

    protected abstract SegmentList buildRowSpecs();

    protected abstract IntBitmap buildExpTable();

    /**
     * Writes values into the row with the 1-based key row.
     */
    protected void addDataRow(int row, IntBitmap bitmap, int[] values)
    {
        for (int x = 0; x < values.length; x++)
        {
            bitmap.setValue(x, row - 1, values[x]);
        }
    }

    /**
     * A character group of the table; subclasses give the value arithmetic.
     */
    abstract static class Segment extends SegmentTable.Segment
    {
        protected Segment(int modules, int row, int startSolid, int startSpace, int startChecksum, int lengthX,
                          int lengthK, int y0, int y1, int y2, int every)
        {
            super(modules, row, startSolid, startSpace, startChecksum, lengthX, lengthK, y0, y1, y2, every);
        }
    }
}
