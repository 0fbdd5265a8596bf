/*
 * Stores a length as a raw value plus a graphics-unit code and a dpi, and converts it when read:
 * getPixels converts the stored value to pixels through UnitConverter, and each other unit getter
 * converts those pixels into its own unit. Each unit-named setter such as setInches first asks the
 * attached Validator; when it accepts, the setter switches the unit code, stores the value
 * unchanged and sends the unit's name through listener. The chain and relay classes share listener
 * and observers with this class, and subscribe swaps them. Equality and hashing use the raw value,
 * unit code and dpi, not a converted length.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.UnitConverter;
import com.aspose.barcode.internal.common.ObserverChain;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.ManagedObject;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.numeric.Scheduler;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.tasks.Task;
import com.aspose.barcode.internal.tasks.TaskRunner;

/// Represents a measurement value in a certain graphics unit.
public final class Unit {
    /**
     * Base for owner-specific checks that Unit runs before a setter changes anything; validate
     * returning false turns the setter into a no-op, while the owners' checks here return true or
     * throw.
     */
    abstract static class Validator extends ManagedObject {
        public abstract boolean validate(float value);

        /// Starts a task that invokes validate().
        public final AsyncResult beginValidate(final float value, Scheduler thatRunsTask, Object state) {
            // Runs validate on the given Scheduler through TaskRunner; the boxed outcome is stored
            // with setResult on this validator, where endValidate reads it back.
            return TaskRunner.begin(
                    new Task(this, thatRunsTask, state) {
                        @Override
                        public void run() {
                            Validator.this.setResult(Boolean.valueOf(Validator.this.validate(value)));
                        }
                    }
            );
        }

        /// Ends the validation started by beginValidate() and returns its result.
        public final boolean endValidate(AsyncResult asyncToken) {
            // Completes the call through TaskRunner.end with the token that beginValidate
            // returned, then casts the stored result to boolean.
            TaskRunner.end(this, asyncToken);
            return TypeUtils.cast(getResult(), boolean.class);
        }

    }

    /// Gets the size in Pixels units.
    public float getPixels() {
        // The only conversion that reads the stored value: it converts from the current unit code
        // at dpi, and each other unit getter converts this pixel figure onward.
        return UnitConverter.toPixels(getGraphicsUnit(), getDpi(), getValue());
    }

    /// Sets the size in Pixels units.
    public void setPixels(float value) {
        // The unit code is set before the value and the notification comes last, so handlers see a
        // value and a unit that agree.
        if (isChangeAllowed(value)) {
            setGraphicsUnit(2);
            setValue(value);
            notifyChanged("Pixels");
        }
    }

    /// Gets the size in Inches units.
    public float getInches() {
        return UnitConverter.fromPixels(4, getDpi(), getPixels());
    }

    /// Sets the size in Inches units.
    public void setInches(float value) {
        // E.g. setInches(2) on a Unit holding 10 px leaves code 4 and value 2, then sends
        // "Inches"; getPixels then converts 2 inches at the current dpi.
        if (isChangeAllowed(value)) {
            setGraphicsUnit(4);
            setValue(value);
            notifyChanged("Inches");
        }
    }

    /// Gets the size in Millimeters units.
    public float getMillimeters() {
        return UnitConverter.fromPixels(6, getDpi(), getPixels());
    }

    /// Sets the size in Millimeters units.
    public void setMillimeters(float value) {
        if (isChangeAllowed(value)) {
            setGraphicsUnit(6);
            setValue(value);
            notifyChanged("Millimeters");
        }
    }

    /// Gets the size in Points units.
    public float getPoint() {
        return UnitConverter.fromPixels(3, getDpi(), getPixels());
    }

    /// Sets the size in Points units.
    public void setPoint(float value) {
        if (isChangeAllowed(value)) {
            setGraphicsUnit(3);
            setValue(value);
            notifyChanged("Point");
        }
    }

    /// Gets the size in Document units.
    public float getDocument() {
        return UnitConverter.fromPixels(5, getDpi(), getPixels());
    }

    /// Sets the size in Document units.
    public void setDocument(float value) {
        if (isChangeAllowed(value)) {
            setGraphicsUnit(5);
            setValue(value);
            notifyChanged("Document");
        }
    }

    /// Gets the size in Display units.
    float getDisplay() {
        return UnitConverter.fromPixels(1, getDpi(), getPixels());
    }

    /// Sets the size in Display units.
    void setDisplay(float value) {
        if (isChangeAllowed(value)) {
            setGraphicsUnit(1);
            setValue(value);
            notifyChanged("Display");
        }
    }

    /// Gets the size in World units.
    float getWorld() {
        return UnitConverter.fromPixels(0, getDpi(), getPixels());
    }

    /// Sets the size in World units.
    void setWorld(float value) {
        if (isChangeAllowed(value)) {
            setGraphicsUnit(0);
            setValue(value);
            notifyChanged("World");
        }
    }

    @Override
    public String toString() {
        String returnValue = "";
        // Prints the reading in the stored unit with its suffix, e.g. a Unit set by setMillimeters
        // prints getMillimeters() followed by "mm".
        switch (getGraphicsUnit()) {
            case 1:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getDisplay()), " Display"});
                break;
            case 2:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getPixels()), "px"});
                break;
            case 3:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getPoint()), "pt"});
                break;
            case 4:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getInches()), "in"});
                break;
            case 5:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getDocument()), " Document"});
                break;
            case 6:
                returnValue = StringHelper.concat(new String[]{IntConverter.format(getMillimeters()), "mm"});
                break;
            // Code 0, which setWorld stores, and any code outside 1 to 6 land here and throw
            // NotSupportedException.
            default:
                throw new NotSupportedException();
        }

        return returnValue;
    }


    @Override
    public boolean equals(Object obj) {
        // Two Units are equal only when dpi, graphics unit and raw value are all equal. The same
        // length stored in different units therefore compares unequal.
        if (obj == null
                || ObjectHelper.getType(this) != ObjectHelper.getType(obj)) {
            return false;
        }
        Unit val = (Unit) obj;
        return Float.compare(getDpi(), val.getDpi()) == 0
                && getGraphicsUnit() == val.getGraphicsUnit()
                && Float.compare(getValue(), val.getValue()) == 0;
    }

    @Override
    public int hashCode() {
        int hashcode = 1839025650;
        // Folds dpi, unit code and raw value (the fields equals compares) into an int seeded with
        // a fixed constant; the multiplication wraps on overflow, as Java int arithmetic does.
        hashcode = (hashcode * -1521134295) + (IntConverter.hash(this.getDpi()));
        hashcode = (hashcode * -1521134295) + (IntConverter.hash(this.getGraphicsUnit()));
        hashcode = (hashcode * -1521134295) + (IntConverter.hash(this.getValue()));
        return hashcode;
    }

    /**
     * Package-private and starts at 96; getPixels passes it to the conversion, so it decides how
     * non-pixel values map to pixels.
     */
    float dpi = 96.0F;


    private float getDpi() {
        return dpi;
    }

    private void setDpi(float value) {
        this.dpi = value;
    }

    private Validator validator;

    /**
     * Keeps a single validator: each call replaces the previous one, and null turns checking off.
     */
    void setValidator(final Validator validator) {
        this.validator = null;
        this.validator = validator;
    }

    /**
     * Code of the unit the value is stored in, as the setters assign it: 0 World, 1 Display, 2
     * Pixels, 3 Point, 4 Inches, 5 Document, 6 Millimeters.
     */
    int graphicsUnit;


    public int getGraphicsUnit() {
        return graphicsUnit;
    }

    void setGraphicsUnit(int value) {
        this.graphicsUnit = value;
    }

    /**
     * Raw number in graphicsUnit; being package-private, it can be written directly by other code
     * in the package, which skips the validator and listener.
     */
    float value;


    private float getValue() {
        return value;
    }

    private void setValue(float value) {
        this.value = value;
    }

    /**
     * Takes value and unit as given, with no validation or notification; no validator is attached
     * until an owner calls setValidator.
     */
    public Unit(float value, int graphicsUnit) {
        float currentDpi = 96.0f;
        checkNonNegative(currentDpi, "Dpi");
        setDpi(currentDpi);
        setGraphicsUnit(graphicsUnit);

        setValue(value);
        validator = null;
    }

    /**
     * Synchronous check that each setter calls; with no validator every value passes, negatives
     * included.
     */
    private boolean isChangeAllowed(float value) {
        if (validator != null) {
            return validator.validate(value);
        }
        return true;

    }

    /**
     * Changes dpi with no validation or notification; the stored value and unit stay the same, so
     * readings in other units can shift, e.g. a millimeter value can give a different getPixels
     * after a dpi change.
     */
    void updateDpi(float newDpi) {
        setDpi(newDpi);
    }


    private void checkNonNegative(float value, String paramName) {
        if (value < 0) {
            throw new ArgumentException(StringHelper.format("{0} cannot be negative.", new Object[]{paramName}));
        }
    }

    /**
     * Returns the reading in the requested unit code through the matching getter; code 0 and
     * unknown codes throw NotSupportedException.
     */
    float getValueIn(int graphicsUnit) {
        switch (graphicsUnit) {
            case 1:
                return getDisplay();
            case 2:
                return getPixels();
            case 3:
                return getPoint();
            case 4:
                return getInches();
            case 5:
                return getDocument();
            case 6:
                return getMillimeters();
            default:
                throw new NotSupportedException("!!!!");
        }
    }

    DeferredAction listener;
    /**
     * Runs after listener takes its default null; the chain's constructor installs the relay into
     * listener.
     */
    ObserverChain<DeferredAction> observers = new UnitInitialChain(this);

    private void notifyChanged(String message) {
        if (listener != null) {
            listener.execute(message);
        }
    }

    // Replaces the observer chain and adds the given listener to the new chain.
    void subscribe(DeferredAction oldValue) {
        // Building the replacement chain repoints listener before the handler is added, so
        // handlers on the earlier chain get no further messages.
        observers = new UnitReplacedChain(this);
        observers.add(oldValue);
    }


}
