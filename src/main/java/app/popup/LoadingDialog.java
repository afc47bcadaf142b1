/*
 * Shows a non-cancelable loading dialog with a spinning image and an optional message taken from
 * the dialog_title argument. onCreate reads the message and onCreateView inflates the lazy
 * binding. onViewCreated shows the message and starts the spinner, and onStart adjusts the window
 * so that nothing behind it is dimmed.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import databinding.LoadingDialogBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Filled from the dialog_title argument in onCreate. An empty value leaves the message view
     * untouched.
     */
    public String message = "";
    /**
     * Only checked for null in onViewCreated; nothing else in this class reads it.
     */
    public String tag = "LoadingDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle);

        Bundle bundle = getArguments();
        String title = "";
        if (bundle != null) {
            // Returns the empty default when the key is absent, so a dialog built without
            // arguments shows just the spinner.
            title = bundle.getString("dialog_title", "");
            if (title == null) {
                title = "";
            }
        }

        message = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Blocks dismissal by back press or outside touch, so the owner must dismiss the dialog
        // itself.
        setCancelable(false);

        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
            if (lp != null) {
                // A zero dim amount combined with FLAG_DIM_BEHIND below leaves the content behind
                // the dialog at full brightness.
                lp.dimAmount = 0;
            }
            if (lp != null) {
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            if (window != null) {
                // Attributes are applied back only when a window exists. With no window, lp is
                // also null and nothing changes.
                window.setAttributes(lp);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only a non-empty message replaces the text and makes the view visible.
        if (message.length() > 0) {
            getBinding().vContent.setText(message);
            getBinding().vContent.setVisibility(View.VISIBLE);
        }
        ImageView ivSpinner = getBinding().vSpinner;
        // Rotates about the view's own center: pivot 0.5 of its own size on both axes.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Linear timing keeps the speed constant, so each repeat follows the last without easing
        // at every turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Spins forever until the view goes away.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // One full turn every 700 ms, which is about 514 degrees per second.
        rotateAnimation.setDuration(700);
        ivSpinner.startAnimation(rotateAnimation);

        Intrinsics.checkNotNullParameter(this.tag, "tag");
    }

    public LoadingDialog() {
        bindingLazy = kotlin.LazyKt.lazy(new LoadingBindingFactory());
    }

    public final LoadingDialogBinding getBinding() {
        return (LoadingDialogBinding) bindingLazy.getValue();
    }

    public final kotlin.Lazy bindingLazy;

    final class LoadingBindingFactory extends kotlin.jvm.internal.Lambda<LoadingDialogBinding> implements kotlin.jvm.functions.Function0<LoadingDialogBinding> {
        public LoadingBindingFactory() {
            super(0);
        }

        @Override
        public LoadingDialogBinding invoke() {
            View view = LoadingDialog.this.getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
            // Look up each required view; the id of the first missing one is reported
            int id = R.id.vContent;
            TextView vContent = (TextView) ViewBindings.findChildViewById(view, R.id.vContent);
            if (vContent != null) {
                id = R.id.vSpinner;
                ImageView vSpinner = (ImageView) ViewBindings.findChildViewById(view, R.id.vSpinner);
                if (vSpinner != null) {
                    return new LoadingDialogBinding((ConstraintLayout) view, vContent, vSpinner);
                }
            }
            // Example: a layout lacking vSpinner fails with the resource name of R.id.vSpinner,
            // because id was set just before that lookup.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
