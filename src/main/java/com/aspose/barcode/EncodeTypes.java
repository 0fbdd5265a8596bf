package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;

/// <summary>
/// The supported symbologies.
/// </summary>
public class EncodeTypes
{
    public static final SymbologyEncodeType NONE = new SymbologyEncodeType((short) -1, "None", 0);

    /// <summary>
    /// Codabar. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODABAR = new SymbologyEncodeType((short) 0, "Codabar", 1);

    /// <summary>
    /// Code11. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_11 = new SymbologyEncodeType((short) 1, "Code11", 1);

    /// <summary>
    /// Code39 Standard. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_39_STANDARD = new SymbologyEncodeType((short) 2, "Code39Standard", 1);

    /// <summary>
    /// Code39 Extended. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_39_EXTENDED = new SymbologyEncodeType((short) 3, "Code39Extended", 1);

    /// <summary>
    /// Code 93 Standard. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_93_STANDARD = new SymbologyEncodeType((short) 4, "Code93Standard", 1);

    /// <summary>
    /// Code 93 Extended. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_93_EXTENDED = new SymbologyEncodeType((short) 5, "Code93Extended", 1);

    /// <summary>
    /// Code 128. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_128 = new SymbologyEncodeType((short) 6, "Code128", 1);

    /// <summary>
    /// GS1 Code 128 (EAN-128) symbology.
    /// </summary>
    public static final SymbologyEncodeType GS_1_CODE_128 = new SymbologyEncodeType((short) 7, "GS1Code128", 1);

    /// <summary>
    /// EAN8. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType EAN_8 = new SymbologyEncodeType((short) 8, "EAN8", 1);

    /// <summary>
    /// EAN13. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType EAN_13 = new SymbologyEncodeType((short) 9, "EAN13", 1);

    /// <summary>
    /// EAN14. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType EAN_14 = new SymbologyEncodeType((short) 10, "EAN14", 1);

    /// <summary>
    /// Shipping Container Code (SCC-14) barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType SCC_14 = new SymbologyEncodeType((short) 11, "SCC14", 1);

    /// <summary>
    /// Serial Shipping Container Code (SSCC-18) barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType SSCC_18 = new SymbologyEncodeType((short) 12, "SSCC18", 1);

    /// <summary>
    /// UPC. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType UPCA = new SymbologyEncodeType((short) 13, "UPCA", 1);

    /// <summary>
    /// UPC. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType UPCE = new SymbologyEncodeType((short) 14, "UPCE", 1);

    /// <summary>
    /// ISBN. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType ISBN = new SymbologyEncodeType((short) 15, "ISBN", 1);

    /// <summary>
    /// ISSN. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType ISSN = new SymbologyEncodeType((short) 16, "ISSN", 1);

    /// <summary>
    /// ISMN. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType ISMN = new SymbologyEncodeType((short) 17, "ISMN", 1);

    /// <summary>
    /// Standard 2 of 5. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType STANDARD_2_OF_5 = new SymbologyEncodeType((short) 18, "Standard2of5", 1);

    /// <summary>
    /// Interleaved 2 of 5. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType INTERLEAVED_2_OF_5 = new SymbologyEncodeType((short) 19, "Interleaved2of5", 1);

    /// <summary>
    /// Matrix 2 of 5. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType MATRIX_2_OF_5 = new SymbologyEncodeType((short) 20, "Matrix2of5", 1);

    /// <summary>
    /// Italian Post 2 of 5. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType ITALIAN_POST_25 = new SymbologyEncodeType((short) 21, "ItalianPost25", 1);

    /// <summary>
    /// IATA 2 of 5. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType IATA_2_OF_5 = new SymbologyEncodeType((short) 22, "IATA2of5", 1);

    /// <summary>
    /// ITF14
    /// </summary>
    public static final SymbologyEncodeType ITF_14 = new SymbologyEncodeType((short) 23, "ITF14", 1);

    /// <summary>
    /// ITF6
    /// </summary>
    public static final SymbologyEncodeType ITF_6 = new SymbologyEncodeType((short) 24, "ITF6", 1);

    /// <summary>
    /// MSI. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType MSI = new SymbologyEncodeType((short) 25, "MSI", 1);

    /// <summary>
    /// VIN. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType VIN = new SymbologyEncodeType((short) 26, "VIN", 1);

    /// <summary>
    /// Deutsche Post Identcode. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType DEUTSCHE_POST_IDENTCODE = new SymbologyEncodeType((short) 27, "DeutschePostIdentcode", 1);

    /// <summary>
    /// Deutsche Post Leitcode. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType DEUTSCHE_POST_LEITCODE = new SymbologyEncodeType((short) 28, "DeutschePostLeitcode", 1);

    /// <summary>
    /// OPC. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType OPC = new SymbologyEncodeType((short) 29, "OPC", 1);

    /// <summary>
    /// PZN. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType PZN = new SymbologyEncodeType((short) 30, "PZN", 1);

    /// <summary>
    /// Code16K. Linear symbology (not estimated as code 2D).
    /// </summary>
    public static final SymbologyEncodeType CODE_16_K = new SymbologyEncodeType((short) 31, "Code16K", 1);

    /// <summary>
    /// Pharmaceutical Binary Code. Linear symbology.
    /// </summary>
    public static final SymbologyEncodeType PHARMACODE = new SymbologyEncodeType((short) 32, "Pharmacode", 1);

    /// <summary>
    /// Data Matrix. 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType DATA_MATRIX = new SymbologyEncodeType((short) 33, "DataMatrix", 2);

    /// <summary>
    /// QR. 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType QR = new SymbologyEncodeType((short) 34, "QR", 2);

    /// <summary>
    /// Aztec. 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType AZTEC = new SymbologyEncodeType((short) 35, "Aztec", 2);

    /// <summary>
    /// PDF417. 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType PDF_417 = new SymbologyEncodeType((short) 36, "Pdf417", 2);

    /// <summary>
    /// Macro PDF417.
    /// Split string into chunks among different barcodes.
    /// </summary>
    public static final SymbologyEncodeType MACRO_PDF_417 = new SymbologyEncodeType((short) 37, "MacroPdf417", 2);

    /// <summary>
    /// The GS1 Data Matrix 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType GS_1_DATA_MATRIX = new SymbologyEncodeType((short) 48, "GS1DataMatrix", 2);

    /// <summary>
    /// Micro PDF 417 symbology.
    /// </summary>
    public static final SymbologyEncodeType MICRO_PDF_417 = new SymbologyEncodeType((short) 55, "MicroPdf417", 2);

    /// <summary>
    /// GS1 QR symbology.
    /// </summary>
    public static final SymbologyEncodeType GS_1_QR = new SymbologyEncodeType((short) 56, "GS1QR", 2);

    /// <summary>
    /// MaxiCode symbology.
    /// </summary>
    public static final SymbologyEncodeType MAXI_CODE = new SymbologyEncodeType((short) 57, "MaxiCode", 2);

    /// <summary>
    /// DotCode 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType DOT_CODE = new SymbologyEncodeType((short) 60, "DotCode", 2);

    /// <summary>
    /// AustraliaPost barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType AUSTRALIA_POST = new SymbologyEncodeType((short) 38, "AustraliaPost", 3);

    /// <summary>
    /// PostNet barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType POSTNET = new SymbologyEncodeType((short) 39, "Postnet", 3);

    /// <summary>
    /// Planet barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType PLANET = new SymbologyEncodeType((short) 40, "Planet", 3);

    /// <summary>
    /// OneCode barcode symbology.
    /// </summary>
    public static final SymbologyEncodeType ONE_CODE = new SymbologyEncodeType((short) 41, "OneCode", 3);

    /// <summary>
    /// Royal Mail Customer and Management Code.
    /// </summary>
    public static final SymbologyEncodeType RM_4_SCC = new SymbologyEncodeType((short) 42, "RM4SCC", 3);

    /// <summary>
    /// GS1 DataBar OmniDirectional
    /// </summary>
    public static final SymbologyEncodeType DATABAR_OMNI_DIRECTIONAL = new SymbologyEncodeType((short) 43, "DatabarOmniDirectional", 4);

    /// <summary>
    /// GS1 DataBar Truncated
    /// </summary>
    public static final SymbologyEncodeType DATABAR_TRUNCATED = new SymbologyEncodeType((short) 44, "DatabarTruncated", 4);

    /// <summary>
    /// GS1 DataBar Limited
    /// </summary>
    public static final SymbologyEncodeType DATABAR_LIMITED = new SymbologyEncodeType((short) 45, "DatabarLimited", 4);

    /// <summary>
    /// GS1 DataBar Expanded
    /// </summary>
    public static final SymbologyEncodeType DATABAR_EXPANDED = new SymbologyEncodeType((short) 46, "DatabarExpanded", 4);

    /// <summary>
    /// GS1 DataBar Expanded Stacked.
    /// </summary>
    public static final SymbologyEncodeType DATABAR_EXPANDED_STACKED = new SymbologyEncodeType((short) 52, "DatabarExpandedStacked", 4);

    /// <summary>
    /// GS1 DataBar Stacked
    /// </summary>
    public static final SymbologyEncodeType DATABAR_STACKED = new SymbologyEncodeType((short) 53, "DatabarStacked", 4);

    /// <summary>
    /// GS1 DataBar Stacked OmniDirectional
    /// </summary>
    public static final SymbologyEncodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SymbologyEncodeType((short) 54, "DatabarStackedOmniDirectional", 4);

    /// <summary>
    /// SingaporePost symbology.
    /// </summary>
    public static final SymbologyEncodeType SINGAPORE_POST = new SymbologyEncodeType((short) 47, "SingaporePost", 3);

    /// <summary>
    /// Australian ePost Parcel symbology.
    /// </summary>
    public static final SymbologyEncodeType AUSTRALIAN_POSTE_PARCEL = new SymbologyEncodeType((short) 49, "AustralianPosteParcel", 1);

    /// <summary>
    /// Swiss Post Parcel symbology.
    /// </summary>
    public static final SymbologyEncodeType SWISS_POST_PARCEL = new SymbologyEncodeType((short) 50, "SwissPostParcel", 1);

    /// <summary>
    /// Patch Code symbology.
    /// </summary>
    public static final SymbologyEncodeType PATCH_CODE = new SymbologyEncodeType((short) 51, "PatchCode", 1);

    /// <summary>
    /// Code 32 symbology.
    /// </summary>
    public static final SymbologyEncodeType CODE_32 = new SymbologyEncodeType((short) 58, "Code32", 1);

    /// <summary>
    /// Data Logic 2 of 5 symbology.
    /// </summary>
    public static final SymbologyEncodeType DATA_LOGIC_2_OF_5 = new SymbologyEncodeType((short) 59, "DataLogic2of5", 1);

    /// <summary>
    /// DutchKIX symbology.
    /// </summary>
    public static final SymbologyEncodeType DUTCH_KIX = new SymbologyEncodeType((short) 61, "DutchKIX", 3);

    /// <summary>
    /// UPC-A GS1-128 Coupon symbology.
    /// </summary>
    public static final SymbologyEncodeType UPCA_GS_1_CODE_128_COUPON = new SymbologyEncodeType((short) 62, "UpcaGs1Code128Coupon", 5);

    /// <summary>
    /// UPC-A GS1-DataBar Coupon symbology.
    /// </summary>
    public static final SymbologyEncodeType UPCA_GS_1_DATABAR_COUPON = new SymbologyEncodeType((short) 63, "UpcaGs1DatabarCoupon", 5);

    /// <summary>
    /// CodablockF 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType CODABLOCK_F = new SymbologyEncodeType((short) 64, "CodablockF", 2);

    /// <summary>
    /// GS1 CodablockF 2D symbology.
    /// </summary>
    public static final SymbologyEncodeType GS_1_CODABLOCK_F = new SymbologyEncodeType((short) 65, "GS1CodablockF", 2);

    private static final BaseEncodeType[] encodeTypes = new BaseEncodeType[] {
        CODABAR,
        CODE_11,
        CODE_39_STANDARD,
        CODE_39_EXTENDED,
        CODE_93_STANDARD,
        CODE_93_EXTENDED,
        CODE_128,
        GS_1_CODE_128,
        EAN_8,
        EAN_13,
        EAN_14,
        SCC_14,
        SSCC_18,
        UPCA,
        UPCE,
        ISBN,
        ISSN,
        ISMN,
        STANDARD_2_OF_5,
        INTERLEAVED_2_OF_5,
        MATRIX_2_OF_5,
        ITALIAN_POST_25,
        IATA_2_OF_5,
        ITF_14,
        ITF_6,
        MSI,
        VIN,
        DEUTSCHE_POST_IDENTCODE,
        DEUTSCHE_POST_LEITCODE,
        OPC,
        PZN,
        CODE_16_K,
        PHARMACODE,
        DATA_MATRIX,
        QR,
        AZTEC,
        PDF_417,
        MACRO_PDF_417,
        AUSTRALIA_POST,
        POSTNET,
        PLANET,
        ONE_CODE,
        RM_4_SCC,
        DATABAR_OMNI_DIRECTIONAL,
        DATABAR_TRUNCATED,
        DATABAR_LIMITED,
        DATABAR_EXPANDED,
        SINGAPORE_POST,
        GS_1_DATA_MATRIX,
        AUSTRALIAN_POSTE_PARCEL,
        SWISS_POST_PARCEL,
        PATCH_CODE,
        DATABAR_EXPANDED_STACKED,
        DATABAR_STACKED,
        DATABAR_STACKED_OMNI_DIRECTIONAL,
        MICRO_PDF_417,
        GS_1_QR,
        MAXI_CODE,
        CODE_32,
        DATA_LOGIC_2_OF_5,
        DOT_CODE,
        DUTCH_KIX,
        UPCA_GS_1_CODE_128_COUPON,
        UPCA_GS_1_DATABAR_COUPON,
        CODABLOCK_F,
        GS_1_CODABLOCK_F,
    };

    /**
     * Gets an collection of all available symbolgies.
     */
    public static BaseEncodeType[] getAllEncodeTypes()
    {
        return encodeTypes;
    }

    /**
     * @return Names of all available symbologies.
     */
    public static String[] getNames()
    {
        String[] ret = new String[EncodeTypes.getAllEncodeTypes().length];
        for (int i = 0; i < EncodeTypes.getAllEncodeTypes().length; i++)
        {
            ret[i] = EncodeTypes.getAllEncodeTypes()[i].toString();
        }

        return ret;
    }

    public static boolean parse(String parsingType, BaseEncodeType[] result)
    {
    	int index = -1;

        parsingType = StringHelper.trim(parsingType);
        for (int i = 0; i < getAllEncodeTypes().length; i++)
        {
        	if (StringHelper.areEqual(getAllEncodeTypes()[i].getTypeName(), parsingType))
        	{
        		index = i;
        		break;
        	}
        }

    	if (StringHelper.areEqual(parsingType, NONE.getTypeName()))
    	{
    		result[0] = NONE;
    		return true;
    	}

        if (index > -1)
        {
        	result[0] = getAllEncodeTypes()[index];
            return true;            	
        }

        result[0] = null;
        return false;
    }

    public static boolean tryParse(String parsingType, BaseEncodeType[] result)
    {
        boolean success = false;
        result[0] = null;
        parsingType = StringHelper.trim(parsingType);
        if (!StringHelper.isNullOrEmpty(parsingType) && StringHelper.contains(parsingType, ";"))
        {
            short xdimension = -32768;
            String symbologyName = StringHelper.EMPTY;
            String[] parts = StringHelper.split(parsingType, new char[]{';'});
            if (parts.length > 0)
            {
                String[] xDimensionParts = StringHelper.split(parts[0], new char[]{':'});
                if (xDimensionParts.length == 2)
                {
                    short[] xdimensionArray = {xdimension};
                    IntConverter.tryParse(xDimensionParts[1], 7, CultureInfo.getInvariantCulture(), xdimensionArray);
                    xdimension = xdimensionArray[0];
                }

                if (parts.length == 2)
                {
                    String[] nameParts = StringHelper.split(parts[1], new char[]{':'});
                    symbologyName = nameParts.length == 2 ? nameParts[1] : StringHelper.EMPTY;
                }

                if (xdimension > -32768 && !StringHelper.isNullOrEmpty(symbologyName))
                {
                    BaseEncodeType[] parseResult = new BaseEncodeType[] { null };
                    boolean parseStatus = EncodeTypes.parse(symbologyName, parseResult);
                    BaseEncodeType symbology = parseResult[0];
                    if (parseStatus)
                    {
                        result[0] = symbology;
                        success = true;
                    }
                }
            }

        }

        return success;
    }

    public static boolean is2D(BaseEncodeType symbology)
    {
        return EncodeTypes.isAztec(symbology) || EncodeTypes.isPdf417(symbology) || EncodeTypes.isDataMatrix(symbology) ||
        		EncodeTypes.isQr(symbology) || EncodeTypes.isMaxiCode(symbology) || EncodeTypes.isDotCode(symbology);
    }

    // Package-private checks for symbology families.
    static boolean isMaxiCode(BaseEncodeType type)
    {
        return type.equals(MAXI_CODE);
    }

    static boolean isDotCode(BaseEncodeType type)
    {
        return type.equals(DOT_CODE);
    }

    static boolean isAztec(BaseEncodeType type)
    {
        return type.equals(AZTEC);
    }

    static boolean isQr(BaseEncodeType type)
    {
        return type.equals(QR) || type.equals(GS_1_QR);
    }

    static boolean isDataMatrix(BaseEncodeType type)
    {
        return type.equals(DATA_MATRIX) || type.equals(GS_1_DATA_MATRIX);
    }

    static boolean isPdf417(BaseEncodeType type)
    {
        return type.equals(MACRO_PDF_417) || type.equals(PDF_417);
    }

    static boolean isPatchCode(BaseEncodeType type)
    {
        return type.equals(PATCH_CODE);
    }

    static boolean isLinear(BaseEncodeType type)
    {
        return type.equals(ISBN) || type.equals(CODABAR) || type.equals(CODE_11) || type.equals(CODE_39_STANDARD) || type.equals(CODE_39_EXTENDED) ||
        		type.equals(CODE_93_STANDARD) || type.equals(CODE_93_EXTENDED) || type.equals(CODE_128) ||
        		type.equals(GS_1_CODE_128) || type.equals(EAN_13) || type.equals(EAN_14) || type.equals(EAN_8) || type.equals(SSCC_18) ||
        		type.equals(ITF_14) || type.equals(SCC_14) || type.equals(MSI) || type.equals(INTERLEAVED_2_OF_5) || type.equals(STANDARD_2_OF_5) ||
        		type.equals(MATRIX_2_OF_5) || type.equals(ITALIAN_POST_25) || type.equals(IATA_2_OF_5) || type.equals(UPCA) || type.equals(UPCE) ||
        		type.equals(AUSTRALIAN_POSTE_PARCEL) || type.equals(DEUTSCHE_POST_LEITCODE) || type.equals(DEUTSCHE_POST_IDENTCODE) || type.equals(VIN) ||
        		type.equals(PHARMACODE) || type.equals(DATABAR_OMNI_DIRECTIONAL) || type.equals(DATABAR_TRUNCATED) || type.equals(DATABAR_LIMITED) ||
        		type.equals(DATABAR_EXPANDED) || type.equals(DATABAR_EXPANDED) || type.equals(DATABAR_STACKED) || type.equals(DATABAR_STACKED_OMNI_DIRECTIONAL) ||
        		type.equals(SWISS_POST_PARCEL) || type.equals(ISSN) || type.equals(ISMN) || type.equals(CODE_16_K) || type.equals(CODE_32) || type.equals(DATA_LOGIC_2_OF_5) || type.equals(OPC);
    }
}
