package com.aspose.barcode.internal.ai;

import com.aspose.barcode.internal.bitmap.BitmapSource;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * Finds the straight edges of a binary image by a Hough transform over its edge pixels.
 */
public class LineDetector {
    private static final int ANGLES = 180;

    /**
     * Every line whose vote count is a local maximum and at least the given share of the
     * strongest line's count.
     */
    public GenericList<Line> detect(BitmapSource source, double threshold) {
        int width = source.getWidth();
        int height = source.getHeight();
        int maxRho = (int) Math.ceil(Math.hypot(width, height));
        int rhos = maxRho * 2 + 1;
        double[] cos = new double[ANGLES];
        double[] sin = new double[ANGLES];
        for (int t = 0; t < ANGLES; t++) {
            cos[t] = Math.cos(Math.PI * t / ANGLES);
            sin[t] = Math.sin(Math.PI * t / ANGLES);
        }
        int[] votes = new int[ANGLES * rhos];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!isEdge(source, x, y, width, height)) {
                    continue;
                }
                for (int t = 0; t < ANGLES; t++) {
                    int rho = (int) Math.round(x * cos[t] + y * sin[t]) + maxRho;
                    votes[t * rhos + rho]++;
                }
            }
        }
        int max = 0;
        for (int v : votes) {
            max = Math.max(max, v);
        }
        GenericList<Line> lines = new GenericList<Line>();
        if (max == 0) {
            return lines;
        }
        for (int t = 0; t < ANGLES; t++) {
            for (int r = 0; r < rhos; r++) {
                int v = votes[t * rhos + r];
                if (v >= threshold * max && isPeak(votes, rhos, t, r, v)) {
                    // the line's normal points along angle t, so it runs across it
                    lines.add(new Line(-sin[t], cos[t], v));
                }
            }
        }
        return lines;
    }

    private static boolean isEdge(BitmapSource source, int x, int y, int width, int height) {
        if (!source.isSet(x, y)) {
            return false;
        }
        return (x > 0 && !source.isSet(x - 1, y)) || (x + 1 < width && !source.isSet(x + 1, y))
                || (y > 0 && !source.isSet(x, y - 1)) || (y + 1 < height && !source.isSet(x, y + 1));
    }

    // A peak is not exceeded by its neighbours; the angle wraps around at 180 degrees.
    private static boolean isPeak(int[] votes, int rhos, int t, int r, int v) {
        for (int dt = -1; dt <= 1; dt++) {
            for (int dr = -1; dr <= 1; dr++) {
                if (dt == 0 && dr == 0) {
                    continue;
                }
                int nt = (t + dt + ANGLES) % ANGLES;
                int nr = r + dr;
                if (nt != t + dt) {
                    // wrapping the angle mirrors rho
                    nr = rhos - 1 - nr;
                }
                if (nr < 0 || nr >= rhos) {
                    continue;
                }
                int n = votes[nt * rhos + nr];
                if (n > v || (n == v && (dt < 0 || (dt == 0 && dr < 0)))) {
                    return false;
                }
            }
        }
        return true;
    }
}
