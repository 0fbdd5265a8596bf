/*
 * Adds further candidates to the context. process swaps in a copy of the luminance converted by
 * ImageConverter, appends what CandidateScanner finds, and restores the original image.
 * processAsync appends FallbackScanner results only for types that DecodeTypes.isSecondPassType
 * accepts.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.collections.GenericCollection;

public class SecondPassDecoder extends DisposableStage
{
	public static DecodeCandidateList scanSecondary(ScanContext context)
	{
		DecodeCandidateList list = new DecodeCandidateList();
		DecodeCandidateList array = CandidateScanner.scan(context);
		// A null or empty scan leaves the new list empty, so callers always receive a non-null
		// list.
		if (array != null && array.size() > 0)
			list.addRange((GenericCollection) array);
		return list;
	}


	@Override
	public void process(ScanContext context)
	{
		// scan a converted copy of the image, then restore the original
		com.aspose.barcode.internal.bitmap.ByteBitmap store = context.getLuminance();
		try
		{
			context.setLuminance(new com.aspose.barcode.internal.bitmap.ByteBitmap(com.aspose.barcode.internal.imaging.ImageConverter.convert(context.getLuminance())));

			DecodeCandidateList candidates = scanSecondary(context);
			context.getCandidates().addRange((GenericCollection) candidates);
		}
		finally
		{
			context.setLuminance(store);
		}

	}

	@Override
	public void processAsync(ScanContext context)
	{
		if (!isFallbackType(context.getDecodeType()))
			return;

		DecodeCandidateList candidates = FallbackScanner.scan(context);
		context.getCandidates().addRange((GenericCollection) candidates);
	}

	private boolean isFallbackType(BaseDecodeType type)
	{
		return DecodeTypes.isSecondPassType(type);
	}

	@Override
	public Stage newInstance()
	{
		return new SecondPassDecoder();
	}
}
