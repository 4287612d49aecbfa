/*
 * Finishes ad setup once the Google Mobile Ads SDK reports that initialization is complete. It
 * marks the holder's state as 2, logs each adapter's status, sets privacy values on the
 * Inneractive SDK, and then runs the holder's ready callback followed by the one passed in. After
 * that it switches AppOpenAdManager to the hot-start path, calls the rule manager's init(),
 * registers an AdActivityResumeHandler, posts a kind-0 StartupTask and adds a kind-0 load
 * listener.
 */
package app.ad;

import android.util.Log;

import com.blankj.utilcode.util.D_2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sylabex.StartupDelayedTasks;

import ad.AdInitCallback;
import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

import java.util.Map;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final AdConfigHolder owner;
    public final AdInitCallback initCallback;

    public AdInitListener(AdConfigHolder owner, StartupDelayedTasks initCallback) {
        this.owner = owner;
        this.initCallback = initCallback;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdConfigHolder adConfigHolder = this.owner;

        adConfigHolder.state = 2;
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            if (status != null) {
                Log.d("Ads", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
            }
        }

        InneractiveAdManager.setGdprConsent(true);
        InneractiveAdManager.setGdprConsentString("myGdprConsentString");
        InneractiveAdManager.setUSPrivacyString("1YNN");

        // The holder's callback runs before the constructor's one; either may be null and is then
        // skipped.
        AdInitCallback initCallback2 = (AdInitCallback) adConfigHolder.readyCallback;
        if (initCallback2 != null) {
            initCallback2.onInitFinished();
        }

        AdInitCallback initCallback3 = this.initCallback;
        if (initCallback3 != null) {
            initCallback3.onInitFinished();
        }
        LogUtils.logObject("Admob onInitializationFinished", "Ads");

        AdRuleManager adRuleManager = AdRuleManager.getInstance();
        adRuleManager.hotStartAdRate = AppConfigManager.getAppConfig().getAd_rule().getHotStartAdRate();
        AppOpenAdManager appOpenAdManager = (AppOpenAdManager) adRuleManager.adManager;
        // Cleared before init() so that any load or unit lookup from here on takes the hot-start
        // branch and the insert-page unit in AppOpenAdManager.
        appOpenAdManager.isStartScreen = false;
        adRuleManager.init();
        D_2.i.d.add(new AdActivityResumeHandler(adRuleManager));
        LiveDataUtils.post(new StartupTask(adRuleManager, 0));
        // Both load callbacks skip kind 0 listeners when a load succeeds, so this listener only
        // hears about failures through onLoadFailed.
        appOpenAdManager.listeners.add(new AdLoadListener(adRuleManager, 0));
    }
}
