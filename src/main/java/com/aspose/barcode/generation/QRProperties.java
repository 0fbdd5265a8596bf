/*
 * Holds QR options as plain int codes and reports changes to encode mode, encode type, error level
 * and version by passing the property name to listener. The listener is the relay installed by the
 * chain built in the listeners field initializer, and subscribe swaps both for a new chain holding
 * one given handler.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;
import com.aspose.barcode.internal.numeric.StringHelper;

/// Additional properties for QR barcode.
public final class QRProperties {
    private int encodeMode;


    public int getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(int value) {
        // Notifies only on an actual change: calling setEncodeMode with the current value does
        // nothing, so handlers never see repeats.
        if (encodeMode != value) {
            encodeMode = value;
            notifyChanged("EncodeMode");
        }
    }

    private int encodeType;


    public int getEncodeType() {

        return encodeType;
    }

    public void setEncodeType(int value) {
        if (encodeType != value) {
            encodeType = value;
            notifyChanged("EncodeType");
        }
    }

    private int errorLevel;


    public int getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(int value) {
        if (errorLevel != value) {
            errorLevel = value;
            notifyChanged("ErrorLevel");
        }
    }

    private int version;


    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        if (version != value) {
            version = value;
            notifyChanged("Version");
        }
    }

    /// <returns>Returns a string that represents the current object.</returns>
    @Override
    public String toString() {
        // Leaves out encode mode and ECI encoding.
        return StringHelper.format("Version: {0}; Error: {1}; EncodeType: {2}", new Object[]{version, errorLevel, encodeType});
    }

    private int eciEncoding;

    /// Returns the ECI encoding for QR barcode.
    public int getECIEncoding() {
        return eciEncoding;
    }

    /// Sets the ECI encoding for QR barcode.
    public void setECIEncoding(int value) {
        // Stores without comparing or notifying, so handlers aren't told of ECI changes.
        eciEncoding = value;
    }

    DeferredAction listener;
    /**
     * Runs during construction; the chain's constructor sets listener, so notifications work from
     * the first setter call.
     */
    ObserverChain<DeferredAction> listeners = new QRPropertiesInitialChain(this);

    private void notifyChanged(String message) {
        if (listener != null) {
            listener.execute(message);
        }
    }

    // Replaces the observer chain and adds the given listener to the new chain.
    void subscribe(DeferredAction oldValue) {
        // The new chain's constructor repoints listener before the handler is added; handlers on
        // the earlier chain get no further messages.
        listeners = new QRPropertiesReplacedChain(this);
        listeners.add(oldValue);
    }


}
