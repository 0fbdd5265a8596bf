/*
 * Holds one SingleDecodeType constant per symbology the reader knows, each with a short index and
 * the name that parsing matches, plus a NONE sentinel at -1. The private allTypes array lists
 * every constant except NONE in index order; it is both the search list for name lookup and the
 * contents of ALL_SUPPORTED_TYPES. tryParseMultyDecodeType splits a list and calls
 * tryParseSingleDecodeType for each name, and parse wraps that single lookup so an unknown name
 * gives NONE instead of null. A new symbology needs its constant declared above allTypes and added
 * to it, or it can neither be parsed nor be part of the full set.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * The decode types the reader recognizes. A type's index matches the index of the encode type of
 * the same symbology in {@link com.aspose.barcode.EncodeTypes}.
 */
public final class DecodeType {
    /**
     * No decode type; what {@link #parse(String)} answers for a name it does not know.
     */
    public static final SingleDecodeType NONE = new SingleDecodeType((short) -1, "None");
    /**
     * Indexes run from 0 in the order of allTypes; each name is the text that
     * tryParseSingleDecodeType compares a trimmed input with.
     */
    public static final SingleDecodeType CODABAR = new SingleDecodeType((short) 0, "Codabar");
    public static final SingleDecodeType CODE_11 = new SingleDecodeType((short) 1, "Code11");
    public static final SingleDecodeType CODE_39_STANDARD = new SingleDecodeType((short) 2, "Code39Standard");
    public static final SingleDecodeType CODE_39_EXTENDED = new SingleDecodeType((short) 3, "Code39Extended");
    public static final SingleDecodeType CODE_93_STANDARD = new SingleDecodeType((short) 4, "Code93Standard");
    public static final SingleDecodeType CODE_93_EXTENDED = new SingleDecodeType((short) 5, "Code93Extended");
    public static final SingleDecodeType CODE_128 = new SingleDecodeType((short) 6, "Code128");
    /**
     * A separate type from CODE_128: CODE_128 comes first in allTypes and its name is "Code128",
     * so parsing "Code128" yields CODE_128, and this type must be named "GS1Code128".
     */
    public static final SingleDecodeType GS_1_CODE_128 = new SingleDecodeType((short) 7, "GS1Code128");
    public static final SingleDecodeType EAN_8 = new SingleDecodeType((short) 8, "EAN8");
    public static final SingleDecodeType EAN_13 = new SingleDecodeType((short) 9, "EAN13");
    public static final SingleDecodeType EAN_14 = new SingleDecodeType((short) 10, "EAN14");
    public static final SingleDecodeType SCC_14 = new SingleDecodeType((short) 11, "SCC14");
    public static final SingleDecodeType SSCC_18 = new SingleDecodeType((short) 12, "SSCC18");
    public static final SingleDecodeType UPCA = new SingleDecodeType((short) 13, "UPCA");
    public static final SingleDecodeType UPCE = new SingleDecodeType((short) 14, "UPCE");
    public static final SingleDecodeType ISBN = new SingleDecodeType((short) 15, "ISBN");
    public static final SingleDecodeType ISSN = new SingleDecodeType((short) 16, "ISSN");
    public static final SingleDecodeType ISMN = new SingleDecodeType((short) 17, "ISMN");
    public static final SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType((short) 18, "Standard2of5");
    public static final SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType((short) 19, "Interleaved2of5");
    public static final SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType((short) 20, "Matrix2of5");
    public static final SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType((short) 21, "ItalianPost25");
    public static final SingleDecodeType IATA_2_OF_5 = new SingleDecodeType((short) 22, "IATA2of5");
    public static final SingleDecodeType ITF_14 = new SingleDecodeType((short) 23, "ITF14");
    public static final SingleDecodeType ITF_6 = new SingleDecodeType((short) 24, "ITF6");
    public static final SingleDecodeType MSI = new SingleDecodeType((short) 25, "MSI");
    public static final SingleDecodeType VIN = new SingleDecodeType((short) 26, "VIN");
    public static final SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType((short) 27, "DeutschePostIdentcode");
    public static final SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType((short) 28, "DeutschePostLeitcode");
    public static final SingleDecodeType OPC = new SingleDecodeType((short) 29, "OPC");
    public static final SingleDecodeType PZN = new SingleDecodeType((short) 30, "PZN");
    public static final SingleDecodeType CODE_16_K = new SingleDecodeType((short) 31, "Code16K");
    public static final SingleDecodeType PHARMACODE = new SingleDecodeType((short) 32, "Pharmacode");
    public static final SingleDecodeType DATA_MATRIX = new SingleDecodeType((short) 33, "DataMatrix");
    public static final SingleDecodeType QR = new SingleDecodeType((short) 34, "QR");
    public static final SingleDecodeType AZTEC = new SingleDecodeType((short) 35, "Aztec");
    public static final SingleDecodeType PDF_417 = new SingleDecodeType((short) 36, "Pdf417");
    public static final SingleDecodeType MACRO_PDF_417 = new SingleDecodeType((short) 37, "MacroPdf417");
    public static final SingleDecodeType AUSTRALIA_POST = new SingleDecodeType((short) 38, "AustraliaPost");
    public static final SingleDecodeType POSTNET = new SingleDecodeType((short) 39, "Postnet");
    public static final SingleDecodeType PLANET = new SingleDecodeType((short) 40, "Planet");
    public static final SingleDecodeType ONE_CODE = new SingleDecodeType((short) 41, "OneCode");
    public static final SingleDecodeType RM_4_SCC = new SingleDecodeType((short) 42, "RM4SCC");
    public static final SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType((short) 43, "DatabarOmniDirectional");
    public static final SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType((short) 44, "DatabarTruncated");
    public static final SingleDecodeType DATABAR_LIMITED = new SingleDecodeType((short) 45, "DatabarLimited");
    public static final SingleDecodeType DATABAR_EXPANDED = new SingleDecodeType((short) 46, "DatabarExpanded");
    public static final SingleDecodeType SINGAPORE_POST = new SingleDecodeType((short) 47, "SingaporePost");
    /**
     * The GS1 forms of Data Matrix (48) and QR (56) sit far from DATA_MATRIX (33) and QR (34), so
     * index order does not group a symbology with its GS1 form.
     */
    public static final SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType((short) 48, "GS1DataMatrix");
    public static final SingleDecodeType AUSTRALIAN_POSTE_PARCEL = new SingleDecodeType((short) 49, "AustralianPosteParcel");
    public static final SingleDecodeType SWISS_POST_PARCEL = new SingleDecodeType((short) 50, "SwissPostParcel");
    public static final SingleDecodeType PATCH_CODE = new SingleDecodeType((short) 51, "PatchCode");
    public static final SingleDecodeType DATABAR_EXPANDED_STACKED = new SingleDecodeType((short) 52, "DatabarExpandedStacked");
    public static final SingleDecodeType DATABAR_STACKED = new SingleDecodeType((short) 53, "DatabarStacked");
    public static final SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType((short) 54, "DatabarStackedOmniDirectional");
    public static final SingleDecodeType MICRO_PDF_417 = new SingleDecodeType((short) 55, "MicroPdf417");
    public static final SingleDecodeType GS_1_QR = new SingleDecodeType((short) 56, "GS1QR");
    /**
     * Index 57 has no constant, so from here position in allTypes and index differ: CODE_32 is at
     * position 57 with index 58.
     */
    public static final SingleDecodeType CODE_32 = new SingleDecodeType((short) 58, "Code32");
    public static final SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType((short) 59, "DataLogic2of5");
    public static final SingleDecodeType DOT_CODE = new SingleDecodeType((short) 60, "DotCode");
    public static final SingleDecodeType DUTCH_KIX = new SingleDecodeType((short) 61, "DutchKIX");
    /**
     * Indexes 62 and 63 have no constant either, so the gap grows to three: CODABLOCK_F is at
     * position 61 with index 64.
     */
    public static final SingleDecodeType CODABLOCK_F = new SingleDecodeType((short) 64, "CodablockF");
    /**
     * Index 65 is skipped as well; MICRO_QR is at position 62, and SUPPLEMENT, the last entry, at
     * position 63 with index 67.
     */
    public static final SingleDecodeType MICRO_QR = new SingleDecodeType((short) 66, "MicroQR");
    public static final SingleDecodeType SUPPLEMENT = new SingleDecodeType((short) 67, "Supplement");

    /**
     * Must stay below every constant it lists, because static fields initialize in declaration
     * order and a constant declared after it would be stored here as null; ALL_SUPPORTED_TYPES,
     * declared after it, relies on the same order to receive a filled array. NONE is left out,
     * which keeps it out of the full set and is why name lookup tests it separately.
     */
    private static final SingleDecodeType[] allTypes = new SingleDecodeType[] {
            CODABAR, CODE_11, CODE_39_STANDARD, CODE_39_EXTENDED, CODE_93_STANDARD, CODE_93_EXTENDED,
            CODE_128, GS_1_CODE_128, EAN_8, EAN_13, EAN_14, SCC_14, SSCC_18, UPCA, UPCE, ISBN, ISSN, ISMN,
            STANDARD_2_OF_5, INTERLEAVED_2_OF_5, MATRIX_2_OF_5, ITALIAN_POST_25, IATA_2_OF_5, ITF_14, ITF_6,
            MSI, VIN, DEUTSCHE_POST_IDENTCODE, DEUTSCHE_POST_LEITCODE, OPC, PZN, CODE_16_K, PHARMACODE,
            DATA_MATRIX, QR, AZTEC, PDF_417, MACRO_PDF_417, AUSTRALIA_POST, POSTNET, PLANET, ONE_CODE,
            RM_4_SCC, DATABAR_OMNI_DIRECTIONAL, DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED,
            SINGAPORE_POST, GS_1_DATA_MATRIX, AUSTRALIAN_POSTE_PARCEL, SWISS_POST_PARCEL, PATCH_CODE,
            DATABAR_EXPANDED_STACKED, DATABAR_STACKED, DATABAR_STACKED_OMNI_DIRECTIONAL, MICRO_PDF_417,
            GS_1_QR, CODE_32, DATA_LOGIC_2_OF_5, DOT_CODE, DUTCH_KIX, CODABLOCK_F, MICRO_QR,
            SUPPLEMENT
    };

    /**
     * Every decode type the reader recognizes. The reader compares this constant by reference to
     * choose the full set of decoders.
     */
    public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(allTypes);

    /**
     * Only static members; the private constructor keeps instances from being made.
     */
    private DecodeType() {
    }

    /**
     * Finds a single decode type by its name.
     *
     * @param parsingType the type name, for example "Code128"
     * @return the decode type, or {@link #NONE} when the name is unknown
     */
    public static SingleDecodeType parse(String parsingType) {
        // Maps the lookup's null to NONE, so parse never returns null: parse(null) and
        // parse("Foo") both give NONE, and parse("None") gives NONE through the lookup's own
        // check.
        SingleDecodeType type = tryParseSingleDecodeType(parsingType);
        return type == null ? NONE : type;
    }

    /**
     * Finds a single decode type by its name; leading and trailing blanks are ignored.
     *
     * @return the decode type, or null when the name is unknown
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        // A null name is reported as unknown before trimming is tried.
        if (parsingType == null) {
            return null;
        }
        String name = StringHelper.trim(parsingType);
        // NONE is not in allTypes, so its name has to be matched here, before the scan.
        if (StringHelper.areEqual(name, NONE.getTypeName())) {
            return NONE;
        }
        // Linear scan in allTypes order; the names in allTypes are distinct, so at most one entry
        // can match.
        for (SingleDecodeType type : allTypes) {
            if (StringHelper.areEqual(type.getTypeName(), name)) {
                return type;
            }
        }
        // Reached, for example, for "", since no type has an empty name.
        return null;
    }

    /**
     * Parses a list of decode type names separated by ',' or ';' into one multiple decode type.
     *
     * @return the decode types, or null when the text holds no name or an unknown one
     */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        // Null input gives null, not an empty set.
        if (parsingType == null) {
            return null;
        }
        // String.split with no limit drops trailing empty pieces, so "Code128;" yields one name,
        // while ",Code128" or "Code128,,EAN13" holds an empty piece that fails lookup and makes
        // the whole result null.
        String[] names = parsingType.split("[,;]");
        SingleDecodeType[] types = new SingleDecodeType[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each piece is trimmed by the single lookup, so "Code128, EAN13" parses; a piece
            // "None" is accepted and stored as NONE.
            types[i] = tryParseSingleDecodeType(names[i]);
            if (types[i] == null) {
                // One unknown name discards the types already found; there is no partial result.
                return null;
            }
        }
        // The array passed on keeps input order and duplicates: "QR;QR" passes QR twice.
        return new MultyDecodeType(types);
    }
}
