package com.aspose.barcode.internal.vision;

/**
 * Line crossings and point distances for the shape clipper; see {@link Geometry}.
 */
public class LineIntersector extends Geometry {
    private LineIntersector() {
    }
}
