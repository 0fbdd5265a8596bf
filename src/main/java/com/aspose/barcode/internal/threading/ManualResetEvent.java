/*
 * Event handle that stays signaled across waits until reset is called.
 */
package com.aspose.barcode.internal.threading;

public final class ManualResetEvent extends EventWaitHandle {
  public ManualResetEvent(boolean initialState) {
    super(initialState, EventResetMode.manualReset);
  }
}
