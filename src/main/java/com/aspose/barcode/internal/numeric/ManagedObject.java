package com.aspose.barcode.internal.numeric;

/**
 * A delegate whose asynchronous invocation leaves a result behind for the caller to read.
 */
public abstract class ManagedObject extends Delegate {
    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
