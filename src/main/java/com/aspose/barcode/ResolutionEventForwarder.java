/*
 * Relays each execute call to every DeferredAction in the owning ObserverChain's items, in
 * iterator order, passing the same text; a handler that throws stops the remaining ones.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.deferred.DeferredAction;
import java.util.Iterator;

class ResolutionEventForwarder
  extends DeferredAction
{
  final com.aspose.barcode.internal.common.ObserverChain<DeferredAction> owner;

  ResolutionEventForwarder(com.aspose.barcode.internal.common.ObserverChain<DeferredAction> parent) {
    owner = parent;
  }
  
  @Override
  public void execute(final String text)
  {
    Iterator iterator = owner.items.iterator();
    while (iterator.hasNext())
    {
      DeferredAction handler = (DeferredAction)iterator.next();
      handler.execute(text);
    }
  }
}
