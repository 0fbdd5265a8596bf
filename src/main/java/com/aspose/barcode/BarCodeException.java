package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.ApplicationException;

/**
 Represents an error which occured inside the Aspose.BarCode library.
 */
public class BarCodeException extends ApplicationException
{
	/**
	 Constructs a new instance of the {@link BarCodeException} class.
	*/
	public BarCodeException()
	{
	}

	/**
	 Constructs a new instance of the {@link BarCodeException} class with a specified error message.
	 
	 @param message The error message that explains the reason for the exception.
	*/
	public BarCodeException(String message)
	{
		// The message is handed to ApplicationException unchanged.
		super(message);
	}

	/**
	 Constructs a new instance of the {@link BarCodeException} class with a specified error message and
	 a reference to the inner exception that is the cause of this exception.
	 
	 @param message The error message that explains the reason for the exception.
	 @param innerException The exception that is the cause of the current exception, or a null
	 			reference if no inner exception is specified.
	*/
	public BarCodeException(String message, Exception innerException)
	{
		// The inner exception goes up with the message, so the underlying failure is kept as the
		// cause.
		super(message, innerException);
	}
}
