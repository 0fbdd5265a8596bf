package com.aspose.barcode.internal.caching;

/**
 * A result already obtained for a frame, kept in a decoder's result cache under the frame's key.
 */
public class CachedResult {
}
