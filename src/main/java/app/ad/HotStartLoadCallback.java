/*
 * Receives the result of a hot-start app-open ad request, which AppOpenAdManager.load() makes
 * while isStartScreen is false. It follows the cold-start callback but tags events with
 * hot_start_ad, and on failure it records the ad_load_fail event before notifying listeners rather
 * than after.
 */
package app.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

import androidx.work.n_2;

import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.Iterator;

public final class HotStartLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final String adUnitId;

    public HotStartLoadCallback(AppOpenAdManager appOpenAdManager, String adUnitId) {
        this.manager = appOpenAdManager;
        this.adUnitId = adUnitId;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = this.manager;
        // Cleared first in both outcomes so a new load() can start even if a listener or tracking
        // call throws.
        manager.loading = false;
        LogUtils.logObject(loadAdError.getMessage(), "k");
        GAEvent track = n_2.e("ad_load_fail");
        track.putString("ad_category", "hot_start_ad");
        track.putInt(loadAdError.getCode(), "error_code");
        track.putString("error_message", loadAdError.getMessage());
        track.putString("ad_unit", adUnitId);
        track.track();
        Iterator it = manager.listeners.iterator();
        while (it.hasNext()) {
            ((AdLoadListener) it.next()).onLoadFailed(loadAdError.getCode());
        }
    }

    @Override
    public final void onAdLoaded(Object o) {
        AppOpenAd appOpenAd = (AppOpenAd) o;
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.loading = false;
        // Replaces any entry for this unit, so the four-hour freshness window counts from this
        // load.
        appOpenAdManager.adCache.put(adUnitId, new AdEntry(appOpenAd));
        LogUtils.logObject(appOpenAd.getAdUnitId() + " Loaded", "k");

        Iterator it = appOpenAdManager.listeners.iterator();
        while (it.hasNext()) {
            AdLoadListener adLoadListener = (AdLoadListener) it.next();
            // Kind 0 listeners are passed over; for other kinds the owner is cast to
            // SplashLauncher, and the ad is shown only when LiveDataUtils.isAdAllowed accepts that
            // launcher's activity and its config is non-null.
            switch (adLoadListener.kind) {
                case 0:
                    continue;
                default:
                    SplashLauncher splashLauncher = (SplashLauncher) adLoadListener.owner;
                    if (LiveDataUtils.isAdAllowed(splashLauncher.getActivity())) {
                        AppOpenAdManager appOpenAdManager2 = splashLauncher.getAdConfig();
                        if (appOpenAdManager2 != null) {
                            appOpenAdManager2.show(appOpenAdManager2.getUnitId());
                        }
                        // Leaves the switch only; the remaining listeners are still visited.
                        break;
                    } else {
                        continue;
                    }
            }
        }
        GAEvent track = n_2.e("load_success");
        track.putString("ad_category", "hot_start_ad");
        track.putString("ad_unit", adUnitId);
        track.track();
    }
}
