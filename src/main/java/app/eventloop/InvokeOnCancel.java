/*
 * CancelHandler that forwards the cancellation cause to a wrapped function, either through cancel
 * or through its Function1 invoke. There is no once-only guard, so every call reaches the handler.
 */
package app.eventloop;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DebugStringsKt;

public final class InvokeOnCancel extends CancelHandler {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public void cancel(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object obj) {
        this.handler.invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Debug text is InvokeOnCancel[, the handler's simple class name, '@', this object's hex
     * identity, then ].
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("InvokeOnCancel[");
        builder.append(DebugStringsKt.getClassSimpleName(this.handler));
        builder.append('@');
        builder.append(DebugStringsKt.getHexAddress(this));
        builder.append(']');
        return builder.toString();
    }
}
