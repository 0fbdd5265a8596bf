package com.aspose.barcode.generation;

import com.aspose.barcode.internal.validation.ArgumentValidator;

/// Additional properties for ITF barcodes.
public final class ITFProperties {
	public ITFProperties() {
	}

	private Unit borderThickness;

	/// Represents the border thickness around the barcode.
	public Unit getBorderThickness() {
		return borderThickness;
	}

	/// Represents the border thickness around the barcode.
	public void setBorderThickness(Unit value) {
		// Null is ignored and the previous unit is kept. The thickness stays null until it is
		// first set. The given Unit's validator is replaced by this check.
		if (value != null) {
			this.borderThickness = value;
			this.borderThickness.setValidator(new com.aspose.barcode.generation.Unit.Validator() {
				@Override
				public boolean validate(float value) {
					return checkBorderThickness(value);
				}
			});
		}
	}

	private int borderType;

	/// Represents the border type around the barcode.
	public int getBorderType() {
		return borderType;
	}

	/// Represents the border type around the barcode.
	public void setBorderType(int value) {
		borderType = value;
	}

	/**
	 * Zero is allowed. This never returns false, so any rejection comes from requireNonNegative.
	 */
	private boolean checkBorderThickness(float value) {
		ArgumentValidator.requireNonNegative(value, "BorderThickness");
		return true;
	}
}
