/*
 * An abstract, empty subclass of GenericObject whose only addition is the TypeMarker annotation.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.numeric.GenericObject;
import com.aspose.barcode.internal.numeric.TypeMarker;

@TypeMarker
public abstract class TypedBase<T> extends GenericObject<T> {
}
