/*
 * Holds the single shared tuning set for Patch code scanning, built once in the static
 * initializer. The constructor sets the decode type before groupByLength because that call takes
 * it. It then gives the clusterer six four-bar width patterns, each with two wide bars of 3 and
 * two narrow bars of 1, mapped to symbols 1 to 6. patchNames lists the text for those symbols in
 * the same order. The getters feed findCandidates, which passes them on into collectWidths and
 * buildCandidate.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;

class PatchCodeParams extends TuningSettings
{
	public static final PatchCodeParams INSTANCE;
	public String[] patchNames;
	public PointClusterer clusterer;

	protected PatchCodeParams()
	{
		this.decodeType = DecodeType.PATCH_CODE;
		(this.clusterer = new PointClusterer()).addIntSample(new int[] { 3, 3, 1, 1 }, 1);
		this.clusterer.addIntSample(new int[] { 3, 1, 1, 3 }, 2);
		this.clusterer.addIntSample(new int[] { 3, 1, 3, 1 }, 3);
		this.clusterer.addIntSample(new int[] { 1, 3, 3, 1 }, 4);
		this.clusterer.addIntSample(new int[] { 1, 3, 1, 3 }, 5);
		this.clusterer.addIntSample(new int[] { 1, 1, 3, 3 }, 6);
		this.clusterer.groupByLength(this.decodeType);
		this.patchNames = new String[] { "Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI" };
	}

	@Override
	public int getPatternWidth()
	{
		// Pattern width and height become the minimum and maximum bar counts in collectWidths, so
		// exactly four bars are collected.
		return 4;
	}

	@Override
	public int getPatternHeight()
	{
		return 4;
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
		return 0.35f;
	}

	@Override
	public float getBarRatio()
	{
		return 2.0f;
	}

	@Override
	public float getMinBarWidth()
	{
		return 0.25f;
	}

	@Override
	public float getMaxBarWidth()
	{
		return 1.2f;
	}

	@Override
	public float getMinSpaceWidth()
	{
		return 0.15f;
	}

	@Override
	public float getMaxSpaceWidth()
	{
		return 1.2f;
	}

	@Override
	public float getMaxRatioLimit()
	{
		return 4.0f;
	}

	@Override
	public float getScoreThreshold()
	{
		// If the ratio of the widest to the narrowest bar stays below 1.8, buildCandidate treats
		// all bars as having one width.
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
		// Light runs that border the pattern must be at least 3.1 narrow widths long unless they
		// are the first or last run of the row.
		return 3.1f;
	}

	static
	{
		INSTANCE = new PatchCodeParams();
	}
}
