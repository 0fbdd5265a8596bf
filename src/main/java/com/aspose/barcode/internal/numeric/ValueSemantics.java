package com.aspose.barcode.internal.numeric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type that is copied by value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueSemantics {
}
