package com.aspose.barcode.internal.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The name a designer shows for a property.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayName {
    String value();
}
