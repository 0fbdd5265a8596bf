/*
 * Builds the chain of decoder stages for a scan from its decode type, and refuses to run when the
 * licence state is 0. initialize performs only that licence check, while addDecoders appends one
 * stage per decoder family the decode type allows, in a fixed order. ALL_SUPPORTED_TYPES, or a
 * decode type that matches no family, falls through to addAllDecoders, so the chain built here
 * never ends up empty.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.aztec.AztecDecoder;
import com.aspose.barcode.internal.decoding.BarcodeReader;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.DecodeTypes;
import com.aspose.barcode.internal.decoding2.Gs1DataMatrixDecoder;
import com.aspose.barcode.internal.decoding2.Pdf417Decoder;
import com.aspose.barcode.internal.decoding2.PostalDecoder;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.SecondPassDecoder;
import com.aspose.barcode.internal.decoding2.StageChain;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.linear.LinearDecoder;
import com.aspose.barcode.internal.numeric.Scheduler;

class ReaderSelector extends StageChain
{
    private void checkEvaluation()
    {
        // When the licence state is 0, recognition is refused with an exception.
        if (LicenseManager.getLicenseState() == 0)
        {
            throw new BarCodeRecognitionException("Sorry, evaluation version only allows Code39 recognition\n Please set BarCodeReader's BarCodeReadType property to Code39Standard.");
        }

    }

    @Override
    public void initialize(ScanContext context, Scheduler scheduler, Object benchmark)
    {
        BarcodeRecognizer recognizer = (BarcodeRecognizer) context;

        checkEvaluation();
    }

    public void addDecoders(ScanContext context)
    {
        BaseDecodeType decodeType = context.getDecodeType();

        // Identity comparison: only the shared ALL_SUPPORTED_TYPES instance takes this shortcut,
        // and an equal but separate value goes through the family checks.
        if (decodeType == DecodeType.ALL_SUPPORTED_TYPES)
        {
            addAllDecoders(context);
            return;
        }

        // Each flag asks DecodeTypes whether the decode type includes a member of one decoder
        // family; several can be true at once, and each true flag adds its own stage.
        boolean firstPassDecoder = DecodeTypes.isFirstPassAvailable(decodeType);
        boolean secondPassDecoder = DecodeTypes.isSecondPassAvailable(decodeType);
        boolean pdf417Available = DecodeTypes.isPdf417Available(decodeType);
        boolean pdfSimpleAvailable = DecodeTypes.isPdfSimpleAvailable(decodeType);
        boolean qrAvailable = DecodeTypes.isQrAvailable(decodeType);
        boolean linearAvailable = DecodeTypes.isLinearAvailable(decodeType);
        boolean linearDatamatrixAvailable = DecodeTypes.isLinearDatamatrixAvailable(decodeType);
        boolean gs1DmAvailable = DecodeTypes.isGs1DataMatrixAvailable(decodeType);
        boolean postalAvailable = DecodeTypes.isPostalAvailable(decodeType);
        boolean txtAvailable = DecodeTypes.isTxtAvailable(decodeType);
        boolean xpressTextAvailable = DecodeTypes.isXpressTextAvailable(decodeType);
        boolean aztecAvailable = DecodeTypes.isAztecAvailable(decodeType);

        boolean hasDecoder = firstPassDecoder || secondPassDecoder || pdf417Available || pdfSimpleAvailable
                || qrAvailable || linearAvailable || postalAvailable || gs1DmAvailable || linearDatamatrixAvailable
                || aztecAvailable || txtAvailable || xpressTextAvailable;

        // A decode type matching none of the families is treated like ALL_SUPPORTED_TYPES rather
        // than producing a chain with no stages.
        if (!hasDecoder)
        {
            addAllDecoders(context);
            return;
        }

        if (firstPassDecoder)
        {
            this.addStage(new BarcodeReader());
        }

        if (secondPassDecoder)
        {
            this.addStage(new SecondPassDecoder());
        }

        // Both PDF417 stages can be added; the variant built with true is appended first.
        if (pdfSimpleAvailable)
        {
            this.addStage(new Pdf417Decoder(true));
        }

        if (pdf417Available)
        {
            this.addStage(new Pdf417Decoder());
        }

        if (qrAvailable)
        {
            this.addStage(new QrDecoder());
        }

        // One LinearDecoder serves both linear and linear DataMatrix types, so it is added at most
        // once.
        if (linearAvailable || linearDatamatrixAvailable)
        {
            this.addStage(new LinearDecoder());
        }

        if (gs1DmAvailable)
        {
            this.addStage(new Gs1DataMatrixDecoder());
        }

        if (postalAvailable)
        {
            this.addStage(new PostalDecoder());
        }

        if (txtAvailable)
        {
            this.addStage(new com.aspose.barcode.internal.txt.TxtDecoder());
        }

        if (xpressTextAvailable)
        {
            this.addStage(new com.aspose.barcode.internal.xpresstext.XpressTextDecoder());
        }

        if (aztecAvailable)
        {
            this.addStage(new AztecDecoder());
        }
    }

    private void addAllDecoders(ScanContext context)
    {
        // The full set adds ten stages in its own order, with SecondPassDecoder after both PDF417
        // stages and LinearDecoder before QrDecoder, unlike the order in addDecoders.
        this.addStage(new BarcodeReader());
        this.addStage(new Pdf417Decoder(true));
        this.addStage(new Pdf417Decoder());
        this.addStage(new SecondPassDecoder());
        this.addStage(new LinearDecoder());
        this.addStage(new QrDecoder());
        this.addStage(new Gs1DataMatrixDecoder());
        this.addStage(new PostalDecoder());
        this.addStage(new com.aspose.barcode.internal.txt.TxtDecoder());
        this.addStage(new AztecDecoder());
    }
}
