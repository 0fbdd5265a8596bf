package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;
import com.aspose.barcode.internal.numeric.StringHelper;

import java.nio.charset.Charset;

/// Additional properties for 2D barcodes.
public class D2Properties {

    /**
     * Returns 0 until setAspectRatio succeeds, because the field has no initializer.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Zero and negative values throw and leave the old ratio in place. A successful set
        // notifies even when the value is unchanged.
        if (value > 0) {
            this.aspectRatio = value;
            notifyChanged("AspectRatio");
        } else {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
    }

    private int columns;


    public int getColumns() {
        return columns;
    }

    /**
     * Columns and rows accept any int and send no change notification.
     */
    public void setColumns(int value) {
        columns = value;
    }

    private int rows;


    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    private String displayText;

    /// Returns the display text.
    /// <ul><li>Text longer than 1000 symbols is cut to 1000 symbols.</li>
    /// <li>If text was <code>null</code> this property will contain empty string</li></ul>
    public String getDisplayText() {
        return displayText;
    }

    /// Sets the display text.
    /// <ul><li>Text longer than 1000 symbols is cut to 1000 symbols.</li>
    /// <li>If text was <code>null</code> this property will contain empty string</li></ul>
    public void setDisplayText(String value) {
        // Null, empty and whitespace-only text all store "". Non-blank text keeps its surrounding
        // whitespace. Example: a 1200-character text keeps its first 1000 characters.
        if (value != null && StringHelper.trim(value).length() != 0) {
            displayText = (value.length() > 1000) ? StringHelper.substring(value, 0, 1000) : value;
        } else {
            displayText = "";
        }
    }

    private Charset codeTextEncoding;

    
    public Charset getCodeTextEncoding() {
        return this.codeTextEncoding;
    }

    
    public void setCodeTextEncoding(final Charset value) {
        // Null is ignored, so once an encoding is set it cannot be reset to null. It starts as
        // null.
        if (value == null) {
            return;
        }
        this.codeTextEncoding = value;
    }

    /// <returns>Returns a string that represents the current object.</returns>
    @Override
    public String toString() {
        return StringHelper.format("AspectRation: {0}; {1} rows; {2} columns;", new Object[]{getAspectRatio(), getRows(), getColumns()});
    }

    private float aspectRatio;

    /**
     * Keep this without an initializer, or declared above observers. Field initializers run in
     * order, and the chain constructor on the next line sets this field to its relay.
     */
    DeferredAction listener;
    ObserverChain<DeferredAction> observers = new D2PropertiesInitialChain(this);

    private void notifyChanged(String message) {
        if (listener != null) {
            listener.execute(message);
        }
    }

    // Replaces the observer chain and adds the given listener to the new chain.
    void subscribe(DeferredAction oldValue) {
        // The new chain's constructor repoints listener to its own relay. Handlers on the previous
        // chain then stop receiving notifications.
        observers = new D2PropertiesReplacedChain(this);
        observers.add(oldValue);
    }


}
