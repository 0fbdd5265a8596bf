package com.aspose.barcode.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that has only static members.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StaticClass {
}
