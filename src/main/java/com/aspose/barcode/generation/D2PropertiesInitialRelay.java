/*
 * Forwards each change message from D2Properties to every handler in the initial chain, in
 * iteration order; an empty chain does nothing.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;

class D2PropertiesInitialRelay extends DeferredAction {
    final D2PropertiesInitialChain owner;

    D2PropertiesInitialRelay(D2PropertiesInitialChain owner) {
        this.owner = owner;
    }

    @Override
    public void execute(String message) {
        for (final DeferredAction handler : owner.items) {
            handler.execute(message);
        }
    }
}
