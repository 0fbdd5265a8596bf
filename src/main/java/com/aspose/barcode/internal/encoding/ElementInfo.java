/*
 * Declares an annotation, kept at runtime, for methods, fields and parameters that carries a
 * label, a hint and a position. A nested annotation holds an array of them.
 */
package com.aspose.barcode.internal.encoding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementInfo {
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ElementInfoList {
        ElementInfo[] items() default {};
    }

    String label() default "";

    String hint() default "";

    // Defaults to -1, which ElementInfoCollection.firstIndex skips as not set.
    int position() default -1;
}
