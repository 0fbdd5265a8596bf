package com.aspose.barcode.internal.coupons;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.ColorRef;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.DatabarExpandedStackedEncoder;

/**
 * Renders a UPC-A coupon whose GS1 part is a DataBar Expanded Stacked symbol of two rows, drawn
 * beside the UPC-A bars and as high as they are: three one-module separator rows between the
 * data rows, which share the rest of the height.
 */
public class UpcaGs1DatabarCouponRenderer extends UpcaGs1Code128CouponRenderer {
    private String[] supplementRows = new String[0];
    private int supplementStart;

    public UpcaGs1DatabarCouponRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, parameters, EncodeTypes.DATABAR_EXPANDED_STACKED);
    }

    @Override
    protected BarCodeSettings createSupplementEncoder(EncoderParameters parameters) {
        parameters.setRows(2);
        return new DatabarExpandedStackedEncoder(parameters);
    }

    @Override
    public String encodeText(String text) {
        String data = super.encodeText(text);
        supplementStart = data.length() - supplementRows[0].length();
        return data;
    }

    /**
     * Keeps the rows to draw beside the bars; the row of the encoded data holds their width blank.
     */
    @Override
    protected String placeSupplement(String supplement) {
        supplementRows = supplement.split("\n");
        return "0".repeat(supplementRows[0].length());
    }

    @Override
    protected float drawCodeText(GraphicsSurface g, RectangleF rect, int barTop, ColorRef codeTextColor, ColorRef barColor) {
        int module = getLayout().getModuleWidth();
        int dataRows = (supplementRows.length + 3) / 4;
        int dataHeight = (getLayout().getBarHeight() - module * 3 * (dataRows - 1)) / dataRows;
        int y = barTop - getLayout().getBarHeight();
        ColorRef foreColor = g.createColor(getBuilder().getForeColor());
        for (int r = 0; r < supplementRows.length; r++) {
            int height = r % 4 == 0 ? dataHeight : module;
            String row = supplementRows[r];
            for (int x = row.indexOf('1'); x >= 0; x = row.indexOf('1', x)) {
                int end = row.indexOf('0', x) < 0 ? row.length() : row.indexOf('0', x);
                g.fillRegion(foreColor, new BoundsInt((supplementStart + x) * module, y, (end - x) * module, height));
                x = end;
            }
            y += height;
        }
        foreColor.dispose();
        return super.drawCodeText(g, rect, barTop, codeTextColor, barColor);
    }
}
