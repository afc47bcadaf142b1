/*
 * Builds and shows a short-lived message view. ToastBuilder collects the text, icon, duration and
 * three optional event tags, and create wraps the builder in a SnapToast. show inflates the layout
 * into the host, logs the launch tag and schedules its own removal. Whichever of the timer or a
 * tap removes the view first logs its own tag, and close reports false once the view has no
 * parent.
 */
package quadalor;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import events.ToastEventTag;
import ixvelio.app.remove.R;

/**
 * In-app toast: an icon and a message laid over the top of a view group (the activity's content
 * by default). It logs its launch event when shown, its auto-dismiss event when it goes after
 * style seconds, and its tap-close event when tapped away.
 */
public final class SnapToast {
    public final ToastBuilder builder;
    public View view;

    /**
     * The second argument is ignored; create passes null.
     */
    public SnapToast(ToastBuilder builder, Object unused) {
        this.builder = builder;
    }

    public void show(Activity activity, ViewGroup parent) {
        ViewGroup host = parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content);
        // The host is passed as the parent with attachToRoot false so that layout params of the
        // host's type are built, but the view is added only by addView below.
        view = LayoutInflater.from(activity).inflate(R.layout.snap_toast, host, false);
        ((TextView) view.findViewById(R.id.tvToastMessage)).setText(builder.message);
        ((ImageView) view.findViewById(R.id.ivToastIcon)).setImageResource(builder.iconRes);
        // Gravity exists only on FrameLayout params, so other hosts keep their default placement.
        if (host instanceof FrameLayout) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        host.addView(view);
        log(builder.launchEvent);
        final Runnable autoDismiss = () -> {
            if (close()) {
                log(builder.autoDismissEvent);
            }
        };
        view.setOnClickListener(v -> {
            // Dropping the pending removal first means the timer cannot fire later for a toast
            // that was tapped away.
            v.removeCallbacks(autoDismiss);
            if (close()) {
                log(builder.tapCloseEvent);
            }
        });
        // Seconds become milliseconds: the default style of 2 gives 2000 ms, and the long literal
        // keeps the product a long.
        view.postDelayed(autoDismiss, builder.style * 1000L);
    }

    /**
     * Removes the toast; false when it was already gone.
     */
    private boolean close() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return false;
        }
        parent.removeView(view);
        return true;
    }

    /**
     * A null tag is skipped, so any of the three events may be left unset.
     */
    private static void log(ToastEventTag tag) {
        if (tag != null) {
            tag.onShown();
        }
    }

    /**
     * The toast's content; style is how many seconds it stays.
     */
    public static final class ToastBuilder {
        public int style = 2;
        public String message = "";
        public int iconRes;
        public ToastEventTag launchEvent;
        public ToastEventTag autoDismissEvent;
        public ToastEventTag tapCloseEvent;

        public ToastBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public ToastBuilder setDuration(int seconds) {
            this.style = seconds;
            return this;
        }

        public ToastBuilder setLaunchTag(ToastEventTag tag) {
            this.launchEvent = tag;
            return this;
        }

        public ToastBuilder setAutoDismissTag(ToastEventTag tag) {
            this.autoDismissEvent = tag;
            return this;
        }

        public ToastBuilder setTapCloseTag(ToastEventTag tag) {
            this.tapCloseEvent = tag;
            return this;
        }

        /**
         * The toast keeps this builder rather than a snapshot, so setters called later still
         * change what show and both close paths read.
         */
        public SnapToast create() {
            return new SnapToast(this, null);
        }
    }
}
