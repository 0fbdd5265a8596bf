/*
 * Chain that D2Properties.subscribe installs; its constructor repoints the owner's listener to a
 * new relay, so the earlier chain's handlers stop receiving messages.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;

class D2PropertiesReplacedChain extends ObserverChain<DeferredAction> {
    final D2Properties owner;

    D2PropertiesReplacedChain(D2Properties owner) {
        this.owner = owner;
        owner.listener = new D2PropertiesRelay(this);
    }
}
