package com.aspose.barcode.internal.threading;

/**
 * A thread together with the compressed stack and execution context that flow with it. Threads
 * not started as a ManagedThread get one on their first call to currentThread.
 */
public final class ManagedThread {
    private static final ThreadLocal<ManagedThread> CURRENT = new ThreadLocal<ManagedThread>();

    private final Thread thread;
    private CompressedStack compressedStack;
    private ExecutionContext executionContext;

    public ManagedThread(final ThreadStart start) {
        this.thread = new Thread(() -> {
            CURRENT.set(this);
            start.invoke();
        });
    }

    private ManagedThread(Thread thread) {
        this.thread = thread;
    }

    public static ManagedThread currentThread() {
        ManagedThread current = CURRENT.get();
        if (current == null) {
            current = new ManagedThread(Thread.currentThread());
            CURRENT.set(current);
        }
        return current;
    }

    public void start() {
        thread.start();
    }

    /**
     * Interrupts the thread; a wait it is blocked in ends with ThreadInterruptedException.
     */
    public void stop() {
        thread.interrupt();
    }

    public CompressedStack getCompressedStack() {
        return compressedStack;
    }

    public void setCompressedStack(CompressedStack compressedStack) {
        this.compressedStack = compressedStack;
    }

    /**
     * Created on first access, so the result is never null.
     */
    public ExecutionContext getExecutionContext() {
        if (executionContext == null) {
            executionContext = new ExecutionContext();
        }
        return executionContext;
    }
}
