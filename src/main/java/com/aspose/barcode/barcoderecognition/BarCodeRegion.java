/*
 * Holds the polygon of a found barcode as Android points, converted once from the library's
 * internal point type. It can draw the polygon onto a Canvas as a stroked outline or as a filled
 * shape. Both drawing methods build the same closed Path from the stored points in order.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.aspose.barcode.internal.diagnostics.Assert;

/**
 * Represents the region where barcode found.
 */
public final class BarCodeRegion {
    private final Point[] points;

    /**
     * Gets a copy of the points of the region.
     *
     * @return region points
     */
    public Point[] getPoints(){

        // The array is new, but it holds the same Point objects as the region, so changing a
        // returned point changes the region.
        Point[] result=new Point[points.length];
        for(int i=0;i<result.length;i++){
            result[i]=points[i];
        }
        return result;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    Point[] getPointArray(){
        return points;
    }


    BarCodeRegion(com.aspose.barcode.internal.drawing.Point[] polygon){
        Assert.isTrue(polygon != null);
        points = new Point[polygon.length];
        for(int i = 0; i < polygon.length; i++)
        {
            // Only the x and y values are copied into new Android points.
            points[i] = new Point(polygon[i].getX(), polygon[i].getY());
        }
    }

    /**
     * Draw edges of barcode region
     */
    public void drawBarCodeEdges(Canvas g, int pen ){
        if (g == null)
        {
            throw new NullPointerException("g");
        }
        int x_points[] = new int[points.length];
        int y_points[] = new int[points.length] ;
        for (int i = 0; i < points.length; ++i)
        {
            x_points[i] = points[i].x;
            y_points[i] = points[i].y;
        }

        Path myPath = new Path();
        myPath.reset();
        // Starting at points[0] means an empty region throws ArrayIndexOutOfBoundsException here.
        myPath.moveTo(x_points[0], y_points[0]);

        for (int i = 1; i < points.length; ++i)
        {
            myPath.lineTo(x_points[i], y_points[i]);
        }
        // The segment back to the first point closes the outline, so the last edge is drawn too.
        myPath.lineTo(x_points[0], y_points[0]);

        Paint paint = new Paint();
        // pen is passed to Paint.setColor as an ARGB color int.
        paint.setColor(pen);
        paint.setStyle(Paint.Style.STROKE);
        g.drawPath(myPath,paint);

    }

    /**
     * Fill barcode region
     */

    public void fillBarCodeRegion(Canvas g, int brush) {
        if (g == null)
        {
            throw new NullPointerException("g");
        }

        int x_points[] = new int[points.length];
        int y_points[] = new int[points.length] ;
        for (int i = 0; i < points.length; ++i)
        {
            x_points[i] = points[i].x;
            y_points[i] = points[i].y;
        }

        Path myPath = new Path();
        myPath.reset();
        myPath.moveTo(x_points[0], y_points[0]);

        for (int i = 1; i < points.length; ++i)
        {
            myPath.lineTo(x_points[i], y_points[i]);
        }
        // The same closing step as in the outline, so the fill has the same edges.
        myPath.lineTo(x_points[0], y_points[0]);

        Paint region = new Paint();
        region.setColor(brush);
        region.setStyle(Paint.Style.FILL);
        g.drawPath(myPath,region);
    }
}
