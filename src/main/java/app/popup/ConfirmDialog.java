/*
 * Centered confirmation dialog fragment with a title, a message, and cancel and confirm buttons.
 * Callers set the four text fields and the two callback fields before the dialog is shown.
 * onViewCreated copies the text into a lazily built binding and wires both buttons to listeners
 * that dismiss and run the callbacks. onCreateView makes the dialog non-cancelable, so back
 * presses and outside taps do not close it.
 */
package app.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.Unit;

import databinding.DialogConfirmBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialog extends DialogFragment {
    public final Lazy binding;
    /**
     * All four texts start empty and are read once in onViewCreated, so changes made after the
     * view exists are not shown.
     */
    public String message;
    public String cancelText;
    public String confirmText;
    public String title;
    /**
     * Optional; a null callback means that button only dismisses.
     */
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onConfirmCallback;

    public ConfirmDialog() {
        this.message = "";
        this.title = "";
        this.cancelText = "";
        this.confirmText = "";
        this.binding = LazyKt.lazy(new ConfirmBindingFactory());
    }

    /**
     * Builds the binding after checking six required children in the order tvCancel, tvConfirm,
     * tvContent, tvTitle, vCancel, vConfirm; the root must itself be a LinearLayout.
     */
    public final class ConfirmBindingFactory extends Lambda implements Function0 {
        public ConfirmBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = ConfirmDialog.this.getLayoutInflater().inflate(ixvelio.app.remove.R.layout.dialog_confirm, null, false);
            int id = ixvelio.app.remove.R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.tvCancel);
            if (tvCancel != null) {
                id = ixvelio.app.remove.R.id.tvConfirm;
                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.tvConfirm);
                if (tvConfirm != null) {
                    id = ixvelio.app.remove.R.id.tvContent;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.tvContent);
                    if (tvContent != null) {
                        id = ixvelio.app.remove.R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.tvTitle);
                        if (tvTitle != null) {
                            id = ixvelio.app.remove.R.id.vCancel;
                            LinearLayout vCancel = (LinearLayout) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.vCancel);
                            if (vCancel != null) {
                                id = ixvelio.app.remove.R.id.vConfirm;
                                LinearLayout vConfirm = (LinearLayout) ViewBindings.findChildViewById(view, ixvelio.app.remove.R.id.vConfirm);
                                if (vConfirm != null) {
                                    return new DialogConfirmBinding((LinearLayout) view, tvCancel, tvConfirm, tvContent, tvTitle, vCancel, vConfirm);
                                }
                            }
                        }
                    }
                }
            }
            // id holds the last id looked up, so the message names the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    /**
     * The first call inflates the layout; later calls return the same binding.
     */
    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title style with the CenterDialog theme has to be set in onCreate, before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, ixvelio.app.remove.R.style.CenterDialog);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog; the rounded background
        // is only applied when a window exists.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setBackgroundDrawableResource(ixvelio.app.remove.R.drawable.bg_rounded_action_sheet);
        }
        // Turns off back-press and outside-touch cancelling, leaving the two buttons as the way
        // out.
        setCancelable(false);
        LinearLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An empty title hides tvTitle instead of showing an empty line.
        if (this.title.length() > 0) {
            getBinding().tvTitle.setText(this.title);
        } else {
            getBinding().tvTitle.setVisibility(View.GONE);
        }
        // The message and both button labels are set even when they are empty.
        getBinding().tvContent.setText(this.message);
        getBinding().tvCancel.setText(this.cancelText);
        getBinding().tvConfirm.setText(this.confirmText);
        // Each listener holds this fragment and reads its callback field at click time.
        getBinding().vCancel.setOnClickListener(new ConfirmCancelClickListener(this));
        getBinding().vConfirm.setOnClickListener(new ConfirmOkClickListener(this));
    }
}
