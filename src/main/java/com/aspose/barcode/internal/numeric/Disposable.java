package com.aspose.barcode.internal.numeric;

/**
 * An object that holds resources until it is disposed.
 */
public interface Disposable {
    void dispose();
}
