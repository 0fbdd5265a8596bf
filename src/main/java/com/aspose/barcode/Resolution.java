package com.aspose.barcode;

import com.aspose.barcode.internal.annotations.MemberMarker;
import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumHelper;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.numeric.ValueSemantics;
import com.aspose.barcode.internal.common.ObserverChain;

/**
 Provides definitions of dots per inch on horizontal (DpiX) and vertical (DpiY)
 */
@ValueSemantics
public final class Resolution {
    /**
     Horizontal dpi.

     */
    @MemberMarker(enabled = true)
    public float getDpiX() {
        return dpiX;
    }

    @MemberMarker(enabled = true)
    public void setDpiX(float value) {
        // Listeners are notified only after validation and after the field changes, as in
        // setDpiY.
        validateNonNegative(value, "DpiX");
        dpiX = value;
        notifyChanged("DpiX");
    }

    private float dpiX;

    /**
     Vertical dpi.

     */
    public float getDpiY() {
        return dpiY;
    }

    public void setDpiY(float value) {
        validateNonNegative(value, "DpiY");
        dpiY = value;
        notifyChanged("DpiY");
    }

    private float dpiY;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    private int mode;

    public Resolution() {
    }

    /**
     * This constructor skips the non-negative check and does not validate mode.
     */
    public Resolution(float dpix, float dpiy, int mode) {
        dpiX = dpix;
        dpiY = dpiy;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return StringHelper.format("DpiX={0}, DpiY={1}, Mode={2}",
                new Object[]{IntConverter.toText(dpiX), IntConverter.toText(dpiY),
                        EnumHelper.toEnumName(ResolutionMode.class, mode)});
    }

    public static boolean op_Equality(Resolution left, Resolution right) {

        // A null on either side, including both, compares unequal, so op_Inequality(null, null) is
        // true.
        if (null == left || null == right)
            return false;

        // DPI values are compared with float ==, so 0.0f equals -0.0f.
        return left.getMode() == right.getMode() && left.getDpiX() == right.getDpiX() && left.getDpiY() == right.getDpiY();
    }

    public static boolean op_Inequality(Resolution left, Resolution right) {
        return !op_Equality(left, right);
    }

    /**
     Indicates whether this instance and a specified object are equal.

     @param o Another object to compare to.
     @return True if obj and this instance are the same type and represent the same value; otherwise, false.
     */
    public boolean equals(Object o) {
        if (o instanceof Resolution)
            return op_Equality(this, (Resolution) o);
        return false;
    }

    /**
     Returns the hash code for this instance.

     @return A 32-bit signed integer that is the hash code for this instance.
     */
    public int hashCode() {
        // Adding 0.0f maps -0.0f to 0.0f, matching the float == comparison in op_Equality.
        int h = mode;
        h = 31 * h + Float.floatToIntBits(dpiX + 0.0f);
        h = 31 * h + Float.floatToIntBits(dpiY + 0.0f);
        return h;
    }

    /**
     * Only negative values are rejected; zero is accepted.
     */
    private void validateNonNegative(float value, String argName) {
        if (value < 0) {
            throw new ArgumentException(StringHelper.format("{0} cannot be negative.", new Object[]{argName}));
        }
    }

    ObserverChain<DeferredAction> observer = new ObserverChain<DeferredAction>() {
        {
            listener = new ResolutionEventForwarder(this);
        }
    };
    DeferredAction listener;

    /**
     * Does nothing while no listener is set.
     */
    private void notifyChanged(String propertyName) {
        if (listener != null) {
            listener.execute(propertyName);
        }
    }

    /**
     * Replaces the whole observer list with a new one holding only the given action.
     */
    void setObserver(DeferredAction value) {
        observer = new ObserverChain<DeferredAction>() {
            {
                listener = new ResolutionEventForwarder(this);
            }
        };
        observer.add(value);
    }
}
