package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.BitmapImage;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry.PointList;

import java.util.Iterator;

class MultiRegionReader extends BarCodeReader2
{

	private GenericList<PointInt> regionOrigins = new GenericList<PointInt>();
	
	private GenericList<BarCodeReader2> readers = new GenericList<BarCodeReader2>();

	/**
	 * Each region gets its own reader over the full bitmap, limited to that region. readers and
	 * regionOrigins are filled in step, so index i in one matches index i in the other.
	 */
	public MultiRegionReader(Bitmap image, GenericList<Rect> regions, BaseDecodeType decodeType)
	{
		this.image = new BitmapImage(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		
		Iterator it = regions.iterate();
		while (it.hasNext())
		{
			Rect region = (Rect)it.next();
			BarCodeReader2 r = new BarCodeReader2();
			r.applyDecodeType(decodeType);
			r.setBitmapWithOptions(image, new BoundsInt(region));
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
			BarCodeReader2 fragReader = this.readers.getItem(i);

			// Each region reader is advanced once before its results are read.
			fragReader.moveNext();

			Iterator enumerator = fragReader.results.iterate();
			while (enumerator.hasNext())
			{
				DecodedBarCode barCode = (DecodedBarCode) enumerator.next();

				PointList region = new PointList();
				for (Point np : barCode.getRegion().getPoints())
				{
					region.add(new PointInt(np));
				}

				// Shifts the points by the region's top-left corner into whole-image coordinates:
				// for a region at (100, 50), point (5, 7) becomes (105, 57).
				region.offset(regionOrigins.get(i).getX(), regionOrigins.get(i).getY());

				barCode.setRawRegion(region);
			}

			this.results.addRange((GenericEnumerable)fragReader.results);
		}
	}

}
