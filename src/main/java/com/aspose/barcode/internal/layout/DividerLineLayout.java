/*
 * Frames stacked rows with solid lines. getDrawText adds runs of '1' modules to the encoded rows.
 * prepareLayout adds a six-module side offset and a one-module gap to the bounds and moves the
 * bars and caption right. drawBars strokes a line above the first row, one under each row but the
 * last, and one below the last row. drawBars reads sideOffset and gapSize, so prepareLayout must
 * run first.
 */
package com.aspose.barcode.internal.layout;

import android.graphics.PointF;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.common.helpers.GeometryHelper;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

class DividerLineLayout extends StackedRowLayout {
    private static final int quietModules = 6;
    private static final int markerModules = 1;
    private float sideOffset;
    private float gapSize;

    public DividerLineLayout(BarCodeGenerator p, BarCodeSettings g) {
        super(p, g);
    }

    @Override
    protected String getDrawText() {
        // Runs of quietModules and markerModules '1' characters are joined with the encoded rows
        // using newline separators, so the drawn text carries these extra solid runs.
        String quiet = StringHelper.repeat('1', quietModules);
        String marker = StringHelper.repeat('1', markerModules);
        String buffer = StringHelper.join(getEncodedText(), CharHelper.toStr('\n'),
                StringHelper.join(new Object[]{marker, TypeUtils.toObject(Character.valueOf('\n')), quiet}));
        return StringHelper.join(new String[]{quiet, buffer, marker});
    }

    @Override
    protected void prepareLayout() {
        super.prepareLayout();
        // With spacing 2 the side offset is 12 pixels and the gap 2, so the bounds take 14 more in
        // width.
        sideOffset = (float) (quietModules * getDrawing().getSpacing());
        gapSize = (float) (markerModules * getDrawing().getSpacing());
        getDrawing().setBounds(GeometryHelper.shiftOrigin(getDrawing().getBounds().copy(), sideOffset + gapSize, 0));
        // Outside mode 2 the start zone also takes the 14 and the bars move right by 12; in mode 2
        // the bars move by 12 and the end zone loses 14, so the outer size holds.
        if (getGenerator().getAutoSizeMode() != 2) {
            getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                    sideOffset + gapSize, 0));
            getDrawing().setEndZone(GeometryHelper.moveOrigin(getDrawing().getEndZone().copy(),
                    sideOffset, 0));
        } else {
            getDrawing().setEndZone(GeometryHelper.moveOrigin(getDrawing().getEndZone().copy(), sideOffset, 0));
            getDrawing().setEndZone(GeometryHelper.shiftOrigin(getDrawing().getEndZone().copy(),
                    -(sideOffset + gapSize), 0));
        }
        if (getGenerator().getCodeTextStyle().getLocation() != 2) {
            getDrawing().getCurrentCaption().setRect(GeometryHelper.moveOrigin(getDrawing().getCurrentCaption().getRect().copy(),
                    sideOffset, 0));
        }
    }

    @Override
    protected void drawBars(GraphicsSurface canvas) {
        super.drawBars(canvas);
        // The pen is one module thick and centred on the line, so the top line sits half a module
        // below the rounded zone top; spacing / 2 is integer division, so spacing 3 gives 1.
        float markY = DecimalMath.max(0, (float) (TypeUtils.roundToInt(
                Float.valueOf(getDrawing().getStartZone().getY()), 13) +
                getDrawing().getSpacing() / 2));
        Pen pen = canvas.createPen(getGenerator().getForeColor(),
                getDrawing().getSpacing());
        try {
            float left = getDrawing().getStartZone().getX();
            float width = getDrawing().getBounds().getWidth();
            canvas.strokeLine(pen, new PointF(left, markY), new PointF(left + width, markY));
            // separator line at the bottom of every row but the last
            for (int i = 0; i + 1 < getDrawing().getLineHeights().length; i++) {
                // Separators are indented by sideOffset on the left and by gapSize plus one pixel
                // on the right. With a top of 10, spacing 2 and rows of 20, the top line is at 11
                // and the separators at 29 and 49.
                markY += getDrawing().getLineHeights()[i];
                canvas.strokeLine(pen,
                        new PointF(left + sideOffset, markY - getDrawing().getSpacing()),
                        new PointF(left + width - gapSize - 1, markY - getDrawing().getSpacing()));
            }
            // The closing line spans the full width, one module above the bottom of the last row:
            // 51 + 20 − 2 = 69 in that example.
            float markH = markY + getDrawing().getLineHeights()[getDrawing().getLineHeights().length - 1];
            canvas.strokeLine(pen, new PointF(left, markH - getDrawing().getSpacing()),
                    new PointF(left + width, markH - getDrawing().getSpacing()));
        } finally {
            if (pen != null)
                pen.dispose();
        }
    }
}
