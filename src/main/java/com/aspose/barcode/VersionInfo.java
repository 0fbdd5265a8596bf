package com.aspose.barcode;

/**
 * Static accessors that forward to ProductInfo. The version is returned as an int.
 */
public class VersionInfo {

    public static String getProductName() {
        return com.aspose.barcode.internal.numeric.ProductInfo.getName();
    }

    public static int getProductVersion() {
        return com.aspose.barcode.internal.numeric.ProductInfo.getVersion();
    }
}
