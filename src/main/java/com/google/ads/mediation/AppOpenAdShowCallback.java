package com.google.ads.mediation;

import app.ad.AdLoadListener;
import app.ad.AppOpenAdManager;
import app.ad.SplashLauncher;
import app.thread.TimeUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sylabex.ofo.util.LogUtils;
import com.tencent.mmkv.MMKV;

/**
 * The show callback of one app-open ad of an AppOpenAdManager (unit adUnitId). A shown ad leaves
 * the cache (each is shown once) and, on the splash, marks the time SplashActivity measures the
 * cold-start ad rate from; when the ad closes or can't show, a waiting splash goes on.
 */
public final class AppOpenAdShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final String adUnitId;

    public AppOpenAdShowCallback(AppOpenAdManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowing = true;
        manager.adCache.remove(adUnitId);
        if (manager.isStartScreen) {
            MMKV.defaultMMKV().putLong("splash_ad_rate_time", TimeUtils.currentTime());
        }
        for (Object listener : manager.listeners) {
            if (((AdLoadListener) listener).kind != 0) {
                ((SplashLauncher) ((AdLoadListener) listener).owner).setWaitingForAd(true);
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenAdManager.isShowing = false;
        goOn();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        LogUtils.logObject(adError.getMessage(), "k");
        AppOpenAdManager.isShowing = false;
        manager.adCache.remove(adUnitId);
        goOn();
    }

    private void goOn() {
        for (Object listener : manager.listeners.toArray()) {
            if (((AdLoadListener) listener).kind != 0) {
                SplashLauncher launcher = (SplashLauncher) ((AdLoadListener) listener).owner;
                launcher.setWaitingForAd(false);
                launcher.getActivity().navigateNext();
            }
        }
    }
}
