/*
 * Declares a marker annotation with no members, kept at runtime, for methods, fields and
 * parameters.
 */
package com.aspose.barcode.internal.encoding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementMarker {
}
