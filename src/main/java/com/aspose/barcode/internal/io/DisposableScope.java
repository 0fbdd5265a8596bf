package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.numeric.Disposable;

/**
 * The scope of a block that holds no resource of its own; disposing it releases nothing.
 */
public class DisposableScope implements Disposable {
    @Override
    public void dispose() {
    }
}
