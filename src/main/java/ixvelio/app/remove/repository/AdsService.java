/*
 * Loads, caches and shows AdMob app open, interstitial, native and rewarded ads through one
 * singleton whose state lives in static fields. It implements both a lifecycle observer and
 * activity lifecycle callbacks. It uses them to track the foreground activity in currentActivity
 * and, on each resume, it may show the cached app open ad there. Each load call hands off to a
 * separate callback class, which writes the loaded ad back into these static fields, and the show
 * calls read those fields. Every load needs application assigned first, or it throws the Kotlin
 * uninitialized property exception.
 */
package ixvelio.app.remove.repository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.ads.AdsConfigs;
import app.ads.AdsPositionHolder;
import app.ads.AppOpenAdCallback;
import app.ads.NativeAdLoadCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;

import events.ToastEventTag;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

@SuppressLint("StaticFieldLeak")
public final class AdsService implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Sole instance, since the constructor is private; the callback classes call back into the
     * service through this field.
     */
    public static final AdsService INSTANCE = new AdsService();
    /**
     * Last started or resumed activity other than the splash screen, and app open ads are shown on
     * it. Any non-splash destroy sets it back to null.
     */
    public static Activity currentActivity;
    public static Application application;
    /**
     * Cached interstitials, one slot per position, filled by InterstitialLoadCallback and picked
     * by showInterstitial; null means nothing is ready for that slot.
     */
    public static InterstitialAd interstitialOnRemoveAd;
    public static InterstitialAd interstitialOnSaveAd;
    public static int adCounter = 0;
    public static AppOpenAd appOpenAd;
    public static boolean isAppOpenLoading;
    public static boolean isShowingFullscreen;
    /**
     * Set true only when an app open ad finishes loading, and false when loading fails or app open
     * ads are disabled at load time.
     */
    public static MutableLiveData<Boolean> isAppOpenAdAvailable = new MutableLiveData<>(false);
    /**
     * Epoch milliseconds at which appOpenAd finished loading, read by the four hour freshness
     * check.
     */
    public static long appOpenLoadedTime = 0L;
    public static boolean appOpenShowing = false;
    public static NativeAd nativeAd;
    /**
     * Each loadNativeAd call overwrites this, so it holds only the callback of the most recent
     * native request.
     */
    public static Function1<? super NativeAd, Unit> nativeAdCallback;
    /**
     * Filled by RewardedLoadCallback; while it is non-null, loadRewardedAd starts no new load.
     */
    public static RewardedAd rewardedAd;

    private AdsService() {
    }

    /**
     * Bit 1 of mask resets toastEventTag to null, and the callback argument is never read in the
     * body. The cached app open ad is shown on currentActivity only when app open ads are enabled,
     * nothing is loading or full screen, and the ad is at most four hours old. A staler ad
     * triggers a reload and is not shown.
     */
    public static void showAppOpenAdIfReady$default(AdsService adsService, ToastEventTag toastEventTag, Function0<Unit> callback, int mask) {
        if ((mask & 1) != 0) {
            toastEventTag = null;
        }
        // Skips showing while another fullscreen ad is up, while the image picker is open, or when
        // no ad is cached.
        if (adsService.isAppOpenEnabled() && !isShowingFullscreen && !isAppOpenLoading && appOpenAd != null) {
            Activity activity = currentActivity;
            if (activity != null) {
                // App open ads older than four hours are reloaded instead of shown
                boolean expired = true;
                // 4 * 3600000 is 14,400,000 ms, so an ad loaded 14,400,000 ms ago still shows, but
                // one loaded 14,400,001 ms ago is reloaded.
                if (new Date().getTime() - appOpenLoadedTime <= 4 * 3600000) {
                    expired = false;
                }
                if (expired) {
                    // The stale ad stays in appOpenAd until AppOpenLoadCallback replaces it, or
                    // sets it to null if the load fails.
                    adsService.loadAppOpenAd();
                    return;
                }
                AppOpenAd ad = appOpenAd;
                if (ad != null) {
                    // The show callback must be attached before show(activity) so it is in place
                    // when the ad opens.
                    ad.setFullScreenContentCallback(new AppOpenAdCallback(null, toastEventTag));
                }
                AppOpenAd adToShow = appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                }
            }
        }
    }

    /**
     * Skipped when no activity is tracked or the current one is the splash screen. The
     * first_launch preference, which reads true when never written, decides whether the
     * first-launch flag or the regular resume flag must be true.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Activity activity = currentActivity;
        if (activity != null) {
            if (activity instanceof SplashScreenActivity) {
                return;
            }
            Context context = IxveLioApplication.instance;
            if (context == null) {
                // Reached only when IxveLioApplication.instance was never assigned; the helper
                // throws, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            boolean firstLaunch = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("first_launch", true);
            AdsConfigs adsConfigs = AdsConfigs.INSTANCE;
            if (firstLaunch) {
                AppOpenAdsConfig appOpenConfig = adsConfigs.appOpenConfig();
                // Boolean.TRUE.equals reads a missing config as false, so no ad is shown without
                // one.
                if (!Boolean.TRUE.equals(appOpenConfig == null ? null : Boolean.valueOf(appOpenConfig.getShowOnResumeFirstLaunchEnabled()))) {
                    return;
                }
            } else {
                AppOpenAdsConfig appOpenConfig2 = adsConfigs.appOpenConfig();
                if (!Boolean.TRUE.equals(appOpenConfig2 == null ? null : Boolean.valueOf(appOpenConfig2.getShowOnResumeEnabled()))) {
                    return;
                }
            }
            // Mask 3 marks both trailing arguments as defaulted, which leaves the toast tag null.
            showAppOpenAdIfReady$default(this, null, null, 3);
        }
    }

    public final boolean isAppOpenEnabled() {
        AppOpenAdsConfig appOpenConfig = AdsConfigs.INSTANCE.appOpenConfig();
        return Boolean.TRUE.equals(appOpenConfig == null ? null : Boolean.valueOf(appOpenConfig.getEnable()));
    }

    /**
     * Both a missing config and a flag that is not true count as disabled.
     */
    public final boolean isInterstitialEnabled() {
        InterstitialAdsConfig interstitialConfig = AdsConfigs.INSTANCE.interstitialConfig();
        return Boolean.TRUE.equals(interstitialConfig == null ? null : interstitialConfig.getEnable());
    }

    /**
     * Starts an asynchronous portrait load whose result AppOpenLoadCallback writes into appOpenAd,
     * appOpenLoadedTime and isAppOpenAdAvailable. When app open ads are disabled it only marks
     * them unavailable and leaves any cached ad in place. It calls MutableLiveData.setValue, so it
     * must run on the main thread.
     */
    public final void loadAppOpenAd() {
        if (!isAppOpenEnabled()) {
            isAppOpenAdAvailable.setValue(Boolean.FALSE);
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        Application context = application;
        if (context != null) {
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            String adUnitId = context.getString(R.string.admob_app_open);
            AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback();
            AppOpenAd.load(context, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
    }

    /**
     * Starts an asynchronous load for one slot: ON_REMOVE uses the remove ad unit, and every other
     * position, HOME included, uses the save unit. Nothing happens when interstitials are
     * disabled.
     */
    public final void loadInterstitial(AdsPosition position) {
        if (!isInterstitialEnabled()) {
            return;
        }
        int adUnitRes = position == AdsPosition.ON_REMOVE ? R.string.admob_interstitial_remove : R.string.admob_interstitial_save;
        AdRequest adRequest = new AdRequest.Builder().build();
        Application context = application;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        InterstitialAd.load(context, context.getString(adUnitRes), adRequest, new InterstitialLoadCallback(position));
    }

    /**
     * HOME uses the home unit and the home_screen location, and every other position uses the save
     * unit and on_click_save. When native ads are disabled, a non-null callback receives null at
     * once and no request is made.
     */
    public final void loadNativeAd(final AdsPosition position, Function1<? super NativeAd, Unit> callback) {
        Intrinsics.checkNotNullParameter(position, "position");
        NativeAdsConfig nativeConfig = AdsConfigs.INSTANCE.nativeConfig();
        if (!Boolean.TRUE.equals(nativeConfig == null ? null : nativeConfig.getEnable())) {
            if (callback != null) {
                callback.invoke(null);
                return;
            }
            return;
        }
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        int adUnitRes = position == AdsPosition.HOME ? R.string.admob_native_ads_home : R.string.admob_native_ads_save;
        String location = position == AdsPosition.HOME ? "home_screen" : "on_click_save";
        Application context = application;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        String admobUnitId = context.getString(adUnitRes);
        AdsPositionHolder adsPositionHolder = new AdsPositionHolder(position);
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, admobUnitId)
                .forNativeAd(adsPositionHolder)
                .withAdListener(new NativeAdLoadCallback(location))
                .withNativeAdOptions(nativeAdOptions)
                .build();
        // Assigned before loadAd, so the field already holds this callback when the load
        // completes.
        nativeAdCallback = callback;
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * When an ad is already cached, nothing is loaded and callback is not called; the existing ad
     * stays readable in rewardedAd.
     */
    public final void loadRewardedAd(Function1<? super RewardedAd, Unit> callback) {
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Application context = application;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            String adUnitId = context.getString(R.string.admob_rewarded_ads);
            RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(callback);
            RewardedAd.load(context, adUnitId, adRequest, rewardedLoadCallback);
        }
    }

    /**
     * onDismiss runs at once when interstitials are disabled or nothing is cached for the slot.
     * Otherwise InterstitialShowCallback runs it when the ad is dismissed or fails to show. HOME
     * and ON_SAVE both read the save slot.
     */
    public final void showInterstitial(final Activity activity, final AdsPosition position, final Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(position, "position");
        if (!isInterstitialEnabled()) {
            onDismiss.invoke();
            return;
        }
        InterstitialAd interstitialAd = position == AdsPosition.ON_REMOVE ? interstitialOnRemoveAd : interstitialOnSaveAd;
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("show interstitial on ", position.name()), "message");
        // Refills every empty slot, not just the requested one, then lets the caller continue
        // without an ad.
        if (interstitialAd == null) {
            if (interstitialOnSaveAd == null) {
                loadInterstitial(AdsPosition.ON_SAVE);
            }
            if (interstitialOnRemoveAd == null) {
                loadInterstitial(AdsPosition.ON_REMOVE);
            }
            onDismiss.invoke();
            return;
        }
        // ON_SAVE is logged as on_click_save, and any other position as after_remove.
        final String location = position == AdsPosition.ON_SAVE ? "on_click_save" : "after_remove";
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(onDismiss, location, position));
        // The shown ad is not cleared here; InterstitialShowCallback starts a new load for this
        // position, and that load overwrites the slot.
        interstitialAd.show(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Clears currentActivity for any non-splash activity, whichever one it was; the next
     * non-splash start or resume sets it again.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * The splash screen is never tracked, so app open ads are never shown on it.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Keep
    public enum AdsPosition {
        HOME,
        ON_REMOVE,
        ON_SAVE
    }
}
