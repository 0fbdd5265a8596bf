package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/// Additional properties for supplement barcode.
public final class SupplementProperties {
    private String data;


    public String getData() {
        return data;
    }

    public void setData(String value) {
        // Notifies only when StringHelper.areEqual reports a difference, so repeating the same
        // data sends nothing.
        if (!StringHelper.areEqual(data, value)) {
            data = value;
            notifyChanged("Data");
        }
    }

    private Unit space;

    /// Represents the space between main barcode and supplement barcode.
    public Unit getSpace() {
        return space;
    }

    /// Represents the space between main barcode and supplement barcode.
    public void setSpace(Unit value) {
        // Null is ignored, and space stays null until it is first set. The given Unit's validator
        // is replaced by the space check.
        if (value != null) {
            space = value;
            space.setValidator(
                    new com.aspose.barcode.generation.Unit.Validator() {
                        @Override
                        public boolean validate(final float value) {
                            return checkSpace(value);
                        }
                    }
            );
        }
    }

    /**
     * Zero is allowed. This never returns false, so any rejection comes from requireNonNegative.
     */
    private boolean checkSpace(float value) {
        ArgumentValidator.requireNonNegative(value, "Space");
        return true;
    }

    /**
     * Keep this without an initializer, or declared above listeners. The chain constructor on the
     * next line assigns it.
     */
    DeferredAction listener;
    ObserverChain<DeferredAction> listeners = new SupplementPropertiesInitialChain(this);

    private void notifyChanged(String message) {
        if (listener != null) {
            listener.execute(message);
        }
    }

    // Replaces the observer chain and adds the given listener to the new chain.
    void subscribe(DeferredAction oldValue) {
        // The new chain repoints listener, so handlers on the old chain stop hearing changes.
        listeners = new SupplementPropertiesReplacedChain(this);
        listeners.add(oldValue);
    }

    public SupplementProperties() {

    }
}
