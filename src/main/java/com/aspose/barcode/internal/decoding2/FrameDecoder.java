package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.caching.CachedResult;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.decoded.DecodedData;
import com.aspose.barcode.internal.frames.FrameBitmap;

/**
 * Subclasses implement decodeInto and leave their output in result. decode hands that field back.
 */
public abstract class FrameDecoder {
    /**
     * A key-value cache of results for frames being decoded.
     */
    protected ResultCache cache = null;
    /**
     * Contextual decoding depth.
     */
    private int depth = 0;
    /**
     * An instance of result of the last complete decoding step.
     */
    protected DecodedData result = null;

    /**
     * Gets decoding depth specific to a concrete decoder.
     *
     * @return Current decoding depth.
     */
    protected int getDepth() {
        return depth;
    }

    /**
     * Sets decoding depth specific to a concrete decoder.
     *
     * @param value New decoding depth value.
     */
    protected void setDepth(int value) {
        depth = value;
    }

    /**
     * Decodes the data of a bitmap with decoding depth given.
     *
     * @param bitmap bitmap
     * @param depth  Decoding depth.
     */
    protected abstract void decodeInto(FrameBitmap bitmap, int depth);

    /**
     * Decodes the data of a bitmap.
     *
     * @param bitmap The bitmap to decode,
     * @return Decoded data or null if failed.
     */
    public DecodedData decode(FrameBitmap bitmap) {
        try {
            // The depth passed on comes from the bitmap, narrowed to int. The depth field of this
            // class is not read here.
            decodeInto(bitmap, (int) bitmap.getDepth());
            // Returns result as decodeInto left it. decode itself never resets the field between
            // calls.
            return result;
        } catch (RuntimeException ex) {
            // Any RuntimeException counts as a failed decode and gives null. Errors are not
            // caught.
            return null;
        }
    }

    /**
     * A key-value cache of frame data already obtained.
     */
    protected static class ResultCache {
        private final Dictionary<Integer, CachedResult> entries = new Dictionary<>();

        public ResultCache() {
        }

        /**
         * Put a pair of key-value into the cache. If the key is already present, ignore the value.
         *
         * @param key   The key.
         * @param value The value.
         */
        public void put(Integer key, CachedResult value) {
            // The first value stored for a key wins. Later puts with the same key are dropped
            // silently.
            if (!entries.containsKey(key)) {
                entries.addEntry(key, value);
            }
        }

        /**
         * Get the value corresponding to the supplied key from the cache, else return null.
         *
         * @param key The key.
         * @return The cached value, else null.
         */
        public CachedResult get(Integer key) {
            if (entries.containsKey(key)) {
                return entries.getValue(key);
            } else {
                // A key that is absent and a key stored with a null value both give null.
                return null;
            }
        }
    }
}
