package com.aspose.barcode.internal.decoding;

/**
 * The character groups of a row symbology: each group covers a range of character values and fixes
 * how many modules the odd and the even elements take. A character's module sums select its group.
 */
class SegmentTable
{
    private final SegmentList segments;

    public SegmentTable(SegmentList segments)
    {
        this.segments = segments;
    }

    /**
     * The group whose total, odd and even module counts are the given ones, or null.
     */
    public Segment find(int modules, int oddModules, int evenModules)
    {
        for (int i = 0; i < segments.size(); i++)
        {
            Segment segment = segments.get(i);
            if (segment.modules == modules && segment.lengthX == oddModules && segment.lengthK == evenModules)
            {
                return segment;
            }
        }
        return null;
    }

    /**
     * One group: the value range starts at startSolid and ends at startSpace; lengthX and lengthK
     * are the odd and even module counts, weight and height the widest odd and even element, y2
     * the number of odd combinations and every the number of even combinations. left is the first
     * value of the group.
     */
    abstract static class Segment
    {
        public int modules;
        public int row;
        public int startSolid;
        public int startSpace;
        public int startChecksum;
        public int lengthX;
        public int lengthK;
        public int weight;
        public int height;
        public int y2;
        public int every;
        public int left;

        protected Segment(int modules, int row, int startSolid, int startSpace, int startChecksum, int lengthX,
                          int lengthK, int y0, int y1, int y2, int every)
        {
            this.modules = modules;
            this.row = row;
            this.startSolid = startSolid;
            this.startSpace = startSpace;
            this.startChecksum = startChecksum;
            this.lengthX = lengthX;
            this.lengthK = lengthK;
            this.weight = y0;
            this.height = y1;
            this.y2 = y2;
            this.every = every;
            this.left = startSolid;
        }

        /**
         * The character value of the odd combination number y and the even combination number x.
         */
        public abstract int measure(int y, int x);
    }
}
