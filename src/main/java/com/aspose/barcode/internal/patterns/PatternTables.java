package com.aspose.barcode.internal.patterns;

import com.aspose.barcode.internal.collections.Dictionary;
import com.google.zxing.pdf417.PDF417Common;

/**
 * The three PDF417 codeword pattern tables (clusters 0, 3 and 6, at table indices 0, 1 and 2).
 * A key is the pattern's eight run widths in modules written as decimal digits, first run most
 * significant (3,1,1,1,1,1,3,6 is 31111136); the value is the codeword, 0 to 928.
 */
class PatternTables {
    private static final Dictionary[] TABLES = build();

    private PatternTables() {
    }

    public static Dictionary[] getTables() {
        return TABLES;
    }

    /**
     * The codeword of the pattern in the table at offset 0, 3 or 6, or -1 when that table does
     * not hold it.
     */
    public static int findDigit(int value, int offset) {
        Object codeword = TABLES[offset / 3].get(Integer.valueOf(value));
        return codeword == null ? -1 : ((Integer) codeword).intValue();
    }

    private static Dictionary[] build() {
        Dictionary[] tables = new Dictionary[3];
        for (int i = 0; i < tables.length; i++) {
            tables[i] = new Dictionary<Integer, Integer>();
        }
        for (int symbol : PDF417Common.SYMBOL_TABLE) {
            // The 17 module bits, first module first, split into their eight runs.
            int[] widths = new int[8];
            int run = 0;
            int previous = 1;
            for (int bit = PDF417Common.MODULES_IN_CODEWORD - 1; 0 <= bit; bit--) {
                int module = (symbol >> bit) & 1;
                if (module != previous) {
                    run++;
                    previous = module;
                }
                widths[run]++;
            }
            int code = 0;
            for (int width : widths) {
                code = code * 10 + width;
            }
            int cluster = (widths[0] - widths[2] + widths[4] - widths[6] + 9) % 9;
            tables[cluster / 3].add(Integer.valueOf(code), Integer.valueOf(PDF417Common.getCodeword(symbol)));
        }
        return tables;
    }
}
