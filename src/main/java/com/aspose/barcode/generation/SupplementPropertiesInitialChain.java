/*
 * Builds the first observer chain of a SupplementProperties; its constructor points the owner's
 * listener at a SupplementPropertiesRelay over this chain's items.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.common.ObserverChain;

class SupplementPropertiesInitialChain extends ObserverChain<DeferredAction> {
    final SupplementProperties owner;

    SupplementPropertiesInitialChain(SupplementProperties owner) {
        this.owner = owner;
        owner.listener = new SupplementPropertiesRelay(this);
    }
}
