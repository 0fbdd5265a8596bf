package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Groups reads whose regions overlap and lets a combiner choose what each group gives.
 */
public final class RegionMerger {
    private RegionMerger() {
    }

    /**
     * Chooses the reads kept of one group of overlapping reads.
     */
    public interface Combiner {
        GenericList<BarcodeCandidate> combine(GenericList<BarcodeCandidate> candidates);
    }

    /**
     * Puts each read in the group of the first read it overlaps, directly or through other reads
     * of that group, and gives the combiner's choice of each group, groups in order of their first
     * read.
     */
    public static GenericList<BarcodeCandidate> mergeRegions(GenericList<BarcodeCandidate> candidates, Combiner combiner) {
        int count = candidates.size();
        int[] group = new int[count];
        for (int i = 0; i < count; i++) {
            group[i] = i;
        }
        for (int i = 0; i < count; i++) {
            for (int j = i + 1; j < count; j++) {
                if (overlap(candidates.get(i), candidates.get(j))) {
                    int from = Math.max(group[i], group[j]);
                    int to = Math.min(group[i], group[j]);
                    for (int k = 0; k < count; k++) {
                        if (group[k] == from) {
                            group[k] = to;
                        }
                    }
                }
            }
        }
        GenericList<BarcodeCandidate> merged = new GenericList<BarcodeCandidate>();
        for (int g = 0; g < count; g++) {
            GenericList<BarcodeCandidate> members = new GenericList<BarcodeCandidate>();
            for (int k = 0; k < count; k++) {
                if (group[k] == g) {
                    members.add(candidates.get(k));
                }
            }
            if (members.size() > 0) {
                merged.addRange(combiner.combine(members));
            }
        }
        return merged;
    }

    private static boolean overlap(BarcodeCandidate first, BarcodeCandidate second) {
        int[] a = bounds(first);
        int[] b = bounds(second);
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /**
     * Whether the inner read spans a shorter part of the outer read's bars, measured along the
     * outer's reading direction (corner a to b); the heights of the two may differ, as guard bars
     * reach below digit bars.
     */
    static boolean inside(BarcodeCandidate inner, BarcodeCandidate outer) {
        Point a = outer.points.a;
        double dx = outer.points.b.getX() - a.getX();
        double dy = outer.points.b.getY() - a.getY();
        double length = dx * dx + dy * dy;
        double from = Double.MAX_VALUE;
        double to = -Double.MAX_VALUE;
        for (Point p : new Point[] { inner.points.a, inner.points.b, inner.points.c, inner.points.d }) {
            double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / length;
            from = Math.min(from, t);
            to = Math.max(to, t);
        }
        return 0 < length && 0 <= from && to <= 1 && to - from < 1;
    }

    /**
     * Left, top, right and bottom of the read's corners.
     */
    private static int[] bounds(BarcodeCandidate candidate) {
        Point[] corners = { candidate.points.a, candidate.points.b, candidate.points.c, candidate.points.d };
        int[] bounds = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
        for (Point p : corners) {
            bounds[0] = Math.min(bounds[0], p.getX());
            bounds[1] = Math.min(bounds[1], p.getY());
            bounds[2] = Math.max(bounds[2], p.getX());
            bounds[3] = Math.max(bounds[3], p.getY());
        }
        return bounds;
    }
}
