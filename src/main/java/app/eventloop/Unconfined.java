package app.eventloop;

import kotlin.coroutines.CoroutineContext;

/**
 * The dispatcher that runs a continuation in place, in whatever thread resumes it: it never
 * dispatches (isDispatchNeeded is false for it).
 */
public final class Unconfined extends CoroutineDispatcherBase {
    public static final Unconfined INSTANCE = new Unconfined();

    private Unconfined() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // dispatch is only reached if a caller skips the isDispatchNeeded check. Throwing here
        // makes that visible at once.
        throw new UnsupportedOperationException("Unconfined does not dispatch");
    }

    @Override
    public String toString() {
        return "Unconfined";
    }
}
