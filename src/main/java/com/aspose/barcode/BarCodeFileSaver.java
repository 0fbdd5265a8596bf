package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

import java.util.Locale;

/**
 * Internal class. Chooses the image format of a saved barcode from the file name's extension.
 */
public final class BarCodeFileSaver {
    private BarCodeFileSaver() {
    }

    /**
     * @param extension file extension, with or without its leading dot, in any case
     * @return the {@link BarCodeImageFormat} value for bmp, gif, jpg/jpeg, png or webp
     */
    public static int getImageFormat(String extension) {
        String name = extension.startsWith(".") ? extension.substring(1) : extension;
        switch (name.toLowerCase(Locale.ROOT)) {
            case "bmp":
                return BarCodeImageFormat.Bmp;
            case "gif":
                return BarCodeImageFormat.Gif;
            case "jpg":
            case "jpeg":
                return BarCodeImageFormat.Jpeg;
            case "png":
                return BarCodeImageFormat.Png;
            case "webp":
                return BarCodeImageFormat.WebP;
            default:
                throw new BarCodeException(StringHelper.format("Image format {0} is not supported", new Object[]{extension}));
        }
    }
}
