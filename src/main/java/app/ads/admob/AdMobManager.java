/*
 * Builds AdMob ad requests from mediation configurations and holds one lazily created shared
 * manager. createAdRequest first copies the configuration's child-directed, under-age and
 * maximum-content-rating settings into the process-wide MobileAds request configuration. It then
 * builds a request that carries the mediation extras for the AdMob adapter.
 */
package app.ads.admob;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public final class AdMobManager {

    public static AdMobManager instance = null;

    public static final Object LOCK = new Object();

    /**
     * Creation and the read both happen under LOCK, so concurrent first calls still get one shared
     * instance.
     */
    public static AdMobManager getInstance() {
        AdMobManager inst = null;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AdMobManager();
            }
            inst = instance;
        }
        return inst;
    }

    public static AdRequest createAdRequest(MediationAdConfiguration config) {
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTagForChildDirectedTreatment(config.taggedForChildDirectedTreatment());
        builder.setTagForUnderAgeOfConsent(config.taggedForUnderAgeTreatment());
        builder.setMaxAdContentRating(config.getMaxAdContentRating());
        // This sets global state, so its tags apply to every later request in the process, not
        // just the one returned here.
        MobileAds.setRequestConfiguration(builder.build());

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, config.getMediationExtras());
        return adRequestBuilder.build();
    }
}
