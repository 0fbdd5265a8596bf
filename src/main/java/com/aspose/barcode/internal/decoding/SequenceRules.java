package com.aspose.barcode.internal.decoding;

/**
 * The rules a strategy puts on the symbol values it matches.
 */
public final class SequenceRules {
    private SequenceRules() {
    }

    /**
     * Accepts or refuses a whole sequence of symbol values.
     */
    public interface SequenceValidator {
        boolean accept(Integer[] sequence);
    }

    /**
     * Accepts or refuses one symbol value at an index of a sequence of the given length.
     */
    public interface SymbolFilter {
        boolean accept(int symbol, int index, int length);
    }
}
