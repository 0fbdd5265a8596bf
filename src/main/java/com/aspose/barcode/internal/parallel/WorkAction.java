/*
 * Action run once per worker slot by the executor.
 */
package com.aspose.barcode.internal.parallel;

public interface WorkAction {

    void run(com.aspose.barcode.internal.parallel.WorkerSlot slot);

}
