package app.eventloop;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

// A concrete event loop for the runtime tests (kotlinc 2.1 fails on Kotlin subclasses of
// CoroutineDispatcherBase): it queues what it is asked to dispatch and counts its shutdowns.
class RuntimeLoop extends EventLoop {
    final List<Runnable> queued = new ArrayList<>();
    int shutdowns;

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        queued.add(runnable);
    }

    @Override
    public void shutdown() {
        shutdowns++;
    }
}
