/*
 * Java tests of the event-loop dispatcher classes. They use a Loop subclass of EventLoop that
 * queues dispatched runnables and counts shutdowns instead of running anything. The tests cover
 * context-key lookup and removal, and show that an intercepted continuation resumes only through
 * dispatch while Unconfined resumes at once. They also cover first-in-first-out task processing
 * and the use-count rules that trigger shutdown.
 */
package app.eventloop;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.coroutines.*;
import kotlinx.coroutines.CoroutineName;

import org.junit.Test;

// In Java: kotlinc 2.1 fails on a Kotlin subclass of CoroutineDispatcherBase.
public class DispatcherTest {
    static class Loop extends EventLoop {
        final List<Runnable> queued = new ArrayList<>();
        int shutdowns;

        public void dispatch(CoroutineContext context, Runnable runnable) {
            queued.add(runnable);
        }

        public void shutdown() {
            shutdowns++;
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty queue
     * and zero shutdowns.
     */
    private final Loop loop = new Loop();

    @Test
    public void keysFindAndRemoveTheDispatcherOnly() {
        CoroutineName name = new CoroutineName("n");
        // The loop answers under both the interceptor key and CoroutineDispatcherBase.Key, and
        // lookup under any other key finds nothing.
        assertSame(loop, loop.get(ContinuationInterceptor.Key));
        assertSame(loop, name.plus(loop).get(CoroutineDispatcherBase.Key));
        assertNull(loop.get(CoroutineName.Key));
        // Removing either dispatcher key leaves the empty context; removing a key the loop does
        // not hold returns the loop itself.
        assertSame(EmptyCoroutineContext.INSTANCE, loop.minusKey(ContinuationInterceptor.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, loop.minusKey(CoroutineDispatcherBase.Key));
        assertSame(loop, loop.minusKey(CoroutineName.Key));
        // DispatcherCast returns its argument when it is a dispatcher and null otherwise.
        assertSame(loop, DispatcherCast.INSTANCE.invoke(loop));
        assertNull(DispatcherCast.INSTANCE.invoke(name));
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
        // The resume was only queued, so nothing arrives until the queued runnable runs.
        assertTrue(results.isEmpty());
        loop.queued.get(0).run();
        loop.releaseInterceptedContinuation(intercepted);
        // Unconfined queues nothing, so 2 arrives at once, right after 1.
        Unconfined.INSTANCE.interceptContinuation(cont).resumeWith(2);
        assertEquals(List.of(1, 2), results);
    }

    @Test
    public void eventLoopRunsQueuedTasksInOrder() {
        List<Integer> seen = new ArrayList<>();
        loop.enqueue$ixvelio_remove(() -> seen.add(1));
        loop.enqueue$ixvelio_remove(() -> seen.add(2));
        assertTrue(loop.processNextTask$ixvelio_remove());
        assertEquals(List.of(1), seen);
        assertTrue(loop.processNextTask$ixvelio_remove());
        // Returns false once the queue is empty.
        assertFalse(loop.processNextTask$ixvelio_remove());
        assertEquals(List.of(1, 2), seen);
    }

    @Test
    public void useCountsShutDownWhenTheLastUserLeavesAfterAConfinedOne() {
        // true marks an unconfined use, and while such a use is held the unconfined loop counts as
        // active.
        loop.incrementUseCount$ixvelio_remove(true);
        assertTrue(loop.isUnconfinedLoopActive$ixvelio_remove());
        loop.decrementUseCount$ixvelio_remove(true);
        loop.incrementUseCount$ixvelio_remove(false);
        loop.incrementUseCount$ixvelio_remove(true);
        loop.decrementUseCount$ixvelio_remove(true);
        assertFalse(loop.isUnconfinedLoopActive$ixvelio_remove());
        // The confined use is still held, so there is no shutdown yet; releasing it brings the
        // count to zero and shuts down exactly once.
        assertEquals(0, loop.shutdowns);
        loop.decrementUseCount$ixvelio_remove(false);
        assertEquals(1, loop.shutdowns);
    }
}
