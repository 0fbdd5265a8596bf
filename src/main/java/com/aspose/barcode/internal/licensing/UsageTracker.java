package com.aspose.barcode.internal.licensing;

/**
 * The running total of image data the library has handled, in megabytes.
 */
public final class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();

    private double megabytes;

    private UsageTracker() {
    }

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(double megabytes) {
        this.megabytes += megabytes;
    }
}
