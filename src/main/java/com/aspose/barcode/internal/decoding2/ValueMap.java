package com.aspose.barcode.internal.decoding2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tally of the texts read for one candidate.
 */
public class ValueMap {
    private final LinkedHashMap<String, Integer> counts = new LinkedHashMap<String, Integer>();
    private int count;

    /**
     * Starts the tally with one read of the given text.
     */
    public void initialize(String value) {
        counts.clear();
        count = 0;
        add(value, 1);
    }

    public void add(String value, int times) {
        Integer old = counts.get(value);
        counts.put(value, (old == null ? 0 : old) + times);
        count += times;
    }

    /**
     * @return the text read most often; of equal tallies, the first one added
     */
    public String getValue() {
        String best = null;
        int bestCount = Integer.MIN_VALUE;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        return best;
    }

    /**
     * @return the number of reads in the tally
     */
    public int getCount() {
        return count;
    }
}
