/*
 * Bottom sheet fragment offering camera, gallery and cancel actions. The view binding is built
 * lazily on the first getBinding call, which onCreateView makes. onViewCreated then wires the
 * three rows to listeners that read the public callback fields. Callers set those fields before
 * the user taps, and a null field means that row only dismisses. Cancelling the sheet itself, for
 * example with the back button, runs onCancelCallback through onCancel.
 */
package app.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.Unit;

import databinding.ActionBottomDialogBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionBottomDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Created on first access and reused afterwards, so every getBinding call returns the same
     * object.
     */
    public final Lazy binding;
    /**
     * Optional; each callback is read at tap time rather than captured when the listeners are
     * made.
     */
    public Function0<Unit> onCameraCallback;
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onGalleryCallback;

    /**
     * Inflates the layout without a parent and checks the three required rows in the order camera,
     * cancel, gallery.
     */
    public final class ActionBindingFactory extends Lambda implements Function0 {
        public ActionBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = ActionBottomDialog.this.getLayoutInflater().inflate(ixvelio.app.remove.R.layout.action_bottom_dialog, null, false);
            int id = ixvelio.app.remove.R.id.vCamera;
            LinearLayout vCamera = (LinearLayout) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.vCamera);
            if (vCamera != null) {
                id = ixvelio.app.remove.R.id.vCancel;
                LinearLayout vCancel = (LinearLayout) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.vCancel);
                if (vCancel != null) {
                    id = ixvelio.app.remove.R.id.vGallery;
                    LinearLayout vGallery = (LinearLayout) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.vGallery);
                    if (vGallery != null) {
                        return new ActionBottomDialogBinding((LinearLayout) view, vCamera, vCancel, vGallery);
                    }
                }
            }
            // id holds the last id looked up, so the message names the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public ActionBottomDialog() {
        super();
        this.binding = LazyKt.lazy(new ActionBindingFactory());
    }

    public final ActionBottomDialogBinding getBinding() {
        return (ActionBottomDialogBinding) this.binding.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Uses the ActionSheetStyle theme for the sheet dialog.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), ixvelio.app.remove.R.style.ActionSheetStyle);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // onCancel only runs the callback and does not call dismiss itself, unlike the cancel
        // row's listener.
        Function0<Unit> callback = this.onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns the lazily built root; the inflater, container and saved state arguments are not
        // used.
        LinearLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each listener holds this fragment and reads its callback field when clicked, so
        // callbacks assigned after this point still take effect.
        getBinding().vCancel.setOnClickListener(new ActionCancelClickListener(this));
        getBinding().vGallery.setOnClickListener(new ActionGalleryClickListener(this));
        getBinding().vCamera.setOnClickListener(new ActionCameraClickListener(this));
    }
}
