/*
 * Renders the digits from an encoder as bars and sizes them in pixels. The public constructor
 * pairs the builder with a PostnetEncoder and reads the short-bar settings from the builder.
 * calculateModuleWidth and calculateBarHeight convert builder sizes into layout values, and each
 * applies its own lower limit.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.parameters.EncoderParameters;

public class PostnetBarcode extends BarCodeRenderer
{
	protected float shortBarHeight;
	/**
	 * When this is false, calculateBarHeight overwrites shortBarHeight with a third of the tall
	 * bar height.
	 */
	protected boolean shortBarDerived;
    /// Creates new <c>Postnet</c> instance.
	public PostnetBarcode(BarCodeBuilder builder, EncoderParameters userText)
	{
		super(builder, new PostnetEncoder(userText));
		shortBarHeight = getBuilder().getPostnetShortBarHeight();
		shortBarDerived = getBuilder().hasPostnetShortBarHeight();
	}

	/**
	 * Subclasses such as PlanetBarcode pass their own encoder here and must set both short-bar
	 * fields themselves.
	 */
	protected PostnetBarcode(BarCodeBuilder builder, BarCodeSettings encoder)
	{
		super(builder, encoder);
	}

    
    /// <summary>
    /// Calculates width of module.
    /// </summary>
    @Override
    protected void calculateModuleWidth()
    {
    	float moduleWidth = UnitConverter.fromPoints(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        // Unit code used for the pixel conversion below.
        int targetUnit = 4;
        // Module widths under 0.015 fall back to 0.02.
        if (moduleWidth < 0.015f)
        {
            // Any width below 0.015 is replaced by 0.02 before pixel conversion, so a tiny
            // xDimension never gives a narrower module.
            getLayout().setModuleWidth(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiX(), 0.02f) + 0.5, 14));
        }
        else
        {
        	getLayout().setModuleWidth(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiX(), moduleWidth) + 0.5, 14));
        }
       
    }

    /// <summary>
    /// Calculates bar heights.
    /// </summary>
    @Override
    protected void calculateBarHeight()
    {
        // Tall and short bar heights are computed separately, each with its own lower limit.
    	float oneX = 0.107142857f;
        float barHeight = UnitConverter.fromPoints(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        // The factor 2 × 0.107142857 is about 0.214, so a converted height of 1.0 becomes about
        // 0.214.
        barHeight *= oneX * 2.0f;
        // Unit code used for the pixel conversion below.
        int targetUnit = 4;

        if (barHeight < 0.115f)
        {
            // Any tall height below 0.115 is replaced by 0.125.
            getLayout().setBarHeight(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiY(), 0.125), 13));
        }
        else
        {
        	getLayout().setBarHeight(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiY(), barHeight), 13));
        }

        if (!shortBarDerived)
        {
            // This uses raw builder units, so a bar height of 30 gives a short bar of 10 before
            // conversion and scaling.
            shortBarHeight = getBuilder().getBarHeight() / 3.0f;
        }

        barHeight = UnitConverter.fromPoints(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), shortBarHeight);
        barHeight *= oneX * 2.0f;

        // Short bars use a separate floor: any value below 0.04 becomes 0.05.
        if (barHeight < 0.04f)
        {
        	getLayout().setShortBarHeight(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiY(), 0.05f), 13));
        }
        else
        {
        	getLayout().setShortBarHeight(TypeUtils.convert(UnitConverter.toPixels(targetUnit, getBuilder().getResolution().getDpiY(), barHeight), 13));
        }
    }
}
