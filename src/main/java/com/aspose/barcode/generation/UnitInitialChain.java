/*
 * Creates the first observer chain of a Unit; its constructor makes the owner's listener a relay
 * over this chain's items.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;

class UnitInitialChain extends ObserverChain<DeferredAction> {
    final Unit owner;

    UnitInitialChain(Unit owner) {
        this.owner = owner;
        owner.listener = new UnitInitialRelay(this);
    }
}
