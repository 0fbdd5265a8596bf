package com.aspose.barcode.internal.visibility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member a designer does not show.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Hidden {
}
