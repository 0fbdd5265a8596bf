/*
 * Runs work items either on the calling thread or across pool threads, and returns the exceptions
 * they throw after passing them through the errorFilter. dispatchWork and dispatchJobs choose
 * between a sequential loop and runTask. runTask registers a Task and lets the caller thread claim
 * items one index at a time, while tryStartWorkers reserves spare threads from the activeCount
 * budget and queues TaskInvoker objects for further indices. Each Task's lock guards its claim and
 * completion counters, counterLock guards activeCount, and listLock guards the task list. The
 * caller blocks on doneEvent only when every index is claimed but pool items are still running.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.internal.threading.AutoResetEvent;

/** 
 Underlying class for parallel operations: runs parallel threads and returns list of catched exceptions.
*/
public class ParallelExecutor {

    /** 
     Shared instance of this executor.
    */
    public static com.aspose.barcode.internal.parallel.ParallelExecutor shared = new ParallelExecutor(new com.aspose.barcode.internal.parallel.ProcessorSettingsProvider(com.aspose.barcode.barcoderecognition.BarCodeReader.getProcessorSettings()), new com.aspose.barcode.internal.parallel.PassThroughExceptionFilter());

    /** 
     Read only.
    */
    protected final com.aspose.barcode.internal.parallel.ThreadCountSource threadCounts;

    /** 
     Read only.
    */
    protected final com.aspose.barcode.internal.parallel.ExceptionFilter errorFilter;

    /** 
     Synchronizes active threads count.
    */
    protected final Object counterLock = new Object();

    /** 
     Count of active threads (volatile). Inform each other about number of active threads. Overall calculation process (increase, accessing state and decrease) must be dispatched by counterLock.
    */
    protected volatile int activeCount = 0;


    /**
     * Guards the tasks list; addTask, removeTask and removeFinished hold it while touching the
     * list.
     */
    protected final Object listLock = new Object();

    /**
     * Tasks currently inside runTask, in registration order; removeFinished offers free threads to
     * them front to back.
     */
    com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.parallel.ParallelExecutor.Task> tasks = new com.aspose.barcode.internal.collections.GenericList<com.aspose.barcode.internal.parallel.ParallelExecutor.Task>();

    /** 
     Check allowed threads and increase activeCount by reserved amount.
    */
    protected int reserveThreads(int requested) {
        int result = 0;
        // The limit is read outside the lock; only the comparison and the update of activeCount
        // happen under counterLock.
        int maxThreads = this.threadCounts.getMaxAdditionalThreads();
        synchronized (counterLock)
        {
            // No headroom left: returns 0, which tryStartWorkers reports as false.
            if (maxThreads <= activeCount)
            {
                return result;
            }

            // Grants at most the free headroom; e.g. a limit of 4 with 3 active and 5 requested
            // reserves 1 and leaves activeCount at 4.
            int reserved = com.aspose.barcode.internal.numeric.DecimalMath.min(maxThreads - activeCount, requested);
            activeCount += reserved;
            result = reserved;
            return result;
        }
    }

    /** 
     Decrease activeCount by defined amount.
    */
    protected void releaseThreads(int count) {
        synchronized (counterLock)
        {
            // Called once per finished pool item by TaskInvoker, balancing the count added by
            // reserveThreads.
            activeCount -= count;
        }
    }

    /** 
     Lets registered tasks start workers on free threads, in order, until one cannot.
    */
    protected void removeFinished() {
        synchronized (listLock)
        {
            // The loop body is empty and the condition does the work; it stops at the first task
            // that could reserve no thread, so later tasks wait until capacity frees again.
            for (int i = 0;i < tasks.size() && tasks.get(i).tryStartWorkers();i++) {
            }
        }
    }


    /**
     * Registers the task so that removeFinished can offer it threads freed by other tasks.
     */
    protected void addTask(com.aspose.barcode.internal.parallel.ParallelExecutor.Task task) {
        synchronized (listLock)
        {
            tasks.add(task);
        }
    }


    /**
     * Called by runTask once the task is over, so it is no longer offered threads.
     */
    protected void removeTask(com.aspose.barcode.internal.parallel.ParallelExecutor.Task task) {
        synchronized (listLock)
        {
            tasks.remove(task);
        }
    }

    /** 
     Loops through jobs and calls handlers for jobs. After starting all the jobs will make current thread wait for all other threads to exit. Returns list of catched exceptions.
    */
    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> runTask(com.aspose.barcode.internal.parallel.ParallelExecutor.Task task) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();
        // owner must be set before the first tryStartWorkers call, which reserves threads through
        // it.
        task.owner = this;
        addTask(task);

        while (true)
        {
            int index = -1;
            // Claims the next index under the task lock so the caller and pool workers never run
            // the same item; the caller's own item counts as completed at claim time, while pool
            // items are counted by TaskInvoker after they finish.
            synchronized (task.lock)
            {
                if (task.nextIndex < task.itemCount())
                {
                    index = task.nextIndex;
                    task.nextIndex++;
                    task.completedCount++;
                }

            }

            // Before running its item, the caller tries to hand remaining indices to pool threads;
            // e.g. with 3 items and one free thread, claiming index 0 leaves 2, one worker is
            // queued for index 1, and nextIndex becomes 2.
            task.finishIfDone();
            if (0 <= index)
            {
                // Errors from items run here go straight into results; errors from pool items are
                // gathered in task.errors instead.
                java.lang.Exception error = task.runItem(index);
                if (null != error)
                {
                    results.add(error);
                }

            }

            com.aspose.barcode.internal.threading.AutoResetEvent doneEvent = null;
            synchronized (task.lock)
            {
                // Every item was either run by the caller or finished on the pool, so nothing is
                // left to wait for.
                if (task.itemCount() <= task.completedCount)
                {
                    break;
                }

                // All indices are claimed but some pool items are still running, so the caller
                // will block; otherwise the loop repeats and claims the next index.
                if (task.itemCount() <= task.nextIndex)
                {
                    doneEvent = task.doneEvent;
                }

            }

            if (null != doneEvent)
            {
                // Reached only after completedCount was seen below itemCount under task.lock; the
                // invoker that brings it to itemCount sets doneEvent under the same lock.
                doneEvent.waitOne();
                break;
            }

        }

        removeTask(task);
        // Appended after removeTask; each pool item has recorded its error under task.lock before
        // counting itself complete.
        results.addRange((com.aspose.barcode.internal.collections.GenericCollection) task.errors);
        return results;
    }

    /** 
     Runs the action once per worker slot on the current thread and reserved pool threads.
    */
    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> runOnThreads(com.aspose.barcode.internal.parallel.WorkAction action, int threadCount) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();
        if (threadCount < 1)
        {
            threadCount = 1;
        }

        com.aspose.barcode.internal.parallel.ParallelExecutor.ActionTask task = new com.aspose.barcode.internal.parallel.ParallelExecutor.ActionTask();
        task.action = action;
        task.threadLimit = 1;
        // One slot per requested thread, all sharing one lock object; the slot count is fixed
        // here, but how many slots run at once depends on reserveThreads, and with no free threads
        // the caller runs every slot in turn.
        task.workers = new WorkerSlot[threadCount];
        final Object lock = new Object();
        for (int i = 0;i < task.workers.length;i++) {
            task.workers[i] = new WorkerSlot(lock, i, threadCount);
        }

        results.addRange((com.aspose.barcode.internal.collections.GenericCollection) runTask(task));
        return results;
    }

    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> runSequential(com.aspose.barcode.internal.parallel.WorkAction action) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();
        // A single slot with index 0 and count 1, so an action that splits work by index and count
        // covers everything itself.
        com.aspose.barcode.internal.parallel.WorkerSlot slot = new WorkerSlot(new Object(), 0, 1);
        try
        {
            // Exceptions are collected instead of propagated, matching the threaded path.
            action.run(slot);
        }
        catch (java.lang.RuntimeException error)
        {
            results.addItem(error);
        }
        catch (java.lang.Exception error)
        {
            results.addItem(error);
        }

        return results;
    }

    /** 
     Identifies the appropriate action for the parallelism level and executes it.
    */
    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> dispatchWork(com.aspose.barcode.internal.parallel.WorkAction action, int threadCount) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results;
        // Only a count above 1 uses runTask; 0, 1 or a negative count runs once on the caller
        // thread.
        if (1 < threadCount)
        {
            results = runOnThreads(action, threadCount);
        }
        else 
        {
            results = runSequential(action);
        }

        // Both paths pass through errorFilter; with PassThroughExceptionFilter the list comes back
        // unchanged.
        return this.errorFilter.filter(results);
    }

    /** 
     Runs the jobs on the current thread and reserved pool threads.
    */
    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> runJobsParallel(com.aspose.barcode.internal.parallel.JobAction[] jobs, int threadCount) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();
        if (threadCount < 1)
        {
            threadCount = 1;
        }

        // An empty job array returns an empty list before any task is registered.
        if (jobs.length <= 0)
        {
            return results;
        }

        if (jobs.length < threadCount)
        {
            threadCount = jobs.length;
        }

        com.aspose.barcode.internal.parallel.ParallelExecutor.JobTask task = new com.aspose.barcode.internal.parallel.ParallelExecutor.JobTask();
        // Each job becomes one item of the task, and all jobs share the JobTask's single context.
        task.jobs = jobs;
        task.threadLimit = 1;
        results.addRange((com.aspose.barcode.internal.collections.GenericCollection) runTask(task));
        return results;
    }


    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> runJobsSequential(com.aspose.barcode.internal.parallel.JobAction[] jobs) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();
        // Every job in this run receives the same new context object.
        JobContext context = new JobContext(new Object());
        for (int i = 0;i < jobs.length;i++) {
            try
            {
                // A throwing job is recorded and the loop moves on, so later jobs still run.
                jobs[i].run(context);
            }
            catch (java.lang.RuntimeException error)
            {
                results.addItem(error);
            }
            catch (java.lang.Exception error)
            {
                results.addItem(error);
            }

        }

        return results;
    }


    protected com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> dispatchJobs(com.aspose.barcode.internal.parallel.JobAction[] jobs, int threadCount) {
        com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> results;
        // Runs in parallel only with more than one thread and more than one job; a single job
        // always runs on the caller thread.
        if (1 < threadCount && 1 < jobs.length)
        {
            results = runJobsParallel(jobs, threadCount);
        }
        else 
        {
            results = runJobsSequential(jobs);
        }

        return this.errorFilter.filter(results);
    }

    /**
     * Runs the same action once per WorkerSlot, with each slot being one item of the task.
     */
    protected static class ActionTask extends com.aspose.barcode.internal.parallel.ParallelExecutor.Task {

        public com.aspose.barcode.internal.parallel.WorkAction action;

        public com.aspose.barcode.internal.parallel.WorkerSlot []workers;

        @Override
        public int itemCount() {
            return this.workers.length;
        }


        @Override
        public java.lang.Exception runItem(int index) {
            java.lang.RuntimeException error = null;
            try
            {
                // Only RuntimeException is caught and returned; a null result means the item
                // succeeded.
                action.run(this.workers[index]);
            }
            catch (java.lang.RuntimeException catcherror)
            {
                error = catcherror;
            }

            return error;
        }

    }

    /**
     * Shared state of one runTask call: the index counters, collected errors and completion signal
     * through which the caller thread and TaskInvoker workers coordinate under lock.
     */
    protected abstract static class Task {

        /**
         * Guards nextIndex, completedCount and errors.
         */
        public final Object lock = new Object();

        /**
         * Set by the TaskInvoker whose completion brings completedCount to itemCount.
         */
        public final com.aspose.barcode.internal.threading.AutoResetEvent doneEvent = new AutoResetEvent(false);

        /**
         * Next unclaimed index; advanced by the caller in runTask and by tryStartWorkers when it
         * queues workers.
         */
        public int nextIndex = 0;

        /**
         * Counts caller items at claim time plus pool items after they finish; reaching itemCount
         * means the run is over.
         */
        public int completedCount = 0;

        /**
         * Exceptions from items run on pool threads.
         */
        public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> errors = new com.aspose.barcode.internal.collections.GenericList<java.lang.Exception>();

        /**
         * Set by runTask; tryStartWorkers reserves threads and TaskInvoker releases them through
         * it.
         */
        public com.aspose.barcode.internal.parallel.ParallelExecutor owner;

        public int threadLimit;

        public abstract int itemCount();

        public abstract java.lang.Exception runItem(int index);

        public void finishIfDone() {
            // No thread could be reserved, so there is no new capacity to offer other tasks
            // either.
            if (!tryStartWorkers())
            {
                return;
            }

            // Asks the shared executor's registered tasks, in order, to start workers on any
            // remaining capacity.
            com.aspose.barcode.internal.parallel.ParallelExecutor.shared.removeFinished();
        }


        public boolean tryStartWorkers() {
            // A quick check without the lock, repeated under the lock below because another thread
            // may have advanced nextIndex in the meantime.
            if (itemCount() - nextIndex <= 0)
            {
                // Nothing left to claim counts as success, so removeFinished moves on to the next
                // task.
                return true;
            }

            int remaining = 0;
            int started = 0;
            synchronized (this.lock)
            {
                remaining = itemCount() - nextIndex;
                if (remaining <= 0)
                {
                    return true;
                }

                // Reserves up to one thread per remaining item; e.g. 5 remaining with 2 free
                // threads starts workers for the next 2 indices.
                started = this.owner.reserveThreads(remaining);
                if (started <= 0)
                {
                    // false tells removeFinished and finishIfDone that capacity is exhausted.
                    return false;
                }

                for (int i = 0;i < started;i++) {
                    // Each worker gets its own index, and nextIndex moves past it under the lock
                    // so the caller cannot claim it.
                    startWorker(nextIndex);
                    nextIndex++;
                }

            }

            return true;
        }


        protected void startWorker(int index) {
            final com.aspose.barcode.internal.parallel.ParallelExecutor.TaskInvoker invoker = new TaskInvoker(this.owner, this, index);
            // The invoker is both captured by the callback and passed as its state; invoke runs
            // the item on a pool thread.
            com.aspose.barcode.internal.threading.ThreadPool.queue(new com.aspose.barcode.internal.threading.WorkCallback() {

                @Override
                public void run(Object state) {
                    invoker.invoke(state);
                }

            }, invoker);
        }


    }

    /**
     * Runs each job once, one job per item, with a single context object shared by all jobs of the
     * run.
     */
    protected static class JobTask extends com.aspose.barcode.internal.parallel.ParallelExecutor.Task {

        public com.aspose.barcode.internal.parallel.JobAction []jobs;

        public com.aspose.barcode.internal.parallel.JobContext context = new JobContext(new Object());

        @Override
        public int itemCount() {
            return this.jobs.length;
        }


        @Override
        public java.lang.Exception runItem(int index) {
            java.lang.RuntimeException error = null;
            try
            {
                // Only RuntimeException is caught and returned; null means the job finished
                // normally.
                jobs[index].run(this.context);
            }
            catch (java.lang.RuntimeException catcherror)
            {
                error = catcherror;
            }

            return error;
        }

    }

    /**
     * Runs one claimed item on a pool thread and reports its completion back to the task.
     */
    protected static class TaskInvoker {

        protected com.aspose.barcode.internal.parallel.ParallelExecutor.Task task;

        protected int index;

        protected com.aspose.barcode.internal.parallel.ParallelExecutor owner;

        public TaskInvoker(com.aspose.barcode.internal.parallel.ParallelExecutor owner, com.aspose.barcode.internal.parallel.ParallelExecutor.Task task, int index) {
            this.owner = owner;
            this.task = task;
            this.index = index;
        }

        public void invoke(Object state) {
            // Runs outside the lock so that items execute concurrently.
            java.lang.Exception error = this.task.runItem(this.index);
            // Recording the error, counting completion, releasing the reserved thread and
            // signalling doneEvent all happen together under task.lock, so runTask's completion
            // check sees a consistent state.
            synchronized (this.task.lock)
            {
                if (null != error)
                {
                    this.task.errors.add(error);
                }

                this.task.completedCount++;
                this.task.owner.releaseThreads(1);
                if (this.task.itemCount() <= this.task.completedCount)
                {
                    // Only the invoker that finishes the last outstanding item signals; runTask
                    // waits for this once all indices are claimed.
                    this.task.doneEvent.set();
                }

            }

            // The freed thread can now take remaining items of this task or, through the shared
            // executor, of other registered tasks.
            this.task.finishIfDone();
        }

    }

    /**
     * Thread limits come from threadCounts, and every result list passes through errorFilter
     * before it is returned.
     */
    public ParallelExecutor(com.aspose.barcode.internal.parallel.ThreadCountSource threadCounts, com.aspose.barcode.internal.parallel.ExceptionFilter errorFilter) {
        this.threadCounts = threadCounts;
        this.errorFilter = errorFilter;
    }

    /** 
     Invokes the action and returns all caught exceptions.
    */
    public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> execute(com.aspose.barcode.internal.parallel.WorkAction action) {
        // The count passed is DecimalMath.max(1, 1); dispatchWork uses runTask only for counts
        // above 1.
        return dispatchWork(action, com.aspose.barcode.internal.numeric.DecimalMath.max(1, 1));
    }

    /** 
     Invokes the action and returns all caught exceptions.
    */
    public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> executeWith(int maximumCores, com.aspose.barcode.internal.parallel.WorkAction action) {
        // maximumCores goes through DecimalMath.min with 1 and then max with 1 before dispatching.
        return dispatchWork(action, com.aspose.barcode.internal.numeric.DecimalMath.max(com.aspose.barcode.internal.numeric.DecimalMath.min(maximumCores, 1), 1));
    }

    /** 
     Executes specified jobs and returns all caught exceptions.
    */
    public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> executeJobs(com.aspose.barcode.internal.parallel.JobAction ...tasks) {
        // Uses the same count as execute; dispatchJobs also needs more than one job for the
        // parallel path.
        return dispatchJobs(tasks, com.aspose.barcode.internal.numeric.DecimalMath.max(1, 1));
    }

    /** 
     Executes specified jobs and returns all caught exceptions.
    */
    public com.aspose.barcode.internal.collections.GenericList<java.lang.Exception> executeJobsWith(int maximumCores, com.aspose.barcode.internal.parallel.JobAction ...tasks) {
        return dispatchJobs(tasks, com.aspose.barcode.internal.numeric.DecimalMath.max(com.aspose.barcode.internal.numeric.DecimalMath.min(maximumCores, 1), 1));
    }

}
