/*
 * Maps a barcode encode type to a new preset object whose applyDefaults call fills a
 * BarCodeGenerator with default code text and sizes. A single chain of equals tests is walked from
 * top to bottom, and the first match builds the preset, passing the same type to its constructor.
 * Several types share one preset class, so they get identical defaults. Any type without a branch
 * ends in a BarCodeException, so callers get either a non-null preset or an exception.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.numeric.StringHelper;

public class SymbologyFactory {

	// Picks the preset that supplies default generator settings for the given encode type.
	public static BaseBarcodePreset createSymbology(BaseEncodeType type) {
		// Stays null only until a branch assigns it; the final else throws instead, so the
		// returned value is never null.
		BaseBarcodePreset preset = null;
		// Calling equals on type means a null argument throws NullPointerException here, before
		// any branch matches. A fresh preset is built on every call; nothing is cached.
		if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
			preset = new PostalPreset(type);
		} else if (type.equals(EncodeTypes.CODE_39_STANDARD) || type.equals(EncodeTypes.CODE_39_EXTENDED)) {
			// The Code 39, Code 93, Codabar, Code 11, Matrix and DataLogic 2 of 5, MSI, Standard 2
			// of 5 and IATA branches all yield LinearSymbology, so those types share its defaults.
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.CODE_93_STANDARD) || type.equals(EncodeTypes.CODE_93_EXTENDED)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.CODABAR)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.CODE_11)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.CODE_128)) {
			preset = new TallBarTextPreset(type);
		} else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
			// GS1Code128 layers its own default code text on the TallBarTextPreset that plain Code
			// 128 gets just above.
			preset = new GS1Code128(type);
		} else if (type.equals(EncodeTypes.EAN_13)) {
			preset = new Ean13(type);
		} else if (type.equals(EncodeTypes.EAN_8)) {
			// Ean8 extends Ean13, so EAN-8 keeps the EAN-13 sizes and only the code text differs;
			// ISBN, ISMN and ISSN below follow the same pattern.
			preset = new Ean8(type);
		} else if (type.equals(EncodeTypes.ITALIAN_POST_25) || type.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
			preset = new TallBarPreset(type);
		} else if (type.equals(EncodeTypes.ISBN)) {
			preset = new Isbn(type);
		} else if (type.equals(EncodeTypes.ISMN)) {
			preset = new Ismn(type);
		} else if (type.equals(EncodeTypes.ISSN)) {
			preset = new Issn(type);
		} else if (type.equals(EncodeTypes.ITF_14)) {
			preset = new Itf14(type);
		} else if (type.equals(EncodeTypes.ITF_6)) {
			preset = new ShortNumericPreset(type);
		} else if (type.equals(EncodeTypes.PDF_417) || type.equals(EncodeTypes.MACRO_PDF_417)) {
			preset = new AspectThreePreset(type);
		} else if (type.equals(EncodeTypes.MICRO_PDF_417)) {
			preset = new AspectTwoPreset(type);
		} else if (type.equals(EncodeTypes.MATRIX_2_OF_5) || type.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.MSI)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.ONE_CODE)) {
			preset = new LongDigitPreset(type);
		} else if (type.equals(EncodeTypes.OPC)) {
			preset = new NineDigitPreset(type);
		} else if (type.equals(EncodeTypes.PHARMACODE)) {
			preset = new SixDigitBarPreset(type);
		} else if (type.equals(EncodeTypes.PLANET) || type.equals(EncodeTypes.POSTNET)
				|| type.equals(EncodeTypes.DUTCH_KIX)) {
			// These postal types reuse PostalPreset, the same class chosen for AUSTRALIA_POST in
			// the first branch.
			preset = new PostalPreset(type);
		} else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
			preset = new LongNumericPreset(type);
		} else if (type.equals(EncodeTypes.PZN)) {
			preset = new ShortDigitPreset(type);
		} else if (type.equals(EncodeTypes.RM_4_SCC)) {
			preset = new TenDigitPreset(type);
		} else if (type.equals(EncodeTypes.SCC_14)) {
			preset = new GtinPreset(type);
		} else if (type.equals(EncodeTypes.SSCC_18)) {
			preset = new SerialShippingPreset(type);
		} else if (type.equals(EncodeTypes.STANDARD_2_OF_5)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
			preset = new DottedNumberPreset(type);
		} else if (type.equals(EncodeTypes.UPCA)) {
			preset = new SevenDigitPreset(type);
		} else if (type.equals(EncodeTypes.UPCE)) {
			preset = new SevenDigitAltPreset(type);
		} else if (type.equals(EncodeTypes.SINGAPORE_POST)) {
			preset = new SixCharPreset(type);
		} else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
			preset = new DeutschePostIdentcode(type);
		} else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
			// The Leitcode preset extends the Identcode one, so it inherits the tall bar settings
			// and replaces only the default text.
			preset = new DeutschePostLeitcode(type);
		} else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
			preset = new LinearSymbology(type);
		} else if (type.equals(EncodeTypes.VIN)) {
			preset = new AlnumPreset(type);
		} else if (type.equals(EncodeTypes.EAN_14)) {
			preset = new Ean14(type);
		} else if (type.equals(EncodeTypes.PATCH_CODE)) {
			preset = new PatchPreset(type);
		} else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL) || type.equals(EncodeTypes.DATABAR_TRUNCATED)
				|| type.equals(EncodeTypes.DATABAR_LIMITED) || type.equals(EncodeTypes.DATABAR_EXPANDED)
				|| type.equals(EncodeTypes.DATABAR_STACKED)) {
			// Five DataBar variants share the omnidirectional preset. Only the expanded stacked
			// and stacked omnidirectional types below get their own subclasses, which add aspect
			// ratios of 34 and 33.
			preset = new DataBarOmniDirectional(type);
		} else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
			preset = new DataBarExpandedStacked(type);
		} else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
			preset = new DataBarStackedOmniDirectional(type);
		} else if (type.equals(EncodeTypes.AZTEC) || type.equals(EncodeTypes.DATA_MATRIX)
				|| type.equals(EncodeTypes.QR)) {
			// Plain Aztec, Data Matrix and QR get MatrixSymbology's 1:1 aspect ratio; the GS1
			// variants next add a GS1 default text on top of it.
			preset = new MatrixSymbology(type);
		} else if (type.equals(EncodeTypes.GS_1_QR) || type.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
			preset = new GS1Matrix(type);
		} else if (type.equals(EncodeTypes.CODE_32)) {
			preset = new EightDigitPreset(type);
		} else if (type.equals(EncodeTypes.CODE_16_K)) {
			preset = new AspectEightPreset(type);
		} else if (type.equals(EncodeTypes.CODABLOCK_F)) {
			preset = new AspectTenPreset(type);
		} else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
			// GS1CodablockF extends AspectTenPreset, the class used for plain Codablock F just
			// above, and adds an (01)-prefixed default text.
			preset = new GS1CodablockF(type);
		} else if (type.equals(EncodeTypes.DOT_CODE)) {
			preset = new DotCode(type);
		} else if (type.equals(EncodeTypes.MAXI_CODE)) {
			preset = new WideAspectPreset(type);
		} else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
			preset = new SupplementPreset(type);
		} else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
			preset = new SupplementWidePreset(type);
		} else {
			// The type's name is passed as the only format argument, so the exception text
			// identifies which encode type had no branch.
			throw new BarCodeException(StringHelper.format("Symbology {0} is not supported",
					new Object[]{type.getTypeName()}));
		}
		return preset;
	}
}
