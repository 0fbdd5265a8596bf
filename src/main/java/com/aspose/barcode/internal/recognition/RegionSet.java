package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * The symbol regions found in one image.
 */
public class RegionSet {
    public GenericList<SymbolRegion> regions = new GenericList<SymbolRegion>();
}
