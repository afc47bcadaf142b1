// Stand-in for the Google Mobile Ads SDK's AppOpenAd (play-services-ads is not on Maven Central): show(activity)
// posts shown, then dismissed. AppOpenAdLoadCallback is its load callback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

import adsdk.AdsSdk;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdsSdk.show(() -> callback, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
