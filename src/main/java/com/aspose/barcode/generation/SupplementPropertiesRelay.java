/*
 * Listener that SupplementPropertiesInitialChain installs: hands each change message from
 * SupplementProperties to every handler in that chain, in iteration order; an empty chain does
 * nothing.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;

class SupplementPropertiesRelay extends DeferredAction {
    final SupplementPropertiesInitialChain owner;

    SupplementPropertiesRelay(SupplementPropertiesInitialChain owner) {
        this.owner = owner;
    }

    @Override
    public void execute(String message) {
        for (final DeferredAction handler : owner.items) {
            handler.execute(message);
        }
    }
}
