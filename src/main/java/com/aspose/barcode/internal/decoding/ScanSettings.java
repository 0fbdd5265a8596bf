/*
 * Default settings for row decoders, each getter returning a constant that subclasses can
 * override. AbstractRowDecoder uses primary as context during decode with getPassCount (2) as its
 * row step. During refineSegments it switches to secondary with getOverlap (1).
 */
package com.aspose.barcode.internal.decoding;

abstract class ScanSettings extends DecoderBase {
	public PointClusterer primary = null;
	public PointClusterer secondary = null;

	public float getMinRatio() {
		return 0.7F;
	}

	public float getMaxRatio() {
		return 0.7F;
	}

	public boolean isCheckEdges() {
		return true;
	}

	public int getStepSize() {
		return 6;
	}

	public int getRowStep() {
		return 6;
	}

	public float getThreshold() {
		return 0.85F;
	}

	public boolean isInverted() {
		return false;
	}

	public int getMinWidth() {
		return 4;
	}

	public int getMaxWidth() {
		return 6;
	}

	public int getMinHeight() {
		return 8;
	}

	public int getPassCount() {
		return 2;
	}

	public int getMinSegments() {
		return 2;
	}

	public int getOverlap() {
		return 1;
	}

	public boolean isStrict() {
		return true;
	}

	public int getMaxSegments() {
		return 10;
	}
}
