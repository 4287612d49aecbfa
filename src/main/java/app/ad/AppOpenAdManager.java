/*
 * Loads and shows app-open ads by ad unit id, with one cached AdEntry per unit that counts as
 * fresh for four hours. load() sends one request at a time and picks the hot-start or cold-start
 * callback by isStartScreen; that callback clears loading, caches the ad and notifies listeners.
 * show() then takes a fresh cached ad and displays it over the top activity.
 */
package app.ad;

import android.app.Application;
import android.content.Context;

import com.google.ads.mediation.AppOpenAdShowCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.util.LogUtils;

import androidx.work.n_2;

import app.context.AppHelper;
import tracker.ActivityTracker;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class AppOpenAdManager {
    public static boolean isShowing;
    /**
     * Maps ad unit id to AdEntry; a newer load for the same unit replaces the entry and restarts
     * its age.
     */
    public final HashMap adCache;
    public final HashSet listeners;
    public final Context context;
    /**
     * True while a request is in flight for any unit, so load() for another unit is dropped until
     * a callback or a thrown load call clears it.
     */
    public boolean loading;
    public boolean isStartScreen;

    public AppOpenAdManager(Application application) {
        this.adCache = new HashMap();
        this.listeners = new HashSet();
        this.loading = false;
        this.isStartScreen = false;
        this.context = application;
    }

    public final void load(String str) {
        // A fresh cached ad for this unit makes the request unnecessary; a stale or empty entry
        // falls through and reloads.
        if (isAdFresh(str)) {
            return;
        }
        if (this.loading) {
            return;
        }
        this.loading = true;
        AdRequest build = new AdRequest.Builder().build();
        try {
            LogUtils.logObject(build.isTestDevice(AppHelper.getApplication()), "k");
        } catch (Exception unused) {
        }
        boolean z = this.isStartScreen;
        Context context = this.context;
        if (!z) {
            HotStartLoadCallback hotStartLoadCallback = new HotStartLoadCallback(this, str);
            try {
                AppOpenAd.load(context, str, build, 1, hotStartLoadCallback);
                // Only the hot-start path records an ad_request event.
                GAEvent track = n_2.e("ad_request");
                track.putString("ad_category", "hot_start_ad");
                track.putString("ad_unit", str);
                track.track();
                return;
            } catch (Throwable th) {
                LogUtils.logObject(th, "k");
                // Without this reset the flag would stay set and every later load() would stop at
                // the loading check.
                this.loading = false;
                return;
            }
        }
        ColdStartLoadCallback coldStartLoadCallback = new ColdStartLoadCallback(this, str);
        try {
            AppOpenAd.load(context, str, build, 1, coldStartLoadCallback);
        } catch (Throwable th2) {
            LogUtils.logObject(th2, "k");
            this.loading = false;
        }
    }

    public final String getUnitId() {
        if (this.isStartScreen) {
            return AdUnitIds.startScreenId;
        }
        return AdUnitIds.insertPageId;
    }

    public final boolean isAdFresh(String str) {
        AdEntry adEntry = (AdEntry) this.adCache.get(str);
        // 14400000 ms is four hours: an ad loaded 3 h 59 min ago is fresh and one loaded 4 h ago
        // is not; a missing entry or null ad never is.
        if (adEntry != null && adEntry.ad != null && new Date().getTime() - adEntry.loadTime < 14400000) {
            return true;
        }
        return false;
    }

    public final void show(String str) {
        LogUtils.logObject("start show Ad ---open type:" + this.isStartScreen, "k");

        AppOpenAdShowCallback contentCallback = new AppOpenAdShowCallback(this, str);
        AdEntry adEntry = (AdEntry) this.adCache.get(str);

        // A missing, empty or stale entry makes show() return without showing anything.
        if (adEntry != null && adEntry.ad != null && new Date().getTime() - adEntry.loadTime < 14400000) {
            Object obj = adEntry.ad;
            // An AppOpenAd or an InterstitialAd in the entry is shown with the same content
            // callback; any other type is ignored.
            if (obj instanceof AppOpenAd) {
                LogUtils.logObject("start show AppOpenAd", "k");
                AppOpenAd appOpenAd = (AppOpenAd) obj;
                appOpenAd.setFullScreenContentCallback(contentCallback);
                appOpenAd.show(ActivityTracker.getTopActivity());
                return;
            } else if (obj instanceof InterstitialAd) {
                LogUtils.logObject("start show InterstitialAd", "k");
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                interstitialAd.setFullScreenContentCallback(contentCallback);
                interstitialAd.show(ActivityTracker.getTopActivity());
                return;
            } else {
                return;
            }
        }
    }

    // The names SplashActivity uses for the members above.

    public final boolean getFromSplash() {
        return isStartScreen;
    }

    public final void setFromSplash(boolean fromSplash) {
        this.isStartScreen = fromSplash;
    }

    public final String getAdUnitId() {
        return getUnitId();
    }

    public final boolean isAdAvailable(String adUnitId) {
        return isAdFresh(adUnitId);
    }

    public final void showAd(String adUnitId) {
        show(adUnitId);
    }

    public final void loadAd(String adUnitId) {
        load(adUnitId);
    }
}
