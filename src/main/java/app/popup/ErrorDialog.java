/*
 * Shows a fixed, non-cancelable error popup as a centered dialog. When errorType is 2, it swaps in
 * the unknown-error image and texts. The view binding is built lazily by the inner factory on the
 * first getBinding call, which happens in onCreateView. onViewCreated then fills in the texts and
 * wires the single button to ErrorDismissListener, the only way the popup closes. errorType must
 * be set before the view is created, because it is read only in onViewCreated.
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
import databinding.ErrorPopupBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Read once in onViewCreated. 1 keeps the layout's own image and texts, and only 2 changes
     * them.
     */
    public int errorType = 1;

    /**
     * Holds the binding after the first getBinding call, so the same inflated layout is returned
     * on every later call on this instance.
     */
    public final kotlin.Lazy bindingLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The window exists only when the fragment runs as a dialog; for an embedded fragment getDialog()
        // is null and the background is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null)
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Back presses and outside touches no longer dismiss the dialog; only the vGoSetting click
        // does.
        setCancelable(false);
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Type 2 replaces the default content with the unknown-error texts
        if (errorType == 2) {
            ErrorPopupBinding binding = getBinding();
            binding.imgMain.setImageResource(R.drawable.ic_server_error);
            binding.tvTitle.setText(getString(R.string.popup_error_unknown_title));
            binding.tvContent.setText(getString(R.string.popup_error_unknown_body));
        }

        // The dismiss listener keeps a reference to this dialog and calls dismiss on it when the
        // button is tapped.
        getBinding().vGoSetting.setOnClickListener(new ErrorDismissListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is done in onCreate
        // and not with the view.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
    }

    public ErrorDialog() {
        bindingLazy = kotlin.LazyKt.lazy(new ErrorBindingFactory());
    }

    public final ErrorPopupBinding getBinding() {
        return (ErrorPopupBinding) bindingLazy.getValue();
    }

    final class ErrorBindingFactory extends kotlin.jvm.internal.Lambda<ErrorPopupBinding> implements kotlin.jvm.functions.Function0<ErrorPopupBinding> {
        public ErrorBindingFactory() {
            super(0);
        }

        @Override
        public ErrorPopupBinding invoke() {
            // Inflated without a parent. onCreateView returns the root as the fragment's view, and
            // the dialog attaches it.
            View view = ErrorDialog.this.getLayoutInflater().inflate(R.layout.error_popup, null, false);
            // Look up each required view; the id of the first missing one is reported
            int id = R.id.imgMain;
            ImageView imgMain = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMain);
            if (imgMain != null) {
                id = R.id.tvContent;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                if (tvContent != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        id = R.id.vGoSetting;
                        LinearLayout vGoSetting = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vGoSetting);
                        if (vGoSetting != null) {
                            return new ErrorPopupBinding((ConstraintLayout) view, imgMain, tvContent, tvTitle, vGoSetting);
                        }
                    }
                }
            }
            // Example: if imgMain and tvContent are found but tvTitle is not, id holds
            // R.id.tvTitle, so the message ends with that view's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
