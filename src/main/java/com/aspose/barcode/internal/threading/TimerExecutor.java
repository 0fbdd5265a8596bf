/*
 * Scheduled thread pool that runs SignalCallback work, wrapped in a CallbackRunner, after a delay,
 * at a fixed rate, or each time a wait handle is signaled. Each schedule call queues the runner on
 * the pool and, if a wait handle is given, starts a dedicated ManagedThread that waits on it. It
 * returns a TimerRegistration holding the handle-table id of the queued future together with the
 * wait handle. registrations maps each runner to its waiting thread until that runner completes.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.handles.HandleTable;
import com.aspose.barcode.internal.numeric.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.numeric.NativeHandle;
import com.aspose.barcode.internal.numeric.TimeSpan;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TimerExecutor extends ScheduledThreadPoolExecutor{
    private HashMap<CallbackRunner,ManagedThread> registrations = new HashMap<CallbackRunner,ManagedThread>(1000);

    public TimerExecutor(int i) {
        super(i);
    }

    public TimerRegistration schedule(WaitHandle waitHandle, SignalCallback callback, Object state, int millisecondsTimeOutInterval, boolean executeOnlyOnce) {
        return schedule(waitHandle, callback, state, (long) millisecondsTimeOutInterval, executeOnlyOnce);
    }

    /**
     * Accepts any value from -1 up; -1 uses a delay of Long.MAX_VALUE milliseconds, so in practice
     * only a wait handle can trigger the runner. A positive value with executeOnlyOnce false
     * repeats at that period, so 500 fires at 500, 1000 and 1500 ms. A value of 0 always takes the
     * one-shot branch, because scheduleAtFixedRate rejects a zero period.
     */
    public TimerRegistration schedule(WaitHandle waitHandle, SignalCallback callback, Object state, long millisecondsTimeOutInterval, boolean executeOnlyOnce) {
        if(millisecondsTimeOutInterval < -1 ) {
            throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else {
            CallbackRunner tr = new CallbackRunner(callback, true, state);
            ScheduledFuture future;
            if(millisecondsTimeOutInterval == -1)
                future = schedule(tr, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            else if(!executeOnlyOnce && millisecondsTimeOutInterval > 0)
                future = scheduleAtFixedRate(tr, millisecondsTimeOutInterval, millisecondsTimeOutInterval, TimeUnit.MILLISECONDS);
            else
                future = schedule(tr, millisecondsTimeOutInterval, TimeUnit.MILLISECONDS);

            synchronized (registrations) {
                if (waitHandle!= null)
                    register(tr, waitHandle);
            }
            TimerRegistration sch = new TimerRegistration();
            sch.setHandle(new NativeHandle(HandleTable.register(future)));
            sch.setWaitHandle(waitHandle);
            return sch;
        }
    }

    public TimerRegistration schedule(WaitHandle waitHandle, SignalCallback callback, Object state, TimeSpan timeOutInterval, boolean executeOnlyOnce) {
        // The cast truncates fractional milliseconds, so 2.7 becomes 2; unlike the long overload,
        // values above Integer.MAX_VALUE are refused.
        long milliseconds = (long) timeOutInterval.getTotalMilliseconds();
        if(milliseconds < -1L) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else if(milliseconds > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");
        } else {
            return this.schedule(waitHandle, callback, state, milliseconds, executeOnlyOnce);
        }
    }


    /**
     * The entry is put into the map before the thread starts, so the thread's final remove always
     * finds it.
     */
    private void register(final CallbackRunner tr, final WaitHandle waitHandle) {
        ManagedThread r = new ManagedThread( new ThreadStart(){
                           @Override
                           public void invoke() {
                               // Only the registrations monitor is held here, and only while
                               // removing the entry.
                               while(tr!=null && waitHandle!=null && !tr.isCompleted()) {
                                   // Each pass waits without limit, then runs the runner as not
                                   // timed out. A manual-reset handle left set returns at once, so
                                   // the runner repeats until it reports completion.
                                   waitHandle.waitOne();
                                   tr.setTimedOut(false);
                                   tr.run();
                               }
                               if(tr != null) {
                                   synchronized (registrations) {
                                       registrations.remove(tr);
                                   }
                               }
                           }
                       }
        );
        synchronized (registrations) {
            registrations.put(tr, r);
        }
        r.start();
    }

    @Override
    protected void finalize() {
        for (ManagedThread rr : registrations.values())
            rr.stop();
        registrations.clear();
        super.finalize();
    }
}
