/*
 * Chain that Unit.subscribe installs; its constructor repoints the owner's listener to a new
 * relay, so the earlier chain's handlers stop receiving messages.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;

class UnitReplacedChain extends ObserverChain<DeferredAction> {
    final Unit owner;

    UnitReplacedChain(Unit owner) {
        this.owner = owner;
        owner.listener = new UnitReplacedRelay(this);
    }
}
