package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kind of a member, as a code.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberKind {
    int kind();
}
