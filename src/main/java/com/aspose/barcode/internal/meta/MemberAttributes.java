package com.aspose.barcode.internal.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The access level and flags of a member, as codes.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberAttributes {
    int level();

    int flags();
}
