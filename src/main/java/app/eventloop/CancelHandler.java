package app.eventloop;

import kotlin.jvm.functions.Function1;

/**
 * A handler run when a cancellable continuation is cancelled; cancel receives the cause, which may
 * be null.
 */
public abstract class CancelHandler implements Function1 {
    /**
     * Subclasses must also supply invoke from Function1, which this class leaves abstract.
     */
    public abstract void cancel(Throwable cause);
}
