/*
 * JobNode that passes the cause it is given straight to the wrapped function, from either handle
 * or invoke, with no once-only guard.
 */
package app.eventloop;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class OnCompletionHandler extends JobNode {
    public final Function1<Throwable, Unit> handler;

    public OnCompletionHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public void handle(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object obj) {
        this.handler.invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
