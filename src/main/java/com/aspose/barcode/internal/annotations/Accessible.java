package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a member may be reached from outside the library.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Accessible {
    boolean enabled();
}
