package com.aspose.barcode.internal.numeric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a member uses only types that every client language has.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClsCompliant {
    boolean value();
}
