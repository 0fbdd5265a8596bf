package com.aspose.barcode.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a designer saves the property value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Serializable {
    boolean value();
}
