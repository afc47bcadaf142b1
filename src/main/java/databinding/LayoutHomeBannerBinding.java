/*
 * Wraps the banner image view that another layout includes.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

/** View binding of layout_home_banner. */
public final class LayoutHomeBannerBinding {
    public final ImageView root;

    private LayoutHomeBannerBinding(ImageView root) {
        this.root = root;
    }

    /**
     * Casts without checking, so the given view must be an ImageView.
     */
    public static LayoutHomeBannerBinding bind(View view) {
        return new LayoutHomeBannerBinding((ImageView) view);
    }
}
