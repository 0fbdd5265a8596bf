package com.aspose.barcode.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The property category a designer lists a member under.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Category {
    String value();
}
