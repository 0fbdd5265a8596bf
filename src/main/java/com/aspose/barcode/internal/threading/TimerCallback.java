package com.aspose.barcode.internal.threading;

/**
 * What a Timer runs on each tick; state is the object given to the Timer.
 */
public interface TimerCallback {
    void invoke(Object state);
}
