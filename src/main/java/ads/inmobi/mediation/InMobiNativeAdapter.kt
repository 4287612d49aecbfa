/*
 * Loads an InMobi native ad for an AdMob mediation request. The MultiHelper passed to loadAd must
 * carry an InMobiNative as its target, and the target is cast again for each call. Extras and
 * keywords built by s_2.c from the AdMob context and mediation extras are set before load(), so
 * the request carries them.
 */
package ads.inmobi.mediation

import adformats.AbstractNativeAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.inmobi.ads.InMobiNative
import inmobi.MediationAdHelper
import inmobi.MediationAdListener
import kotlin.jvm.internal.s_2
import app.support.MultiHelper

class InMobiNativeAdapter(
    mediationNativeAdConfiguration: MediationNativeAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    mediationAdHelper: MediationAdHelper,
    listener: MediationAdListener
) : AbstractNativeAdapter(
    mediationNativeAdConfiguration,
    callback,
    mediationAdHelper,
    listener
) {
    override fun loadAd(mediationAd: MultiHelper) {
        val admobExtrasBundle = adConfiguration
        // A null keywords value, or extras that are not a HashMap, makes the casts below throw.
        val extras = s_2.c(admobExtrasBundle.context, "c_admob", admobExtrasBundle.mediationExtras)
        (mediationAd.target as InMobiNative).setExtras(extras.extras as HashMap<String, String>)
        (mediationAd.target as InMobiNative).setKeywords(extras.keywords as String)
        (mediationAd.target as InMobiNative).load()
    }
}
