package com.aspose.barcode.internal.decoding;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

/**
 * The data text of a GS1 DataBar Expanded symbol from the bits of its data characters.
 */
final class ExpandedTextDecoder
{
    private ExpandedTextDecoder()
    {
    }

    /**
     * bitString holds one '0' or '1' per bit, 12 bits per data character. Returns null when the
     * bits do not form a valid encodation.
     */
    public static String decode(String bitString)
    {
        BitArray bits = new BitArray(bitString.length());
        for (int i = 0; i < bitString.length(); i++)
        {
            if ('1' == bitString.charAt(i))
            {
                bits.set(i);
            }
        }
        try
        {
            return AbstractExpandedDecoder.createDecoder(bits).parseInformation();
        }
        catch (NotFoundException | FormatException | IllegalStateException e)
        {
            return null;
        }
    }
}
