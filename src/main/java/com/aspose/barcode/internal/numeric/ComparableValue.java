package com.aspose.barcode.internal.numeric;

/**
 * A typed value read from text whose instances can be compared with one another.
 */
public interface ComparableValue {
}
