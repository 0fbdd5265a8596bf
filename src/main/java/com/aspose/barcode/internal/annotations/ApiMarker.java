package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as part of the public API.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker {
    boolean enabled();
}
