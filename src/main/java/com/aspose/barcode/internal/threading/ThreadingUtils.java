/*
 * Class with no members; it holds no state or behavior.
 */
package com.aspose.barcode.internal.threading;

public class ThreadingUtils {
}
