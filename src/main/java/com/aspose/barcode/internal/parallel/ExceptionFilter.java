/*
 * Filter applied to collected exceptions before an executor returns them.
 */
package com.aspose.barcode.internal.parallel;

interface ExceptionFilter {

    com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> filter(com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> errors);

}
