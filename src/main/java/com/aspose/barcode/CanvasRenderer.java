package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 Base Renderer using Android Canvas.
 */
abstract class CanvasRenderer implements GraphicsSurface, BitmapPainter {

    /// <summary>
    /// Internal Canvas to measure and render.
    /// </summary>
    private Canvas canvas;

    /// <summary>
    /// Rendering context.
    /// </summary>
    private final FloatPoint context;

    /// <summary>
    /// Rendering unit type.
    /// </summary>
    private final int unitType;

    /**
     Initializes a new instance of the {@link CanvasRenderer} class.
     @param context     Context of rendering.
     @param unitType    Unit type of rendering.
     */
    protected CanvasRenderer(FloatPoint context, int unitType) {
        this.context = context;
        this.unitType = unitType;
    }

    //#region abstract

    /**
     Abstract method to create a custom canvas.
     @return  Instance of {@link Canvas}.
     */
    protected abstract Canvas createCanvas();

    /**
     Gets the width.
     @return Width of rendering.
     */
    protected abstract int getWidth();

    /**
     Gets the height.
     @return Height of rendering.
     */
    protected abstract int getHeight();

    //#endregion

    /**
     Translates in 2D.

     @param leftPoint   Left of origin.
     @param topPoint    Top of origin.
     */
    @Override
    public void translate2(float leftPoint, float topPoint) {
        // The translation accumulates on the current canvas until resetCanvas drops it.
        // ensureCanvas creates the canvas on first use, so this may be the call that creates it.
        ensureCanvas().translate(leftPoint, topPoint);
    }

    /**
     Rotates in 2D.

     @param angle Angle to rotate in degrees.
     */
    @Override
    public void rotate2(float angle) {
        // Rotation is in degrees around the current origin, so any earlier translate2 decides the
        // pivot point.
        ensureCanvas().rotate(angle);
    }

    /**
     Gets the left of clip area.

     @return Left  of the clip area.
     */
    @Override
    public float getClipLeft() {
        // Canvas reports clip bounds in the current transformed coordinates as an integer Rect, so
        // this value is always a whole number.
        return ensureCanvas().getClipBounds().left;
    }

    /**
     Gets the top of clip area.

     @return Top of the clip area.
     */
    @Override
    public float getTop() {
        return ensureCanvas().getClipBounds().top;
    }

    /**
     Gets the unit type.

     @return One of the unit types: {@link BarcodeUnitType}.
     */
    @Override
    public int getUnitType() {
        return this.unitType;
    }

    /**
     Gets the viewport of rendering canvas.

     @return Viewport dimensions.
     */
    @Override
    public abstract Dimensions getViewport();

    /**
     Resets internal canvas.
     */
    public void resetCanvas() {
        // After this, the next drawing call gets a new canvas from createCanvas, and every
        // translate or rotate applied so far is lost.
        if (canvas != null) {
            canvas = null;
        }
    }

    //#region fill

    /**
     Fills the whole area with an opaque color.

     @param color Color to fill.
     */
    @Override
    public void fillBackground(int color) {
        // Alpha is forced to 255, so a translucent color still paints fully opaque.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);

        // The area runs from 0,0 to getWidth by getHeight in the current canvas coordinates, so an
        // earlier translate or rotate moves the filled area.
        ensureCanvas().drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     Creates a solid color.

     @param color Color to create.
     @return Simple color implementation.
     */
    @Override
    public ColorRef createColor(int color) {
        return new SolidColor(color);
    }

    /**
     Creates a line pen.

     @param argb Color in ARGB format
     @param width Width of line
     @return Instance of {@link Pen}.
     */
    @Override
    public Pen createPen(int argb, float width) {
        return new LinePen(argb, width);
    }

    /**
     Fills a polygon.

     @param color   Color of geometry.
     @param points     Points of the polygon.
     */
    public void fillPolygon(SolidColor color, Point[] points) {
        // At least one point is required; an empty array fails at points[0]. A single point gives
        // a path with no area.
        Paint paint = new Paint();
        paint.setColor(color.getArgb());
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        for(int i = 1; i < points.length; ++i){
            path.lineTo(points[i].x, points[i].y);
        }
        // The closing segment back to the first point ends the outline where it started, whatever
        // order the points come in.
        path.lineTo(points[0].x, points[0].y);
        ensureCanvas().drawPath(path, paint);
    }

    /**
     Fills a rectangle.

     @param color   Color of geometry.
     @param rect    Rectangle to fill.
     */
    public void fillRect(SolidColor color, RectangleF rect) {
        Paint paint = new Paint();
        paint.setColor(color.getArgb());
        paint.setStyle(Paint.Style.FILL);

        ensureCanvas().drawRect(rect.toRectF(), paint);
    }

    /**
     Fills a rectangle region.

     @param color   Color of geometry.
     @param region  Rectangle to fill.
     */
    public void fillRegion(SolidColor color, BoundsInt region) {
        Paint paint = new Paint();
        paint.setColor(color.getArgb());
        paint.setStyle(Paint.Style.FILL);

        ensureCanvas().drawRect(region.toRect(), paint);
    }

    //#region draw geometry

    /**
     Draws a rectangle.

     @param pen     Pen to paint.
     @param rect    Rectangle to draw.
     */
    public void strokeRect(LinePen pen, RectangleF rect) {
        // Width and height become right and bottom edges, e.g. left 10, width 5 gives right 15.
        // Canvas strokes along the edge, so half the pen width falls outside.
        ensureCanvas().drawRect(rect.getLeft(), rect.getTop(), rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight(), pen.getPaint());
    }

    /**
     Draws a rectangle.

     @param pen         Pen to paint.
     @param left        Leftmost position.
     @param top         Topmost position.
     @param width       Width of the rectangle.
     @param height      Height of the rectangle.
     */
    public void strokeRectCoords(LinePen pen, float left, float top, float width, float height) {
        ensureCanvas().drawRect(left, top, left + width, top + height, pen.getPaint());
    }

    /**
     Draws a rectangle.

     @param pen             Pen to paint.
     @param bounds  Rectangle to draw.
     */
    public void strokeRegion(LinePen pen, BoundsInt bounds) {
        ensureCanvas().drawRect(bounds.toRectF(), pen.getPaint());

    }

    /**
     Fills an oval.

     @param color   Color of geometry.
     @param bounds  Bounding rectangle.
     */
    public void fillOval(SolidColor color, RectangleF bounds) {
        Paint paint = new Paint();
        paint.setColor(color.getArgb());
        paint.setStyle(Paint.Style.FILL);

        ensureCanvas().drawOval(bounds.toRectF(), paint);
    }

    /**
     Draws a line between floating-point points.

     @param pen     Pen to paint.
     @param from    Origin point.
     @param to      Destination point.
     */
    public void strokeLine(LinePen pen, PointF from, PointF to) {
        ensureCanvas().drawLine(from.x, from.y, to.x, to.y, pen.getPaint());
    }

    /**
     Draws a line between integer points.

     @param pen Pen to use
     @param from From point
     @param to To point
     */
    public void strokeLinePoints(LinePen pen, Point from, Point to) {
        ensureCanvas().drawLine(from.x, from.y, to.x, to.y, pen.getPaint());
    }

    //#endregion

    //#region drawing text

    /**
     Draws a text at location.

     @param text        Text to show.
     @param textPaint   Paint to draw with.
     @param paint       Text color.
     @param position    Origin of text area.
     */
    public void drawTextAt(String text, TextPaint textPaint, SolidColor paint, PointF position) {
        textPaint.setColor(paint.getArgb());
        // Lines wrap at the full canvas width, not at the space left to the right of position.
        // Text that starts far to the right can run past the edge.
        StaticLayout bounds = new StaticLayout(text, textPaint, ensureCanvas().getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // The origin is moved to the text position and then moved back. If drawing throws, the
        // translation stays on the canvas.
        ensureCanvas().translate(position.x, position.y);
        bounds.draw(ensureCanvas());
        ensureCanvas().translate(-position.x, -position.y);
    }

    public void drawText(String text, TextPaint textPaint, SolidColor paint, float x, float y) {
        this.drawTextAt(text, textPaint, paint, new PointF(x, y));
    }

    public void drawTextInBounds(String text, TextPaint textPaint, SolidColor paint, RectangleF bounds) {
        drawTextAligned(text, textPaint, paint, bounds.getBounds(), new TextFormat());
    }

    /**
     Draws a text inside area with string format specification.

     @param text            Text to show.
     @param textPaint       Paint to draw with.
     @param paint           Text color.
     @param bounds          Area of text to draw.
     @param format          Format string specification.
     */
    public void drawTextAligned(String text, TextPaint textPaint, SolidColor paint, RectangleF bounds, TextFormat format) {
        final Layout.Alignment alignment = toLayoutAlignment(format);
        textPaint.setColor(paint.getArgb());
        // The width is truncated to an int, e.g. 99.7 becomes 99, and lines wrap at that width.
        StaticLayout layout = new StaticLayout(text, textPaint, (int)bounds.getWidth(), alignment, 1.0f, 0.0f, false);
        // Translate and undo in pairs, as in drawTextAt, so the canvas origin is unchanged
        // afterwards.
        ensureCanvas().translate(bounds.getLeft(), bounds.getTop());
        layout.draw(ensureCanvas());
        ensureCanvas().translate(-bounds.getLeft(), -bounds.getTop());
    }

    /**
     Gets text alignment.

     @param format Format object.
     @return {@link Layout.Alignment} value for drawing text.
     */
    private static Layout.Alignment toLayoutAlignment(TextFormat format) {
        // Any alignment value other than the three handled keeps ALIGN_NORMAL. NORMAL and OPPOSITE
        // follow text direction, so for right-to-left text LEFT and RIGHT trade sides.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        switch (format.getAlignment()) {
            case TextAlign.LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case TextAlign.CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case TextAlign.RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        return alignment;
    }

    /**
     Draws a bitmap.

     @param bitmap    Bitmap to draw.
     @param rect     Destination area.
     @param src      Source area of image.
     */
    public void drawBitmap(Bitmap bitmap, Rect rect, Rect src) {
        // The parameter order here is destination then source, but Canvas.drawBitmap takes source
        // then destination, so the arguments are swapped on purpose.
        ensureCanvas().drawBitmap(bitmap, src, rect, new Paint());
    }

    //#endregion

    /**
     Ensures Canvas value.
     @return Instance of {@link Canvas}
     */
    private Canvas ensureCanvas() {
        // The canvas is created lazily and kept until resetCanvas is called.
        if (canvas == null) {
            canvas = createCanvas();
        }
        return canvas;
    }

    /// Type casting stubs.

    @Override
    public void fillPolygon(ColorRef color, Point[] points) {
        // The interface accepts any ColorRef or Pen. These overloads narrow it to the concrete
        // SolidColor or LinePen that the Canvas-based methods need.
        fillPolygon(TypeUtils.castTo(color, SolidColor.class), points);
    }

    @Override
    public void fillRect(ColorRef color, RectangleF rect) {
        fillRect(TypeUtils.castTo(color, SolidColor.class), rect.getBounds());
    }

    @Override
    public void fillRegion(ColorRef color, BoundsInt rect) {
        fillRegion(TypeUtils.castTo(color, SolidColor.class), rect.getCorners());
    }

    @Override
    public void strokeRect(Pen pen, RectangleF rect) {
        strokeRect(TypeUtils.castTo(pen, LinePen.class), rect.getBounds());
    }

    @Override
    public void strokeRegion(Pen pen, BoundsInt rect) {
        strokeRegion(TypeUtils.castTo(pen, LinePen.class), rect.getCorners());
    }

    @Override
    public void fillOval(ColorRef color, RectangleF rect) {
        fillOval(TypeUtils.castTo(color, SolidColor.class), rect.getBounds());
    }

    @Override
    public void strokeLine(Pen pen, PointF from, PointF to) {
        strokeLine(TypeUtils.castTo(pen, LinePen.class), from, to);
    }

    @Override
    public void strokeLinePoints(Pen pen, Point from, Point to) {
        strokeLinePoints(TypeUtils.castTo(pen, LinePen.class), from, to);
    }

    @Override
    public void drawText(String text, TextPaint txtPaint, ColorRef color, float x, float y) {
        drawText(text, txtPaint, TypeUtils.castTo(color, SolidColor.class), x, y);
    }

    @Override
    public void drawTextAt(String text, TextPaint txtPaint, ColorRef color, PointF point) {
        drawTextAt(text, txtPaint, TypeUtils.castTo(color, SolidColor.class), point);
    }

    @Override
    public void drawTextInBounds(String text, TextPaint txtPaint, ColorRef color, RectangleF rect) {
        drawTextInBounds(text, txtPaint, TypeUtils.castTo(color, SolidColor.class), rect.getBounds());
    }

    @Override
    public void drawTextAligned(String text, TextPaint txtPaint, ColorRef color, RectangleF rect, TextFormat format) {
        drawTextAligned(text, txtPaint, TypeUtils.castTo(color, SolidColor.class), rect.getBounds(), format);
    }
}
