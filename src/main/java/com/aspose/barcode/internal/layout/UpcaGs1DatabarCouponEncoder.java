/*
 * Splits UPC-A coupon input at the first '(' as the Code 128 coupon does, but draws the supplement
 * as two-row DataBar expanded stacked, with rows sized so the stack fits the main bar height.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarCodeGenerator;

public class UpcaGs1DatabarCouponEncoder extends UpcaEncoder {

    public UpcaGs1DatabarCouponEncoder(BarCodeGenerator generator, BarCodeSettings renderer, BarCodeSettings supplementRenderer) {
        super(generator, renderer, supplementRenderer);
        supplementSpace = generator.getSupplement().getSpace().getPixels();
    }

    @Override
    String encodeText(String rawText) {
        int indexSep = rawText.indexOf('(');
        if (indexSep == -1) {
            throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
        }

        String mainText = rawText.substring(0, indexSep);
        setSupplementText(rawText.substring(indexSep, indexSep + rawText.length() - indexSep));

        supplementRenderer.getParameters().setEncodeType(EncodeTypes.DATABAR_EXPANDED_STACKED);
        // getSupplementWidths divides the bar height among this row count.
        supplementRenderer.getParameters().setRows(2);
        return getRenderer().encode(mainText);
    }

    @Override
    protected String formatText(String supplementData) {
        return supplementData;
    }

    @Override
    protected String getDrawText() {
        String drawText = getEncodedText() + supplementRenderer.encode(formatText(getSupplementText()));
        return drawText.substring(0, drawText.indexOf('\n'));
    }

    @Override
    protected int[] getSupplementWidths() {
        float aspectRatio = getGenerator().getD2().getAspectRatio();
        int segmentCount = supplementRenderer.getParameters().getRows();
        // Row height after removing three spacings per gap between rows: bar height 100, spacing 2
        // and 2 rows give (100 - 6) / 2 = 47, so the aspect ratio is set to 23.5.
        float requiredSize = (getDrawing().getBarHeight() - getDrawing().getSpacing() * 3 * (segmentCount - 1)) / segmentCount;
        // The aspect ratio holds this value only while PatternWidthsLayout is constructed and is
        // restored right after, because the generator is the same one the main layout uses.
        getGenerator().getD2().setAspectRatio(requiredSize / getDrawing().getSpacing());
        PatternWidthsLayout stackedLayout = new PatternWidthsLayout(getGenerator(), supplementRenderer);
        getGenerator().getD2().setAspectRatio(aspectRatio);
        stackedLayout.getDrawing().setSpacing(getDrawing().getSpacing());
        stackedLayout.setEncodedText(getEncodedText());
        return stackedLayout.getWidths();
    }
}
