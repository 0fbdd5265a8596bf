package com.aspose.barcode;

/**
 * Static accessors that forward to BuildVersionInfo. The version is returned as an int.
 */
public class VersionInfo {

    public static String getProductName() {
        return BuildVersionInfo.Product;
    }

    public static int getProductVersion() {
        return Integer.parseInt(BuildVersionInfo.AssemblyVersion.substring(0, BuildVersionInfo.AssemblyVersion.indexOf('.')));
    }
}
