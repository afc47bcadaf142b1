package app.eventloop;

/**
 * A job node that runs as soon as its job starts cancelling, not only once it has completed.
 */
public abstract class JobCancellingNode extends JobNode {
}
