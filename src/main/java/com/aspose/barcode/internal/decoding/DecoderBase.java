package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.numeric.ArrayHelper;

abstract class DecoderBase extends DecoderProfile {

    public PointClusterer settings = null;

    /**
     * Each value is put as both key and value.
     */
    protected static Dictionary<Integer, Integer> toIdentityMap(int[] values) {
        Dictionary<Integer, Integer> source = new Dictionary<Integer, Integer>();
        for (int s = 0; s < values.length; s++) {
            source.put(Integer.valueOf(values[s]), Integer.valueOf(values[s]));
        }
        return source;
    }

    /**
     * The result holds p1's widths first, then the row's; the lengths and the symbols add. A p1 of
     * length 5 with 2 widths, on a row of length 11 with 4 widths, gives length 16 with 6 widths.
     */
    protected static GenericList<BarPattern> prependRows(BarPattern p1, GenericList<BarPattern> p2) {
        GenericList<BarPattern> entrycopy = new GenericList<BarPattern>();

        for (int i = 0; i < p2.size(); i++) {
            BarPattern item = p2.get(i);
            byte[] widths = new byte[item.widths.length + p1.widths.length];
            int offset = 0;

            (ArrayHelper.wrap(p1.widths)).copyTo(ArrayHelper.wrap(widths), offset);
            offset += p1.widths.length;
            (ArrayHelper.wrap(item.widths)).copyTo(ArrayHelper.wrap(widths), offset);

            entrycopy.add(new BarPattern(widths, p1.symbol + item.symbol));
        }

        return entrycopy;
    }

    /**
     * Mirror of prependRows: the row's widths come first and p1's are added after them. The
     * lengths and the symbols add the same way.
     */
    protected static GenericList<BarPattern> appendRows(BarPattern p1, GenericList<BarPattern> p2) {
        GenericList<BarPattern> entrycopy = new GenericList<BarPattern>();

        for (int i = 0; i < p2.size(); i++) {
            BarPattern barPattern = p2.get(i);
            byte[] widths = new byte[barPattern.widths.length + p1.widths.length];
            int offset = 0;

            (ArrayHelper.wrap(barPattern.widths)).copyTo(ArrayHelper.wrap(widths), offset);
            offset += barPattern.widths.length;
            (ArrayHelper.wrap(p1.widths)).copyTo(ArrayHelper.wrap(widths), offset);

            entrycopy.add(new BarPattern(widths, p1.symbol + barPattern.symbol));
        }

        return entrycopy;
    }
}
