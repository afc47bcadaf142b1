package app.eventloop;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.coroutines.*;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;

import org.junit.Test;

// EventLoop's internal members carry the Kotlin module suffix ($ixvelio_remove) in Java.
public class RuntimeDispatcherTest {
    private final RuntimeLoop loop = new RuntimeLoop();

    @Test
    public void keysFindAndRemoveTheDispatcherOnly() {
        CoroutineName name = new CoroutineName("n");
        assertSame(loop, loop.get(ContinuationInterceptor.Key));
        assertSame(loop, name.plus(loop).get(CoroutineDispatcherBase.Key));
        assertNull(loop.get(Job.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, loop.minusKey(ContinuationInterceptor.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, loop.minusKey(CoroutineDispatcherBase.Key));
        assertSame(loop, loop.minusKey(CoroutineName.Key));
        assertSame(loop, DispatcherCast.INSTANCE.invoke(loop));
        assertNull(DispatcherCast.INSTANCE.invoke(name));
        assertTrue(loop.toString().startsWith("RuntimeLoop@"));
    }

    @Test
    public void interceptedContinuationResumesThroughDispatchUnlessUnconfined() {
        List<Object> results = new ArrayList<>();
        Continuation<Object> cont = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return loop;
            }

            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        Continuation<Object> intercepted = loop.interceptContinuation(cont);
        intercepted.resumeWith(1);
        assertTrue(results.isEmpty());
        loop.queued.get(0).run();
        loop.releaseInterceptedContinuation(intercepted);
        assertFalse(Unconfined.INSTANCE.isDispatchNeeded(loop));
        Unconfined.INSTANCE.interceptContinuation(cont).resumeWith(2);
        assertEquals(List.of(1, 2), results);
    }

    @Test
    public void eventLoopRunsQueuedTasksInOrder() {
        List<Integer> seen = new ArrayList<>();
        assertFalse(loop.processNextTask$ixvelio_remove());
        loop.enqueue$ixvelio_remove(() -> seen.add(1));
        loop.enqueue$ixvelio_remove(() -> seen.add(2));
        assertTrue(loop.processNextTask$ixvelio_remove());
        assertEquals(List.of(1), seen);
        assertTrue(loop.processNextTask$ixvelio_remove());
        assertFalse(loop.processNextTask$ixvelio_remove());
        assertEquals(List.of(1, 2), seen);
    }

    @Test
    public void useCountsShutDownWhenTheLastUserLeavesAfterAConfinedOne() {
        loop.incrementUseCount$ixvelio_remove(true);
        assertTrue(loop.isUnconfinedLoopActive$ixvelio_remove());
        loop.decrementUseCount$ixvelio_remove(true);
        loop.incrementUseCount$ixvelio_remove(false);
        loop.incrementUseCount$ixvelio_remove(true);
        loop.decrementUseCount$ixvelio_remove(true);
        assertFalse(loop.isUnconfinedLoopActive$ixvelio_remove());
        assertEquals(0, loop.shutdowns);
        loop.decrementUseCount$ixvelio_remove(false);
        assertEquals(1, loop.shutdowns);
    }
}
