package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.ScanStateList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.u.Region;
import com.aspose.barcode.internal.v.BaseLocator;

/**
 * Finds the centers of matrix symbols' finder patterns: the 1:1:3:1:1 square of a QR code (kind
 * 0) and the bull's eye of seven equal rings of an Aztec code (kind 1), across a row and down the
 * column through its middle.
 */
public class CandidateFinder {
    private static final int[][] PATTERNS = {{1, 1, 3, 1, 1}, {1, 1, 1, 1, 1, 1, 1}};

    private final ByteBitmap image;
    private final BaseLocator.Settings settings;

    public CandidateFinder(ByteBitmap image, BaseLocator.Settings settings) {
        this.image = image;
        this.settings = settings;
    }

    /**
     * The regions found on every third row, one for each pattern center; the states name no
     * region of their own, so the whole image is searched.
     */
    public GenericList<Region> find(ScanStateList states) {
        GenericList<Region> regions = new GenericList<Region>();
        for (int y = 0; y < image.height; y += 3) {
            GenericList<int[]> runs = runs(y);
            for (int kind = 0; kind < PATTERNS.length; kind++) {
                int[] pattern = PATTERNS[kind];
                for (int i = 0; i + pattern.length <= runs.size(); i++) {
                    int middle = i + pattern.length / 2;
                    if (runs.get(middle)[2] != 1 || !matches(runs, i, pattern)) {
                        continue;
                    }
                    int x = runs.get(middle)[0] + runs.get(middle)[1] / 2;
                    if (matchesColumn(x, y, pattern) && !isKnown(regions, x, y, runs.get(middle)[1] * 2)) {
                        regions.add(new Region(new Point(x, y), kind, 0.0));
                    }
                }
            }
        }
        return regions;
    }

    // The runs of a row, each as {start, length, 1 when dark else 0}.
    private GenericList<int[]> runs(int y) {
        GenericList<int[]> runs = new GenericList<int[]>();
        int start = 0;
        for (int x = 1; x <= image.width; x++) {
            if (x == image.width || settings.isDark(image, x, y) != settings.isDark(image, start, y)) {
                runs.add(new int[] {start, x - start, settings.isDark(image, start, y) ? 1 : 0});
                start = x;
            }
        }
        return runs;
    }

    private static boolean matches(GenericList<int[]> runs, int first, int[] pattern) {
        int total = 0;
        int modules = 0;
        for (int i = 0; i < pattern.length; i++) {
            total += runs.get(first + i)[1];
            modules += pattern[i];
        }
        float module = total / (float) modules;
        if (module < 1) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            // each run may differ from its expected length by half a module
            if (Math.abs(runs.get(first + i)[1] - pattern[i] * module) > module / 2 + 0.5f) {
                return false;
            }
        }
        return true;
    }

    // The same pattern up and down the column from the center, measured run by run.
    private boolean matchesColumn(int x, int y, int[] pattern) {
        int half = pattern.length / 2;
        GenericList<int[]> runs = new GenericList<int[]>();
        int up = y;
        while (up > 0 && settings.isDark(image, x, up - 1)) {
            up--;
        }
        int down = y;
        while (down + 1 < image.height && settings.isDark(image, x, down + 1)) {
            down++;
        }
        runs.add(new int[] {up, down - up + 1, 1});
        for (int side = -1; side <= 1; side += 2) {
            int position = side < 0 ? up - 1 : down + 1;
            boolean dark = false;
            for (int n = 0; n < half; n++) {
                int length = 0;
                while (position >= 0 && position < image.height && settings.isDark(image, x, position) == dark) {
                    position += side;
                    length++;
                }
                if (length == 0) {
                    return false;
                }
                int[] run = {0, length, dark ? 1 : 0};
                if (side < 0) {
                    runs.add(0, run);
                } else {
                    runs.add(run);
                }
                dark = !dark;
            }
        }
        return matches(runs, 0, pattern);
    }

    private static boolean isKnown(GenericList<Region> regions, int x, int y, int distance) {
        for (Region region : regions) {
            if (Math.abs(region.getCenter().getX() - x) <= distance && Math.abs(region.getCenter().getY() - y) <= distance) {
                return true;
            }
        }
        return false;
    }
}
