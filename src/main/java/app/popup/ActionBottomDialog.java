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

/**
 * Bottom sheet offering camera, gallery and cancel. Each callback is optional and is skipped when
 * null.
 */
public final class ActionBottomDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public final Lazy binding;
    public Function0<Unit> onCameraCallback;
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onGalleryCallback;

    /**
     * Inflates the layout with no parent and checks that all three required child views exist.
     */
    public final class ActionBindingFactory extends Lambda implements Function0 {
        public ActionBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View inflate = ActionBottomDialog.this.getLayoutInflater().inflate(ixvelio.app.remove.R.layout.action_bottom_dialog, null, false);
            int i = ixvelio.app.remove.R.id.vCamera;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, ixvelio.app.remove.R.id.vCamera);
            if (linearLayout != null) {
                i = ixvelio.app.remove.R.id.vCancel;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, ixvelio.app.remove.R.id.vCancel);
                if (linearLayout2 != null) {
                    i = ixvelio.app.remove.R.id.vGallery;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, ixvelio.app.remove.R.id.vGallery);
                    if (linearLayout3 != null) {
                        return new ActionBottomDialogBinding((LinearLayout) inflate, linearLayout, linearLayout2, linearLayout3);
                    }
                }
            }
            // i holds the last id looked up, so the message names the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    public ActionBottomDialog() {
        super();
        // The binding is created on first getBinding call, not in the constructor.
        this.binding = LazyKt.lazy(new ActionBindingFactory());
    }

    public final ActionBottomDialogBinding getBinding() {
        return (ActionBottomDialogBinding) this.binding.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Dialog built with the ActionSheetStyle theme.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), ixvelio.app.remove.R.style.ActionSheetStyle);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        Function0<Unit> function0 = this.onCancelCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The first getBinding call here triggers the inflation.
        LinearLayout linearLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        getBinding().vCancel.setOnClickListener(new ActionCancelClickListener(this));
        getBinding().vGallery.setOnClickListener(new ActionGalleryClickListener(this));
        getBinding().vCamera.setOnClickListener(new ActionCameraClickListener(this));
    }
}
