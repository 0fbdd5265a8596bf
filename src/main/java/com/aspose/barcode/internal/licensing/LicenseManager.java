package com.aspose.barcode.internal.licensing;

/**
 * The one licence state of the library: 1 once a licence has been verified, 0 otherwise. No
 * licence can be verified (see LicenseReader), so the state stays 0.
 */
public final class LicenseManager {
    private static volatile int licenseState;

    private LicenseManager() {
    }

    public static int getLicenseState() {
        return licenseState;
    }
}
