package com.aspose.barcode.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a designer lets the property be edited.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Editable {
    boolean value();
}
