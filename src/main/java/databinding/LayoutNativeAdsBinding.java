/*
 * Inflates the native ad layout and finds its asset views by id. NativeAdsView registers them with
 * the ad view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import ixvelio.app.remove.R;

/** View binding of layout_native_ads. */
public final class LayoutNativeAdsBinding {
    public final NativeAdView root;
    public final NativeAdView adView;
    public final TextView adHeadline;
    public final TextView adBody;
    public final Button adCallToAction;
    public final ImageView adIcon;
    public final TextView adPrice;
    public final TextView adStore;
    public final TextView adAdvertiser;

    private LayoutNativeAdsBinding(NativeAdView root) {
        this.root = root;
        // The ad view is the layout's root element, so both fields point to the same object.
        this.adView = root;
        this.adHeadline = root.findViewById(R.id.adHeadline);
        this.adBody = root.findViewById(R.id.adBody);
        this.adCallToAction = root.findViewById(R.id.adCallToAction);
        this.adIcon = root.findViewById(R.id.adIcon);
        this.adPrice = root.findViewById(R.id.adPrice);
        this.adStore = root.findViewById(R.id.adStore);
        this.adAdvertiser = root.findViewById(R.id.adAdvertiser);
    }

    public static LayoutNativeAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false keeps the parent's layout params for the
        // root while deferring the attach.
        View view = inflater.inflate(R.layout.layout_native_ads, parent, false);
        if (attachToParent) {
            // The attach happens here by hand, so a true flag needs a non-null parent.
            parent.addView(view);
        }
        // The cast requires the layout's root element to be a NativeAdView.
        return new LayoutNativeAdsBinding((NativeAdView) view);
    }
}
