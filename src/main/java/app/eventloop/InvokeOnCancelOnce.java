/*
 * JobCancellingNode that runs its handler at most once, however many times handle or invoke is
 * called and from however many threads.
 */
package app.eventloop;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnCancelOnce extends JobCancellingNode {
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelOnce.class, "_invoked");
    public final Function1<Throwable, Unit> handler;
    /**
     * Stays 0 until the first handle call wins the compare-and-set to 1; it is never reset.
     */
    private volatile int _invoked;

    public InvokeOnCancelOnce(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public void handle(Throwable cause) {
        // Only the caller that flips 0 to 1 runs the handler; later calls return without effect.
        if (UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }
}
