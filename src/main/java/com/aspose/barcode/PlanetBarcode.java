package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/// <summary>
/// PLANET barcode.
/// </summary>
public class PlanetBarcode extends PostnetBarcode
{
    /// <summary>
    /// Creates new <c>Planet</c> instance.
    /// </summary>
    public PlanetBarcode(BarCodeBuilder builder, EncoderParameters userText)
    {
    	// The protected base constructor leaves the short-bar fields unset, so they are filled
    	// from the Planet settings here.
    	super(builder, new PlanetEncoder(userText));
    	shortBarHeight = getBuilder().getPlanetShortBarHeight();
    	shortBarDerived = getBuilder().hasPlanetShortBarHeight();
    }
}
