package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as part of the public API.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberMarker {
    boolean enabled();
}
