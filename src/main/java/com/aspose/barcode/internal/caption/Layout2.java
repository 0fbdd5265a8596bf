/*
 * Holds the mutable layout state that the renderers share. BarRenderer reads the zones, module
 * widths, colours and row heights to place bars, and CaptionRenderer reads zone widths and
 * totalWidth to place captions. XDimensionAdjuster reads row heights, and LayoutRotator turns
 * totalWidth and totalHeight into the rotated size. Most members are plain getter and setter pairs
 * with no checks, so values left at their zero defaults reach the renderers unchanged.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.DefaultColor;

public class Layout2 {
    private float width;
    private boolean visible;
    /**
     * Read with totalHeight by LayoutRotator; CaptionRenderer also compares it with the start zone
     * width when placing captions.
     */
    private float totalWidth;
    private float totalHeight;
    /**
     * Written by LayoutRotator.rotateLayout with the bounding size of the rotated total box.
     */
    private float rotatedWidth;
    private float rotatedHeight;
    /**
     * When true, BarRenderer fills each bar; when false, it only strokes the bar's outline with a
     * 1-pixel pen.
     */
    private boolean hasBorder;
    /**
     * BarRenderer passes foreColor as the colour of every bar and outline it draws.
     */
    private int foreColor = new DefaultColor().getValue();
    private int backColor = new DefaultColor().getValue();
    /**
     * Narrow module width in pixels. Each '1' step, each single bar and each one-module gap in
     * BarRenderer advances by this.
     */
    private int spacing;
    private int barHeight;
    /**
     * One height per row, indexed by row number in BarRenderer; it needs an entry for every row
     * drawn, or the array index throws.
     */
    private int[] lineHeights;
    private int[] widths;
    /**
     * Width in pixels that a wide '2' module or a '*' gap adds.
     */
    private int ratio;
    private float topMargin;
    private float bottomMargin;
    private float leftMargin;
    private float rightMargin;
    /**
     * Both of its accessors copy, so the stored bounds cannot be changed through a passed or
     * returned rectangle.
     */
    private RectangleF bounds = new RectangleF();
    /**
     * Its X and Y, added to endZone's, give the drawing origin, and its width is the span captions
     * align within. The getter returns the stored rectangle itself, so changes to it change the
     * layout.
     */
    private RectangleF startZone = new RectangleF();
    /**
     * Its width plus 4 is the measuring width for captions, and its X minus 2 is where a caption
     * too wide for startZone is placed.
     */
    private RectangleF endZone = new RectangleF();
    /**
     * Has no setter; callers add to the live list that getCaptions returns.
     */
    private GenericList<CaptionPlacement> captionList = new GenericList<>();
    private CaptionPlacement currentCaption;
    /**
     * Height of the '.' bars, which BarRenderer aligns to the row bottom.
     */
    private float shortBarHeight;
    /**
     * Final, so getMargins always hands out this same instance, and callers change its fields in
     * place.
     */
    private final Margins2 margins = new Margins2();
    private int borderWidth;
    private float scale;

    public float getWidth() { return width; }
    public void setWidth(float v) { width = v; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public float getTotalWidth() { return totalWidth; }
    public void setTotalWidth(float v) { totalWidth = v; }
    public float getTotalHeight() { return totalHeight; }
    public void setTotalHeight(float v) { totalHeight = v; }
    public float getRotatedWidth() { return rotatedWidth; }
    public void setRotatedWidth(float v) { rotatedWidth = v; }
    public float getRotatedHeight() { return rotatedHeight; }
    public void setRotatedHeight(float v) { rotatedHeight = v; }
    public boolean getHasBorder() { return hasBorder; }
    public void setHasBorder(boolean v) { hasBorder = v; }
    public int getForeColor() { return foreColor; }
    public void setForeColor(int v) { foreColor = v; }
    public int getBackColor() { return backColor; }
    public void setBackColor(int v) { backColor = v; }
    public int getSpacing() { return spacing; }
    public void setSpacing(int v) { spacing = v; }
    public int getBarHeight() { return barHeight; }
    public void setBarHeight(int v) { barHeight = v; }
    public int[] getWidths() { return widths; }
    public void setWidths(int[] v) { widths = v; }
    public int[] getLineHeights() { return lineHeights; }
    public void setLineHeights(int[] v) { lineHeights = v; }
    public int getRatio() { return ratio; }
    public void setRatio(int v) { ratio = v; }
    public float getTopMargin() { return topMargin; }
    public void setTopMargin(float v) { topMargin = v; }
    public float getBottomMargin() { return bottomMargin; }
    public void setBottomMargin(float v) { bottomMargin = v; }
    public float getLeftMargin() { return leftMargin; }
    public void setLeftMargin(float v) { leftMargin = v; }
    public float getRightMargin() { return rightMargin; }
    public void setRightMargin(float v) { rightMargin = v; }
    public RectangleF getBounds() { return bounds.copy(); }
    public void setBounds(RectangleF v) { this.bounds = v.copy(); }
    public RectangleF getStartZone() { return startZone; }
    public void setStartZone(RectangleF v) { this.startZone = v.copy(); }
    public RectangleF getEndZone() { return endZone; }
    public void setEndZone(RectangleF v) { this.endZone = v.copy(); }
    public CaptionPlacement getCurrentCaption() { return currentCaption; }
    public void setCurrentCaption(CaptionPlacement v) { currentCaption = v; }
    public GenericList<CaptionPlacement> getCaptions() { return captionList; }
    public float getShortBarHeight() { return shortBarHeight; }
    public void setShortBarHeight(float v) { shortBarHeight = v; }
    public Margins2 getMargins() { return margins; }
    public int getBorderWidth() { return borderWidth; }
    public void setBorderWidth(int v) { borderWidth = v; }
    public float getScale() { return scale; }
    public void setScale(float v) { scale = v; }

    /**
     * Plain mutable fields. BarRenderer reads upperOffset as the 'A' bar height, lowerOffset and bottom
     * to place and size 'T' and 'D' bars.
     */
    public static class Margins2 {
        public float fullHeight, upperOffset, lowerOffset, bottom;
    }
}
