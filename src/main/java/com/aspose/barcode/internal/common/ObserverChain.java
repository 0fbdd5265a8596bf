package com.aspose.barcode.internal.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers registered for one change event, in the order they were added. A relay reads
 * items and passes each event to every handler.
 */
public class ObserverChain<T> {
    public final List<T> items = new ArrayList<T>();

    public void add(T handler) {
        items.add(handler);
    }
}
