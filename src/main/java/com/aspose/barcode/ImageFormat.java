package com.aspose.barcode;

/**
 * Specifies the file format of the image.
 *
 * @deprecated
 */
@Deprecated
public class ImageFormat {
    private int formatNumber;
    private String formatName;

    private ImageFormat(int formatNumber, String formatName) {
        this.formatNumber = formatNumber;
        this.formatName = formatName;
    }

    /**
     * Gets Bitmap image format.
     */
    public static ImageFormat getBmp() {
        return new ImageFormat(0, "Bmp");
    }

    /**
     * Gets GIF image format.
     */
    public static ImageFormat getGif() {
        return new ImageFormat(1, "Gif");
    }

    /**
     * Gets JPEG image format.
     */
    public static ImageFormat getJpeg() {
        return new ImageFormat(2, "Jpeg");
    }

    /**
     * Gets Portable Network Graphics (PNG) image format.
     */
    public static ImageFormat getPng() {
        return new ImageFormat(3, "Png");
    }

    /**
     * Gets WebP image format.
     */
    public static ImageFormat getWebP() {
        return new ImageFormat(4, "WebP");
    }

    /**
     * Gets a new instance of this image format, or null for an unknown format number.
     */
    public ImageFormat getImageFormat() {
        switch (this.formatNumber) {
            case 0:
                return ImageFormat.getBmp();
            case 1:
                return ImageFormat.getGif();
            case 2:
                return ImageFormat.getJpeg();
            case 3:
                return ImageFormat.getPng();
            case 4:
                return ImageFormat.getWebP();
        }

        return null;
    }

    @Override
    public String toString() {
        return this.formatName != null ? "[ImageFormat: " + this.formatName + "]" : "[ImageFormat: unknown type]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageFormat that = (ImageFormat) o;

        if (this.formatNumber != that.formatNumber) return false;
        return this.formatName != null ? this.formatName.equals(that.formatName) : that.formatName == null;

    }

    @Override
    public int hashCode() {
        int result = this.formatNumber;
        result = 31 * result + (this.formatName != null ? this.formatName.hashCode() : 0);
        return result;
    }

    /**
     * Convert ImageFormat to int.
     */
    public int toBarcodeImageFormat() {
        return this.formatNumber;
    }
}
