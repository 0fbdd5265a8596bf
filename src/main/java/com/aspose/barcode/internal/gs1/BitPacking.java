/*
 * Packs a list of single-bit values into bytes, most significant bit first. Also computes a CRC
 * over a byte array with a bytewise shift-and-XOR loop. The two methods share no state.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;

import java.util.Iterator;

/**
 * Helper class for presenting GS1 values in bitfield representation
 */
public class BitPacking
{

    /**
     * Bits are taken in order, and the first of each group of eight becomes the highest bit. Any
     * value other than 1 counts as 0, and an empty list gives an empty result.
     */
    public static GenericList<Byte> bitsToBytes(GenericList<Byte> bits)
    {
        GenericList<Byte> result = new GenericList<>();
        byte current = 0;
        int bitIndex = 0;
        Iterator iterator = bits.createIterator();
        while (iterator.hasNext())
        {
            byte bit = ((Byte)iterator.next()).byteValue();
            if (bit == 1)
            {
                // bitIndex 0 maps to 128 and bitIndex 7 maps to 1. The additions on a byte wrap,
                // so a byte with its top bit set is stored negative: bits 1,0,1,0,0,0,0,0 give 128
                // plus 32, held as -96.
                if (bitIndex == 7)
                {
                    current += 1;
                }
                if (bitIndex == 6)
                {
                    current += 2;
                }
                if (bitIndex == 5)
                {
                    current += 4;
                }
                if (bitIndex == 4)
                {
                    current += 8;
                }
                if (bitIndex == 3)
                {
                    current += (byte)16;
                }
                if (bitIndex == 2)
                {
                    current += (byte)32;
                }
                if (bitIndex == 1)
                {
                    current += (byte)64;
                }
                if (bitIndex == 0)
                {
                    current += (byte)128;
                }
            }
            ++bitIndex;
            if (bitIndex == 8)
            {
                result.add(current);
                current = 0;
                bitIndex = 0;
            }
        }
        // A trailing group of fewer than eight bits is emitted with the missing low bits as zero,
        // so bits 1,1 give one byte of 192.
        if (bitIndex > 0)
        {
            result.addItem(current);
        }
        return result;
    }

    /**
     * Processes the first length entries of data, starting with crc at zero. For each byte, the
     * high byte of crc is XORed with the data byte and shifted up eight bits. That value then goes
     * through eight shift steps, and the result is XORed into crc shifted left by eight.
     */
    public static int crc16(Byte[] data, int length)
    {
        int crc16poly = 4129;
        int crc = 0;
        int byteIndex = 0;
        for (int n = 0; TypeUtils.castToInt32(n, 8) < length; n++)
        {
            int value = TypeUtils.castToInt32(0xff & TypeUtils.castToUInt16(TypeUtils.castToInt32(data[TypeUtils.castToUInt16(byteIndex, 8)], 6), 8), 9);
            int work = TypeUtils.castToInt32(TypeUtils.castToInt32(TypeUtils.castToInt32(TypeUtils.castToInt32(crc, 8) >> 8 ^ TypeUtils.castToUInt16(value, 8), 9), 8) << 8, 9);
            for (int bit = 0; TypeUtils.castToInt32(bit, 8) < 8; bit++)
            {
                // When the top bit of the 16-bit work value is set, the shifted value is XORed
                // with the polynomial 4129; otherwise it is only shifted.
                if ((TypeUtils.castToUInt16(work, 8) & 0x8000) != 0)
                {
                    work = TypeUtils.castToInt32(TypeUtils.castToInt32(work, 8) << 1 ^ TypeUtils.castToUInt16(crc16poly, 8), 9);
                }
                else
                {
                    work = TypeUtils.castToInt32(TypeUtils.castToInt32(work, 8) << 1, 9);
                }
            }
            crc = TypeUtils.castToInt32(TypeUtils.castToInt32(crc, 8) << 8 ^ TypeUtils.castToUInt16(work, 8), 9);
            byteIndex++;
        }
        return crc;
    }
}
