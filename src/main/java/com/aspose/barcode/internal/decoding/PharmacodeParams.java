/*
 * Holds the single shared tuning set for Pharmacode scanning, created in the static initializer
 * with only the decode type set. Unlike the Patch code settings it has no clusterer, allows 4 to
 * 16 bars and a bar ratio of up to 5.1, and asks for a longer edge of 4.1 narrow widths.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;

class PharmacodeParams extends TuningSettings
{
	public static final PharmacodeParams INSTANCE;

	protected PharmacodeParams()
	{
		this.decodeType = DecodeType.PHARMACODE;
	}

	@Override
	public int getPatternWidth()
	{
		return 4;
	}

	@Override
	public int getPatternHeight()
	{
		// collectWidths gathers at most 16 bars and needs at least 4.
		return 16;
	}

	@Override
	public float getRatioLimit()
	{
		return 0.6f;
	}

	@Override
	public float getEdgeTolerance()
	{
		return 3.7f;
	}

	@Override
	public float getSpaceRatio()
	{
		// Spaces may range from 0.6 to 3.7 times the first bar in the ratio pass, wider than the
		// Patch code bounds.
		return 0.6f;
	}

	@Override
	public float getBarRatio()
	{
		return 3.7f;
	}

	@Override
	public float getMinBarWidth()
	{
		return 0.2f;
	}

	@Override
	public float getMaxBarWidth()
	{
		return 1.4f;
	}

	@Override
	public float getMinSpaceWidth()
	{
		return 0.3f;
	}

	@Override
	public float getMaxSpaceWidth()
	{
		return 1.4f;
	}

	@Override
	public float getMaxRatioLimit()
	{
		return 5.1f;
	}

	@Override
	public float getScoreThreshold()
	{
		return 1.8f;
	}

	@Override
	public float getFinalThreshold()
	{
		return 2.5f;
	}

	@Override
	public float getTolerance()
	{
		return 0.35f;
	}

	@Override
	public float getLimit()
	{
		return 4.1f;
	}

	static
	{
		INSTANCE = new PharmacodeParams();
	}
}
