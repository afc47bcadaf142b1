/*
 * Whether the drawing view holds any paths decides the route. With no paths, the callback runs at
 * once on this click. With paths, getQuadaLorCoroutine is launched with the callback in a
 * coroutine scope stored on the drawing view as a tag, which later clicks reuse.
 */
package app.editor.actions;

import android.view.View;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import kotlin.jvm.internal.Intrinsics;
import quadalor.GetQuadaLorCoroutineKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import databinding.ActivityEditorBinding;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.SupervisorKt;
import views.PadBinding;
import viewscope.ScopeDetachListener;
import viewscope.ViewCoroutineScope;

/**
 * Starts object removal: shows a loading popup, then passes the brush bitmap, or null, to
 * EraseSelectedAction.
 */
public final class RemoveObjectsClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public RemoveObjectsClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        String message = activity.getString(R.string.popup_loading_remove_objects);
        // Loading is shown before the branch below, so EraseSelectedAction must dismiss it on both
        // paths.
        activity.showLoadingDialog(message);
        ActivityEditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IxveLioPadView padView = binding.padView;
        EraseSelectedAction callback = new EraseSelectedAction(activity);
        PadBinding padBinding = padView.binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView drawingView = padBinding.vIxveLio;
        // An empty path stack means nothing was brushed, so EraseSelectedAction is invoked
        // synchronously with null.
        if (drawingView.paths.isEmpty()) {
            callback.invoke(null);
        } else {
            // Reuse the coroutine scope stored on the view, or create and store a new one
            Object tag = drawingView.getTag(R.id.view_scope);
            // The scope is cached under R.id.view_scope, so repeated clicks share one scope
            // instead of creating one each time.
            CoroutineScope scope;
            if (tag instanceof CoroutineScope) {
                scope = (CoroutineScope) tag;
            } else {
                // A SupervisorJob keeps one failed child from cancelling the whole scope, so a
                // later click can still launch into it.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                // The immediate main dispatcher starts the coroutine without posting when the
                // caller is already on the main thread.
                MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher.getImmediate();
                CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((Job) job, dispatcher);
                ViewCoroutineScope viewScope = new ViewCoroutineScope(context);
                scope = viewScope;
                drawingView.setTag(R.id.view_scope, scope);
                // The detach listener is registered only when the scope is created and stored, so
                // a reused scope does not add a second listener.
                drawingView.addOnAttachStateChangeListener(new ScopeDetachListener(drawingView, viewScope));
            }
            // launch returns at once, so this click handler finishes before the coroutine does.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> GetQuadaLorCoroutineKt.getQuadaLorCoroutine(drawingView, callback, c));
        }
    }
}
