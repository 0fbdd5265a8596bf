package com.aspose.barcode.internal.parallel;

public class JobContext {

    /** 
     State object shared by the jobs of one run.
    */
    public Object state;

    /**
     * state is shared across jobs and is not synchronized here. Jobs running in parallel must lock
     * it themselves.
     */
    public JobContext(Object state) {
        this.state = state;
    }

}
