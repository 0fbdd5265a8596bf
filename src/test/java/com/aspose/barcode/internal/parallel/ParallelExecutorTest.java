package com.aspose.barcode.internal.parallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.aspose.barcode.internal.collections.GenericList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParallelExecutorTest {
    /**
     * The scan tasks of a read run through the shared executor: a job that throws is returned in
     * the error list, and the jobs after it still run with the same context.
     */
    @Test
    public void failingJobIsReturnedAndLaterJobsStillRun() {
        final Object[] states = new Object[2];
        GenericList<Exception> errors = ParallelExecutor.shared.executeJobs(
                context -> {
                    states[0] = context.state;
                    throw new IllegalStateException("first");
                },
                context -> states[1] = context.state);

        assertEquals(1, errors.size());
        assertEquals("first", errors.get(0).getMessage());
        assertNotNull(states[1]);
        assertSame(states[0], states[1]);
    }
}
