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
    public interface SequenceValidator extends CandidateSets.SequenceValidator {
    }

    /**
     * Accepts or refuses one symbol value at an index of a sequence of the given length.
     */
    public interface SymbolFilter extends CandidateSets.ElementFilter {
    }
}
