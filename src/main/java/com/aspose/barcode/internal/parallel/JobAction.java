/*
 * Job callback that receives the context shared by one run.
 */
package com.aspose.barcode.internal.parallel;

public interface JobAction {

    void run(com.aspose.barcode.internal.parallel.JobContext context);

}
