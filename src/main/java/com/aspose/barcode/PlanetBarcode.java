package com.aspose.barcode;

import com.aspose.barcode.internal.options.EncoderOptions;

/// <summary>
/// PLANET barcode.
/// </summary>
public class PlanetBarcode extends PostnetBarcode
{
    /// <summary>
    /// Creates new <c>Planet</c> instance.
    /// </summary>
    public PlanetBarcode(BarCodeBuilder builder, EncoderOptions userText)
    {
    	// The protected base constructor leaves the short-bar fields unset, so they are filled
    	// from the Planet settings here.
    	super(builder, new PlanetEncoder(userText));
    	shortBarHeight = getBuilder().getPlanetShortBarHeight();
    	shortBarDerived = getBuilder().hasPlanetShortBarHeight();
    }
}
