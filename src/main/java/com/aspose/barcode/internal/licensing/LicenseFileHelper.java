package com.aspose.barcode.internal.licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a licence file into memory, so the file is closed before the licence is loaded.
 */
public final class LicenseFileHelper {
    private LicenseFileHelper() {
    }

    public static InputStream read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new ByteArrayInputStream(in.readAllBytes());
        }
    }
}
