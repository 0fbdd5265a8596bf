package com.aspose.barcode.internal.diagnostics;

/**
 * Debug checks: a failed check throws AssertionError when assertions are enabled and is ignored
 * otherwise.
 */
public final class Assert {
    private Assert() {
    }

    public static void isTrue(boolean condition) {
        assert condition;
    }
}
