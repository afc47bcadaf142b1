/*
 * Fills the home screen's native ad view from a loaded NativeAd and swaps it in place of the
 * banner.
 */
package app.home.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAd
import ixvelio.app.remove.screen.home.HomeActivity

class NativeAdBinder(private val activity: HomeActivity) : (NativeAd?) -> Unit {
    override fun invoke(nativeAd: NativeAd?) {
        // A failed load hands null: home keeps its banner and the ad card stays hidden.
        if (nativeAd == null) return
        activity.binding.nativeAdView.binding.adView.apply {
            (headlineView as TextView).text = nativeAd.headline
            (bodyView as TextView).text = nativeAd.body
            (callToActionView as Button).text = nativeAd.callToAction
            (iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            (priceView as TextView).text = nativeAd.price
            (storeView as TextView).text = nativeAd.store
            (advertiserView as TextView).text = nativeAd.advertiser

            // Media and icon are optional, and the icon view is hidden when the ad has no icon
            // drawable.
            nativeAd.mediaContent?.let { mediaView?.setMediaContent(it) }
            iconView?.visibility =
                if (nativeAd.icon?.drawable != null) View.VISIBLE else View.GONE
            // The ad is registered only after its assets are filled in, so the view it tracks
            // already shows them.
            setNativeAd(nativeAd)
        }

        // Card and banner are switched together, so only one of them shows at a time.
        activity.binding.nativeAdView.isVisible = true
        activity.binding.imgBanner.root.visibility = View.GONE
    }
}
