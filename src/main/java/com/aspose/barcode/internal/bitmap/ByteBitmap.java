package com.aspose.barcode.internal.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.io.BinaryReader;
import com.aspose.barcode.internal.io.BinaryWriter;
import com.aspose.barcode.internal.io.FileStreams;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.numeric.DebugLog;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.util.TypeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Simple class for byte raster data.
 * IMPORTANT: the x-coordinate is the column, the y-coordinate is the row.
 * So in terms of matrix mathematics: the x-coordinate is the second matrix index, the y-coordinate is the first matrix index.
 * In image coordinates x goes to the right, y goes to the bottom, and both are indexed starting from 0.
 */
public class ByteBitmap {
    public static final byte WHITE = (byte) 255;
    public static final byte BLACK = (byte) 0;
    public static final byte MAX = (byte) 255;

    /**
     * The threshold cache starts at 0, which means not yet computed. Every constructor leaves it
     * that way.
     */
    public ByteBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        data = new byte[this.width * this.height];
        threshold = 0;
    }

    public ByteBitmap(int width, int height, byte fill) {
        this.width = width;
        this.height = height;
        data = new byte[this.width * this.height];
        // A new array already holds zeros, so a BLACK fill needs no loop. The threshold keeps its
        // default 0 on this path too.
        if (fill == BLACK)
            return; // new array is filled with zeros
        for (int i = 0; i < data.length; i++)
            data[i] = fill;
        threshold = 0;
    }

    public ByteBitmap(int width, int height, byte[] aData) {
        if (aData.length != width * height)
            throw new BarCodeException("Incorrect data size in ByteBitmap initialization.");
        this.width = width;
        this.height = height;
        data = Arrays.copyOf(aData, aData.length);
        threshold = 0;
    }

    /**
     * The pixels are cloned but the cached threshold is not carried over, so a copy recomputes it
     * on first use.
     */
    public ByteBitmap(ByteBitmap bm) {
        this.width = bm.width;
        this.height = bm.height;
        data = bm.data.clone();
        threshold = 0;
    }

    /**
     * Construct bitmap from array of bytes.
     * array is indexed as array[x][y]
     *
     * @param arr array to convert
     */
    public ByteBitmap(byte[][] arr) {
        // arr is indexed [x][y]: the outer length gives the width, and arr[0] sets the height for
        // every column.
        this.width = arr.length;
        this.height = arr[0].length;
        data = new byte[width * height];
        for (int i = 0; i < arr.length; i++)
            for (int j = 0; j < arr[0].length; j++)
                setPixel(i, j, arr[i][j]);
        threshold = 0;
    }

    public ByteBitmap(byte[] raw, int w) {
        this.width = w;
        // Height is the data length divided by w, rounded down: 12 bytes with w = 4 give height 3.
        this.height = raw.length / width;
        data = new byte[w * height];
        for (int i = 0; i < data.length; i++) {
            data[i] = raw[i];
        }
        threshold = 0;
    }

    /**
     * Convert bitmap to array.
     * Returned array is indexed as array[x][y].
     *
     * @return bitmap as array
     */
    public byte[][] toArray2D() {
        // Transposes the row-major buffer: arr[x][y] takes data[y * width + x].
        byte[][] arr = new byte[width][height];
        for (int i = 0; i < width; i++)
            for (int j = 0; j < height; j++)
                arr[i][j] = data[j * width + i];
        return arr;
    }

    public GenericList<Point> getLinePoints(Point pStart, Point pEnd) {
        // clampPoints edits these Point objects in place, so the caller's pStart and pEnd are left
        // clamped to the bitmap.
        Point[] tPStart = {pStart};
        Point[] tPEnd = {pEnd};
        clampPoints(tPStart, tPEnd);
        tPStart[0].copyTo(pStart);
        tPEnd[0].copyTo(pEnd);

        int x0 = pStart.getX();
        int y0 = pStart.getY();
        int x1 = pEnd.getX();
        int y1 = pEnd.getY();

        // Bresenham walk: each step moves along x, y or both, giving max(dx, dy) + 1 points. From
        // (0,0) to (3,1) it yields (0,0), (1,0), (2,1), (3,1).
        int dx = DecimalMath.abs(x1 - x0), sx = x0 < x1 ? 1 : -1;
        int dy = DecimalMath.abs(y1 - y0), sy = y0 < y1 ? 1 : -1;
        int err = dx - dy, e2;
        GenericList<Point> result = new GenericList<Point>(dx + dy);

        // The loop stops on reaching the end point, which is added after it, so equal endpoints
        // give a single point.
        while (x0 != x1 || y0 != y1) {
            result.addItem(new Point(x0, y0));
            e2 = err * 2;
            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }
        }

        result.addItem(new Point(x1, y1));
        return result;
    }

    /**
     * Returns threshold using Otsu method for the complete bitmap.
     * The result is cached; zero means not yet computed.
     *
     * @return threshold
     */
    public byte getThreshold() {
        // A cached value of 0 means not computed. getOtsuThreshold never returns 0, since its
        // midpoint is at least 1.
        if ((threshold & 0xFF) != 0)
            return threshold;
        threshold = getOtsuThreshold(new BoundsInt(0, 0, width, height));
        return threshold;
    }


    /**
     * Returns threshold using Otsu method for the bitmap region.
     *
     * @param bounds bitmap region
     * @return threshold
     */
    public byte getOtsuThreshold(BoundsInt bounds) {
        // Zero-width region: threshold along the vertical line
        if (bounds.getWidth() == 0)
            return getLineThreshold(bounds.getLocation().copy(), new Point(bounds.getLocation().getX(), bounds.getLocation().getY() + bounds.getHeight()));
        // Zero-height region: threshold along the horizontal line
        if (bounds.getHeight() == 0)
            return getLineThreshold(bounds.getLocation().copy(), new Point(bounds.getLocation().getX() + bounds.getWidth(), bounds.getLocation().getY()));

        byte thres;
        int startX = bounds.getLeft();
        int startY = bounds.getTop();
        int endX = startX + bounds.getWidth();
        int endY = startY + bounds.getHeight();

        int den = 256; //values range from BYTE.MinValue to BYTE.MaxValue
        int[] hist = new int[den]; //color count array

        // Here x walks rows and y walks columns, so getPixel(y, x) reads column y of row x.
        for (int x = startY; x < endY; x++)
            for (int y = startX; y < endX; y++) {
                byte color = getPixel(y, x);
                hist[color & 0xFF]++;
            }

        double sum = 0;
        double sumB = 0;
        int wB = 0;
        int wF;

        double varBetween = 0;
        // With varMax at -1 the first split that has pixels on both sides is always taken. If none
        // exists, as with no pixels or a single gray level, thres stays 1.
        double varMax = -1;
        thres = 1;

        int total = 0;
        for (int y = 0; y < den; y++) {
            sum += (double) y * hist[y];
            total += hist[y];
        }

        // The counter is a byte masked to 0..254. The last bin is not tried because a split there
        // leaves no foreground.
        for (byte i = (byte) 0; (i & 0xFF) < den - 1; i++) {
            wB += hist[i & 0xFF]; //Weight Background
            if (wB == 0) continue;

            wF = total - wB; //Weight Foreground

            if (wF == 0) break;

            sumB += TypeUtils.shiftLeft(i, 6) * hist[i & 0xFF]; //Sum of pixel values for background
            double mB = sumB / wB; //Mean Background
            double mF = (sum - sumB) / wF; //Mean Foreground

            // Between-class variance. The strict comparison keeps the lowest split among ties.
            varBetween = (double) wB * wF * (mB - mF) * (mB - mF);

            if (varBetween > varMax) {
                varMax = varBetween;
                thres = i;
            }
        }

        // Place the threshold in the middle of the empty histogram gap above the best split
        byte minus_1_i = (byte) ((thres & 0xFF) + 1);
        // Walk up from thres + 1 across empty bins, stopping at the first filled bin or at 255,
        // and return the midpoint. Best split 100 with bins 101 to 119 empty and 120 filled gives
        // (101 + 120) / 2 = 110.
        byte i = minus_1_i;
        while ((i & 0xFF) < hist.length && hist[i & 0xFF] == 0 && (i & 0xFF) < 255)
            i++;

        thres = (byte) (((minus_1_i & 0xFF) + (i & 0xFF)) / 2);
        return thres;
    }

    public byte getLineThreshold(int xFirst, int yFirst, Point pLast) {
        return getLineThreshold(new Point(xFirst, yFirst).copy(), pLast.copy());
    }

    public byte getLineThreshold(Point pFirst, int xLast, int yLast) {
        Point pLast = new Point(xLast, yLast);
        return getLineThreshold(pFirst.copy(), pLast.copy());
    }

    public byte getLineThreshold(int xFirst, int yFirst, int xLast, int yLast) {
        Point pFirst = new Point(xFirst, yFirst);
        Point pLast = new Point(xLast, yLast);
        return getLineThreshold(pFirst.copy(), pLast.copy());
    }

    /**
     * Returns threshold using Otsu method for the line region.
     */
    public byte getLineThreshold(Point pFirst, Point pLast) {
        // This overload clamps the caller's points in place; the convenience overloads pass
        // copies.
        Point[] tPFirst = {pFirst};
        Point[] tPLast = {pLast};
        clampPoints(tPFirst, tPLast);
        tPFirst[0].copyTo(pFirst);
        tPLast[0].copyTo(pLast);

        // For a vertical or horizontal pair the pixels come from the whole column or row, not only
        // the span between the points.
        byte[] vals = getLinePixels(pFirst.copy(), pLast.copy());
        byte thres;

        int den = 256; //values range from BYTE.MinValue to BYTE.MaxValue
        int[] hist = new int[den]; //color count array

        for (byte color : vals) {
            hist[color & 0xFF]++;
        }

        double sum = 0;
        double sumB = 0;
        int wB = 0;
        int wF;

        double varBetween = 0;
        double varMax = -1;
        thres = 1;

        int total = 0;
        for (int y = 0; y < den; y++) {
            sum += (double) y * hist[y];
            total += hist[y];
        }

        // Same Otsu search as getOtsuThreshold but without the gap midpoint. Skipping on ties
        // keeps the lowest split.
        for (int i = 0; i < den - 1; i++) {
            wB += hist[i]; //Weight Background
            if (wB == 0) continue;

            wF = total - wB; //Weight Foreground

            if (wF == 0) break;

            sumB += (double) i * hist[i]; //Sum of pixel values for background
            double mB = sumB / wB; //Mean Background
            double mF = (sum - sumB) / wF; //Mean Foreground

            varBetween = (double) wB * wF * (mB - mF) * (mB - mF);
            if (varBetween <= varMax) continue;

            varMax = varBetween;
            thres = (byte) i;
        }

        // Returns best split + 1, so callers testing value < threshold treat the split level
        // itself as dark: split 99 gives 100. With no split found the result is 2.
        byte minus_1_i = thres;
        minus_1_i += 1;

        return minus_1_i;
    }


    public GenericList<Integer> getRuns(Point start, Point end) {
        // The threshold comes from the line's own histogram. Start and end are copied, so the
        // caller's points are not clamped.
        return getRuns(start.copy(), end.copy(), (getLineThreshold(start.copy(), end.copy()) & 0xFF));
    }

    /**
     * This method returns runs of black-and white blocks but with dilation of black blocks to one pixel
     *
     * @param start line start point
     * @param end   line end point
     * @return runs with expanded black blocks to one pixel
     */
    public GenericList<Integer> getMergedRuns(Point start, Point end) {
        GenericList<Integer> r = getRuns(start.copy(), end.copy(), (getLineThreshold(start.copy(), end.copy()) & 0xFF));
        GenericList<Integer> result = new GenericList<Integer>();
        // A one-pixel run does not start a new entry. Its length is added onto the previous entry,
        // or onto a new 0 entry when it comes first, so entries no longer strictly alternate in
        // color.
        for (int i = 0; i < r.size(); i++)
            if ((int) r.getItem(i) == 1) {
                if (result.size() == 0) result.addItem(0);
                result.setItem(result.size() - 1, (int) result.getItem(result.size() - 1) + (int) r.getItem(i));
            } else {
                result.addItem(r.getItem(i));
            }
        return result;
    }

    public GenericList<Integer> getRuns(int x1, int y1, Point p2) {
        Point p1 = new Point(x1, y1);
        return getRuns(p1.copy(), p2.copy(), (getLineThreshold(p1.copy(), p2.copy()) & 0xFF));
    }

    public GenericList<Integer> getRuns(Point p1, int x2, int y2) {
        Point p2 = new Point(x2, y2);
        return getRuns(p1.copy(), p2.copy(), (getLineThreshold(p1.copy(), p2.copy()) & 0xFF));
    }

    public GenericList<Integer> getRuns(int x1, int y1, int x2, int y2) {
        Point p1 = new Point(x1, y1);
        Point p2 = new Point(x2, y2);
        return getRuns(p1.copy(), p2.copy(), (getLineThreshold(p1.copy(), p2.copy()) & 0xFF));
    }


    /**
     * Gets black and white runs counts.
     *
     * @param start     line start point
     * @param end       line end point
     * @param threshold black-and-white threshold
     * @return lengths of the alternating runs
     */
    public GenericList<Integer> getRuns(Point start, Point end, int threshold) {
        // Walks the same Bresenham path as getLinePoints but without clamping. A pixel is dark
        // when its value is below threshold, and pixels off the bitmap count as light. The first
        // entry is the run holding the start pixel, whichever color it is, and the entries sum to
        // max(dx, dy) + 1.
        int x0 = start.getX();
        int y0 = start.getY();
        int x1 = end.getX();
        int y1 = end.getY();

        int dx = DecimalMath.abs(x1 - x0), sx = x0 < x1 ? 1 : -1;
        int dy = DecimalMath.abs(y1 - y0), sy = y0 < y1 ? 1 : -1;
        int err = dx - dy, e2;
        int sameCount = 0;
        GenericList<Integer> runs = new GenericList<Integer>();

        boolean prev, current;
        sameCount++;
        int idx = y0 * width + x0;
        prev = (idx < 0 || idx >= data.length) ? false : (data[idx] & 0xFF) < threshold;

        while (!(x0 == x1 && y0 == y1)) {

            e2 = err * 2;
            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }

            int idx2 = y0 * width + x0;
            current = (idx2 < 0 || idx2 >= data.length) ? false : (data[idx2] & 0xFF) < threshold;
            // A point off the bitmap can still map into data: with x = width, (width, 0) lands on
            // (0, 1). So the coordinates are checked as well as the index.
            if (x0 < 0 || x0 >= width || y0 < 0 || y0 >= height)
                current = false;

            if (current != prev) {
                runs.add(sameCount);
                sameCount = 0;
                prev = current;
            }
            sameCount++;
        }

        //last element
        if (sameCount == 0) sameCount = 1;
        runs.add(sameCount);

        return runs;
    }


    /**
     * Gets pixel values along given line.
     *
     * @param pS line start point
     * @param pE line end point
     * @return array of pixel values along the line
     */
    private byte[] getLinePixels(Point pS, Point pE) {
        GenericList<Byte> res = new GenericList<Byte>();
        // The x test comes first, so two equal points read a whole column.
        if (pS.getX() == pE.getX()) {
            //Instead of calculating line, just get column.
            for (int y = 0; y < height; y++)
                res.addItem(getPixel(pS.getX(), y));
        } else if (pS.getY() == pE.getY()) {
            //Instead of calculating line, just get row
            for (int x = 0; x < width; x++)
                res.addItem(getPixel(x, pS.getY()));
        } else {
            // getLinePoints clamps pS and pE in place; callers pass copies.
            GenericList<Point> line = getLinePoints(pS, pE);
            for (int i = 0; i < line.size(); i++) {
                res.addItem(getPixel(line.getItem(i).getX(), line.getItem(i).getY()));
            }
        }

        byte[] result = new byte[res.size()];
        for (int i = 0; i < res.size(); i++)
            result[i] = (Byte) res.get(i);

        return result;
    }


    /**
     * Correct points to be in bitmap, if point is outside then replace inside ot edge.
     *
     * @param pStart start point
     * @param pEnd   end point
     */
    public void clampPoints(Point[] pStart, Point[] pEnd) {
        // The arrays serve as in/out parameters: only element 0 is used, and its Point is edited
        // in place. On a bitmap with zero width or height the coordinate becomes -1.
        if (pStart[0].getX() < 0)
            pStart[0].setX(0);
        if (pStart[0].getX() >= width)
            pStart[0].setX(width - 1);
        if (pStart[0].getY() < 0)
            pStart[0].setY(0);
        if (pStart[0].getY() >= height)
            pStart[0].setY(height - 1);
        if (pEnd[0].getX() < 0)
            pEnd[0].setX(0);
        if (pEnd[0].getX() >= width)
            pEnd[0].setX(width - 1);
        if (pEnd[0].getY() < 0)
            pEnd[0].setY(0);
        if (pEnd[0].getY() >= height)
            pEnd[0].setY(height - 1);
    }

    /**
     * Checks if point is inside bitmap
     *
     * @param point point
     * @return true if point is in range; false otherwise
     */
    public boolean isInside(Point point) {
        return !(point.getX() < 0 || point.getX() >= width || point.getY() < 0 || point.getY() >= height);
    }

    /**
     * Checks if point is inside bitmap
     *
     * @param x point x
     * @param y point y
     * @return true if point is in range; false otherwise
     */
    public boolean isInside(int x, int y) {
        return !(x < 0 || x >= width || y < 0 || y >= height);
    }

    /**
     * Creates a deep copy
     */
    public Object deepClone() {
        return new ByteBitmap(this);
    }

    /**
     * Counts dark pixels in sequence.
     *
     * @param seq    list of points
     * @param length pixels count to check
     * @param side   direction left or right
     * @param offset pixels to shift before checking
     * @param color  check for this color
     * @return dark pixels ratio
     */
    public float getDarkRatio(GenericList<Point> seq, int length, boolean side, int offset, int color) {
        int res = 0;
        int cnt = 0;
        // When side is true the shift is along x, otherwise along y, by offset * j for j =
        // 1..length. Positions outside the buffer read as BLACK. An empty seq or a length of 0
        // gives 0 / 0, which is NaN.
        for (int i = 0; i < seq.size(); i++) {
            Point p = seq.getItem(i);
            for (int j = 1; j <= length; j++) {
                cnt++;
                // get pixels to left or right
                if ((getPixel(side ? p.getX() + offset * j : p.getX(), side ? p.getY() : p.getY() + offset * j) & 0xFF) < color)
                    res++;
            }
        }
        return (float) res / cnt;
    }

    /**
     * Count all pixels lower than given.
     *
     * @param seq   list of points
     * @param value pixel value to count pixels below
     * @return ratio of pixels with lower value
     */
    public float getDarkRatio(GenericList<Point> seq, byte value) {
        int res = 0;
        for (int i = 0; i < seq.size(); i++) {
            Point p = seq.getItem(i);
            // Points off the bitmap are never dark but still count in the denominator. An empty
            // seq gives NaN.
            if (isInside(p) && (getPixel(p) & 0xFF) < (value & 0xFF))
                res++;
        }
        return (float) res / seq.size();
    }

    public byte getPixel2(int x, int y) {
        return getPixel(x, y);
    }

    ;

    public void setPixel2(int x, int y, byte value) {
        setPixel(x, y, value);
    }

    ;

    /**
     * getPixel3, getPixel2(Point), getPixel(IntPoint) and the setters below index data directly.
     * An index outside the buffer throws ArrayIndexOutOfBoundsException.
     */
    public byte getPixel3(int x, int y) {
        return data[y * width + x];
    }

    ;

    public byte getPixel2(Point p) {
        return data[p.getY() * width + p.getX()];
    }

    ;


    public void setPixel2(Point p, byte value) {
        data[p.getY() * width + p.getX()] = value;
    }

    ;


    public void setPixel3(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    ;


    /**
     * Returns the live buffer, not a copy, as getData does.
     */
    protected byte[] getBuffer() {
        return data;
    }

    ;

    public int getWidth() {
        return width;
    }

    ;

    public int getHeight() {
        return height;
    }

    ;

    public byte[] getData() {
        return data;
    }

    ;

    /**
     * Gets pixel value at x,y
     *
     * @param x column
     * @param y row
     * @return pixel value, or 0 if the position is outside the buffer
     */
    public byte getPixel(int x, int y) {
        // Only the flat index is checked: (width, 0) reads (0, 1). Indices before the first pixel
        // or past the last one read as BLACK.
        return (((y * width + x) >= 0) && ((y * width + x) < data.length)) ? data[y * width + x] : BLACK;
    }

    /**
     * There is no bounds check, so x past the row end writes into the next row.
     */
    public void setPixel(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    /**
     * Gets pixel value along axis direction
     *
     * @param i     coordinate
     * @param j     coordinate along axis
     * @param trans is axis perpendicular
     * @return pixel value
     */
    public byte getPixel(int i, int j, boolean trans) {
        // With trans false, i is the column and j the row; with trans true they swap.
        // getDimension(trans) gives the range of i.
        if (!trans)
            return data[j * width + i];
        return data[i * width + j];
    }


    /**
     * Gets pixel value using point coordinates.
     *
     * @param p point
     */
    public byte getPixel(Point p) {
        return (((p.getY() * width + p.getX()) >= 0) && ((p.getY() * width + p.getX()) < data.length)) ? data[p.getY() * width + p.getX()] : BLACK;
    }

    public void setPixel(Point p, byte value) {
        data[p.getY() * width + p.getX()] = value;
    }

    /**
     * Gets pixel value along axis direction
     *
     * @param i     coordinate
     * @param j     coordinate along axis
     * @param trans is axis perpendicular
     * @return pixel value
     */
    public byte getPixelTransposed(int i, int j, boolean trans) {
        if (!trans)
            return data[j * width + i];
        return data[i * width + j];
    }

    /**
     * Sets pixel value along axis direction
     *
     * @param i     coordinate
     * @param j     coordinate along axis
     * @param trans is axis perpendicular
     * @param value pixel value
     */
    public void setPixelTransposed(int i, int j, boolean trans, byte value) {
        if (!trans)
            data[j * width + i] = value;
        else
            data[i * width + j] = value;
    }

    public int getDimension(boolean trans) {
        if (!trans) return width;
        return height;
    }

    public BoundsInt getBounds() {
        return new BoundsInt(0, 0, width, height);
    }

    /**
     * File layout is width, height, the threshold byte, then the row-major pixels; loadBinary
     * reads it back. Only RuntimeException is caught and logged, so the caller is not told of a
     * failure.
     */
    public final void saveBinary(String fileName) {
        try {
            BinaryWriter bw = new BinaryWriter(FileStreams.open(fileName, 2));
            try {
                bw.writeInt(width);
                bw.writeInt(height);
                bw.writeByte(threshold);
                bw.writeBytes(data);
            } finally {
                if (bw != null) {
                    bw.dispose();
                }
            }
        } catch (RuntimeException warning) {
            DebugLog.warning(warning.getMessage());
        }
    }

    public void saveImage(String fileName) {
        saveImage(new File(fileName));
    }

    /**
     * Writes the bitmap as a grayscale PNG image.
     *
     * @param file target file
     */
    public void saveImage(File file) {
        // Each gray value goes into R, G and B with full alpha.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                bitmap.setPixel(x, y, Color.argb(255, getPixel(x, y) & 0xFF, getPixel(x, y) & 0xFF, getPixel(x, y) & 0xFF));
            }
        }
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static ByteBitmap loadBinary(String fileName) {
        BinaryReader br = new BinaryReader(FileStreams.open(fileName, 3));
        try {
            int w = br.readInt();
            br.readInt(); // height is derived from the data length
            byte thres = br.readByte();
            // The header is taken as 9 bytes: two 4-byte ints and the threshold byte. A 100 x 50
            // bitmap gives a 5009-byte file and 5000 pixel bytes.
            long lNum = ((br.getBaseStream().getLength() - 8) - 1);
            if (lNum > Integer.MAX_VALUE)
                throw new BarCodeException("Need to support large bytebitmaps in BinarySaver");

            ByteBitmap res = new ByteBitmap(br.readBytes((int) lNum), w);
            // Restores the cached threshold. A stored 0 makes getThreshold recompute it.
            res.threshold = thres;
            return res;
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }


    /**
     * data is row-major: pixel (x, y) is at y * width + x, and the length is width * height.
     */
    public int width;
    public int height;

    /**
     * Cached result of getThreshold. Pixel writes do not reset it, so a value read before edits
     * stays as it was.
     */
    private byte threshold;
    public byte[] data;
}
