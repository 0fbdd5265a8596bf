package com.aspose.barcode;

/**
 * Thrown when a licence is refused; the message tells why.
 */
class PleaseReportException extends BarCodeException {
    PleaseReportException(String message) {
        super(message);
    }
}
