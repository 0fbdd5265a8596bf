/*
 * Turns a symbology type and a BarCodeBuilder into the renderer that draws it. createParameters
 * copies the builder's encoding settings into a new EncoderParameters, and createBarCode builds
 * that object first. It then hands the object either to a type-specific encoder wrapped by a
 * renderer, or straight to a renderer class that takes the parameters itself. Many types share
 * StandardBarCodeRenderer around their own encoder, the QR, Aztec, Data Matrix and DotCode entries
 * use DefaultBarcodeGenerator, and the remaining types have their own renderer classes.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.coupons.UpcaGs1Code128CouponRenderer;
import com.aspose.barcode.internal.coupons.UpcaGs1DatabarCouponRenderer;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.Code32Encoder;
import com.aspose.barcode.internal.symbology.DataLogic2of5Encoder;
import com.aspose.barcode.internal.symbology.Gs1CodablockFEncoder;

/**
 * Holds only static methods and no fields; each createBarCode call constructs a new parameters
 * object and a new renderer, so two calls on the same builder never share those objects.
 */
public class BarCodeFactory {
    /**
     * Checks run in order and the first matching type wins; a null symbologyType fails at the
     * first equals call, and a type not listed throws BarCodeException. RM_4_SCC and DUTCH_KIX
     * share Rm4SccLayout. ISBN, ISSN and ISMN share Ean13BarcodeGenerator with different encoders. ITF_14
     * and ITF_6 share Itf14BorderRenderer, with ConcatEncoder and SimpleConcatEncoder
     * respectively.
     */
    public static BarCodeRenderer createBarCode(BaseEncodeType symbologyType, BarCodeBuilder builder) {
        // Has no initializer; every branch below either assigns it or throws, so the compiler's
        // definite-assignment check catches a new branch that forgets to set it.
        BarCodeRenderer renderer;
        // Parameters are built before the type is examined, so the builder's getters run even when
        // the type turns out to be unsupported, and a null builder fails here before symbologyType
        // is touched. Every branch receives this same object, either directly or through the
        // encoder constructed from it; for example ISSN yields an Ean13BarcodeGenerator holding an
        // IssnEncoder built from it.
        EncoderParameters parameters = createParameters(builder);
        // Each test compares with equals against an EncodeTypes constant, so a new type needs its
        // own branch ahead of the final else or it reaches the exception. Some renderer classes
        // are given both forms: Ean13BarcodeGenerator gets raw parameters for EAN_13 but an
        // encoder for ISBN, ISSN and ISMN, and DefaultBarcodeGenerator gets an encoder for the QR,
        // Aztec and Data Matrix entries but raw parameters for DOT_CODE. SINGAPORE_POST also goes
        // to Rm4SccLayout, so it, RM_4_SCC and DUTCH_KIX all get DutchKixEncoder, whose mode comes
        // from the encode type stored in the parameters rather than from symbologyType.
        if (symbologyType.equals(EncodeTypes.CODABAR)) renderer = new StandardBarCodeRenderer(builder, new CodabarEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_128)) renderer = new StandardBarCodeRenderer(builder, new BaseBarcode(parameters));
        else if (symbologyType.equals(EncodeTypes.GS_1_CODE_128)) renderer = new StandardBarCodeRenderer(builder, new Gs1Code128Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_11)) renderer = new StandardBarCodeRenderer(builder, new Code11Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_39_EXTENDED))
            renderer = new StandardBarCodeRenderer(builder, new Code39ExtendedEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_39_STANDARD))
            renderer = new StandardBarCodeRenderer(builder, new SymbolBase(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_93_STANDARD))
            renderer = new StandardBarCodeRenderer(builder, new Code93StandardEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.CODE_93_EXTENDED))
            renderer = new StandardBarCodeRenderer(builder, new Code93ExtendedEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.INTERLEAVED_2_OF_5))
            renderer = new StandardBarCodeRenderer(builder, new TwoPartEncoderBase(parameters));
        else if (symbologyType.equals(EncodeTypes.MSI)) renderer = new StandardBarCodeRenderer(builder, new MsiEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.STANDARD_2_OF_5))
            renderer = new StandardBarCodeRenderer(builder, new PatternEncoderBase(parameters));
        else if (symbologyType.equals(EncodeTypes.MATRIX_2_OF_5)) renderer = new StandardBarCodeRenderer(builder, new Matrix2of5Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DATA_LOGIC_2_OF_5))
            renderer = new StandardBarCodeRenderer(builder, new DataLogic2of5Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
            renderer = new StandardBarCodeRenderer(builder, new DigitPatternEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.PZN)) renderer = new StandardBarCodeRenderer(builder, new PznEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.ITALIAN_POST_25)) renderer = new StandardBarCodeRenderer(builder, new ItalianPost25Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.IATA_2_OF_5)) renderer = new StandardBarCodeRenderer(builder, new PatternEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.VIN)) renderer = new StandardBarCodeRenderer(builder, new IntelligentMailBarcode(parameters));
        else if (symbologyType.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
            renderer = new StandardBarCodeRenderer(builder, new ExtendedDigitEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.OPC)) renderer = new StandardBarCodeRenderer(builder, new OpcEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.EAN_13)) renderer = new Ean13BarcodeGenerator(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.EAN_8)) renderer = new Ean8Renderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.UPCA)) renderer = new UpcAWithCaption(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.UPCE)) renderer = new UpcEWithCaption(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.EAN_14)) renderer = new StandardBarCodeRenderer(builder, new Ean14Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.SSCC_18)) renderer = new StandardBarCodeRenderer(builder, new Sscc18Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.SCC_14)) renderer = new StandardBarCodeRenderer(builder, new Scc14Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.ISBN)) renderer = new Ean13BarcodeGenerator(builder, new Bookland978Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.ISSN)) renderer = new Ean13BarcodeGenerator(builder, new IssnEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.ISMN)) renderer = new Ean13BarcodeGenerator(builder, new Bookland979Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.AUSTRALIA_POST)) renderer = new AustraliaPostRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
            renderer = new StandardBarCodeRenderer(builder, new AustralianPostParcelEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.PHARMACODE)) renderer = new PharmacodeRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.SINGAPORE_POST)) renderer = new Rm4SccLayout(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.POSTNET)) renderer = new PostnetBarcode(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.PLANET)) renderer = new PlanetBarcode(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.ONE_CODE)) renderer = new OneCodeRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.RM_4_SCC)) renderer = new Rm4SccLayout(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
            renderer = new StandardBarCodeRenderer(builder, new DatabarOmniDirectionalEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DATABAR_TRUNCATED))
            renderer = new DatabarTruncatedRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.DATABAR_LIMITED))
            renderer = new StandardBarCodeRenderer(builder, new DatabarLimitedEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DATABAR_EXPANDED))
            renderer = new StandardBarCodeRenderer(builder, new DatabarExpandedEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DATABAR_STACKED))
            renderer = new DatabarStackedRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
            renderer = new DatabarExpandedStackedRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
            renderer = new DatabarStackedOmniDirectionalRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.SWISS_POST_PARCEL))
            renderer = new StandardBarCodeRenderer(builder, new PostalBarcode(parameters));
        else if (symbologyType.equals(EncodeTypes.PATCH_CODE)) renderer = new PatchCodeRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.CODE_32)) renderer = new StandardBarCodeRenderer(builder, new Code32Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DUTCH_KIX)) renderer = new Rm4SccLayout(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.CODE_16_K)) renderer = new Code16KRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.ITF_14)) renderer = new Itf14BorderRenderer(builder, new ConcatEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.QR)) renderer = new DefaultBarcodeGenerator(builder, new QrEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.AZTEC)) renderer = new DefaultBarcodeGenerator(builder, new AztecEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.DATA_MATRIX)) renderer = new DefaultBarcodeGenerator(builder, new DataMatrixEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.GS_1_DATA_MATRIX)) renderer = new DefaultBarcodeGenerator(builder, new Gs1DataMatrixEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.MACRO_PDF_417)) renderer = new StandardBarCodeRenderer(builder, new MacroPdf417Encoder(parameters));
        else if (symbologyType.equals(EncodeTypes.PDF_417)) renderer = new Pdf417Renderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.ITF_6)) renderer = new Itf14BorderRenderer(builder, new SimpleConcatEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.MICRO_PDF_417)) renderer = new MicroPdf417Renderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.GS_1_QR)) renderer = new DefaultBarcodeGenerator(builder, new Gs1QrEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.MAXI_CODE)) renderer = new MaxiCodeRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.DOT_CODE)) renderer = new DefaultBarcodeGenerator(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
            renderer = new UpcaGs1Code128CouponRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
            renderer = new UpcaGs1DatabarCouponRenderer(builder, parameters);
        else if (symbologyType.equals(EncodeTypes.CODABLOCK_F))
            renderer = new CodablockRenderer(builder, new CodablockFEncoder(parameters));
        else if (symbologyType.equals(EncodeTypes.GS_1_CODABLOCK_F))
            renderer = new CodablockRenderer(builder, new Gs1CodablockFEncoder(parameters));
        else throw new BarCodeException("EncodeType is not supported");
        // Never null here, since each path that reaches this line has assigned a newly constructed
        // renderer.
        return renderer;
    }

    /**
     * Reads each builder setting once, at the time of the call, into a new EncoderParameters; a
     * setting changed on the builder afterwards does not reach an encoder already created from
     * this object unless the getter handed out a shared mutable object.
     */
    public static EncoderParameters createParameters(BarCodeBuilder builder) {
        EncoderParameters parameters = new EncoderParameters();
        // The Aztec, PDF417, QR, MaxiCode, DotCode, Codabar and Data Matrix settings are copied
        // for every type; which of them take effect depends on the encoder that the chosen branch
        // constructs.
        parameters.setAztecErrorLevel(builder.getAztectErrorLevel());
        parameters.setAztecSymbolMode(builder.getAztecSymbolMode());
        parameters.setAlwaysShowChecksum(builder.getAlwaysShowChecksum());
        parameters.setEnableChecksum(builder.getEnableChecksum());
        // DutchKixEncoder compares this value with DUTCH_KIX to choose between its bare form and
        // the form with start bar, check character and stop bar. That makes this builder value,
        // not the symbologyType argument, the one that controls the choice.
        parameters.setEncodeType(builder.getEncodeType());
        parameters.setTextEncoder(builder.getTextEncoder());
        parameters.setCustomerInformationInterpretingType(builder.getCustomerInformationInterpretingType());
        parameters.setEnableEscape(builder.getEnableEscape());
        // Columns and rows come straight from the builder with no range check here, so any limits
        // are left to the encoder or renderer that reads them.
        parameters.setColumns(builder.getColumns());
        parameters.setRows(builder.getRows());
        parameters.setPdf417CompactionMode(builder.getPdf417CompactionMode());
        parameters.setPdf417Truncate(builder.getPdf417Truncate());
        parameters.setPdf417ErrorLevel(builder.getPdf417ErrorLevel());
        parameters.setMacroPdf417FileID(builder.getMacroPdf417FileID());
        parameters.setMacroPdf417SegmentID(builder.getMacroPdf417SegmentID());
        parameters.setMacroPdf417SegmentsCount(builder.getMacroPdf417SegmentsCount());
        // Scc14Encoder and Sscc18Encoder read this flag: when normalization changes the code text,
        // they throw BarCodeException if it is set and otherwise continue with the normalized
        // text.
        parameters.setThrowExceptionWhenCodeTextIncorrect(builder.getThrowExceptionWhenCodeTextIncorrect());
        parameters.setQRErrorLevel(builder.getQRErrorLevel());
        parameters.setQREncodeMode(builder.getQREncodeMode());
        parameters.setQREncodeType(builder.getQREncodeType());
        parameters.setQRVersion(builder.getQRVersion());
        parameters.setECIEncoding(builder.getECIEncoding());
        parameters.setMaxiCodeEncodeMode(builder.getMaxiCodeEncodeMode());
        parameters.setDotCodeMask(builder.getDotCodeMask());
        parameters.setCodabarStartSymbol(builder.getCodabarStartSymbol());
        parameters.setCodabarStopSymbol(builder.getCodabarStopSymbol());
        parameters.setCodabarChecksumMode(builder.getCodabarChecksumMode());
        parameters.setDatamatrixEcc(builder.getDatamatrixEcc());
        parameters.setDataMatrixEncodeMode(builder.getDataMatrixEncodeMode());
        return parameters;
    }
}
