package com.aspose.barcode;

/**
 Encoder with fixed start and stop patterns.
 */
public class PatternEncoder extends PatternEncoderBase {

    /// <summary>
    /// Initializes a new instance of the <see cref="PatternEncoder"/> class.
    /// </summary>
    /// <param name="context">
    /// Context of encoding.
    /// </param>
    public PatternEncoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }

    /// <summary>
    /// Gets the start pattern.
    /// </summary>
    /// <returns>Start pattern.</returns>
    @Override
    public String getStartPattern() {
        // These fixed strings are the same for every instance and do not depend on the encoding
        // context.
        return "1010";
    }

    /// <summary>
    /// Gets the stop pattern.
    /// </summary>
    /// <returns>Stop pattern.</returns>
    @Override
    public String getStopPattern() {
        return "2010";
    }


}
