package com.aspose.barcode.internal.v;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.ScanStateList;
import com.aspose.barcode.internal.u.Region;

/**
 * A locator reads the barcodes of one grayscale image, either in regions already found or in
 * regions it finds itself from the scan states.
 */
public abstract class BaseLocator {
    protected final ByteBitmap image;
    protected final Settings settings;

    protected BaseLocator(ByteBitmap image) {
        this.image = image;
        this.settings = new Settings(image.getThreshold() & 0xFF);
    }

    public abstract DecodeCandidateList readRegions(GenericList<Region> regions);

    public abstract DecodeCandidateList readScan(ScanStateList states);

    /**
     * What the locating steps share: the gray level below which a pixel counts as dark.
     */
    public static class Settings {
        private final int threshold;

        public Settings(int threshold) {
            this.threshold = threshold;
        }

        public boolean isDark(ByteBitmap image, int x, int y) {
            return image.isInside(x, y) && (image.getPixel(x, y) & 0xFF) < threshold;
        }
    }
}
