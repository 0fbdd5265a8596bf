/*
 * Static helpers that cut bands, samples and run lists out of a ByteBitmap, whose pixels sit
 * row-major in one byte array at index x + width * y. The sample and extract methods copy a band
 * of 2 * size + 1 lines around a diagonal, row or column into a new bitmap, and write the empty
 * byte wherever the band leaves the source. runLengths turns a scan line into alternating dark and
 * lit Run records. mergeShortRuns, removeShortRuns, reverseRuns, copyRuns and toBitmap edit or
 * redraw those lists, and matchRuns scores a stretch of runs against a template of widths, giving
 * a Match.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.DecimalMath;

public class BitmapUtils
{
    /**
     * Samples along the down-right diagonal from (x, y). Output column xt is diagonal step xt, at
     * source (x + xt, y + xt), and output row yt holds the pixel yt - size columns away from it.
     * The width is the diagonal's length to the right or bottom edge, min(width - x, height - y).
     * Example: x = 2, y = 3, size = 1 puts source (1, 3), (2, 3), (3, 3) in column 0, rows 0 to 2.
     * Pixels off the bitmap give empty, and an x or y outside the bitmap throws ArgumentException.
     */
    public static ByteBitmap sampleNeighborhood(ByteBitmap bmp, int x, int y, int size, byte empty)
    {
        if (x < 0 || bmp.getWidth() <= x)
            throw new ArgumentException("Incorrect X coord");
        if (y < 0 || bmp.getHeight() <= y)
            throw new ArgumentException("Incorrect Y coord");
        int xmax = bmp.getWidth() - x;
        int ymax = bmp.getHeight() - y;
        int length = DecimalMath.min(xmax, ymax);
        ByteBitmap result = new ByteBitmap(length, 2 * size + 1);
        int sWidth = result.getWidth();
        int dWidth = bmp.getWidth();
        byte[] s = result.getData();
        byte[] d = bmp.getData();
        for (int yt = 0; yt < result.getHeight(); yt++)
        {
            for (int xt = 0; xt < result.getWidth(); xt++)
            {
                int i1 = (y + xt);
                int i2 = (x + xt - size + yt);

                if (0 <= i2 && bmp.getWidth() > i2 && 0 <= i1 && bmp.getHeight() > i1)
                {
                    s[xt + sWidth * yt] = d[i2 + dWidth * i1];
                }
                else
                {
                    s[xt + sWidth * yt] = empty;
                }
            }
        }
        return result;
    }

    /**
     * Same layout as sampleNeighborhood, but along the down-left diagonal: column xt reads row y +
     * xt at column x - xt. The length is therefore min(x + 1, height - y), the steps left before
     * column 0 or the bottom row. Example: x = 5, y = 0, size = 0 on a 10 x 10 bitmap gives 6
     * pixels, (5, 0), (4, 1) through (0, 5).
     */
    public static ByteBitmap sampleDiagonalNeighborhood(ByteBitmap bmp, int x, int y, int size, byte empty)
    {
        if (x < 0 || bmp.getWidth() <= x)
            throw new ArgumentException("Incorrect X coord");
        if (y < 0 || bmp.getHeight() <= y)
            throw new ArgumentException("Incorrect Y coord");
        int xmax = x + 1;
        int ymax = bmp.getHeight() - y;
        int length = DecimalMath.min(xmax, ymax);
        ByteBitmap result = new ByteBitmap(length, 2 * size + 1);
        int sWidth = result.getWidth();
        int dWidth = bmp.getWidth();
        byte[] s = result.getData();
        byte[] d = bmp.getData();
        for (int yt = 0; yt < result.getHeight(); yt++)
        {
            for (int xt = 0; xt < result.getWidth(); xt++)
            {
                int i1 = (y + xt);
                int i2 = (x - xt - size + yt);

                if (0 <= i2 && bmp.getWidth() > i2 && 0 <= i1 && bmp.getHeight() > i1)
                {
                    s[xt + sWidth * yt] = d[i2 + dWidth * i1];
                }
                else
                {
                    s[xt + sWidth * yt] = empty;
                }
            }
        }
        return result;
    }

    /**
     * The result is one row with one pixel per point, in list order; a point off the bitmap gets
     * empty instead of throwing.
     */
    public static ByteBitmap sampleAtPoints(ByteBitmap bmp, GenericList<Point> points, byte empty)
    {
        ByteBitmap result = new ByteBitmap(points.size(), 1);
        byte[] d = bmp.getData();
        byte[] s = result.getData();
        for (int i = 0; i < points.size(); ++i)
        {
            Point pnt = points.getItem(i).copy();
            int x = pnt.getX();
            int y = pnt.getY();

            if (0 <= x && 0 <= y && bmp.getWidth() > x && bmp.getHeight() > y)
            {
                s[i] = d[x + bmp.getWidth() * y];
            }
            else
            {
                s[i] = empty;
            }
        }
        return result;
    }

    public static ByteBitmap extractRowBand(ByteBitmap bmp, int y, int size, byte empty)
    {
        return extractRowRegion(bmp, y, 0, bmp.getWidth() - 1, size, empty);
    }

    /**
     * Copies source rows y - size through y + size, columns xmin to xmax inclusive, into result
     * rows 0 to 2 * size, so row size holds row y itself. Rows above or below the bitmap are
     * filled with empty. y must be a valid row, while xmin and xmax are clamped.
     */
    public static ByteBitmap extractRowRegion(ByteBitmap bmp, int y, int xmin, int xmax, int size, byte empty)
    {
        if (y < 0 || bmp.getHeight() <= y)
            throw new ArgumentException("Incorrect Y coord");
        if (xmin < 0) xmin = 0;
        if (bmp.getWidth() <= xmax) xmax = bmp.getWidth() - 1;
        // An inverted range collapses to the single column xmin, so the width is never zero or
        // negative.
        if (xmax < xmin) xmax = xmin;

        ByteBitmap result = new ByteBitmap(xmax - xmin + 1, 2 * size + 1);
        byte[] d = bmp.getData();
        byte[] s = result.getData();

        for (int i = -size; i <= size; ++i)
        {
            int py = i + y;

            if (0 <= py && bmp.getHeight() > py)
            {
                int yOffset = py * bmp.getWidth();
                int iOffset = (i + size) * result.getWidth();

                for (int px = xmin; px <= xmax; ++px)
                {
                    s[iOffset + px - xmin] = d[yOffset + px];
                }
            }
            else
            {
                int iOffset = (i + size) * result.getWidth();
                for (int px = xmin; px <= xmax; ++px)
                {
                    s[iOffset + px - xmin] = empty;
                }
            }
        }
        return result;
    }

    public static ByteBitmap extractColumnBand(ByteBitmap bmp, int x, int size, byte empty)
    {
        return extractColumnRegion(bmp, x, 0, bmp.getHeight() - 1, size, empty);
    }

    /**
     * Column counterpart of extractRowRegion, stored transposed so the band has the same shape:
     * result row yt holds source column x + yt - size, and result column xt holds source row ymin
     * + xt. Example: x = 4, size = 1, ymin = 10 puts pixel (3, 10) at result (0, 0) and pixel (5,
     * 12) at (2, 2). Columns off the bitmap give rows of empty.
     */
    public static ByteBitmap extractColumnRegion(ByteBitmap bmp, int x, int ymin, int ymax, int size, byte empty)
    {
        if (x < 0 || bmp.getWidth() <= x)
            throw new ArgumentException("Incorrect X coord");
        if (ymin < 0) ymin = 0;
        if (bmp.getHeight() <= ymax) ymax = bmp.getHeight() - 1;
        if (ymax < ymin) ymax = ymin;

        ByteBitmap result = new ByteBitmap(ymax - ymin + 1, 2 * size + 1);

        int sWidth = result.getWidth();
        int dWidth = bmp.getWidth();
        byte[] s = result.getData();
        byte[] d = bmp.getData();
        for (int yt = 0; yt < result.getHeight(); yt++)
        {
            for (int xt = 0; xt < result.getWidth(); xt++)
            {
                int px = (x + yt - size);
                if (0 <= px && bmp.getWidth() > px)
                {
                    s[xt + sWidth * yt] = d[px + dWidth * (xt + ymin)];
                }
                else
                {
                    s[xt + sWidth * yt] = empty;
                }
            }
        }
        return result;
    }

    /**
     * Returns the sequential run lengths of lightness for entire byte array.
     *
     * @param data a byte array.
     * @return a list of <see cref="Run" /> structures.
     */
    public static GenericList<Run> runLengths(byte[] data) {
        if (data == null) {
            return new GenericList<Run>();
        }

        if (data.length <= 0) {
            return new GenericList<Run>();
        }

        GenericList<Run> list = new GenericList<Run>();
        // flag is true inside a run of non-zero bytes, which is stored with color -1 (255); zero
        // bytes form runs with color 0.
        boolean flag = true;
        int num = 1;
        int start = 0;
        if (data[0] == 0) {
            flag = false;
        }

        // Each colour change closes the open run and starts a new one at i, so runs alternate and
        // their lengths add up to data.length. Example: {0, 0, 5, 7, 0} gives (0, length 2, start
        // 0), (-1, 2, 2), (0, 1, 4).
        for (int i = 1; i < data.length; ++i) {
            if (flag && data[i] == 0) {
                list.addItem(new Run((byte) -1, num, start));
                start = i;
                num = 1;
                flag = false;
                continue;
            }

            if (!flag && 0 < (data[i] & 255)) {
                list.addItem(new Run((byte) 0, num, start));
                start = i;
                num = 1;
                flag = true;
                continue;
            }

            ++num;
        }

        if (0 < num) {
            if (flag) {
                list.addItem(new Run((byte) -1, num, start));
            }
            else {
                list.addItem(new Run((byte) 0, num, start));
            }
        }

        return list;
    }

    /**
     * Copies one row into a new array of width bytes; a row past the bottom is clamped to the last
     * row.
     */
    public static byte[] getRow(ByteBitmap image, int row)
    {
        byte[] data = new byte[image.getWidth()];


        if (image.getHeight() <= row) row = image.getHeight() - 1;
        byte[] d = image.getData();
        int dWidth = image.getWidth();

        for (int i = 0; i < data.length; ++i)
        {
            data[i] = d[row * dWidth + i];
        }

        return data;
    }

    /**
     * The number of blocks of blockSize pixels that cover size pixels; a last partial block counts.
     */
    public static int alignedSize(int size, int blockSize)
    {
        return (size + blockSize - 1) / blockSize;
    }

    /**
     * Grey-level dilation: each pixel takes the largest value, read as unsigned, in the square of
     * the given radius around it, clipped to the bitmap. Rows are done first, then columns.
     */
    public static ByteBitmap dilate(ByteBitmap image, int radius)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] source = image.getData();
        // A square maximum equals a row maximum followed by a column maximum, so two passes need 2
        // * (2 * radius + 1) reads per pixel instead of (2 * radius + 1) squared. rows keeps the
        // first pass. Example: with radius 1, the row 10, 200, 30 becomes 200, 200, 200.
        byte[] rows = new byte[source.length];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int max = 0;
                for (int k = DecimalMath.max(x - radius, 0); k <= DecimalMath.min(x + radius, width - 1); k++)
                    max = DecimalMath.max(max, source[y * width + k] & 0xff);
                rows[y * width + x] = (byte) max;
            }
        }

        ByteBitmap result = new ByteBitmap(width, height);
        byte[] data = result.getData();
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int max = 0;
                for (int k = DecimalMath.max(y - radius, 0); k <= DecimalMath.min(y + radius, height - 1); k++)
                    max = DecimalMath.max(max, rows[k * width + x] & 0xff);
                data[y * width + x] = (byte) max;
            }
        }
        return result;
    }

    /**
     * 3 x 3 mean filter; at the border the window is clipped to the bitmap.
     */
    public static ByteBitmap smooth(ByteBitmap image)
    {
        SummedAreaTable sat = new SummedAreaTable(image);
        ByteBitmap result = new ByteBitmap(image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++)
        {
            for (int x = 0; x < image.getWidth(); x++)
                result.setPixel(x, y, (byte) (int) (sat.windowMean(x, y, 1) + 0.5f));
        }
        return result;
    }

    /**
     * Assuming the colours alternate, each run of the given colour with length at most limit is
     * folded into the run before it, together with the run after it. The first and last runs are
     * never folded, and runs must not be empty. Example: W5, B2, W4, B6 with colour B and limit 3
     * gives W11, B6. result holds the same Run objects as runs, so the added lengths also change
     * the input list.
     */
    public static GenericList<Run> mergeShortRuns(GenericList<Run> runs, byte color, int limit)
    {
        GenericList<Run> result = new GenericList<Run>();
        result.addItem((runs.getItem(0)));

        int i = 1;
        // Stops before the last run, so i + 1 is always a valid index.
        while (i < runs.size() - 1)
        {
            Run run = runs.getItem(i);

            if ((run.color & 0xff) == (color & 0xff))
            {
                if (run.length <= limit)
                {
                    result.getItem(result.size() - 1).length += run.length;
                    result.getItem(result.size() - 1).length +=
                            runs.getItem(i + 1).length;
                    i += 2;
                    continue;
                }
            }

            i += 1;
            result.addItem(run);
        }

        // Tells whether the last run was already absorbed by a merge; if not, its colour differs
        // from the last result run and it is appended.
        if ((result.getItem(result.size() - 1).color & 0xff)
                != (runs.getItem(runs.size() - 1).color & 0xff))
        {
            result.addItem(runs.getItem(runs.size() - 1));
        }

        return result;
    }

    public static GenericList<Run> removeShortRuns(GenericList<Run> runs, int limit)
    {
        GenericList<Run> result = (GenericList<Run>) null;

        // Short lit runs (255, the -1 that runLengths writes) are folded first, then short dark
        // runs in the merged list. A dark run that grew in the first pass can exceed limit and
        // stay.
        result = mergeShortRuns(runs, (byte)255, limit);
        result = mergeShortRuns(result, (byte)0, limit);

        return result;
    }

    /**
     * Returns the index of the first match whose x and y each lie within proximity of ref, or -1
     * if there is none.
     */
    public static int indexOfNearby(GenericList<Match> matches, Match ref, int proximity)
    {
        for (int i = 0; i < matches.size(); ++i)
        {
            Match match = matches.getItem(i);
            if (DecimalMath.abs(match.y - ref.y) <= proximity)
            {
                if (DecimalMath.abs(match.x - ref.x) <= proximity)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Each Run is rebuilt with the copy constructor, so editing the result, for example with
     * mergeShortRuns, leaves runs unchanged.
     */
    public static GenericList<Run> copyRuns(GenericList<Run> runs)
    {
        GenericList<Run> result = new GenericList<Run>();
        for (int i = 0; i < runs.size(); ++i)
        {
            result.addItem(new Run(runs.getItem(i)));
        }
        return result;
    }

    /**
     * Reverses the order and mirrors each start within a line of size pixels: the new start is
     * size - (start + length). Example: size 10, start 2, length 3 gives start 5, covering 5 to 7.
     * Runs are copied first.
     */
    public static GenericList<Run> reverseRuns(GenericList<Run> runs, int size)
    {
        GenericList<Run> result = new GenericList<Run>(runs.size());
        int end = size;

        for (int i = 0; i < runs.size(); i++)
        {
            Run run = new Run(runs.getItem(runs.size() - 1 - i));
            run.start = end - (run.start + run.length);
            result.addItem(run);
        }
        return result;
    }

    public static ByteBitmap toBitmap(GenericList<Run> runs, byte empty)
    {
        // The width is the largest run end, start + length; runs must not be empty.
        int width = runs.getItem(0).start + runs.getItem(0).length;

        for (int i = 1; i < runs.size(); i++)
        {
            int m = runs.getItem(i).start + runs.getItem(i).length;
            if (width < m) width = m;
        }

        return toBitmap(runs, width, empty);
    }

    /**
     * Paints the runs in list order, so a later overlapping run wins; every run must end at or
     * before width or the array write fails.
     */
    public static ByteBitmap toBitmap(GenericList<Run> runs, int width, byte empty)
    {
        ByteBitmap result = new ByteBitmap(width, 1, empty);
        byte[] data = result.data;

        for (int i = 0; i < runs.size(); i++)
        {
            Run run = runs.getItem(i);
            int start = run.start;
            byte bw = run.color;

            for (int x = 0; x < run.length; x++)
            {
                data[start + x] = bw;
            }
        }

        return result;
    }

    /**
     * Compares template.length runs from testedStart with the template widths. Run lengths are
     * rescaled to sum to length, each scaled length must be within margin of its template value,
     * and score = (length - total deviation) / length must reach threshold; otherwise the result
     * is null. Example: template {1, 1, 3}, length 5, run lengths 2, 3, 5 give factor 0.5, scaled
     * 1, 1.5, 2.5, deviations 0, 0.5, 0.5, score 0.8.
     */
    public static BitmapUtils.Match matchRuns(
            GenericList<Run> tested,
            int testedStart,
            byte[] template,
            float length,
            float margin,
            float threshold)
    {
        BitmapUtils.Match result = null;
        int total = 0;

        for (int i = 0; i < template.length; ++i)
            total += tested.getItem(i + testedStart).length;

        float scale = 0.0f;
        float error = length / TypeUtils.toFloat(total, 9);
        float sum = 0;
        for (int i = 0; i < template.length; i++)
        {
            float eps = DecimalMath.abs(
                    TypeUtils.toFloat(template[i],6)
                            - TypeUtils.toFloat(tested.getItem(i + testedStart).length,9)*error);
            sum += eps;
            if (margin < eps)
                return null;
        }
        float score = (length - sum) / length;
        if (score < threshold)
            return null;
        result = new Match();
        result.color = tested.getItem(testedStart).color;
        result.score = score;
        // x and y are the first and last pixel positions of the matched stretch along the line,
        // not a 2-D point.
        result.x = tested.getItem(testedStart).start;
        result.y = tested.getItem(testedStart + template.length - 1).start + tested.getItem(testedStart + template.length - 1).length - 1;

        return result;
    }

    /**
     * One stretch of equal colour in a line: a colour byte, a pixel count and the index of its
     * first pixel.
     */
    public static class Run {
        // Fields
        public byte color;
        public int length;
        public int start;

        // Methods
        public Run(byte color, int length, int start) {
            this.color = color;
            this.length = length;
            this.start = start;
        }

        public Run(Run other) {
            this.color = other.color;
            this.length = other.length;
            this.start = other.start;
        }

    }

    public static class Match
    {
        public float score = 1.0f;
        public byte color = 0;
        public int x;
        public int y;

        public Match()
        {
        }

        public Match(Match other)
        {
            this.score = other.score;
            this.color = other.color;
            this.x = other.x;
            this.y = other.y;

        }
    }
}
