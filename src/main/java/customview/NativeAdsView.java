/*
 * Builds one native ad slot. The constructor inflates the layout and registers each asset view
 * with the NativeAdView. prepareAnyNativeAd gets those views back through the ad view's getters,
 * so the order matters: the constructor must run first, and it always does.
 */
package customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import databinding.LayoutNativeAdsBinding;

/**
 * A native ad slot: the ad view with its asset views registered, for the home screen and the
 * saved-image popup.
 */
public class NativeAdsView extends FrameLayout {
    public final LayoutNativeAdsBinding binding;

    public NativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated ad view as this frame's only child.
        binding = LayoutNativeAdsBinding.inflate(LayoutInflater.from(context), this, true);
        NativeAdView adView = binding.adView;
        // Each registration is what lets the ad view's getters in prepareAnyNativeAd return these
        // same views.
        adView.setHeadlineView(binding.adHeadline);
        adView.setBodyView(binding.adBody);
        adView.setCallToActionView(binding.adCallToAction);
        adView.setIconView(binding.adIcon);
        adView.setPriceView(binding.adPrice);
        adView.setStoreView(binding.adStore);
        adView.setAdvertiserView(binding.adAdvertiser);
    }

    /** Fills the asset views from the ad and binds the ad to the view. */
    public void prepareAnyNativeAd(NativeAd ad) {
        NativeAdView adView = binding.adView;
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getPriceView()).setText(ad.getPrice());
        ((TextView) adView.getStoreView()).setText(ad.getStore());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
        NativeAd.Image icon = ad.getIcon();
        // An ad without an icon, or an icon without a drawable, leaves the icon view empty and
        // gone instead of showing a stale image.
        binding.adIcon.setImageDrawable(icon == null ? null : icon.getDrawable());
        binding.adIcon.setVisibility(icon == null || icon.getDrawable() == null ? View.GONE : View.VISIBLE);
        // The ad is bound only after every asset view holds its text.
        adView.setNativeAd(ad);
    }
}
