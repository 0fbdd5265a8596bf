/*
 * Draws barcode bars onto a GraphicsSurface by reading a string of pattern characters one at a
 * time, using the widths, row heights, colours and zones in the shared Layout2. Runs of '1' and
 * '2' are collected into one pending bar. That bar is drawn only when '0', '3', 'F', '*', a
 * newline or the end of the string arrives. Other characters draw single bars or images straight
 * away. Row separators move the drawing position back to the origin and down by the current row
 * height.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.painting.ImageDrawer;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.StringHelper;

public class BarRenderer {
    private Layout2 layout;

    public BarRenderer(Layout2 layout) {
        this.layout = layout;
    }

    /**
     * Every module moves cursor forward. Drawn elements then snap x to cursor. Example with
     * spacing 2 and origin 10: '1' and '1' raise cursor to 14 and barWidth to 4. Then '0' draws a
     * 4-wide bar at x=10, moves cursor to 16 and snaps x to 16, so the '0' leaves a one-module
     * gap.
     */
    public void drawBars(GraphicsSurface surface, String dataString) {
        final Layout2 layoutInfo = layout;
        int lineHeightIndex = 0;
        // The origin is the sum of the start and end zone X values; each new row restarts here.
        int originX = TypeUtils.toInt(layoutInfo.getStartZone().getX() + layoutInfo.getEndZone().getX(), 13);
        // x marks where the pending bar run starts, cursor the position after the last module
        int x = originX;
        int cursor = x;
        int rowTop = TypeUtils.toInt(layoutInfo.getStartZone().getY() + layoutInfo.getEndZone().getY(), 13);
        // Width of the pending run of '1' and '2' modules; zero when nothing is waiting to be
        // drawn.
        int barWidth = 0;

        final char[] barData = StringHelper.toCharArray(dataString);

        int iter = 0;
        while (iter < barData.length) {
            switch (barData[iter]) {
                case 'A':
                    // Bar of spacing width whose height is margins.upperOffset, drawn from the row top.
                    drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, layoutInfo.getSpacing(), TypeUtils.toInt(Float.valueOf(layoutInfo.getMargins().upperOffset), 13));
                    // Moves cursor past this bar and snaps x to it, so the next element starts
                    // after it.
                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case 'S': {
                    // Throws, so an 'S' stops drawing part way, with everything before it already
                    // on the surface.
                    rejectUnsupported(layoutInfo);
                    break;
                }
                case '@': {
                    // Image elements take the current row's height and advance only x, not cursor,
                    // so the next step that snaps x to cursor drops this advance.
                    ImageDrawer.drawImage(surface, layoutInfo.getForeColor(), layoutInfo.getBackColor(), layoutInfo.getSpacing(), layoutInfo.getLineHeights()[lineHeightIndex], x, rowTop);
                    x += layoutInfo.getSpacing();
                    break;
                }
                case '^': {
                    ImageDrawer.drawImageBar(surface, layoutInfo.getForeColor(), x, rowTop, layoutInfo.getSpacing(), layoutInfo.getLineHeights()[lineHeightIndex]);
                    x += layoutInfo.getSpacing();
                    break;
                }
                case '.':
                    // Short bar of height shortBarHeight, aligned to the bottom of the row.
                    drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop + layoutInfo.getLineHeights()[lineHeightIndex] - TypeUtils.toInt(Float.valueOf(layoutInfo.getShortBarHeight()), 13), layoutInfo.getSpacing(), TypeUtils.toInt(Float.valueOf(layoutInfo.getShortBarHeight()), 13));
                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case 'T':
                    // 'T' and 'D' bars start margins.lowerOffset above the row bottom. 'T' takes
                    // margins.bottom as its height and 'D' takes margins.lowerOffset.
                    drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop + layoutInfo.getLineHeights()[lineHeightIndex] - TypeUtils.toInt(Float.valueOf(layoutInfo.getMargins().lowerOffset), 13), layoutInfo.getSpacing(), TypeUtils.toInt(Float.valueOf(layoutInfo.getMargins().bottom), 13));
                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case 'D':
                    drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop + layoutInfo.getLineHeights()[lineHeightIndex] - TypeUtils.toInt(Float.valueOf(layoutInfo.getMargins().lowerOffset), 13), layoutInfo.getSpacing(), TypeUtils.toInt(Float.valueOf(layoutInfo.getMargins().lowerOffset), 13));
                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case 'v':
                    // Always fills, whatever hasBorder says, and like the image cases advances
                    // only x.
                    drawBar(surface, layoutInfo.getForeColor(), x, rowTop, layoutInfo.getSpacing(), layoutInfo.getLineHeights()[lineHeightIndex]);
                    x += layoutInfo.getSpacing();
                    break;
                case '0':
                    if (barWidth > 0) {
                        // Flushes the pending run at x before adding a one-module gap.
                        drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
                        barWidth = 0;
                    }

                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case '1':
                    // Only grows the pending run; x stays at the run's start until a flush draws
                    // it.
                    cursor += layoutInfo.getSpacing();
                    barWidth += layoutInfo.getSpacing();
                    break;
                case '2':
                    // A '2' adds the wide width ratio instead of spacing.
                    cursor += layoutInfo.getRatio();
                    barWidth += layoutInfo.getRatio();
                    break;
                case ',':
                    // ',' and ':' shift x without touching cursor; ':' moves half a module by
                    // integer division, so spacing 3 gives 1.
                    x += layoutInfo.getSpacing();
                    break;
                case '3':
                    if (barWidth > 0) {
                        drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
                        barWidth = 0;
                    }

                    // After the flush, '3' leaves a gap of two modules.
                    cursor += 2 * layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case ':':
                    x += layoutInfo.getSpacing() / 2;
                    break;
                case 'F':
                    if (barWidth > 0) {
                        drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
                        barWidth = 0;
                    }

                    cursor += layoutInfo.getSpacing();
                    x = cursor;
                    break;
                case '*':
                    if (barWidth > 0) {
                        drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
                        barWidth = 0;
                    }

                    // After the flush, '*' leaves a gap of ratio width.
                    cursor += layoutInfo.getRatio();
                    x = cursor;
                    break;
                case ';':
                    if (iter == barData.length - 1) {
                        cursor = x;
                        break;
                    }

                    x = originX;
                    cursor = originX;
                    rowTop += layoutInfo.getLineHeights()[lineHeightIndex];
                    break;
                case '\n':
                    // Flushes the pending run. Unless this is the last character, it then starts
                    // the next row with the next height entry. lineHeights therefore needs one
                    // entry per newline-separated row.
                    if (barWidth > 0) {
                        drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
                        barWidth = 0;
                    }

                    if (iter == barData.length - 1) {
                        break;
                    }

                    x = originX;
                    cursor = originX;
                    rowTop += layoutInfo.getLineHeights()[lineHeightIndex];
                    lineHeightIndex++;
                    break;
                // Any other character is ignored.
                default:
                    break;
            }

            iter++;
        }
        DecimalMath.max(x, cursor);
        // Draws a run left pending when the string ends without a terminator.
        if (barWidth > 0) {
            drawBarOrImage(surface, layoutInfo.getHasBorder(), layoutInfo.getForeColor(), x, rowTop, barWidth, layoutInfo.getLineHeights()[lineHeightIndex]);
        }
    }

    /**
     * Always fills, ignoring hasBorder; the colour is disposed in finally even when fillRect
     * throws.
     */
    private void drawBar(GraphicsSurface surface, int color, int x, int y, int width, int height) {
        final ColorRef barColor = surface.createColor(color);
        try {
            surface.fillRect(barColor, new RectangleF(x, y, width, height));
        }
        finally {
            if (barColor != null) {
                barColor.dispose();
            }
        }
    }

    /**
     * Always throws NotSupportedException.
     */
    private void rejectUnsupported(Layout2 layout) {
        throw new NotSupportedException();
    }

    /**
     * flag is the layout's hasBorder: false strokes the outline with a 1.0-wide pen, and true
     * fills the region. Each resource is disposed in finally.
     */
    private void drawBarOrImage(GraphicsSurface surface, boolean flag, int color, int x, int y, int width, int height) {
        if (!flag) {
            final Pen pen = surface.createPen(color, 1.0f);
            try {
                surface.strokeRegion(pen, new BoundsInt(x, y, width, height));
            }
            finally {
                if (pen != null) {
                    pen.dispose();
                }
            }
        }
        else {
            final ColorRef color2 = surface.createColor(color);
            try {
                surface.fillRegion(color2, new BoundsInt(x, y, width, height));
            }
            finally {
                if (color2 != null) {
                    color2.dispose();
                }
            }
        }
    }
}
