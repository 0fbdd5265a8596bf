package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.BaseException;

/**
 * The exception that is thrown when an error occurred during barcode recognition.
 */
public class BarCodeRecognitionException extends BaseException {
    /**
     * Initializes a new instance of the {@link BarCodeRecognitionException} class
     * with a specified error message.
     *
     * @param message The message.
     */
    public BarCodeRecognitionException(String message) {
        // Use when there is no underlying exception to report.
        super(message);
    }

    /**
     * Initializes a new instance of the {@link BarCodeRecognitionException} class
     * with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param message        The message.
     * @param innerException The inner exception.
     */
    public BarCodeRecognitionException(String message, Exception innerException) {
        // Use when recognition fails because of another exception. Both the message and
        // innerException are handed to BaseException.
        super(message, innerException);
    }
}
