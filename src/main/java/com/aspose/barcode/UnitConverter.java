/*
 * Converts lengths between pixels and other units at a given dpi, with the unit chosen by an
 * integer code as labelled in each case. Every method computes in double and casts the result to
 * float. Only toPixels passes an unknown code through unchanged; the other methods return 0 for a
 * code they do not list.
 */
package com.aspose.barcode;

/// <summary>
/// Conversion of units from/to pixels.
/// </summary>
public class UnitConverter {

    /**
     * Multiplies by dpi divided by the unit's count per inch. For example, 2 inches (code 4) at
     * 300 dpi give 600 px, and 10 mm (code 6) at 300 dpi give about 118.11 px. With dpi 0, every
     * non-pixel unit yields 0.
     */
    public static float toPixels(int unit, double dpi, double value) {
        double pixels;
        switch (unit) {
            case 4: // inch
                pixels = value * dpi;
                break;
            case 3: // points 1/72
                pixels = value * dpi / 72;
                break;
            case 5: // document, 1/300 inch
                pixels = value * dpi / 300;
                break;
            case 6: // millimeter
                pixels = value * dpi / 25.4;
                break;
            case 1: // display, 1/75 inch
                pixels = value * dpi / 75;
                break;
            // Code 2 and any unlisted code end up here, so the value is returned as pixels.
            default: // default is pixel
                pixels = value;
                break;
        }
        return (float) pixels;
    }

    /**
     * Reverses toPixels for codes 1 to 6; for example, 600 px at 300 dpi with code 4 gives 2.0. A
     * dpi of 0 gives infinity or NaN in double arithmetic rather than an exception.
     */
    public static float fromPixels(int graphicsUnitType, double dpi, double value) {
        // Because the value starts at 0.0, an unlisted code returns 0 here, unlike in toPixels.
        double convertedValue = 0.0;

        switch (graphicsUnitType) {
            case 2: // pixel
                convertedValue = value;
                break;
            case 4: // inch
                convertedValue = value / dpi;
                break;
            case 3: // points 1/72
                convertedValue = value * 72 / dpi;
                break;
            case 5: // document, 1/300 inch
                convertedValue = value * 300 / dpi;
                break;
            case 6: // millimeter
                convertedValue = value * 25.4 / dpi;
                break;
            case 1: // display, 1/75 inch
                convertedValue = value * 75 / dpi;
                break;
        }

        return (float) convertedValue;
    }

    /**
     * Non-pixel units use fixed factors close to 25.4 divided by the units per inch: 0.353 for
     * 1/72, 0.085 for 1/300 and 0.339 for 1/75. Results therefore differ slightly from an exact
     * conversion. Only the pixel case reads dpi.
     */
    public static float toMillimeters(int graphicsUnitType, double dpi, double value) {
        double convertedValue = 0.0;

        switch (graphicsUnitType) {
            case 2: // pixel
                convertedValue = value * 25.4 / dpi;
                break;
            case 4: // inch
                convertedValue = value * 25.4;
                break;
            case 3: // points 1/72
                convertedValue = value * 0.353;
                break;
            case 5: // document, 1/300 inch
                convertedValue = value * 0.085;
                break;
            case 6: // millimeter
                convertedValue = value;
                break;
            case 1: // display, 1/75 inch
                convertedValue = value * 0.339;
                break;
        }

        return (float) convertedValue;
    }

    /**
     * Code 6 returns the value unchanged and unlisted codes return 0; dpi is read only in the
     * pixel case.
     */
    public static float toInches(int graphicsUnitType, double dpi, double value) {
        double convertedValue = 0.0;

        switch (graphicsUnitType) {
            case 2: // pixel
                convertedValue = value * dpi / 25.4;
                break;
            case 4: // inch
                convertedValue = value / 25.4;
                break;
            case 3: // points 1/72
                convertedValue = value * 2.835;
                break;
            case 5: // document, 1/300 inch
                convertedValue = value * 11.811;
                break;
            case 6: // millimeter
                convertedValue = value;
                break;
            case 1: // display, 1/75 inch
                convertedValue = value * 2.953;
                break;
        }

        return (float) convertedValue;
    }

    /**
     * dpi is used only for code 2; unlisted codes return 0.
     */
    public static float toPoints(int unit, double dpi, double value) {
        double convertedValue = 0.0;

        switch (unit) {
            case 2: // pixel
                convertedValue = value * dpi;
                break;
            case 4: // inch
                convertedValue = value;
                break;
            case 3: // points 1/72
                convertedValue = value * 72;
                break;
            case 5: // document, 1/300 inch
                convertedValue = value * 300;
                break;
            case 6: // millimeter
                convertedValue = value * 25.4;
                break;
            case 1: // display, 1/75 inch
                convertedValue = value * 75;
                break;
        }

        return (float) convertedValue;
    }

    /**
     * Divides by the same factors that toPoints multiplies by, so it undoes toPoints for every
     * listed code when dpi is not 0; for code 2, a dpi of 0 gives infinity or NaN.
     */
    public static float fromPoints(int unit, double dpi, double value) {
        double convertedValue = 0.0;

        switch (unit) {
            case 2: // pixel
                convertedValue = value / dpi;
                break;
            case 4: // inch
                convertedValue = value;
                break;
            case 3: // points 1/72
                convertedValue = value / 72;
                break;
            case 5: // document, 1/300 inch
                convertedValue = value / 300;
                break;
            case 6: // millimeter
                convertedValue = value / 25.4;
                break;
            case 1: // display, 1/75 inch
                convertedValue = value / 75;
                break;
        }

        return (float) convertedValue;
    }

}
