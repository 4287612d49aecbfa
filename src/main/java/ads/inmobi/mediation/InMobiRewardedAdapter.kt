/*
 * Loads an InMobi rewarded ad for an AdMob mediation request. The ad object is an
 * InMobiInterstitial held in the TaggedHolder's value. The extras map and keywords that s_2.c
 * builds from the AdMob context and mediation extras are set on that object before load() is
 * called.
 */
package ads.inmobi.mediation

import adformats.AbstractRewardedAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.inmobi.ads.InMobiInterstitial
import app.core.TaggedHolder
import inmobi.MediationAdHelper
import inmobi.MediationAdListener
import kotlin.jvm.internal.s_2

class InMobiRewardedAdapter(
    adConfig: MediationRewardedAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    mediationAdHelper: MediationAdHelper,
    listener: MediationAdListener
) : AbstractRewardedAdapter(
    adConfig,
    callback,
    mediationAdHelper,
    listener
) {
    override fun loadAd(mediationAd: TaggedHolder) {
        val admobExtrasBundle = adConfiguration
        // The casts below need extras to be a HashMap<String, String> and keywords a non-null
        // String.
        val extras = s_2.c(admobExtrasBundle.context, "c_admob", admobExtrasBundle.mediationExtras)
        (mediationAd.value as InMobiInterstitial).setExtras(extras.extras as HashMap<String, String>)
        (mediationAd.value as InMobiInterstitial).setKeywords(extras.keywords as String)
        (mediationAd.value as InMobiInterstitial).load()
    }

}
