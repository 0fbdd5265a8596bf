/*
 * Removes scan candidates that would duplicate ones already found. A candidate is dropped when an
 * existing candidate with the same module count and decode type lies within the radius of its left
 * point. filterPoints finds nearby existing candidates in one of two ways: a linear scan through
 * findNeighbours, or a KdTree built over PointItem wrappers when there are more than four existing
 * candidates. It then applies the same kind-and-distance test to whatever neighbours either way
 * returns. Candidates are compared only against the existing list, never against each other, and
 * the ones kept stay in their input order.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.LocationProvider;
import com.aspose.barcode.internal.spatial.SpatialIndex;

class PointFilter
{

    /**
     * Scans every candidate in a single pass. A candidate counts only if its squared distance is
     * strictly below radius squared, so one lying exactly on the radius is left out.
     */
    protected static GenericList<ScanCandidate> findNeighbours(GenericList<ScanCandidate> candidates, ScanCandidate center, float radius)
    {
        GenericList<ScanCandidate> result = new GenericList<>();
        float radiusSquared = radius * radius;
        for (int i = 0; i < candidates.size(); ++i)
        {
            ScanCandidate candidate = candidates.getItem(i);
            float dx = candidate.leftPoint.getX() - center.leftPoint.getX();
            float dy = candidate.leftPoint.getY() - center.leftPoint.getY();
            if (dx * dx + dy * dy < radiusSquared)
            {
                result.addItem(candidate);
            }
        }
        return result;
    }

    /**
     * Returns the candidates that have no existing candidate of the same kind within the radius.
     */
    public static GenericList<ScanCandidate> filterPoints(GenericList<ScanCandidate> existing, GenericList<ScanCandidate> candidates, float radius)
    {
        // With nothing to compare against, or nothing to filter, the candidates list itself is
        // returned rather than a new list.
        if (existing.size() <= 0 || candidates.size() <= 0)
        {
            return candidates;
        }
        GenericList<ScanCandidate> result = new GenericList<>();
        SpatialIndex index = null;
        // The KdTree is built only when there are more than four existing candidates; smaller sets
        // go through findNeighbours instead.
        if (4 < existing.size())
        {
            GenericList<LocationProvider> items = new GenericList<>(existing.size());
            for (int i = 0; i < existing.size(); ++i)
            {
                PointItem pointItem = new PointItem(existing.getItem(i));
                items.addItem(pointItem);
            }
            index = new KdTree<>(items);
        }
        float radiusSquared = radius * radius;
        for (int i = 0; i < candidates.size(); ++i)
        {
            boolean keep = true;
            ScanCandidate candidate = candidates.getItem(i);
            GenericList<ScanCandidate> neighbours;
            if (null != index)
            {
                GenericList<LocationProvider> found = index.queryWithinRadius(candidate.leftPoint.toPoint(), radius);
                neighbours = new GenericList<>(found.size());
                for (int j = 0; j < found.size(); ++j)
                {
                    // The cast holds because the index was built only from PointItem objects.
                    neighbours.addItem(((PointItem)found.getItem(j)).point);
                }
            }
            else
            {
                neighbours = findNeighbours(existing, candidate, radius);
            }
            for (int j = 0; j < neighbours.size(); ++j)
            {
                ScanCandidate neighbour = neighbours.getItem(j);
                // Neighbours with a different module count or decode type never suppress a
                // candidate.
                if (neighbour.moduleCount != candidate.moduleCount || neighbour.decodeType != candidate.decodeType)
                {
                    continue;
                }
                float dx = neighbour.leftPoint.getX() - candidate.leftPoint.getX();
                float dy = neighbour.leftPoint.getY() - candidate.leftPoint.getY();
                // Worked example: with radius 5, a matching neighbour offset by (3, 3) gives 18,
                // which is not above 25, so the candidate is dropped. One such match is enough,
                // hence the break.
                if (radiusSquared < dx * dx + dy * dy)
                {
                    continue;
                }
                keep = false;
                break;
            }
            if (keep)
            {
                result.addItem(candidate);
            }
        }
        return result;
    }

    /**
     * Integer constants 0 to 2, registered with EnumBase under named entries so each value can be
     * mapped to a name.
     */
    static final class PixelColor extends EnumBase
    {
        public static final int ANY = 0;
        public static final int BLACK = 1;
        public static final int WHITE = 2;

        private PixelColor()
        {
        }

        static
        {
            EnumBase.register(new EnumBase.PlainEnumDescriptor(PixelColor.class, Integer.class)
            {
                {
                    addValue("ziAny", 0L);
                    addValue("ziBlack", 1L);
                    addValue("ziWhite", 2L);
                }
            });
        }
    }

    /**
     * Adapts a ScanCandidate to LocationProvider by reporting its leftPoint, the position the
     * KdTree indexes and is queried by.
     */
    protected static class PointItem implements LocationProvider
    {
        public ScanCandidate point;

        @Override
        public Point getLocation()
        {
            return point.leftPoint;
        }

        public PointItem(ScanCandidate point)
        {
            this.point = point;
        }
    }
}
