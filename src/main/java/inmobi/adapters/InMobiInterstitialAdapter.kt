/*
 * Loads an interstitial from a bid response. Extras and keywords come from the result of s_2.c,
 * called with the request's context and mediation extras. The holder's value is cast to
 * InMobiInterstitial, both are set on it, and then it loads from the bid response bytes.
 */
package inmobi.adapters

import ads.AdEventListener
import ads.AdReporter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.inmobi.ads.InMobiInterstitial
import app.core.TaggedHolder
import kotlin.jvm.internal.s_2
import mediation.BaseInterstitialAdapter
import java.util.HashMap

class InMobiInterstitialAdapter(
    configuration: MediationInterstitialAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    listener: AdEventListener,
    reporter: AdReporter,
) : BaseInterstitialAdapter(configuration, callback, listener, reporter) {
    override fun loadAd(holder: TaggedHolder) {
        val configuration = configuration
        val extrasKeywords = s_2.c(configuration.context, "c_google", configuration.mediationExtras)
        val extras = extrasKeywords.extras as HashMap<String, String>?
        val keywords = extrasKeywords.keywords as String?
        (holder.value as InMobiInterstitial).setExtras(extras)
        (holder.value as InMobiInterstitial).setKeywords(keywords)
        (holder.value as InMobiInterstitial).load(configuration.bidResponse.toByteArray())
    }
}
