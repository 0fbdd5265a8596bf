package com.aspose.barcode.internal.galois;

/**
 * A prime field GF(p): arithmetic modulo p, with a generator whose powers give every non-zero
 * element.
 */
public class GaloisField {
    private final int size;
    private final int generator;

    public GaloisField(int size, int generator) {
        this.size = size;
        this.generator = generator;
    }

    public int getSize() {
        return size;
    }

    public int getGenerator() {
        return generator;
    }

    public int add(int a, int b) {
        return (a + b) % size;
    }

    public int subtract(int a, int b) {
        return ((a - b) % size + size) % size;
    }

    public int multiply(int a, int b) {
        return a * b % size;
    }

    /**
     * The value raised to a non-negative power.
     */
    public int power(int value, int exponent) {
        int result = 1;
        int base = value % size;
        for (int e = exponent; e > 0; e >>= 1) {
            if ((e & 1) == 1) {
                result = result * base % size;
            }
            base = base * base % size;
        }
        return result;
    }

    /**
     * The multiplicative inverse of a non-zero value.
     */
    public int inverse(int value) {
        return power(value, size - 2);
    }
}
