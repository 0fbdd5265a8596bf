/*
 * Declares an annotation, kept at runtime, for methods, fields and parameters. It has a name, an
 * order, a required flag, a description and a position that defaults to -1.
 */
package com.aspose.barcode.internal.encoding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleFieldInfo {
    String name() default "";

    int order() default 0;

    boolean required() default false;

    String description() default "";

    int position() default -1;
}
