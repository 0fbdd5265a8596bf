package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Groups of decode types: which decoder stage reads a type, and how results of different types
 * compare. Each predicate is true when the given type holds any type of its group.
 */
public final class DecodeTypes {
    /**
     * Read by the in-house linear engine (internal.decoding.BarcodeReader).
     */
    private static final SingleDecodeType[] firstPassTypes = new SingleDecodeType[] {
            DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN,
            DecodeType.ISSN, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.EAN_14,
            DecodeType.SSCC_18, DecodeType.SCC_14, DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_11, DecodeType.MATRIX_2_OF_5, DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5,
            DecodeType.DATA_LOGIC_2_OF_5, DecodeType.MSI, DecodeType.PATCH_CODE, DecodeType.PHARMACODE,
            DecodeType.CODABLOCK_F, DecodeType.CODE_16_K, DecodeType.DATABAR_EXPANDED,
            DecodeType.DATABAR_EXPANDED_STACKED
    };

    /**
     * The one-row types of the first pass, scanned again on a converted image by SecondPassDecoder.
     */
    private static final SingleDecodeType[] secondPassTypes = new SingleDecodeType[] {
            DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN,
            DecodeType.ISSN, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.EAN_14,
            DecodeType.SSCC_18, DecodeType.SCC_14, DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_11, DecodeType.MATRIX_2_OF_5, DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5,
            DecodeType.DATA_LOGIC_2_OF_5, DecodeType.MSI, DecodeType.PATCH_CODE, DecodeType.PHARMACODE,
            DecodeType.DATABAR_EXPANDED
    };

    /**
     * Linear types no first-pass strategy reads; they go to LinearDecoder.
     */
    private static final SingleDecodeType[] linearDecoderTypes = new SingleDecodeType[] {
            DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.VIN, DecodeType.CODE_32, DecodeType.PZN,
            DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED, DecodeType.CODABAR, DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.ITALIAN_POST_25, DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.OPC, DecodeType.UPCE, DecodeType.SUPPLEMENT,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED, DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL
    };

    /**
     * Matrix types LinearDecoder reads besides the linear ones.
     */
    private static final SingleDecodeType[] linearDatamatrixTypes = new SingleDecodeType[] {
            DecodeType.DATA_MATRIX, DecodeType.DOT_CODE
    };

    private static final SingleDecodeType[] postalTypes = new SingleDecodeType[] {
            DecodeType.ONE_CODE, DecodeType.POSTNET, DecodeType.PLANET, DecodeType.AUSTRALIA_POST, DecodeType.RM_4_SCC,
            DecodeType.DUTCH_KIX, DecodeType.SINGAPORE_POST
    };

    /**
     * The linear (one-row bar) types, whose corners and bar patterns the result refiner checks.
     */
    private static final SingleDecodeType[] linearTypes = new SingleDecodeType[] {
            DecodeType.CODABAR, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.SWISS_POST_PARCEL, DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISSN,
            DecodeType.ISMN, DecodeType.UPCE, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25,
            DecodeType.MATRIX_2_OF_5, DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5, DecodeType.CODE_39_STANDARD,
            DecodeType.CODE_39_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED, DecodeType.MSI,
            DecodeType.CODE_11, DecodeType.ISBN, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_14, DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.VIN,
            DecodeType.OPC, DecodeType.PZN, DecodeType.CODE_32
    };

    /**
     * Types whose symbols have no fixed length, so a partial read is still a valid value.
     */
    private static final SingleDecodeType[] dynamicTypes = new SingleDecodeType[] {
            DecodeType.CODABAR, DecodeType.CODE_11, DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED,
            DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED, DecodeType.CODE_128, DecodeType.STANDARD_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5, DecodeType.MATRIX_2_OF_5, DecodeType.IATA_2_OF_5,
            DecodeType.DATA_LOGIC_2_OF_5, DecodeType.MSI, DecodeType.PHARMACODE
    };

    /**
     * Types without start and stop patterns: a scan across part of the symbol reads a shorter
     * value, so the longest read wins.
     */
    private static final SingleDecodeType[] movementScanTypes = new SingleDecodeType[] {
            DecodeType.PHARMACODE
    };

    /**
     * Stacked types: their corners are not one left and one right edge, so neighbours are not
     * merged by them.
     */
    private static final SingleDecodeType[] unmergeableTypes = new SingleDecodeType[] {
            DecodeType.DATABAR_STACKED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_EXPANDED_STACKED
    };

    /**
     * Families of one generic symbology (first) and the special forms encoded with it.
     */
    private static final SingleDecodeType[][] families = new SingleDecodeType[][] {
            {DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.EAN_14, DecodeType.SSCC_18, DecodeType.SCC_14,
                    DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL},
            {DecodeType.EAN_13, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISSN, DecodeType.ISMN},
            {DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.ITALIAN_POST_25,
                    DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.OPC},
            {DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.VIN, DecodeType.CODE_32, DecodeType.PZN},
            {DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED},
            {DecodeType.QR, DecodeType.GS_1_QR},
            {DecodeType.DATA_MATRIX, DecodeType.GS_1_DATA_MATRIX},
            {DecodeType.PDF_417, DecodeType.MACRO_PDF_417}
    };

    private DecodeTypes() {
    }

    public static boolean isFirstPassAvailable(BaseDecodeType type) {
        return type.containsAny(firstPassTypes);
    }

    public static boolean isSecondPassAvailable(BaseDecodeType type) {
        return type.containsAny(secondPassTypes);
    }

    /**
     * The types SecondPassDecoder's fallback scan reads.
     */
    public static boolean isSecondPassType(BaseDecodeType type) {
        return type.containsAny(secondPassTypes);
    }

    public static boolean isPdf417Available(BaseDecodeType type) {
        return type.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417);
    }

    /**
     * Micro PDF417, read by the simple form of Pdf417Decoder.
     */
    public static boolean isPdfSimpleAvailable(BaseDecodeType type) {
        return type.containsAny(DecodeType.MICRO_PDF_417);
    }

    public static boolean isQrAvailable(BaseDecodeType type) {
        return type.containsAny(DecodeType.QR, DecodeType.GS_1_QR, DecodeType.MICRO_QR);
    }

    public static boolean isLinearAvailable(BaseDecodeType type) {
        return type.containsAny(linearDecoderTypes);
    }

    public static boolean isLinearDatamatrixAvailable(BaseDecodeType type) {
        return type.containsAny(linearDatamatrixTypes);
    }

    public static boolean isGs1DataMatrixAvailable(BaseDecodeType type) {
        return type.containsAny(DecodeType.GS_1_DATA_MATRIX);
    }

    public static boolean isPostalAvailable(BaseDecodeType type) {
        return type.containsAny(postalTypes);
    }

    /**
     * No decode type is read by TxtDecoder; it is run only with all decoders.
     */
    public static boolean isTxtAvailable(BaseDecodeType type) {
        return false;
    }

    /**
     * No decode type is read by XpressTextDecoder.
     */
    public static boolean isXpressTextAvailable(BaseDecodeType type) {
        return false;
    }

    public static boolean isAztecAvailable(BaseDecodeType type) {
        return type.containsAny(DecodeType.AZTEC);
    }

    public static boolean isLinear(BaseDecodeType type) {
        return type.containsAny(linearTypes);
    }

    public static boolean isDynamicType(SingleDecodeType type) {
        return type.containsAny(dynamicTypes);
    }

    public static boolean isMovementScan(SingleDecodeType type) {
        return type.containsAny(movementScanTypes);
    }

    /**
     * True for a special form of a generic symbology, such as ISBN of EAN-13.
     */
    public static boolean isSpecial(SingleDecodeType type) {
        for (SingleDecodeType[] family : families) {
            for (int i = 1; i < family.length; i++) {
                if (family[i].equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUnmergeable(SingleDecodeType type) {
        return type.containsAny(unmergeableTypes);
    }

    /**
     * Two types are compatible when they are equal or belong to one family.
     */
    public static boolean areCompatible(SingleDecodeType first, SingleDecodeType second) {
        if (first.equals(second)) {
            return true;
        }
        for (SingleDecodeType[] family : families) {
            if (first.containsAny(family) && second.containsAny(family)) {
                return true;
            }
        }
        return false;
    }
}
