/*
 * Holds a mutable pair of integer offsets along x and y, both starting at zero.
 */
package com.aspose.barcode.internal.coords;

public class Coordinates
{
    public int offsetX = 0;
    public int offsetY = 0;

}
