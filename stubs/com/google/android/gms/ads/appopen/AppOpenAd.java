// Stand-in for the Google Mobile Ads SDK's AppOpenAd (play-services-ads is not on Maven Central): load(...)
// posts a placeholder ad to the load callback (AppOpenAdLoadCallback), show(activity) posts shown, then
// dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.common.internal.Preconditions;

import adsdk.AdsSdk;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        // This always loads; the request and orientation are not used.
        AdsSdk.post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdsSdk.show(() -> callback, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
