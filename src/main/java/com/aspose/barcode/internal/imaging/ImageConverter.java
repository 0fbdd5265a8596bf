package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Converts a grey image for a second reading pass.
 */
public final class ImageConverter {
    private ImageConverter() {
    }

    /**
     * A contrast-stretched copy: the darkest grey becomes 0 and the lightest 255. An image of one
     * grey is copied unchanged.
     */
    public static ByteBitmap convert(ByteBitmap image) {
        byte[] source = image.getData();
        int min = 255;
        int max = 0;
        for (byte value : source) {
            min = Math.min(min, value & 0xFF);
            max = Math.max(max, value & 0xFF);
        }
        byte[] target = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            int value = source[i] & 0xFF;
            target[i] = (byte) (max <= min ? value : (value - min) * 255 / (max - min));
        }
        return new ByteBitmap(image.getWidth(), image.getHeight(), target);
    }
}
