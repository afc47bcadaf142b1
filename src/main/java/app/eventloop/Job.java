/*
 * Job contract as a coroutine context element, covering state queries, cancellation, child
 * attachment, completion handlers and start. DefaultImpls supplies default-argument bridges, where
 * set mask bits mark parameters to be replaced by their defaults.
 */
package app.eventloop;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface Job extends CoroutineContext.Element {
    int INITIAL = 0;

    CancellationException getCancellationException();

    boolean isActive();

    boolean isCancelled();

    void cancel(CancellationException cancellationException);

    ChildHandle attachChild(ChildJob child);

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    boolean start();

    final class DefaultImpls {
        /**
         * Bit 1 of mask means the cause was omitted, so cancel receives null.
         */
        public static void cancel(Job job, CancellationException cancellationException, int mask, Object obj) {
            job.cancel((mask & 1) != 0 ? null : cancellationException);
        }

        /**
         * Bit 1 forces onCancelling to false and bit 2 forces invokeImmediately to true; for
         * example, mask 3 calls invokeOnCompletion(false, true, handler) whatever was passed.
         */
        public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, boolean invokeImmediately, Function1 handler, int mask, Object obj) {
            boolean immediate = true;
            boolean cancelling = (mask & 1) != 0 ? false : onCancelling;
            if ((mask & 2) == 0) {
                immediate = invokeImmediately;
            }
            return job.invokeOnCompletion(cancelling, immediate, handler);
        }
    }

    final class Key implements CoroutineContext.Key<Job> {
        public static final Key Key = new Key();
    }
}
