/*
 * Adds a border, chosen by the builder's ITF14 border type, over the bars that the base renderer
 * draws. calculateLayoutMetrics runs the base layout, resolves the pixel thickness into
 * borderThickness, then grows the bar height and the side margins for the chosen type. drawBarCode
 * draws the base barcode and then the border from that field. Until calculateLayoutMetrics has
 * run, borderThickness stays 0 and no border is painted.
 */
package com.aspose.barcode;

import android.graphics.PointF;

import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.util.TypeUtils;

/// <summary>
/// Barcode renderer that draws the ITF14 border.
/// </summary>
public class Itf14BorderRenderer extends BarCodeRenderer {
    /**
     * Border line width in pixels, set by resolveBorderThickness; 0 makes paintCanvas draw
     * nothing.
     */
    private int borderThickness;

    public Itf14BorderRenderer(BarCodeBuilder builder, BarCodeSettings settings) {
	super(builder, settings);
}

    @Override
    public void drawBarCode(GraphicsSurface surface) {
        // The base barcode is drawn first, so the border strokes land on top of it.
        super.drawBarCode(surface);
        
        paintCanvas(surface);
    }

    private void paintCanvas(GraphicsSurface surface)
    {
        switch (getBuilder().getITF14BorderType())
        {
	           case 0: // no border
	        	    return;
        }

        if (borderThickness == 0)
        {
            return;
        }

        int baseTick = 0, topTick = 0, bottomTick = 0;

        // With code location 0, both ticks move down by the rounded barcode height minus the bar
        // height.
        if (getBuilder().getCodeLocation() == 0)
        {
            baseTick += TypeUtils.roundToInt(getLayout().getBarCodeSize().getHeight(), 13) - getLayout().getBarHeight();
        }

        // Android strokes are centred on their line, so topTick moves down about half the
        // thickness to keep the upper stroke inside the bar area.
        topTick = baseTick + TypeUtils.roundToInt((float)borderThickness / 2.0f + 0.5F, 13);

        // odd line widths: compensate for the sub-pixel offset of the surface
        if (borderThickness % 2 == 1)
        {
            float renderingOffset = 0.5f;

            // offset is the fractional part left after rounding the surface's top; together with
            // the 0.5 it decides how far topTick is pulled up.
            float offset = surface.getTop() - (float)TypeUtils.roundToInt(surface.getTop(), 13);
        topTick -= TypeUtils.roundToInt(offset + renderingOffset, 13);
        }

        // Integer division: for thickness 3 this gives baseTick + barHeight - 1, which keeps the
        // lower stroke inside the bars too.
        bottomTick = baseTick + getLayout().getBarHeight() - borderThickness / 2;
            Pen pen = surface.createPen(getBuilder().getForeColor(), (float)borderThickness);
        try
        {
            // lines above and below the bars
            if (getBuilder().getITF14BorderType() == 2 || getBuilder().getITF14BorderType() == 4)
            {
                    // The lines span the full width including both margins, from -marginLeft to
                    // the barcode width plus marginRight.
                    float left = -getLayout().getMarginLeft();
                    float right = getLayout().getBarCodeSize().getWidth() + getLayout().getMarginRight();
                    surface.strokeLine(pen, new PointF(left, topTick), new PointF(right, topTick));
                    surface.strokeLine(pen, new PointF(left, bottomTick), new PointF(right, bottomTick));
            }

            // frame around the bars
            else if (getBuilder().getITF14BorderType() == 1 || getBuilder().getITF14BorderType() == 3)
            {
                // sw is ten module widths; with module width 2 and thickness 3, left is -21 and
                // the unrounded frame width is the barcode width plus 43, which fits in the margin
                // added by calculateLayoutMetrics.
                int sw = 10 * getLayout().getModuleWidth();
            
                float rectangleWidth = getLayout().getBarCodeSize().getWidth() + 2 * sw + borderThickness;

                int left = -sw - borderThickness / 2;

                surface.strokeRect(pen,new RectangleF(left, topTick, TypeUtils.roundToInt(rectangleWidth + 0.5F, 13), (float)(getLayout().getBarHeight() -borderThickness)));
            }
        }
        finally
        {
	        // The pen is disposed even when a stroke call throws.
	        if(pen!=null)
	        {
	        	pen.dispose();
	        }
        }
    }

    @Override
    protected void calculateLayoutMetrics()
    {
        // The border adjustments below are applied on top of the values the base layout leaves
        // behind.
        super.calculateLayoutMetrics();
        resolveBorderThickness();
        // Types 3 and 4 make the bars taller by twice the thickness; for example, thickness 3 adds
        // 6.
        if (getBuilder().getITF14BorderType() == 4 || getBuilder().getITF14BorderType() == 3)
        {
            float barsExtra = 2 * borderThickness;
            getLayout().setBarHeight(getLayout().getBarHeight() + TypeUtils.roundToInt(Float.valueOf(barsExtra), 13));
        }
        // Types 1 and 3 widen each side margin by ten module widths plus the thickness, which is
        // the room the frame in paintCanvas needs.
        if (getBuilder().getITF14BorderType() == 1 || getBuilder().getITF14BorderType() == 3)
        {
            float sw = 10 * getLayout().getModuleWidth();
            getLayout().setMarginLeft(getLayout().getMarginLeft() + (sw + borderThickness));
            getLayout().setMarginRight(getLayout().getMarginRight() + (sw + borderThickness));
        }
    }

    private void resolveBorderThickness()
    {
        // A negative builder thickness selects the layout default; otherwise the value is
        // converted from the builder's graphics unit to pixels at the vertical dpi, then rounded
        // after adding 0.5.
        if (getBuilder().getITF14BorderThickness() < 0)
        {
            borderThickness = getLayout().getDefaultBorderThickness();
        }
        else
        {
            borderThickness =  TypeUtils.roundToInt(UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getITF14BorderThickness()) + 0.5f, 13);
        }
    }
}
