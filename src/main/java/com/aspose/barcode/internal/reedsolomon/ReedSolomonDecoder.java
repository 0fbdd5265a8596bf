package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisField;

/**
 * Corrects errors in a Reed-Solomon codeword sequence over a prime field, the generator
 * polynomial having the roots g^1 to g^n for n error correction codewords. Sequences longer than
 * the field's multiplicative group are interleaved in blocks, each block taking every step-th
 * data codeword and every step-th error correction codeword.
 */
public class ReedSolomonDecoder {
    private final GaloisField field;

    public ReedSolomonDecoder(GaloisField field) {
        this.field = field;
    }

    /**
     * The corrected sequence, data first and the eccLength error correction codewords last, or
     * null when a block has more errors than it can correct or than maxCorrections.
     */
    public int[] decode(int[] codewords, int eccLength, int maxCorrections) {
        int[] corrected = codewords.clone();
        int total = codewords.length;
        int dataLength = total - eccLength;
        int step = (total + field.getSize() - 2) / (field.getSize() - 1);
        for (int start = 0; start < step; start++) {
            int nd = (dataLength - start + step - 1) / step;
            int nc = (total - start + step - 1) / step - nd;
            int[] index = new int[nd + nc];
            for (int i = 0; i < nd; i++) {
                index[i] = start + i * step;
            }
            for (int j = 0; j < nc; j++) {
                index[nd + j] = start + (nd + j) * step;
            }
            int[] block = new int[index.length];
            for (int i = 0; i < index.length; i++) {
                block[i] = corrected[index[i]];
            }
            if (!correctBlock(block, nc, maxCorrections)) {
                return null;
            }
            for (int i = 0; i < index.length; i++) {
                corrected[index[i]] = block[i];
            }
        }
        return corrected;
    }

    /**
     * Syndromes, Berlekamp-Massey for the error locator, a search for its roots and Forney's
     * formula for the error values. The first codeword is the highest power.
     */
    private boolean correctBlock(int[] block, int eccLength, int maxCorrections) {
        int n = block.length;
        int g = field.getGenerator();
        int[] syndromes = new int[eccLength];
        boolean clean = true;
        for (int i = 0; i < eccLength; i++) {
            syndromes[i] = evaluateHighFirst(block, field.power(g, i + 1));
            clean &= syndromes[i] == 0;
        }
        if (clean) {
            return true;
        }

        int[] locator = {1};
        int[] previous = {1};
        int length = 0;
        int shift = 1;
        int lastDiscrepancy = 1;
        for (int k = 0; k < eccLength; k++) {
            int discrepancy = syndromes[k];
            for (int i = 1; i <= length && i < locator.length; i++) {
                discrepancy = field.add(discrepancy, field.multiply(locator[i], syndromes[k - i]));
            }
            if (discrepancy == 0) {
                shift++;
                continue;
            }
            int factor = field.multiply(discrepancy, field.inverse(lastDiscrepancy));
            int[] next = new int[Math.max(locator.length, previous.length + shift)];
            System.arraycopy(locator, 0, next, 0, locator.length);
            for (int i = 0; i < previous.length; i++) {
                next[i + shift] = field.subtract(next[i + shift], field.multiply(factor, previous[i]));
            }
            if (2 * length <= k) {
                previous = locator;
                length = k + 1 - length;
                lastDiscrepancy = discrepancy;
                shift = 1;
            } else {
                shift++;
            }
            locator = next;
        }
        if (2 * length > eccLength || length > maxCorrections) {
            return false;
        }

        // evaluator = syndromes * locator mod x^eccLength, lowest power first
        int[] evaluator = new int[eccLength];
        for (int i = 0; i < eccLength; i++) {
            for (int j = 0; j <= i && j < locator.length; j++) {
                evaluator[i] = field.add(evaluator[i], field.multiply(locator[j], syndromes[i - j]));
            }
        }
        int found = 0;
        for (int position = 0; position < n; position++) {
            int x = field.power(g, n - 1 - position);
            int xInverse = field.inverse(x);
            if (evaluateLowFirst(locator, xInverse) != 0) {
                continue;
            }
            int derivative = 0;
            for (int i = 1; i < locator.length; i++) {
                derivative = field.add(derivative,
                        field.multiply(field.multiply(i % field.getSize(), locator[i]), field.power(xInverse, i - 1)));
            }
            if (derivative == 0) {
                return false;
            }
            int value = field.multiply(evaluateLowFirst(evaluator, xInverse), field.inverse(derivative));
            block[position] = field.add(block[position], value);
            found++;
        }
        return found == length;
    }

    private int evaluateHighFirst(int[] coefficients, int x) {
        int result = 0;
        for (int c : coefficients) {
            result = field.add(field.multiply(result, x), c);
        }
        return result;
    }

    private int evaluateLowFirst(int[] coefficients, int x) {
        int result = 0;
        for (int i = coefficients.length - 1; i >= 0; i--) {
            result = field.add(field.multiply(result, x), coefficients[i]);
        }
        return result;
    }
}
