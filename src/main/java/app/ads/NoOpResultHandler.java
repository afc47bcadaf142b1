/*
 * Single shared function object of arity one, set by super(1), whose invoke returns Unit and
 * nothing more.
 */
package app.ads;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Callback that ignores its argument.
public final class NoOpResultHandler extends Lambda implements Function1 {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
