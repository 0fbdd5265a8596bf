/*
 * Shared Android dash effects for the border styles; each array alternates drawn and skipped
 * lengths from phase zero, so DASH draws 3 units and skips 1.
 */
package com.aspose.barcode;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

/**
 * Path effects of the dashed border styles.
 */
final class DashEffects {
    static final PathEffect DASH = new DashPathEffect(new float[]{3.0f, 1.0f}, 0.0f);
    static final PathEffect DOT = new DashPathEffect(new float[]{1.0f, 1.0f}, 0.0f);
    static final PathEffect DASH_DOT = new DashPathEffect(new float[]{3.0f, 1.0f, 1.0f, 1.0f}, 0.0f);
    static final PathEffect DASH_DOT_DOT = new DashPathEffect(new float[]{3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0.0f);

    private DashEffects() {
    }
}
