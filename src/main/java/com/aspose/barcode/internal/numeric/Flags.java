package com.aspose.barcode.internal.numeric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a set of constants that may be combined as bit flags.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Flags {
}
