/*
 * Compares equal-length arrays element by element, and packs int values into bytes together with a
 * hash from HashUtils. Each comparison method throws ArgumentException when the lengths differ.
 * Otherwise it counts the positions that differ, or whose absolute difference exceeds a cutoff.
 * The pack methods return their results through one-element output arrays, bits[0] and
 * checksum[0], which the caller must allocate.
 */
package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.gs1.HashUtils;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.DecimalMath;

import java.util.Arrays;

class ArrayUtils
{
    public static int countDifferingBytes(byte[] first, byte[] second)
    {
        if (first.length != second.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int count = 0;
        for (int i = 0; i < first.length; ++i)
        {
            if (first[i] != second[i])
            {
                ++count;
            }
        }
        return count;
    }

    public static int countIntsAbove(int[] first, int[] second, int cutoff)
    {
        if (first.length != second.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int count = 0;
        for (int i = 0; i < first.length; ++i)
        {
            // Counts only differences strictly above cutoff: {5,1} against {2,1} with cutoff 2
            // gives 1, and with cutoff 3 gives 0.
            int diff = first[i] - second[i];
            diff = DecimalMath.abs(diff);
            if (cutoff < diff)
            {
                ++count;
            }
        }
        return count;
    }

    public static int countFloatsAbove(float[] first, float[] second, float cutoff)
    {
        if (first.length != second.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int count = 0;
        for (int i = 0; i < first.length; ++i)
        {
            float diff = DecimalMath.abs(first[i] - second[i]);
            if (cutoff < diff)
            {
                ++count;
            }
        }
        return count;
    }

    public static void packWithChecksum(int[] values, long[] checksum, byte[][] bits)
    {
        values = Arrays.copyOf(values, values.length);
        byte[] bitsArray = new byte[values.length];
        for (int i = 0; i < values.length; ++i)
        {
            // Each int is narrowed to its low eight bits, so 300 becomes 44 and 255 becomes -1.
            bitsArray[i] = (byte)values[i];
        }
        long sum = HashUtils.hash(bitsArray);
        bits[0] = bitsArray;
        checksum[0] = sum;
    }

    public static void packTrimmedWithChecksum(int[] values, long[] checksum, byte[][] bits)
    {
        int offStart = -1;
        int offEnd = -1;
        // offStart + 1 and offEnd + 1 are the lengths of the leading and trailing runs of nonzero
        // values. The kept range starts at the first zero.
        for (int i = 0; i < values.length && values[i] != 0; ++i)
        {
            ++offStart;
        }
        for (int i = values.length - 1; 0 <= i && values[i] != 0; --i)
        {
            ++offEnd;
        }
        int trimLength = values.length - offStart - 1 - offEnd - 1;
        int[] trimmedData;
        // Example: {7,7,0,0,5,0,9} gives offStart 1, offEnd 0 and trimLength 4, keeping {0,0,5,0}.
        // An all-zero array gives a trimLength equal to its length, and an all-nonzero one gives a
        // negative value, so both are copied whole. The whole array is also kept when the trim
        // would leave two or fewer values.
        if (trimLength > 2 && values.length > trimLength)
        {
            trimmedData = new int[trimLength];
            System.arraycopy(values, offStart + 1, trimmedData, 0, trimLength);
        }
        else
        {
            trimmedData = (int[])values.clone();
        }
        byte[] bitsArray = new byte[trimmedData.length];
        for (int i = 0; i < trimmedData.length; ++i)
        {
            bitsArray[i] = (byte)trimmedData[i];
        }
        long sum = HashUtils.hash(bitsArray);
        bits[0] = bitsArray;
        checksum[0] = sum;
    }
}
