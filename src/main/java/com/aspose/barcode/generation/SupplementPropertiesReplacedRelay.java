/*
 * Listener that SupplementPropertiesReplacedChain installs: sends each change message from
 * SupplementProperties to every handler in that chain, in iteration order; an empty chain does
 * nothing.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.deferred.DeferredAction;

class SupplementPropertiesReplacedRelay extends DeferredAction {
    final SupplementPropertiesReplacedChain owner;

    SupplementPropertiesReplacedRelay(SupplementPropertiesReplacedChain owner) {
        this.owner = owner;
    }

    @Override
    public void execute(String message) {
        for (final DeferredAction handler : owner.items) {
            handler.execute(message);
        }
    }
}
