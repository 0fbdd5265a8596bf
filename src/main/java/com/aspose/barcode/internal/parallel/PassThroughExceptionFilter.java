/*
 * Exception filter that returns the given list itself, so every collected exception reaches the
 * caller unchanged.
 */
package com.aspose.barcode.internal.parallel;

class PassThroughExceptionFilter implements com.aspose.barcode.internal.parallel.ExceptionFilter {

    @Override
    public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> filter(com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> errors) {
        return errors;
    }

}
