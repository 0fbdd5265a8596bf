/*
 * Holds fixed tables for DATABAR_EXPANDED decoding, shared through INSTANCE. The constructor sets
 * decodeType first, then loads six odd and six even bar-width patterns into two PointClusterer
 * tables grouped by length and symbol for that type. It then fills bitmapInfo, bitmap and
 * patternTable from the build methods. getPattern and getNextValue read patternTable to give the
 * value sequence for a length and the value that follows a given one within it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;

class DataBarExpandedParams extends RowBitmapBase
{

    static public final DataBarExpandedParams INSTANCE = new DataBarExpandedParams();
    /**
     * Counterpart of oddTable for the even patterns, filled in the constructor.
     */
    public PointClusterer evenTable = null;
    /**
     * Maps each length from 4 to 22 to a value sequence; any other length has no entry.
     */
    protected Dictionary< Integer, int[] > patternTable = null;
    /**
     * Row segment whose measure maps a row y and column x to a linear position using the row's
     * every stride and its left offset.
     */
    static class RowLayout extends RowBitmapBase.Segment
    {
        public RowLayout(int modules, int row, int startSolid, int startSpace, int startChecksum, int lengthX, int lengthK, int y0,
                         int y1, int y2, int every)
            {
                super(modules, row, startSolid, startSpace, startChecksum, lengthX, lengthK, y0, y1, y2, every);
            }

            @Override
            public int measure(int y, int x)
            {
                return x + y * every + left;
            }
    }


    protected DataBarExpandedParams()
    {
        decodeType = DecodeType.DATABAR_EXPANDED;
        // Each pattern here has five widths that sum to 15; the odd ones end in 1, 1 and carry the
        // odd numbers 1 to 11, and the even ones start with 1, 1 and carry the even numbers 2 to
        // 12.
        GenericList< BarPattern > oddPatterns = new GenericList< BarPattern >();
        oddPatterns.add(new BarPattern(new int[] { 1, 8, 4, 1, 1 }, 1));
        oddPatterns.add(new BarPattern(new int[] { 3, 6, 4, 1, 1 }, 3));
        oddPatterns.add(new BarPattern(new int[] { 3, 4, 6, 1, 1 }, 5));
        oddPatterns.add(new BarPattern(new int[] { 3, 2, 8, 1, 1 }, 7));
        oddPatterns.add(new BarPattern(new int[] { 2, 6, 5, 1, 1 }, 9));
        oddPatterns.add(new BarPattern(new int[] { 2, 2, 9, 1, 1 }, 11));
        GenericList< BarPattern > evenPatterns = new GenericList< BarPattern >();
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 4, 8, 1 }, 2));
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 4, 6, 3 }, 4));
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 6, 4, 3 }, 6));
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 8, 2, 3 }, 8));
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 5, 6, 2 }, 10));
        evenPatterns.add(new BarPattern(new int[] { 1, 1, 9, 2, 2 }, 12));
        oddTable = new PointClusterer();
        oddTable.addPoints(oddPatterns);
        // decodeType must already be set at this point, because both tables are grouped with it.
        oddTable.groupByLengthAndSymbol(decodeType);
        evenTable = new PointClusterer();
        evenTable.addPoints(evenPatterns);
        evenTable.groupByLengthAndSymbol(decodeType);
        bitmapInfo = buildExpTable();
        bitmap = buildRowSpecs();
        patternTable = buildPatternTable();
    }

    public float getMinRatio()
    {
        return 0.7f;
    }

    public float getMaxRatio()
    {
        return 0.8f;
    }

    public float getRowHeight()
    {
        return 22f;
    }

    /**
     * Doubles the width and subtracts one when even is true, so 5 gives 10, or 9 when even.
     */
    public int toBarWidth(int width, boolean even)
    {
        int result = width * 2;

        if (even)
        {
            result--;
        }
        return result;
    }

    /**
     * Returns a new boxed copy of the sequence for length, so a caller that changes it does not
     * touch patternTable; returns null for a length with no entry.
     */
    public Integer[] getPattern(int length)
    {
        int[][] pattern = {null};

        if (patternTable.tryGetValue(Integer.valueOf(length), pattern))
        {
            int[] data = pattern[0];
            Integer[] copy = new Integer[data.length];

            for (int i = 0; i < data.length; i++)
            {
                copy[i] = Integer.valueOf(data[i]);
            }

            return copy;
        }

	    return null;
    }

    /**
     * Finds the first occurrence of value in the sequence for length and returns the entry after
     * it; for length 7 ({1, 6, 3, 8}), 6 gives 3. Returns -1 when the length has no entry, the
     * value is absent, or the value is the last entry, as 8 is here.
     */
    public int getNextValue(int length, int value)
    {
        int result = -1;
        Integer[] pattern = getPattern(length);

        if (null == pattern)
        {
            return result;
        }

        for (int i = 0; i < pattern.length; i++)
        {
            if (pattern[i].intValue() == value)
            {
                if (i < (pattern.length - 1))
                {
                    result = pattern[i + 1];
                }

		        break;
            }
        }

	    return result;
    }

    protected Dictionary< Integer, int[] > buildPatternTable()
    {
        // Lengths pair up with identical sequences (5 and 6, 7 and 8, up to 21 and 22), with 4
        // standing alone, and each sequence holds (length + 1) / 2 entries, such as 2 for 4, 8 for
        // 15 and 11 for 22.
        Dictionary< Integer, int[] > result = new Dictionary< Integer, int[] >();
        result.put(Integer.valueOf(4), new int[] { 1, 2 });
        result.put(Integer.valueOf(5), new int[] { 1, 4, 3 });
        result.put(Integer.valueOf(6), new int[] { 1, 4, 3 });
        result.put(Integer.valueOf(7), new int[] { 1, 6, 3, 8 });
        result.put(Integer.valueOf(8), new int[] { 1, 6, 3, 8 });
        result.put(Integer.valueOf(9), new int[] { 1, 10, 3, 8, 5 });
        result.put(Integer.valueOf(10), new int[] { 1, 10, 3, 8, 5 });
        result.put(Integer.valueOf(11), new int[] { 1, 10, 3, 8, 7, 12 });
        result.put(Integer.valueOf(12), new int[] { 1, 10, 3, 8, 7, 12 });
        result.put(Integer.valueOf(13), new int[] { 1, 10, 3, 8, 9, 12, 11 });
        result.put(Integer.valueOf(14), new int[] { 1, 10, 3, 8, 9, 12, 11 });
        result.put(Integer.valueOf(15), new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        result.put(Integer.valueOf(16), new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        result.put(Integer.valueOf(17), new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
        result.put(Integer.valueOf(18), new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
        result.put(Integer.valueOf(19), new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
        result.put(Integer.valueOf(20), new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
        result.put(Integer.valueOf(21), new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });
        result.put(Integer.valueOf(22), new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });

        return result;
    }

    protected SegmentList buildRowSpecs()
    {
        // Five rows of 17 modules each. Each row's startSolid is the previous row's startSolid
        // plus its span plus one (0 + 347 + 1 = 348, 348 + 1039 + 1 = 1388), and startChecksum
        // equals startSolid. lengthX falls by 2 per row while lengthK rises by 2, so the two
        // always add up to 17.
        SegmentList result = new SegmentList();
        result.add(new RowLayout(17, 1, 0, 0 + 347, 0, 12, 5, 7, 2, 87, 4));
        result.add(new RowLayout(17, 2, 348, 348 + 1039, 348, 10, 7, 5, 4, 52, 20));
        result.add(new RowLayout(17, 3, 1388, 1388 + 1559, 1388, 8, 9, 4, 5, 30, 52));
        result.add(new RowLayout(17, 4, 2948, 2948 + 1039, 2948, 6, 11, 3, 6, 10, 104));
        result.add(new RowLayout(17, 5, 3988, 3988 + 203, 3988, 4, 13, 1, 8, 1, 204));

        return result;
    }

    protected IntBitmap buildExpTable()
    {
        // addDataRow fills rows 1 to 24 with eight values each, and the first row is all zeros.
        IntBitmap bitmap = new IntBitmap(8, 24);
        addDataRow(1, bitmap, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 });
        addDataRow(2, bitmap, new int[] { 1, 3, 9, 27, 81, 32, 96, 77 });
        addDataRow(3, bitmap, new int[] { 20, 60, 180, 118, 143, 7, 21, 63 });
        addDataRow(4, bitmap, new int[] { 189, 145, 13, 39, 117, 140, 209, 205 });
        addDataRow(5, bitmap, new int[] { 193, 157, 49, 147, 19, 57, 171, 91 });
        addDataRow(6, bitmap, new int[] { 62, 186, 136, 197, 169, 85, 44, 132 });
        addDataRow(7, bitmap, new int[] { 185, 133, 188, 142, 4, 12, 36, 108 });
        addDataRow(8, bitmap, new int[] { 113, 128, 173, 97, 80, 29, 87, 50 });
        addDataRow(9, bitmap, new int[] { 150, 28, 84, 41, 123, 158, 52, 156 });
        addDataRow(10, bitmap, new int[] { 46, 138, 203, 187, 139, 206, 196, 166 });
        addDataRow(11, bitmap, new int[] { 76, 17, 51, 153, 37, 111, 122, 155 });
        addDataRow(12, bitmap, new int[] { 43, 129, 176, 106, 107, 110, 119, 146 });
        addDataRow(13, bitmap, new int[] { 16, 48, 144, 10, 30, 90, 59, 177 });
        addDataRow(14, bitmap, new int[] { 109, 116, 137, 200, 178, 112, 125, 164 });
        addDataRow(15, bitmap, new int[] { 70, 210, 208, 202, 184, 130, 179, 115 });
        addDataRow(16, bitmap, new int[] { 134, 191, 151, 31, 93, 68, 204, 190 });
        addDataRow(17, bitmap, new int[] { 148, 22, 66, 198, 172, 94, 71, 2 });
        addDataRow(18, bitmap, new int[] { 6, 18, 54, 162, 64, 192, 154, 40 });
        addDataRow(19, bitmap, new int[] { 120, 149, 25, 75, 14, 42, 126, 167 });
        addDataRow(20, bitmap, new int[] { 79, 26, 78, 23, 69, 207, 199, 175 });
        addDataRow(21, bitmap, new int[] { 103, 98, 83, 38, 114, 131, 182, 124 });
        addDataRow(22, bitmap, new int[] { 161, 61, 183, 127, 170, 88, 53, 159 });
        addDataRow(23, bitmap, new int[] { 55, 165, 73, 8, 24, 72, 5, 15 });
        addDataRow(24, bitmap, new int[] { 45, 135, 194, 160, 58, 174, 100, 89 });

        return bitmap;
    }

}
