package com.aspose.barcode.internal.numeric;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type whose fields are serialized.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DataContract {
}
