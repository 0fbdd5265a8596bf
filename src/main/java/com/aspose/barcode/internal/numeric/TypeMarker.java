package com.aspose.barcode.internal.numeric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type converted from a value type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeMarker {
}
