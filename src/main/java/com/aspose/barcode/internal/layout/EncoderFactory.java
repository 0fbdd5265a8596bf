/*
 * Maps a symbology type to a layout object that pairs the generator with one or two symbol
 * encoders, all built from the generator's current settings. createEncoder walks an equality chain
 * over the EncodeTypes constants, and the chosen branch fixes both the encoder that turns text
 * into a pattern and the layout family that places it: plain bars, bars with a supplement or
 * caption, BarHeightLayout postal bars, stacked rows, or 2D segment grids. buildEncoderParams
 * fills a fresh parameter object from the generator and is called twice per request. In every
 * two-encoder branch the secondary renderer gets the second object. Types with no branch end in a
 * BarCodeException.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.AustraliaPostEncoder;
import com.aspose.barcode.AustralianPostParcelEncoder;
import com.aspose.barcode.AztecEncoder;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseBarcode;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.Bookland978Encoder;
import com.aspose.barcode.Bookland979Encoder;
import com.aspose.barcode.CodabarEncoder;
import com.aspose.barcode.CodablockFEncoder;
import com.aspose.barcode.Code11Encoder;
import com.aspose.barcode.Code16KEncoder;
import com.aspose.barcode.Code39ExtendedEncoder;
import com.aspose.barcode.Code93ExtendedEncoder;
import com.aspose.barcode.Code93StandardEncoder;
import com.aspose.barcode.ConcatEncoder;
import com.aspose.barcode.DataMatrixEncoder;
import com.aspose.barcode.DatabarExpandedEncoder;
import com.aspose.barcode.DatabarLimitedEncoder;
import com.aspose.barcode.DatabarOmniDirectionalEncoder;
import com.aspose.barcode.DatabarTruncatedEncoder;
import com.aspose.barcode.DigitPatternEncoder;
import com.aspose.barcode.DutchKixEncoder;
import com.aspose.barcode.Ean13Encoder;
import com.aspose.barcode.Ean14Encoder;
import com.aspose.barcode.Ean8Encoder;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.ExtendedDigitEncoder;
import com.aspose.barcode.Gs1Code128Encoder;
import com.aspose.barcode.Gs1DataMatrixEncoder;
import com.aspose.barcode.Gs1QrEncoder;
import com.aspose.barcode.IntelligentMailBarcode;
import com.aspose.barcode.IssnEncoder;
import com.aspose.barcode.ItalianPost25Encoder;
import com.aspose.barcode.MacroPdf417Encoder;
import com.aspose.barcode.Matrix2of5Encoder;
import com.aspose.barcode.MicroPdf417Encoder;
import com.aspose.barcode.MsiEncoder;
import com.aspose.barcode.OneCodeEncoder;
import com.aspose.barcode.OpcEncoder;
import com.aspose.barcode.PatternEncoder;
import com.aspose.barcode.PatternEncoderBase;
import com.aspose.barcode.PharmacodeEncoder;
import com.aspose.barcode.PlanetEncoder;
import com.aspose.barcode.PostalBarcode;
import com.aspose.barcode.PostnetEncoder;
import com.aspose.barcode.PznEncoder;
import com.aspose.barcode.QrEncoder;
import com.aspose.barcode.Scc14Encoder;
import com.aspose.barcode.SimpleConcatEncoder;
import com.aspose.barcode.Sscc18Encoder;
import com.aspose.barcode.SymbolBase;
import com.aspose.barcode.SupplementCodeRenderer;
import com.aspose.barcode.TwoPartEncoderBase;
import com.aspose.barcode.UpcABarcode;
import com.aspose.barcode.UpcEBarcode;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.numeric.StringHelper;

public class EncoderFactory {

    /**
     * Returns a new layout for encodeType, or throws BarCodeException when no branch matches.
     * encodeType must not be null, because the first test calls equals on it. Branches are tested
     * in order and the first match wins, so adding a symbology means adding a branch before the
     * final else. Both parameter objects are built on every call, even when a branch uses only one
     * of them.
     */
    public static BarCodeLayout createEncoder(BaseEncodeType encodeType, BarCodeGenerator generator) {
        // Primary parameters, given to the encoder that draws the main symbol in the
        // single-encoder branches and in the supplement, caption and coupon branches.
        com.aspose.barcode.internal.parameters.EncoderParameters encoderParams = buildEncoderParams(generator);
        // A second, separately built object with the same values, given to each
        // SupplementCodeRenderer and to the coupon secondary encoders. The coupon layouts later
        // set the encode type, and for the DataBar coupon the row count, on their supplement
        // renderer's parameters; a distinct object lets that happen without writing into
        // encoderParams.
        com.aspose.barcode.internal.parameters.EncoderParameters encoderParams2 = buildEncoderParams(generator);

        BarCodeLayout encoder;
        // Single-encoder linear types use PlainBarLayout, with no supplement renderer and no
        // stacked rows.
        if (encodeType.equals(EncodeTypes.CODABAR)) {
            encoder = new PlainBarLayout(generator, new CodabarEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_128)) {
            encoder = new PlainBarLayout(generator, new BaseBarcode(encoderParams));
        } else if (encodeType.equals(EncodeTypes.GS_1_CODE_128)) {
            encoder = new PlainBarLayout(generator, new Gs1Code128Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_11)) {
            encoder = new PlainBarLayout(generator, new Code11Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_39_EXTENDED)) {
            encoder = new PlainBarLayout(generator, new Code39ExtendedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_39_STANDARD)) {
            encoder = new PlainBarLayout(generator, new SymbolBase(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_93_STANDARD)) {
            encoder = new PlainBarLayout(generator, new Code93StandardEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_93_EXTENDED)) {
            encoder = new PlainBarLayout(generator, new Code93ExtendedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            // Interleaved 2 of 5 and Standard 2 of 5 use SupplementEncoder, which draws a second
            // short bar symbol from the generator's supplement data to the right of the main bars
            // when that data has at least two characters.
            encoder = new SupplementEncoder(generator, new TwoPartEncoderBase(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.MSI)) {
            encoder = new PlainBarLayout(generator, new MsiEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.STANDARD_2_OF_5)) {
            encoder = new SupplementEncoder(generator, new PatternEncoderBase(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.MATRIX_2_OF_5)) {
            encoder = new PlainBarLayout(generator, new Matrix2of5Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            encoder = new PlainBarLayout(generator, new com.aspose.barcode.internal.symbology.DataLogic2of5Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.PZN)) {
            encoder = new PlainBarLayout(generator, new PznEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.ITALIAN_POST_25)) {
            encoder = new PlainBarLayout(generator, new ItalianPost25Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.IATA_2_OF_5)) {
            encoder = new PlainBarLayout(generator, new PatternEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.VIN)) {
            encoder = new PlainBarLayout(generator, new IntelligentMailBarcode(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            encoder = new PlainBarLayout(generator, new DigitPatternEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            encoder = new PlainBarLayout(generator, new ExtendedDigitEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.OPC)) {
            encoder = new PlainBarLayout(generator, new OpcEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.EAN_13)) {
            // EAN-13, ISBN, ISSN and ISMN share CaptionLayout, each with its own main encoder and
            // a SupplementCodeRenderer for the add-on symbol.
            encoder = new CaptionLayout(generator, new Ean13Encoder(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.EAN_8)) {
            // EAN-8 uses CompactCaptionLayout, with the same supplement renderer setup as EAN-13.
            encoder = new CompactCaptionLayout(generator, new Ean8Encoder(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.UPCA)) {
            // UPC-A and UPC-E get their own CaptionLayout subclasses, whose constructors only
            // adjust caption settings such as shown text and extra space.
            encoder = new UpcaEncoder(generator, new UpcABarcode(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.UPCE)) {
            encoder = new UpceEncoder(generator, new UpcEBarcode(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.EAN_14)) {
            encoder = new PlainBarLayout(generator, new Ean14Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.SSCC_18)) {
            encoder = new PlainBarLayout(generator, new Sscc18Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.SCC_14)) {
            encoder = new PlainBarLayout(generator, new Scc14Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.ISBN)) {
            encoder = new CaptionLayout(generator, new Bookland978Encoder(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.ISSN)) {
            encoder = new CaptionLayout(generator, new IssnEncoder(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.ISMN)) {
            encoder = new CaptionLayout(generator, new Bookland979Encoder(encoderParams), new SupplementCodeRenderer(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.AUSTRALIA_POST)) {
            // These postal types use BarHeightLayout instead of PlainBarLayout. SINGAPORE_POST,
            // RM_4_SCC and DUTCH_KIX all build a DutchKixEncoder.
            encoder = new BarHeightLayout(generator, new AustraliaPostEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            encoder = new PlainBarLayout(generator, new AustralianPostParcelEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.ONE_CODE)) {
            // ONE_CODE also goes through BarHeightLayout, like the postal types around it.
            encoder = new BarHeightLayout(generator, new OneCodeEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.SINGAPORE_POST)) {
            encoder = new BarHeightLayout(generator, new DutchKixEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.RM_4_SCC)) {
            encoder = new BarHeightLayout(generator, new DutchKixEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            encoder = new PlainBarLayout(generator, new DatabarOmniDirectionalEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            encoder = new PlainBarLayout(generator, new DatabarTruncatedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_LIMITED)) {
            encoder = new PlainBarLayout(generator, new DatabarLimitedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_EXPANDED)) {
            encoder = new PlainBarLayout(generator, new DatabarExpandedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_STACKED)) {
            // Stacked DataBar variants each pick a different widths layout; PatternWidthsLayout,
            // used for expanded stacked, is also what the DataBar coupon builds to size its
            // supplement rows.
            encoder = new ThreeBarWidthsLayout(generator, new com.aspose.barcode.internal.symbology.DatabarStackedEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            // This branch and the next give the primary encoder encoderParams2; both objects hold
            // the same settings when built, so the encoder sees the same values either way.
            encoder = new PatternWidthsLayout(generator, new com.aspose.barcode.internal.symbology.DatabarExpandedStackedEncoder(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            encoder = new FiveBarWidthsLayout(generator, new com.aspose.barcode.internal.symbology.DatabarStackedOmniDirectionalEncoder(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.POSTNET)) {
            encoder = new PlainBarLayout(generator, new PostnetEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.PLANET)) {
            encoder = new PlainBarLayout(generator, new PlanetEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DUTCH_KIX)) {
            encoder = new BarHeightLayout(generator, new DutchKixEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            encoder = new PlainBarLayout(generator, new PostalBarcode(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_32)) {
            encoder = new PlainBarLayout(generator, new com.aspose.barcode.internal.symbology.Code32Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.QR)) {
            // QR, Aztec, DataMatrix, the PDF417 family, DotCode and MaxiCode all use
            // SegmentWidthsLayout; their size and error options arrive through the fields copied
            // in buildEncoderParams.
            encoder = new SegmentWidthsLayout(generator, new QrEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.GS_1_QR)) {
            encoder = new SegmentWidthsLayout(generator, new Gs1QrEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.AZTEC)) {
            encoder = new SegmentWidthsLayout(generator, new AztecEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DATA_MATRIX)) {
            encoder = new SegmentWidthsLayout(generator, new DataMatrixEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            encoder = new SegmentWidthsLayout(generator, new Gs1DataMatrixEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.PDF_417)) {
            encoder = new SegmentWidthsLayout(generator, new com.aspose.barcode.internal.pdf417.Pdf417Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.MICRO_PDF_417)) {
            encoder = new SegmentWidthsLayout(generator, new MicroPdf417Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.MACRO_PDF_417)) {
            encoder = new SegmentWidthsLayout(generator, new MacroPdf417Encoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.ITF_14)) {
            // ITF-14 and ITF-6 use BorderedBarLayout, with ConcatEncoder and SimpleConcatEncoder
            // respectively.
            encoder = new BorderedBarLayout(generator, new ConcatEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.ITF_6)) {
            encoder = new BorderedBarLayout(generator, new SimpleConcatEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.PHARMACODE)) {
            encoder = new PlainBarLayout(generator, new PharmacodeEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.PATCH_CODE)) {
            encoder = new PlainBarLayout(generator, new com.aspose.barcode.internal.symbology.PatchCodeEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODE_16_K)) {
            // Code 16K uses DividerLineLayout, while Codablock F and its GS1 form use
            // StackedRowLayout.
            encoder = new DividerLineLayout(generator, new Code16KEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.CODABLOCK_F)) {
            encoder = new StackedRowLayout(generator, new CodablockFEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            encoder = new StackedRowLayout(generator, new com.aspose.barcode.internal.symbology.Gs1CodablockFEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.DOT_CODE)) {
            encoder = new SegmentWidthsLayout(generator, new com.aspose.barcode.internal.dotcode.DotCodeEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.MAXI_CODE)) {
            encoder = new SegmentWidthsLayout(generator, new com.aspose.barcode.internal.maxicode.MaxiCodeEncoder(encoderParams));
        } else if (encodeType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            // Coupon types combine a UPC-A main symbol built on encoderParams with a secondary
            // encoder built on encoderParams2. The coupon layout splits the input at the first '('
            // and sends that part onward to the secondary encoder, a GS1 Code 128 symbol here.
            encoder = new UpcaGs1Code128CouponEncoder(generator, new UpcABarcode(encoderParams), new Gs1Code128Encoder(encoderParams2));
        } else if (encodeType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            // Same split as the previous branch, with the secondary part drawn as DataBar expanded
            // stacked; the coupon layout sets two rows on the supplement renderer's parameters.
            encoder = new UpcaGs1DatabarCouponEncoder(generator, new UpcABarcode(encoderParams), new com.aspose.barcode.internal.symbology.DatabarExpandedStackedEncoder(encoderParams2));
        } else {
            // The message embeds getTypeName() of the unmatched type.
            throw new BarCodeException(
                    StringHelper.format("Symbology {0} is not supported", new Object[] {encodeType.getTypeName()}));
        }

        return encoder;
    }

    /**
     * Creates a new EncoderParameters on each call and copies the generator's general settings,
     * then the per-symbology groups, into it. Every encoder receives all groups whatever its type.
     * Returning a new object each time is what gives createEncoder separate primary and secondary
     * instances.
     */
    private static com.aspose.barcode.internal.parameters.EncoderParameters buildEncoderParams(BarCodeGenerator generator) {
        com.aspose.barcode.internal.parameters.EncoderParameters res = new com.aspose.barcode.internal.parameters.EncoderParameters();
        // The encode type comes from the generator, not from createEncoder's encodeType argument;
        // the coupon layouts later overwrite it on the secondary parameters.
        res.setEncodeType(generator.getEncodeType());
        res.setAlwaysShowChecksum(generator.getChecksum().getAlwaysShow());
        res.setEnableChecksum(generator.getChecksum().getEnable());
        res.setThrowExceptionWhenCodeTextIncorrect(generator.getThrowExceptionWhenCodeTextIncorrect());
        res.setEnableEscape(generator.getEnableEscape());
        res.setCustomerInformationInterpretingType(generator.getAustralianPostEncodingTable());
        //Aztec parameters
        res.setAztecSymbolMode(generator.getAztec().getSymbolMode());
        res.setAztecErrorLevel(generator.getAztec().getErrorLevel());
        //2D parameters
        res.setColumns(generator.getD2().getColumns());
        // Columns and rows are the generic 2D size settings; the DataBar coupon overrides rows to
        // 2 on its supplement renderer's parameters.
        res.setRows(generator.getD2().getRows());
        // The code text encoding is wrapped as a TextEncoding, not stored as the generator holds it.
        res.setTextEncoder(com.aspose.barcode.internal.text.TextEncoding.fromCharset(generator.getD2().getCodeTextEncoding()));
        //PDF417 parameters
        res.setPdf417CompactionMode(generator.getPdf417().getCompactionMode());
        res.setPdf417ErrorLevel(generator.getPdf417().getErrorLevel());
        res.setPdf417Truncate(generator.getPdf417().getTruncate());
        res.setMacroPdf417FileID(generator.getPdf417().getMacroFileID());
        res.setMacroPdf417SegmentID(generator.getPdf417().getMacroSegmentID());
        res.setMacroPdf417SegmentsCount(generator.getPdf417().getMacroSegmentsCount());
        //QR parameters
        res.setQREncodeMode(generator.getQR().getEncodeMode());
        res.setQREncodeType(generator.getQR().getEncodeType());
        res.setQRErrorLevel(generator.getQR().getErrorLevel());
        res.setQRVersion(generator.getQR().getVersion());
        res.setECIEncoding(generator.getQR().getECIEncoding());
        //Dot-code parameters
        res.setDotCodeMask(generator.getDotCodeMask());
        //MaxiCode parameters
        res.setMaxiCodeEncodeMode(generator.getMaxiCodeEncodeMode());
        //Codabar parameters
        res.setCodabarStartSymbol(generator.getCodabar().getStartSymbol());
        res.setCodabarStopSymbol(generator.getCodabar().getStopSymbol());
        res.setCodabarChecksumMode(generator.getCodabar().getChecksumMode());
        //DataMatrix parameters
        res.setDatamatrixEcc(generator.getDataMatrix().getEcc());
        res.setDataMatrixEncodeMode(generator.getDataMatrix().getEncodeMode());
        return res;
    }
}
