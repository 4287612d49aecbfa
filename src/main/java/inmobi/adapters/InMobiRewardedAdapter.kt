/*
 * Loads a rewarded ad from a bid response. Extras and keywords come from the result of s_2.c,
 * called with the request's context and mediation extras. Both are set on the holder's value, and
 * then it loads from the UTF-8 bytes of the bid response.
 */
package inmobi.adapters

import ads.AdEventListener
import ads.AdReporter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.inmobi.ads.InMobiInterstitial
import app.core.TaggedHolder
import kotlin.jvm.internal.s_2
import mediation.BaseRewardedAdapter
import java.util.HashMap

class InMobiRewardedAdapter(
    configuration: MediationRewardedAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    listener: AdEventListener,
    reporter: AdReporter,
) :
    BaseRewardedAdapter(configuration, callback, listener, reporter) {
    override fun loadAd(holder: TaggedHolder) {
        val configuration = configuration
        val extrasKeywords = s_2.c(configuration.context, "c_google", configuration.mediationExtras)
        // The rewarded ad is held as an InMobiInterstitial, and holder.value is cast to that type
        // for each of the three calls.
        val extras = extrasKeywords.extras as HashMap<String, String>?
        val keywords = extrasKeywords.keywords as String?
        (holder.value as InMobiInterstitial).setExtras(extras)
        (holder.value as InMobiInterstitial).setKeywords(keywords)
        (holder.value as InMobiInterstitial).load(configuration.bidResponse.toByteArray())
    }
}
