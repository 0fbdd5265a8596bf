package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;

/**
 * Finds barcode-like areas: blocks of the image whose gradients are strong and point one way
 * (parallel bars), joined with their neighbours of a similar direction.
 */
public class RegionDetector {
    private static final int BLOCK = 16;
    private static final float MIN_ENERGY = 100f;
    /** Low enough for blocks over the short rows of stacked symbols, which hold separator edges too. */
    private static final float MIN_COHERENCE = 0.3f;
    /**
     * The limit for the coherence of the gradients taken at four times their angle, in which the
     * bars and separator edges of stacked rows, a quarter turn apart, add up instead of cancelling
     * (the stair steps of binarized slanted bars cancel there, and pass the first limit).
     */
    private static final float MIN_QUARTER_COHERENCE = 0.65f;
    private static final double MAX_ANGLE_GAP = Math.PI / 8;

    private final ByteBitmap image;
    private final int minBlocks;

    /**
     * @param minBlocks the fewest blocks an area must have
     */
    public RegionDetector(ByteBitmap image, int minBlocks) {
        this.image = image;
        this.minBlocks = Math.max(minBlocks, 1);
    }

    public GenericList<Detection> detect() {
        int cols = image.width / BLOCK;
        int rows = image.height / BLOCK;
        GenericList<Detection> result = new GenericList<Detection>();
        if (cols == 0 || rows == 0) {
            return result;
        }
        double[] angles = new double[cols * rows];
        boolean[] marked = new boolean[cols * rows];
        for (int by = 0; by < rows; by++) {
            for (int bx = 0; bx < cols; bx++) {
                float sxx = 0, syy = 0, sxy = 0, c4 = 0, s4 = 0;
                int count = 0;
                for (int y = Math.max(by * BLOCK, 1); y < Math.min((by + 1) * BLOCK, image.height - 1); y++) {
                    for (int x = Math.max(bx * BLOCK, 1); x < Math.min((bx + 1) * BLOCK, image.width - 1); x++) {
                        float gx = pixel(x + 1, y) - pixel(x - 1, y);
                        float gy = pixel(x, y + 1) - pixel(x, y - 1);
                        sxx += gx * gx;
                        syy += gy * gy;
                        sxy += gx * gy;
                        float c2 = gx * gx - gy * gy, s2 = 2 * gx * gy, r2 = gx * gx + gy * gy;
                        if (r2 > 0) {
                            c4 += (c2 * c2 - s2 * s2) / r2;
                            s4 += 2 * c2 * s2 / r2;
                        }
                        count++;
                    }
                }
                if (count == 0) {
                    continue;
                }
                float energy = (sxx + syy) / count;
                double coherence = Math.sqrt((sxx - syy) * (sxx - syy) + 4 * sxy * sxy) / Math.max(sxx + syy, 1e-6);
                double quarter = Math.sqrt(c4 * c4 + s4 * s4) / Math.max(sxx + syy, 1e-6);
                int index = by * cols + bx;
                marked[index] = MIN_ENERGY <= energy && (MIN_COHERENCE <= coherence || MIN_QUARTER_COHERENCE <= quarter);
                // The bars run across the dominant gradient.
                angles[index] = 0.5 * Math.atan2(2 * sxy, sxx - syy) + Math.PI / 2;
            }
        }
        boolean[] visited = new boolean[cols * rows];
        int[] stack = new int[cols * rows];
        for (int start = 0; start < marked.length; start++) {
            if (!marked[start] || visited[start]) {
                continue;
            }
            int top = 0;
            stack[top++] = start;
            visited[start] = true;
            int minX = cols, minY = rows, maxX = -1, maxY = -1, blocks = 0;
            double sumCos = 0, sumSin = 0;
            while (top > 0) {
                int index = stack[--top];
                int bx = index % cols;
                int by = index / cols;
                blocks++;
                minX = Math.min(minX, bx);
                maxX = Math.max(maxX, bx);
                minY = Math.min(minY, by);
                maxY = Math.max(maxY, by);
                sumCos += Math.cos(2 * angles[index]);
                sumSin += Math.sin(2 * angles[index]);
                int[] neighbours = {index - 1, index + 1, index - cols, index + cols};
                for (int n = 0; n < neighbours.length; n++) {
                    int next = neighbours[n];
                    // A block wholly inside a bar wider than a block has no gradient: the block
                    // beyond it in the row is joined instead, so the bar does not split the area in
                    // two. Not up or down: that joined the module rows of 2D symbols into one area.
                    if (0 <= next && next < marked.length && !marked[next] && n < 2 && next / cols == by) {
                        next += next - index;
                    }
                    if (next < 0 || next >= marked.length || visited[next] || !marked[next]
                            || (n < 2 && next / cols != by)) {
                        continue;
                    }
                    double gap = Math.abs(Math.IEEEremainder(2 * (angles[next] - angles[index]), 2 * Math.PI)) / 2;
                    if (gap <= MAX_ANGLE_GAP) {
                        visited[next] = true;
                        stack[top++] = next;
                    }
                }
            }
            if (blocks < minBlocks) {
                continue;
            }
            Detection detection = new Detection();
            int x = Math.max(minX * BLOCK - BLOCK, 0);
            int y = Math.max(minY * BLOCK - BLOCK, 0);
            int right = Math.min((maxX + 2) * BLOCK, image.width);
            int bottom = Math.min((maxY + 2) * BLOCK, image.height);
            detection.rect = new BoundsInt(x, y, right - x, bottom - y);
            detection.angle = (float) (0.5 * Math.atan2(sumSin, sumCos));
            result.add(detection);
        }
        return result;
    }

    private int pixel(int x, int y) {
        return image.data[y * image.width + x] & 0xFF;
    }
}
