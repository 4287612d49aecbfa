/*
 * Loads a banner from a bid response. Extras and keywords come from the result of s_2.c, called
 * with the request's context and mediation extras. Both are applied to the holder's banner, and
 * only then does the banner load from the bid response bytes.
 */
package inmobi.adapters

import ads.AdEventListener
import ads.AdReporter
import ads.BannerAdHolder
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import kotlin.jvm.internal.s_2
import mediation.BaseBannerAdapter
import java.util.HashMap

class InMobiBannerAdapter(
    configuration: MediationBannerAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    listener: AdEventListener,
    reporter: AdReporter,
) : BaseBannerAdapter(configuration, callback, listener, reporter) {

    override fun loadAd(holder: BannerAdHolder) {
        val configuration = configuration
        val extrasKeywords = s_2.c(configuration.context, "c_google", configuration.mediationExtras)
        val extras = extrasKeywords.extras as HashMap<String, String>?
        val keywords = extrasKeywords.keywords as String?
        val banner = holder.banner
        banner.setExtras(extras)
        banner.setKeywords(keywords)
        // Kotlin's toByteArray encodes the bid response string as UTF-8.
        banner.load(configuration.bidResponse.toByteArray())
    }
}
