package viewscope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope kept on a view (tag R.id.view_scope) for work that lives as long as the view.
 */
public final class ViewCoroutineScope implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    /**
     * The context is kept as given; detaching can only cancel its work if it carries a Job.
     */
    public ViewCoroutineScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
