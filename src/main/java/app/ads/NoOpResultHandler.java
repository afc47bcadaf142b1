package app.ads;

import common.Unit;

import functions.Function1;

import lambda.Lambda;

// Callback that ignores its argument.
public final class NoOpResultHandler extends Lambda implements Function1 {
    /**
     * Shared stateless instance; it always returns Unit and ignores the result.
     */
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
