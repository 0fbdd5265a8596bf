package com.aspose.barcode.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether the property value is kept with the component.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Persistent {
    boolean value();
}
