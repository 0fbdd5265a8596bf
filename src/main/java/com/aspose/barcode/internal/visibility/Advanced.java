package com.aspose.barcode.internal.visibility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member shown only in a designer's advanced view.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Advanced {
}
