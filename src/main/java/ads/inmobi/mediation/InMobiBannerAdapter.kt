/*
 * Loads an InMobi banner for an AdMob mediation request. loadAd turns the configuration's context
 * and mediation extras into extras and keywords through s_2.c, sets both on the banner, and then
 * starts the load.
 */
package ads.inmobi.mediation

import adformats.AbstractBannerAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import inmobi.AdState
import inmobi.MediationAdHelper
import inmobi.MediationAdListener
import kotlin.jvm.internal.s_2

class InMobiBannerAdapter(
    mediationBannerConfig: MediationBannerAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    mediationAdHelper: MediationAdHelper,
    listener: MediationAdListener
) : AbstractBannerAdapter(
    mediationBannerConfig,
    callback,
    mediationAdHelper,
    listener
) {
    override fun loadAd(mediationAd: AdState) {
        // adConfiguration is held by AbstractBannerAdapter from the configuration passed to the
        // constructor.
        val admobExtrasBundle = adConfiguration
        val extras = s_2.c(admobExtrasBundle.context, "c_admob", admobExtrasBundle.mediationExtras)
        mediationAd.banner.setExtras(extras.extras as HashMap<String, String>)
        // This cast needs a non-null String and the one above needs a HashMap, or loadAd throws
        // before load() runs.
        mediationAd.banner.setKeywords(extras.keywords as String)
        mediationAd.banner.load()
    }

}
