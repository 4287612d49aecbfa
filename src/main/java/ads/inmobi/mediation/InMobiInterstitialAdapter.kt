/*
 * Loads an InMobi interstitial for an AdMob mediation request. The base class gives loadAd a
 * TaggedHolder whose value must be an InMobiInterstitial. The AdMob context and mediation extras
 * go through s_2.c with the "c_admob" tag, and the result's extras map and keywords are set on the
 * ad before load() is called.
 */
package ads.inmobi.mediation

import adformats.AbstractInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.inmobi.ads.InMobiInterstitial
import app.core.TaggedHolder
import inmobi.MediationAdHelper
import inmobi.MediationAdListener
import kotlin.jvm.internal.s_2

class InMobiInterstitialAdapter(
    mediationInterstitialAdConfiguration: MediationInterstitialAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    mediationAdHelper: MediationAdHelper,
    listener: MediationAdListener
) : AbstractInterstitialAdapter(
    mediationInterstitialAdConfiguration,
    callback,
    mediationAdHelper,
    listener
) {
    override fun loadAd(tagged: TaggedHolder) {
        val admobExtrasBundle = adConfiguration
        // extras.extras must be a HashMap<String, String> and keywords a non-null String, or the
        // casts below throw.
        val extras = s_2.c(admobExtrasBundle.context, "c_admob", admobExtrasBundle.mediationExtras)
        (tagged.value as InMobiInterstitial).setExtras(extras.extras as HashMap<String, String>)
        (tagged.value as InMobiInterstitial).setKeywords(extras.keywords as String)
        (tagged.value as InMobiInterstitial).load()
    }
}
