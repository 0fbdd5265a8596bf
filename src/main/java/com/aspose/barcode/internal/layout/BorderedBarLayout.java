/*
 * Adds a border of two lines or a rectangle around the bars of the base layout. The constructor
 * reads the border thickness and type from the generator's ITF settings. prepareLayout then
 * enlarges the bounds and zones and moves the caption to make room for the border. drawBars
 * strokes the border over the base bars using those zones, so prepareLayout must run first. Type 0
 * leaves both steps as in the base layout.
 */
package com.aspose.barcode.internal.layout;

import android.graphics.PointF;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.common.helpers.GeometryHelper;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.drawing.RectangleF;

class BorderedBarLayout extends BarCodeLayout {
    /**
     * Modules of horizontal margin that the border offset adds on each side of the bars.
     */
    private static final int paddingModules = 10;

    private float borderThickness;

    private int borderType;

    private float borderOffset;

    public BorderedBarLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
        borderThickness = gen.getITF().getBorderThickness().getPixels();
        borderType = gen.getITF().getBorderType();
        // In auto-size mode 2, types 4 and 3 become 2 and 1, the variants that prepareLayout gives
        // no vertical padding, so the border needs no extra height.
        if (gen.getAutoSizeMode() == 2) {
            if (borderType == 4)
                borderType = (int) (2);
            if (borderType == 3)
                borderType = (int) (1);
        }
    }

    @Override
    protected void prepareLayout() {
        super.prepareLayout();
        if (borderType == 0)
            return;
        // Horizontal margin per side: spacing 2 and thickness 3 give 10 × 2 + 3 = 23 pixels, so
        // the bounds take 46 in width.
        borderOffset = (float) (paddingModules * getDrawing().getSpacing() + borderThickness);
        float paddingY = borderThickness;
        // Types 1 and 2 get no vertical padding; the other types add one thickness above and one
        // below.
        if (borderType == 2 || borderType == 1) {
            paddingY = 0;
        }
        getDrawing().setBounds(GeometryHelper.shiftOrigin(getDrawing().getBounds().copy(),
                (float) (borderOffset * 2.0D), (float) (paddingY * 2.0D)));
        // Outside mode 2 the start zone takes both margins and the end zone moves by one, which
        // places the bars between the borders; mode 2 instead takes both margins out of the end
        // zone, so the outer size stays as set.
        if (getGenerator().getAutoSizeMode() != 2) {
            getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                    (float) (borderOffset * 2.0D), (float) (paddingY * 2.0D)));
            getDrawing().setEndZone(GeometryHelper.moveOrigin(getDrawing().getEndZone().copy(),
                    borderOffset, paddingY));
        } else {
            getDrawing().setEndZone(GeometryHelper.shiftOrigin(getDrawing().getEndZone().copy(),
                    (float) (-borderOffset * 2.0D), (float) (-paddingY * 2.0D)));
            getDrawing().setEndZone(GeometryHelper.moveOrigin(getDrawing().getEndZone().copy(),
                    borderOffset, paddingY));
        }
        // The caption moves right with the bars, and down by both vertical paddings unless its
        // location is 0.
        if (getGenerator().getCodeTextStyle().getLocation() != 2) {
            getDrawing().getCurrentCaption().setRect(GeometryHelper.moveOrigin(getDrawing().getCurrentCaption().getRect().copy(),
                    borderOffset, 0.0F));
            if (getGenerator().getCodeTextStyle().getLocation() != 0)
                getDrawing().getCurrentCaption().setRect(GeometryHelper.moveOrigin(getDrawing().getCurrentCaption().getRect().copy(), 0.0F,
                        (float) (paddingY * 2.0D)));
        }
    }

    @Override
    protected void drawBars(GraphicsSurface canvas) {
        super.drawBars(canvas);
        if (borderType == 0)
            return;
        // The stroke is centred on its line, so half a thickness is added to put its outer edge on
        // the zone top.
        float topY = getDrawing().getStartZone().getY() + borderThickness / 2;
        if (getGenerator().getCodeTextStyle().getLocation() == 0 &&
                getGenerator().getAutoSizeMode() != 2)
            topY += getDrawing().getCurrentCaption().getRect().getHeight();
        if ((borderType == 2 || borderType == 1) &&
                getGenerator().getAutoSizeMode() != 2) {
            --topY;
        }
        Pen pen = canvas.createPen(getGenerator().getForeColor(), borderThickness);
        try {
            // Types 2 and 4 draw only a top and a bottom line across the bounds width; type 2
            // pulls the bottom line in by half a thickness, and type 4 pushes it out by half a
            // thickness less one pixel.
            if (borderType == 2 || borderType == 4) {
                float lineLeftX = getDrawing().getStartZone().getX();
                float barLength = getDrawing().getBounds().getWidth();
                float bottomY = getDrawing().getStartZone().getY() + getDrawing().getEndZone().getBottom();
                if (borderType == 2) {
                    bottomY = bottomY - borderThickness / 2;
                } else {
                    bottomY = bottomY + (borderThickness / 2 - 1);
                }
                canvas.strokeLine(pen, new PointF(lineLeftX, topY),
                        new PointF(lineLeftX + barLength, topY));
                canvas.strokeLine(pen, new PointF(lineLeftX, bottomY),
                        new PointF(lineLeftX + barLength, bottomY));
            }
            // The rectangle is inset by half a thickness on each side; its height loses one
            // thickness for type 1 and gains one thickness less a pixel for type 3.
            if (borderType == 1 || borderType == 3) {
                float rectLeftX = getDrawing().getStartZone().getX() + borderThickness / 2;
                float rectWidth = getDrawing().getBounds().getWidth() - borderThickness;
                float rectHeight = getDrawing().getEndZone().getHeight();
                if (borderType == 1) {
                    rectHeight = rectHeight - borderThickness;
                } else {
                    rectHeight = rectHeight + (borderThickness - 1);
                }
                canvas.strokeRect(pen, new RectangleF(rectLeftX, topY, rectWidth, rectHeight));
            }
        } finally {
            if (pen != null)
                pen.dispose();
        }
    }
}
