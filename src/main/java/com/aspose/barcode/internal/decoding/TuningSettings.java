/*
 * Constant thresholds for subclasses to override. Pattern cells are 4 by 4, and bars and spaces
 * are both bounded between widths 0.25 and 1.2. The bar ratio of 2.0 and space ratio of 0.6 feed
 * pattern decoding, while score and final thresholds of 1.8 and 2.5 bound the acceptance checks.
 */
package com.aspose.barcode.internal.decoding;

abstract class TuningSettings extends DecoderBase {
	public int getPatternWidth() {
		return 4;
	}

	public int getPatternHeight() {
		return 4;
	}

	public float getRatioLimit() {
		return 0.6F;
	}

	public float getEdgeTolerance() {
		return 3.7F;
	}

	public float getSpaceRatio() {
		return 0.6F;
	}

	public float getBarRatio() {
		return 2.0F;
	}

	public float getMinBarWidth() {
		return 0.25F;
	}

	public float getMaxBarWidth() {
		return 1.2F;
	}

	public float getMinSpaceWidth() {
		return 0.25F;
	}

	public float getMaxSpaceWidth() {
		return 1.2F;
	}

	public float getMaxRatioLimit() {
		return 4.0F;
	}

	public float getScoreThreshold() {
		return 1.8F;
	}

	public float getFinalThreshold() {
		return 2.5F;
	}

	public float getTolerance() {
		return 0.35F;
	}

	public float getLimit() {
		return 6.1F;
	}
}
