package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.meta.MemberAttributes;
import com.aspose.barcode.internal.numeric.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.InvalidOperationException;
import com.aspose.barcode.internal.numeric.NativeHandle;
import com.aspose.barcode.internal.numeric.NullArgumentException;
import com.aspose.barcode.internal.numeric.TimeSpan;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base for signalable handles. The signaled flag, guarded by syncRoot, drives waitOne. The latch,
 * counted down by set, drives waitAll and waitAny. A latch count of 0 means signaled and 1 means
 * not yet signaled.
 */
public abstract class WaitHandle implements Disposable {
    protected final Object syncRoot=new Object();
    protected boolean signaled = false;
    // reset mode set by EventWaitHandle: 0 clears the signal automatically after a wait
    protected int waiters = 0;
    private CountDownLatch latch=null;

    protected static final NativeHandle infiniteTimeout = new NativeHandle(-1L);

    private NativeHandle timeout;

    public static final int waitTimeout = 0x102;
    private boolean disposed=false;

    protected WaitHandle() {
        // A new handle starts with a count of 1, so a single countDown from set marks it signaled.
        latch = new CountDownLatch(1);
    }

    CountDownLatch getLatch()
    {
        return latch;

    }
    /**
     * waitAll and waitAny swap in a latch shared by all handles in the array, so a set on any
     * member counts down the shared latch.
     */
    void setLatch(CountDownLatch l)
    {
        latch = l;
    }

    public void close() {
        dispose();
    }

    /**
     * Marks the current WaitHandle as disposed.
     */
    @Override
    public void dispose() {
        // Only sets the flag. No wait or signal in this class reads it.
        disposed=true;
    }

    /**
     * Signals one WaitHandle and waits on another.
     *
     * @param toSignal The WaitHandle to signal (set).
     * @param toWaitOn The WaitHandle to wait on.
     * @return true if the call received a signal before the timeout interval elapsed.
     *         false if toWaitOn failed to receive a signal within the timeout interval.
     */
    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn) {
        // A timeout of -1 waits without limit.
        return signalAndWait(toSignal, toWaitOn, -1, false);
    }

    /**
     * Signals one WaitHandle and waits on another, specifying a timeout interval as a TimeSpan value.
     *
     * @param toSignal The WaitHandle to signal (set).
     * @param toWaitOn The WaitHandle to wait on.
     * @param timeout  Timeout to wait for.
     * @return true if the call received a signal before the timeout interval elapsed.
     *         false if toWaitOn failed to receive a signal within the timeout interval.
     */
    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext) {
        // The range is checked on the long before narrowing. For example, 2^31 ms would otherwise
        // wrap to a negative int.
        long milliseconds = (long) timeout.getTotalMilliseconds();
        if((-1 > milliseconds) || (Integer.MAX_VALUE < milliseconds)) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else {
            return signalAndWait(toSignal, toWaitOn, (int)milliseconds, exitContext);
        }
    }

    /**
     * Signals one WaitHandle and waits on another, specifying a timeout interval as a 32-bit signed integer.
     *
     * @param toSignal    The WaitHandle to signal (set).
     * @param toWaitOn    The WaitHandle to wait on.
     * @param millisecondsTimeout  Timeout to wait for.
     * @return true if the call received a signal before the timeout interval elapsed.
     *         false if toWaitOn failed to receive a signal within the timeout interval.
     */
    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext) {
        // toSignal must be an EventWaitHandle. Any other subclass passes these checks and then
        // fails on the cast.
        if(toSignal == null) {
            throw new NullArgumentException("toSignal");
        } else if(toWaitOn == null) {
            throw new NullArgumentException("toWaitOn");
        } else if(-1 > millisecondsTimeout) {
            throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else {
            ((EventWaitHandle)toSignal).set();

            // The signal is sent before the wait, so passing the same handle as toSignal and
            // toWaitOn returns true at once.
            return toWaitOn.waitOne(millisecondsTimeout, exitContext);
        }
    }

    public static boolean waitAll(WaitHandle[] waitHandles) {
        return waitAll(waitHandles, -1, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeOut) {
        return waitAll(waitHandles, millisecondsTimeOut, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout) {
        return waitAll(waitHandles, timeout, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext) {
        // Same range rule as the other TimeSpan overloads: -1 or 0 to Int32.MaxValue ms.
        long milliseconds = (long) timeout.getTotalMilliseconds();
        if((-1 > milliseconds) || (Integer.MAX_VALUE < milliseconds)) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else {
            return waitAll(waitHandles, (int)milliseconds, exitContext);
        }
    }

    /**
     *
     * @param waitHandles    An array of type WaitHandle that contains the WaitHandle objects for which the current instance will wait.
     * @param millisecondsTimeout  Timeout to wait for, expressed in milliseconds.
     * @param exitContext not used.
     * @return true when every element in waitHandles has been set; otherwise if the time-out interval elapses, false is returned.
     */
    public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
        if(waitHandles == null) {
            throw new NullArgumentException("waitHandles");
        } else {
            for(int i = 0; i< waitHandles.length; ++i) {
                if(waitHandles[i] == null) {
                    throw new NullArgumentException("waitHandle");
                }
            }

            if(-1 <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout) {
                // One latch counts down once per handle. For example, 3 handles of which 1 is
                // already set start at 3, drop to 2 below, and need two more set calls.
                CountDownLatch l = new CountDownLatch(waitHandles.length);
                for(int i = 0; i < waitHandles.length; ++i) {
                    // A count of 1 means this handle is unsignaled. Otherwise it is already
                    // signaled and is credited immediately.
                    synchronized (waitHandles[i].syncRoot) {
                        if (waitHandles[i].getLatch().getCount() == 1)
                            waitHandles[i].setLatch(l);
                        else {
                            l.countDown();
                            waitHandles[i].setLatch(l);
                        }
                    }
                }
                // -1 waits without limit, 0 only polls
                if (millisecondsTimeout == -1)
                    try {
                        l.await();
                    } catch (InterruptedException ie) {
                        // An interrupt surfaces as InvalidOperationException here, not as
                        // ThreadInterruptedException.
                        throw new InvalidOperationException(ie.getMessage());
                    }
                else if (millisecondsTimeout == 0)
                    try {
                        // A timeout of 0 becomes a 1 ns await, so the call only polls the current
                        // count.
                        l.await(1, TimeUnit.NANOSECONDS);
                    } catch (InterruptedException ie) {
                        throw new InvalidOperationException(ie.getMessage());
                    }
                else
                    try {
                        l.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ie) {
                        throw new InvalidOperationException(ie.getMessage());
                    }

                boolean ret = (l.getCount() == 0);
                // Signals are consumed only when every handle was set. A timed-out waitAll leaves
                // auto-reset handles still signaled.
                if(ret)
                    for(int i = 0; i< waitHandles.length; ++i) {
                        waitHandles[i].consumeSignal();
                    }
                // Each handle gets back a latch of its own that matches its flag.
                for(int i = 0; i< waitHandles.length; ++i) {
                    waitHandles[i].resetLatch();
                }

                return ret;
            } else {
                throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
            }
        }
    }

    /**
     * Waits for any of the elements in the specified array to receive a signal.
     *
     * @param waitHandles    An array of type WaitHandle containing the objects for which the instance will wait.
     *
     * @return The array index of the object that satisfied the wait.
     * This method returns waitTimeout if none of the objects satisfied the wait and a time interval equivalent to timeout has passed
     * @see EventWaitHandle
     */
    @MemberAttributes(level = 3, flags = 1)
    public static int waitAny(WaitHandle[] waitHandles) {
        return waitAny(waitHandles, -1, true);
    }

    @MemberAttributes(level = 3, flags = 1)
    public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout) {
        return waitAny(waitHandles, millisecondsTimeout, true);
    }

    @MemberAttributes(level = 3, flags = 1)
    public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout) {
        return waitAny(waitHandles, timeout, true);
    }

    @MemberAttributes(level = 3, flags = 1)
    public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext) {
        long milliseconds = (long) timeout.getTotalMilliseconds();
        if((-1 > milliseconds) || (Integer.MAX_VALUE < milliseconds)) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
        return waitAny(waitHandles, (int) milliseconds, exitContext);
    }

    @MemberAttributes(level = 3, flags = 1)
    public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {

        if(waitHandles == null) {
            throw new NullArgumentException("waitHandles");
        } else {
            for(int i = 0; i< waitHandles.length; ++i) {
                if(waitHandles[i] == null) {
                    throw new NullArgumentException("waitHandle");
                }
            }

            if(-1L <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout) {
                // A single latch of count 1 is shared, so the first set on any member releases the
                // wait.
                CountDownLatch l = new CountDownLatch(1);
                for(int i = 0; i < waitHandles.length; ++i) {
                    // An already-signaled handle returns at once, lowest index first. Handles
                    // after it are not rewired to the shared latch.
                    boolean isSignaled;
                    synchronized (waitHandles[i].syncRoot) {
                        isSignaled = waitHandles[i].getLatch().getCount() == 0;
                        if (!isSignaled)
                            waitHandles[i].setLatch(l);
                    }
                    if (isSignaled) {//signaled
                        for (int j = 0; j < i; ++j)
                            waitHandles[j].resetLatch();
                        waitHandles[i].consumeSignal();
                        return i;
                    }
                }
                // -1 waits without limit, 0 only polls
                if (millisecondsTimeout == -1)
                    try {
                        l.await();
                    } catch (InterruptedException ie) {
                        throw new InvalidOperationException(ie.getMessage());
                    }
                else if (millisecondsTimeout == 0)
                    try {
                        l.await(1, TimeUnit.NANOSECONDS);
                    } catch (InterruptedException ie) {
                        throw new InvalidOperationException(ie.getMessage());
                    }
                else
                    try {
                        l.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ie) {
                        throw new InvalidOperationException(ie.getMessage());
                    }
                // Each handle gets back a latch of its own that matches its flag.
                for(int i = 0; i < waitHandles.length; ++i) {
                    waitHandles[i].resetLatch();
                }
                // After waking, the array is scanned in order. The lowest signaled index wins, and
                // only that handle's signal is consumed.
                for(int i = 0; i < waitHandles.length; ++i) {
                    synchronized (waitHandles[i].syncRoot) {
                        if (!waitHandles[i].signaled)
                            continue;
                        waitHandles[i].consumeSignal();
                        return i;
                    }
                }
                // No handle was signaled within the timeout.
                return waitTimeout;
            } else {
                throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
            }
        }
    }
    /**
     * Blocks the current thread until the current instance receives a signal.
     *
     * @return true once the current instance receives a signal.
     */
    public boolean waitOne() {
        return this.waitOne(-1, false);
    }

    /**
     * Blocks the current thread until the current instance receives a signal, using a 32-bit signed integer to measure the time interval.
     *
     * @return true if the current instance receives a signal and false if the current instance receives no signal after waiting for a time interval equivalent to millisecondsTimeout.
     */
    public boolean waitOne(int millisecondsTimeout) {
        return this.waitOne(millisecondsTimeout, false);
    }


    public boolean waitOne(TimeSpan timeout) {
        return this.waitOne(timeout, false);
    }

    public boolean waitOne(TimeSpan timeout, boolean exitContext) {
        long milliseconds = (long) timeout.getTotalMilliseconds();
        if((-1 > milliseconds) || (Integer.MAX_VALUE < milliseconds)) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        } else {
            return this.waitOne((int) milliseconds, exitContext);
        }
    }

    /**
     * Blocks the current thread until the current instance receives a signal, using a 32-bit signed integer to measure the time interval.
     *
     * @param millisecondsTimeout    The number of milliseconds to wait, or -1 to wait indefinitely.
     * @param exitContext not used.
     * @return true if the current instance receives a signal and false if the current instance receives no signal after waiting for a time interval equivalent to millisecondsTimeout.
     */
    public boolean waitOne(int millisecondsTimeout, boolean exitContext) {


        if(millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        } else {
            // Holding the syncRoot monitor pairs with the notifyAll in EventWaitHandle.set.
            synchronized(this.syncRoot){
                if(!this.signaled){
                    try{ //wait
                        // A timeout of -1 waits until the flag is set, then consumes the signal and
                        // reports true.
                        if(millisecondsTimeout == -1){
                            while(!this.signaled)
                                this.syncRoot.wait();
                            this.consumeSignal();
                            return true;
                        }

                        // Object.wait(0) would block without limit, so a timeout of 0 is turned
                        // into 1 ms.
                        this.syncRoot.wait(millisecondsTimeout == 0?1:(long)millisecondsTimeout);
                        // The result is the flag as read after the wait, so a timeout with no set
                        // returns false.
                        boolean wasSignaled = this.signaled;
                        this.consumeSignal();
                        return wasSignaled;

                    }catch (InterruptedException e){
                        // An interrupt surfaces as ThreadInterruptedException, unlike in waitAll
                        // and waitAny.
                        throw new ThreadInterruptedException(e.getMessage());
                    }
                }
                // Already signaled: returns without waiting.
                this.consumeSignal();
                return true;
            }
        }
    }

    /**
     * Acts only for auto-reset handles (waiters 0): clears the flag and installs a fresh count-1
     * latch, so later waitAll or waitAny calls see the handle as unsignaled. Manual-reset handles
     * keep both.
     */
    private void consumeSignal(){
        synchronized (syncRoot){
            if(this.waiters == 0 && this.signaled){
                this.signaled = false;
                setLatch(new CountDownLatch(1));
            }
        }
    }

    private void resetLatch(){
        synchronized (syncRoot){
            setLatch(new CountDownLatch(this.signaled ? 0 : 1));
        }
    }
}
