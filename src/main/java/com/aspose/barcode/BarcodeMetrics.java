/*
 * Holds the pixel measurements that a renderer fills in before it draws: element widths and
 * heights, image and border sizes, margins, spaces for text and captions, positions of the
 * captions and bars, and the rotation angle. Numeric fields start at zero, the three sizes at 0 by
 * 0 and the height ratio at 1. Setters store what they are given without checks. The derived
 * getters recompute the unit scale, the default bearer thickness and the rotated bitmap size on
 * each call.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.SizeF;

/**
 * Internal class. Layout metrics of a barcode image in pixels, computed by a renderer before it
 * draws.
 */
public class BarcodeMetrics {
    /**
     * The narrow module in whole pixels, so sizes derived from it, such as the default bearer
     * thickness, are whole pixels too.
     */
    private int moduleWidth;
    private int wideBarWidth;
    private int barHeight;
    private int shortBarHeight;
    private int barOffset;
    /**
     * Unrotated content size, kept as floats until the content getters truncate it.
     */
    private float imageWidth;
    private float imageHeight;
    private float borderWidthX;
    private float borderWidthY;
    private float marginLeft;
    private float marginRight;
    private float marginTop;
    private float marginBottom;
    private float codeTextSpace;
    private float supplementSpace;
    private float captionAboveSpace;
    private float captionBelowSpace;
    private float captionAboveX;
    private float captionAboveY;
    private float captionBelowX;
    private float captionBelowY;
    private float barCodeX;
    private float barCodeY;
    /**
     * In degrees; it is converted to radians only when the rotated bitmap size is computed.
     */
    private float rotationAngle;
    /**
     * Each size starts as its own 0 by 0 object; the setters keep the passed reference, not a
     * copy.
     */
    private SizeF barCodeSize = new SizeF(0.0f, 0.0f);
    private SizeF captionAboveSize = new SizeF(0.0f, 0.0f);
    private SizeF captionBelowSize = new SizeF(0.0f, 0.0f);
    /**
     * Starts at 1, so the unit scale is 1 until a renderer sets another ratio.
     */
    private int heightRatio = 1;
    private float rowSpacing;

    public int getModuleWidth() {
        return moduleWidth;
    }

    public void setModuleWidth(int value) {
        this.moduleWidth = value;
    }

    public int getWideBarWidth() {
        return wideBarWidth;
    }

    public void setWideBarWidth(int value) {
        this.wideBarWidth = value;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int value) {
        this.barHeight = value;
    }

    public int getShortBarHeight() {
        return shortBarHeight;
    }

    public void setShortBarHeight(int value) {
        this.shortBarHeight = value;
    }

    public int getBarOffset() {
        return barOffset;
    }

    public void setBarOffset(int value) {
        this.barOffset = value;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float value) {
        this.imageWidth = value;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float value) {
        this.imageHeight = value;
    }

    public float getBorderWidthX() {
        return borderWidthX;
    }

    public void setBorderWidthX(float value) {
        this.borderWidthX = value;
    }

    public float getBorderWidthY() {
        return borderWidthY;
    }

    public void setBorderWidthY(float value) {
        this.borderWidthY = value;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float value) {
        this.marginLeft = value;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float value) {
        this.marginRight = value;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float value) {
        this.marginTop = value;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float value) {
        this.marginBottom = value;
    }

    public float getCodeTextSpace() {
        return codeTextSpace;
    }

    public void setCodeTextSpace(float value) {
        this.codeTextSpace = value;
    }

    public float getSupplementSpace() {
        return supplementSpace;
    }

    public void setSupplementSpace(float value) {
        this.supplementSpace = value;
    }

    public float getCaptionAboveSpace() {
        return captionAboveSpace;
    }

    public void setCaptionAboveSpace(float value) {
        this.captionAboveSpace = value;
    }

    public float getCaptionBelowSpace() {
        return captionBelowSpace;
    }

    public void setCaptionBelowSpace(float value) {
        this.captionBelowSpace = value;
    }

    public float getCaptionAboveX() {
        return captionAboveX;
    }

    public void setCaptionAboveX(float value) {
        this.captionAboveX = value;
    }

    public float getCaptionAboveY() {
        return captionAboveY;
    }

    public void setCaptionAboveY(float value) {
        this.captionAboveY = value;
    }

    public float getCaptionBelowX() {
        return captionBelowX;
    }

    public void setCaptionBelowX(float value) {
        this.captionBelowX = value;
    }

    public float getCaptionBelowY() {
        return captionBelowY;
    }

    public void setCaptionBelowY(float value) {
        this.captionBelowY = value;
    }

    public float getBarCodeX() {
        return barCodeX;
    }

    public void setBarCodeX(float value) {
        this.barCodeX = value;
    }

    public float getBarCodeY() {
        return barCodeY;
    }

    public void setBarCodeY(float value) {
        this.barCodeY = value;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float value) {
        this.rotationAngle = value;
    }

    public SizeF getBarCodeSize() {
        return barCodeSize;
    }

    public void setBarCodeSize(SizeF value) {
        this.barCodeSize = value;
    }

    public SizeF getCaptionAboveSize() {
        return captionAboveSize;
    }

    public void setCaptionAboveSize(SizeF value) {
        this.captionAboveSize = value;
    }

    public SizeF getCaptionBelowSize() {
        return captionBelowSize;
    }

    public void setCaptionBelowSize(SizeF value) {
        this.captionBelowSize = value;
    }

    public void setHeightRatio(int value) {
        this.heightRatio = value;
    }

    /**
     * Module width per unit of bar height: 1 when modules are square.
     */
    public float getUnitScale() {
        // Float division: a ratio of 3 gives about 0.333, and a ratio of 1 gives exactly 1.
        return 1.0f / heightRatio;
    }

    /**
     * Extra spacing of ';' rows, in quarters of the module width.
     */
    public float getRowSpacing() {
        return rowSpacing;
    }

    /**
     * ITF-14 bearer thickness used when the builder asks for the default: twice the narrow bar.
     */
    public int getDefaultBorderThickness() {
        // A module width of 3 pixels gives a bearer 6 pixels thick.
        return 2 * moduleWidth;
    }

    /**
     * @return width of the unrotated content in whole pixels
     */
    public int getContentWidth() {
        // The cast truncates toward zero, so 120.9 becomes 120 pixels.
        return (int) imageWidth;
    }

    public int getContentHeight() {
        return (int) imageHeight;
    }

    /**
     * @return width of the bitmap: the bounding box of the content rotated by the rotation angle
     */
    public int getPixelWidth() {
        // A w by h box rotated by angle a needs |w cos a| + |h sin a| of width; for 200 by 100 at
        // 90 degrees this is 100, and at 0 degrees it stays 200.
        double angle = Math.toRadians(rotationAngle);
        // Rounding absorbs the floating error of cos(90°), which is about 6e-17 rather than 0.
        return (int) Math.round(Math.abs(getContentWidth() * Math.cos(angle)) + Math.abs(getContentHeight() * Math.sin(angle)));
    }

    public int getPixelHeight() {
        // Same as the width with sin and cos swapped: 200 by 100 at 90 degrees gives 200, and at
        // 45 degrees both dimensions round 212.13 to 212.
        double angle = Math.toRadians(rotationAngle);
        return (int) Math.round(Math.abs(getContentWidth() * Math.sin(angle)) + Math.abs(getContentHeight() * Math.cos(angle)));
    }
}
