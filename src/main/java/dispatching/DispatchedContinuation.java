package dispatching;

import app.eventloop.CoroutineDispatcherBase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation intercepted by a dispatcher: each resume is handed to the dispatcher as a task
 * when it asks for dispatching, else the continuation resumes in place.
 */
public final class DispatchedContinuation<T> implements Continuation<T> {
    public final CoroutineDispatcherBase dispatcher;
    public final Continuation<T> continuation;

    @SuppressWarnings("unchecked")
    public DispatchedContinuation(CoroutineDispatcherBase dispatcher, Continuation<? super T> continuation) {
        this.dispatcher = dispatcher;
        // The unchecked cast holds: a continuation of a supertype of T accepts any T result.
        this.continuation = (Continuation<T>) continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            // The result is captured; the continuation resumes wherever the dispatcher runs the
            // task.
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            // No dispatch needed: the continuation resumes on the calling thread, inside this
            // call.
            continuation.resumeWith(result);
        }
    }

    /** Called when the dispatcher lets go of this continuation; it holds nothing to free. */
    public void release() {
    }
}
