package app.eventloop;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;

import org.junit.Test;

// EventLoop's internal members carry the Kotlin module suffix ($ixvelio_remove) when called from Java.
public class RuntimeDispatcherTest {
    @Test
    public void keysFindAndRemoveTheDispatcherOnly() {
        RuntimeLoop loop = new RuntimeLoop();
        CoroutineName name = new CoroutineName("n");
        assertSame(loop, loop.get(ContinuationInterceptor.Key));
        assertSame(loop, loop.get(CoroutineDispatcherBase.Key));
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
        RuntimeLoop loop = new RuntimeLoop();
        List<Object> results = new ArrayList<>();
        Continuation<Object> cont = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return loop;
            }

            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        assertTrue(loop.isDispatchNeeded(loop));
        Continuation<Object> intercepted = loop.interceptContinuation(cont);
        intercepted.resumeWith(1);
        assertTrue(results.isEmpty());
        loop.queued.get(0).run();
        assertEquals(List.of(1), results);
        loop.releaseInterceptedContinuation(intercepted);

        assertFalse(Unconfined.INSTANCE.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        Unconfined.INSTANCE.interceptContinuation(cont).resumeWith(2);
        assertEquals(List.of(1, 2), results);
    }

    @Test
    public void eventLoopRunsQueuedTasksInOrder() {
        RuntimeLoop loop = new RuntimeLoop();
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
        RuntimeLoop loop = new RuntimeLoop();
        loop.incrementUseCount$ixvelio_remove(true);
        assertTrue(loop.isUnconfinedLoopActive$ixvelio_remove());
        loop.decrementUseCount$ixvelio_remove(true);
        assertEquals(0, loop.shutdowns);
        loop.incrementUseCount$ixvelio_remove(false);
        loop.incrementUseCount$ixvelio_remove(true);
        loop.decrementUseCount$ixvelio_remove(true);
        assertFalse(loop.isUnconfinedLoopActive$ixvelio_remove());
        assertEquals(0, loop.shutdowns);
        loop.decrementUseCount$ixvelio_remove(false);
        assertEquals(1, loop.shutdowns);
    }
}
