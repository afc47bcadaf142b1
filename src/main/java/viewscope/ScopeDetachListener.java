package viewscope;

import android.view.View;

import ixvelio.app.remove.R;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * Cancels a view's stored scope when the view leaves the window and forgets it, so a new one is made.
 */
public final class ScopeDetachListener implements View.OnAttachStateChangeListener {
    private final View view;
    private final CoroutineScope scope;

    public ScopeDetachListener(View view, CoroutineScope scope) {
        this.view = view;
        this.scope = scope;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Cancels the Job held in the scope's context, so coroutines started for this view stop
        // once it leaves the window.
        JobKt.cancel(scope.getCoroutineContext(), null);
        // Clearing the tag makes the next lookup build a fresh scope instead of handing out the
        // cancelled one.
        view.setTag(R.id.view_scope, null);
        view.removeOnAttachStateChangeListener(this);
    }
}
