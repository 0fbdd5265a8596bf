package com.aspose.barcode.internal.frames;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * The bitmap of one frame, with the decoding depth that a frame decoder is run at.
 */
public class FrameBitmap extends ByteBitmap {
    private final long depth;

    public FrameBitmap(int width, int height, byte[] data, long depth) {
        super(width, height, data);
        this.depth = depth;
    }

    public long getDepth() {
        return depth;
    }
}
