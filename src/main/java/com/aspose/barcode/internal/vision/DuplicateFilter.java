/*
 * Remembers bitmaps and byte blocks it has already seen. addBitmap keys a bitmap by its hash and
 * data length only. addBytes trims the bytes, hashes them and also compares the full contents.
 * Both return false and store the new key, or true for a repeat. The two lists are searched
 * linearly and emptied together by clear.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.gs1.HashUtils;
import com.aspose.barcode.internal.numeric.ArrayHelper;

public class DuplicateFilter
{
    protected static class HashEntry
    {
        public long hash;
        public long length;

        public HashEntry() {
        }

        public HashEntry(long hash, long length) {
            this.hash = hash;
            this.length = length;
        }
    }

    protected static class BlockEntry
    {
        public long hash;
        public byte[] data;

        public BlockEntry() {
        }

        public BlockEntry(long hash, byte[] data) {
            this.hash = hash;
            this.data = data;
        }
    }

    protected GenericList<HashEntry> hashes = new GenericList<HashEntry>();
    protected GenericList<BlockEntry> blocks = new GenericList<BlockEntry>();

    protected int indexOfHash(HashEntry hash) {
        for (int i = 0; i < hashes.size(); ++i) {
            // A bitmap with the same hash and data length counts as a repeat even if its pixels
            // differ, since the contents are not stored.
            if (hashes.getItem(i).hash == hash.hash && TypeUtils.toLong((Long)(hashes.getItem(i).length), 10) == TypeUtils.toLong((Long)(hash.length), 10)) {
                return i;
            }
        }
        return -1;
    }


    protected int indexOfBlock(BlockEntry block) {
        // Hash and length are checked first, so the byte-by-byte comparison runs only for likely
        // matches.
        for (int i = 0; i < blocks.size(); ++i) {
            BlockEntry blockB = blocks.getItem(i);
            if (TypeUtils.toLong((Long)(blockB.hash), 10) == TypeUtils.toLong((Long)(block.hash), 10)) {
                if (blockB.data.length == block.data.length) {
                    if (ByteArrayComparer.compare(blockB.data, block.data) == 0) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }


    public void clear() {
        hashes.clear();
        blocks.clear();
    }

    public boolean addBitmap(ByteBitmap bitmap) {
        long hash = HashUtils.hash(bitmap);
        HashEntry hashDefaultEntry = new HashEntry(hash, TypeUtils.toLong(bitmap.data.length, 9));
        int iIndex = indexOfHash(hashDefaultEntry);
        if (iIndex < 0) {
            hashes.addItem(hashDefaultEntry);
            return false;
        }
        return true;
    }

    public boolean addBytes(byte[] data) {
        long hash;
        byte[] trimedData = null;
        {
            // One-element arrays carry trimAndHash's hash and trimmed bytes back as out
            // parameters.
            long[] hashTempVar = new long[] { 0 };
            byte[][] trimedDataTempVar = new byte[][] { trimedData };
            trimAndHash(data, hashTempVar, trimedDataTempVar);
            hash = hashTempVar[0];
            trimedData = trimedDataTempVar[0];
        }

        BlockEntry defaultBlockEntry = new BlockEntry(hash, trimedData);
        int iIndex = indexOfBlock(defaultBlockEntry);
        if (iIndex < 0) {
            blocks.addItem(defaultBlockEntry);
            return false;
        }
        return true;
    }


    // Strips the leading and trailing non-zero bytes and hashes what remains.
    public static void trimAndHash(byte[] data, long[] hash, byte[][] trimedData) {
        // startIndex + 1 and lastEmpty + 1 end up as the counts of non-zero bytes at each end.
        // Example: {5, 5, 0, 1, 0, 7} has 2 leading and 1 trailing, so newlength is 3 and {0, 1,
        // 0} is kept.
        int startIndex = -1;
        int lastEmpty = -1;

        for (int i = 0; i < data.length && TypeUtils.toInt(data[i], 6) != 0; ++i) {
            startIndex++;
        }

        for (int i = data.length - 1; 0 <= i && TypeUtils.toInt(data[i], 6) != 0; --i) {
            lastEmpty++;
        }

        int newlength = data.length - startIndex - 1 - lastEmpty - 1;

        // Trims only when something was removed and more than 2 bytes remain. An array with no
        // zero byte gives a negative newlength and is cloned whole.
        if (newlength > 2 && data.length > newlength) {
            byte[] array = new byte[newlength];
            ArrayHelper.copy(ArrayHelper.wrap(data), startIndex + 1, ArrayHelper.wrap(array), 0, newlength);
            data = array;
        } else {
            data = TypeUtils.castTo(ArrayHelper.wrap(data).cloneArray(), byte[].class);
        }

        hash[0] = HashUtils.hash(data);
        trimedData[0] = data;
    }
}
