package com.aspose.barcode.internal.vision;

/**
 * Angle normalization.
 */
public final class AngleHelper {
    private AngleHelper() {
    }

    /**
     * The same angle in (-pi, pi].
     */
    public static double normalize(double angle) {
        double result = Math.IEEEremainder(angle, 2 * Math.PI);
        return result == -Math.PI ? Math.PI : result;
    }
}
