/*
 * Finds the home screen's views once by id in the inflated root and wraps the included banner in
 * its own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import customview.NativeAdsView;

import ixvelio.app.remove.R;

/** View binding of activity_home. */
public final class ActivityHomeBinding {
    public final LinearLayout root;
    public final LayoutHomeBannerBinding imgBanner;
    public final NativeAdsView nativeAdView;
    public final Button btnPick;
    public final ProgressBar loadingView;

    private ActivityHomeBinding(LinearLayout root) {
        this.root = root;
        // The banner's binding casts the found view to ImageView, so the element with that id must
        // be an image view.
        this.imgBanner = LayoutHomeBannerBinding.bind(root.findViewById(R.id.imgBanner));
        this.nativeAdView = root.findViewById(R.id.nativeAdView);
        this.btnPick = root.findViewById(R.id.btnPick);
        this.loadingView = root.findViewById(R.id.loadingView);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The root is returned detached, for the caller to attach.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
