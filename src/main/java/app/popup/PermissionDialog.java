/*
 * Shows a non-cancelable, centered permission prompt with a cancel button and a go-to-settings
 * button. The binding is inflated lazily on the first getBinding call in onCreateView.
 * onViewCreated hands each button to its listener class, which logs an analytics event and
 * dismisses the dialog. The caller supplies onGoSettingsClick before showing the dialog, and only
 * the settings listener invokes it, after the dismissal.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import databinding.PermissionDialogBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Optional. It is set by the caller and invoked by PermissionSettingsListener after the dialog
     * is dismissed; if it is left null, the settings button only dismisses.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onGoSettingsClick;

    /**
     * Holds the binding after the first getBinding call, so the same inflated views are returned
     * each time.
     */
    public final kotlin.Lazy bindingLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog() is null unless the fragment is shown as a dialog, so the background is then not
        // applied.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null)
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Back presses and outside touches do not dismiss the dialog; it closes only through its
        // two buttons.
        setCancelable(false);
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        getBinding().vCancel.setOnClickListener(new PermissionCancelListener(this));
        // PermissionSettingsListener reads onGoSettingsClick only when clicked, so the callback
        // may be assigned any time before the user taps.
        getBinding().vGoSetting.setOnClickListener(new PermissionSettingsListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is done in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
    }

    public PermissionDialog() {
        bindingLazy = kotlin.LazyKt.lazy(new PermissionBindingFactory());
    }

    public final PermissionDialogBinding getBinding() {
        return (PermissionDialogBinding) bindingLazy.getValue();
    }

    final class PermissionBindingFactory extends kotlin.jvm.internal.Lambda<PermissionDialogBinding> implements kotlin.jvm.functions.Function0<PermissionDialogBinding> {
        public PermissionBindingFactory() {
            super(0);
        }

        @Override
        public PermissionDialogBinding invoke() {
            // Inflated without a parent; onCreateView returns the root as the fragment's view.
            View view = PermissionDialog.this.getLayoutInflater().inflate(R.layout.dialog_permission, null, false);
            // Look up each required view; the id of the first missing one is reported
            int id = R.id.imgPermission;
            ImageView imgPermission = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPermission);
            if (imgPermission != null) {
                id = R.id.tvPermission;
                TextView tvPermission = (TextView) ViewBindings.findChildViewById(view, R.id.tvPermission);
                if (tvPermission != null) {
                    id = R.id.vCancel;
                    LinearLayout vCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vCancel);
                    if (vCancel != null) {
                        id = R.id.vGoSetting;
                        LinearLayout vGoSetting = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vGoSetting);
                        if (vGoSetting != null) {
                            return new PermissionDialogBinding((ConstraintLayout) view, imgPermission, tvPermission,
                                    vCancel, vGoSetting);
                        }
                    }
                }
            }
            // Example: with vCancel missing, id holds R.id.vCancel, so that view's resource name
            // is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

}
