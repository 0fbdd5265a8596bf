/*
 * Reads barcodes from several rectangles of one bitmap by giving each rectangle its own
 * sub-reader, then merges their results with coordinates moved back into full-image space. The
 * constructor fills readers and regionOrigins side by side, so index i in one matches index i in
 * the other, and runPipeline relies on that pairing.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.BitmapImageSource;
import com.aspose.barcode.internal.drawing.BoundsInt;

import java.util.Iterator;

class MultiRegionReader extends BarCodeReader2
{

	private GenericList<com.aspose.barcode.internal.drawing.Point> regionOrigins = new GenericList<com.aspose.barcode.internal.drawing.Point>();
	
	private GenericList<BarCodeReader2> readers = new GenericList<BarCodeReader2>();

	public MultiRegionReader(Bitmap image, GenericList<Rect> regions, BaseDecodeType decodeType)
	{
		// The reader's own image source is a 1×1 bitmap; each region's pixels go to its sub-reader
		// below.
		this.imageSource = new BitmapImageSource(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		
		Iterator it = regions.iterate();
		while (it.hasNext())
		{
			Rect region = (Rect)it.next();
			BarCodeReader2 r = new BarCodeReader2();
			r.applyDecodeType(decodeType);
			r.setBitmap(image, new BoundsInt(region));
			this.readers.addItem(r);
			this.regionOrigins.addItem(new BoundsInt(region).getLocation());
		}
	}

	@Override
	protected void runPipeline()
	{
		this.results = new GenericList<DecodedBarCode>();

		for (int i = 0; i < this.readers.size(); i++)
		{
			// Each sub-reader is run once with readNext, and its results are rewritten before
			// being merged.
			BarCodeReader2 fragReader = this.readers.getItem(i);

			fragReader.readNext();

			Iterator enumerator = fragReader.results.iterate();
			while (enumerator.hasNext())
			{
				DecodedBarCode barCode = (DecodedBarCode) enumerator.next();

				GenericList<com.aspose.barcode.internal.drawing.Point> region = new GenericList<com.aspose.barcode.internal.drawing.Point>();
				for (Point np : barCode.getRegion().getPoints())
				{
					region.add(new com.aspose.barcode.internal.drawing.Point(np));
				}

				// Shifting every point by the region's top-left origin turns region coordinates
				// into image coordinates: origin (100, 50) moves (10, 5) to (110, 55).
				for (com.aspose.barcode.internal.drawing.Point p : region) p.offset(regionOrigins.get(i).getX(), regionOrigins.get(i).getY());

				barCode.setRawRegion(region);
			}

			// Results are appended in region order, after their regions have been rewritten.
			this.results.addRange((GenericEnumerable)fragReader.results);
		}
	}

}
