package com.aspose.barcode.internal.rendering;

import android.graphics.Bitmap;

import com.aspose.barcode.BarcodeDefaults;
import com.aspose.barcode.BitmapFactory2;
import com.aspose.barcode.BitmapRequest;
import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.drawing.BitmapImage;
import com.aspose.barcode.internal.layout.BarCodeLayout;

/**
 * Draws one barcode layout into a new bitmap. The layout is computed first; the bitmap takes the
 * rotated size that LayoutRotator stores in the layout's left (width) and right (height).
 */
public class BitmapRenderer {
    private final BarCodeLayout layout;

    public BitmapRenderer(BarCodeLayout layout) {
        this.layout = layout;
    }

    public Bitmap render() {
        layout.calculateLayout();

        Layout2 drawing = layout.getDrawing();
        Bitmap bitmap = BitmapFactory2.createBitmap(Math.round(drawing.getRotatedWidth()), Math.round(drawing.getRotatedHeight()));

        FloatPoint resolution = layout.createResolution();
        resolution.writeTo(new BitmapImage(bitmap));

        layout.draw(new BitmapRequest(bitmap, resolution, BarcodeDefaults.DEFAULT_COUNTER));
        return bitmap;
    }
}
