package com.aspose.barcode.internal.parallel;

/** 
 This is helper class for interaction with parallel executor. An object of this class will be passed to the action.
*/
public class WorkerSlot {

    /** 
     Lock object shared by all slots of one run.
    */
    public Object lock;

    /** 
     Index of current parallel thread. Expected {0..(Count-1)}
    */
    public int index;

    /** 
     Count of parallel threads.
    */
    public int count;

    /**
     * All slots of one run share the same lock object. Indexes run from 0 to count-1.
     */
    public WorkerSlot(Object lock, int index, int count) {
        this.lock = lock;
        this.index = index;
        this.count = count;
    }

}
