package app.eventloop;

import kotlin.jvm.functions.Function1;

/**
 * A handler installed on a job; handle receives the cause of completion, null on success.
 */
public abstract class JobNode implements Function1 {
    /**
     * Subclasses must also supply invoke from Function1, which this class leaves abstract.
     */
    public abstract void handle(Throwable cause);
}
