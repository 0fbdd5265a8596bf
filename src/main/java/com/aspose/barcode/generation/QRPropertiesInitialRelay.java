/*
 * Forwards each change message from QRProperties to every handler in the initial chain, in
 * iteration order; an empty chain does nothing.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;

class QRPropertiesInitialRelay extends DeferredAction {
    final QRPropertiesInitialChain owner;

    QRPropertiesInitialRelay(QRPropertiesInitialChain owner) {
        this.owner = owner;
    }

    @Override
    public void execute(String message) {
        for (final DeferredAction handler : owner.items) {
            handler.execute(message);
        }
    }
}
