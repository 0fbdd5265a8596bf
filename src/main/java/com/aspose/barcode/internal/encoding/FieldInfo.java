/*
 * Declares an annotation, kept at runtime, for methods, fields and parameters that describes a
 * field by name, title, size, description, optional and hidden flags, type and order. A nested
 * annotation holds an array of them.
 */
package com.aspose.barcode.internal.encoding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldInfo {
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FieldInfoList {
        FieldInfo[] items() default {};
    }

    String name() default "";

    String title() default "";

    int size() default 0;

    String description() default "";

    boolean optional() default false;

    boolean hidden() default false;

    Class type() default Object.class;

    int order() default 0;
}
