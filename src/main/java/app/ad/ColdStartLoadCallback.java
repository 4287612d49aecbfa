/*
 * Receives the result of a cold-start app-open ad request, which AppOpenAdManager.load() makes
 * while isStartScreen is true. Either outcome clears the manager's loading flag first. On failure
 * it passes the error code to every listener and then records an ad_load_fail event. On success it
 * caches the ad under the requested unit id, lets each listener whose kind is not 0 try to show
 * it, and records load_success.
 */
package app.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

import androidx.work.n_2;

import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.Iterator;

public final class ColdStartLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final String adUnitId;

    public ColdStartLoadCallback(AppOpenAdManager appOpenAdManager, String adUnitId) {
        this.manager = appOpenAdManager;
        this.adUnitId = adUnitId;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.loading = false;
        LogUtils.logObject(loadAdError.getMessage(), "k");

        Iterator it = appOpenAdManager.listeners.iterator();
        while (it.hasNext()) {
            ((AdLoadListener) it.next()).onLoadFailed(loadAdError.getCode());
        }

        GAEvent track = n_2.e("ad_load_fail");
        track.putString("ad_category", "cold_start_ad");
        track.putInt(loadAdError.getCode(), "error_code");
        track.putString("error_message", loadAdError.getMessage());
        track.putString("ad_unit", adUnitId);
        track.track();
    }

    @Override
    public final void onAdLoaded(Object o) {
        AppOpenAd appOpenAd = (AppOpenAd) o;
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.loading = false;
        // Keyed by the requested unit id, not appOpenAd.getAdUnitId(), so lookups with that same
        // id find it; the new AdEntry timestamp restarts the four-hour window.
        appOpenAdManager.adCache.put(adUnitId, new AdEntry(appOpenAd));
        LogUtils.logObject(appOpenAd.getAdUnitId() + " Loaded", "k");

        Iterator it = appOpenAdManager.listeners.iterator();
        while (it.hasNext()) {
            AdLoadListener adLoadListener = (AdLoadListener) it.next();
            // Kind 0 listeners, which AdInitListener registers with the AdRuleManager as owner,
            // are skipped; any other kind needs a SplashLauncher owner or the cast fails.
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
                        // This break leaves only the switch, so the loop goes on and every
                        // listener that qualifies triggers show().
                        break;
                    } else {
                        continue;
                    }
            }
        }

        GAEvent track = n_2.e("load_success");
        track.putString("ad_category", "cold_start_ad");
        track.putString("ad_unit", adUnitId);
        track.track();
    }
}
