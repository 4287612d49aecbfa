/*
 * Loads a native ad from a bid response. Extras and keywords come from the result of s_2.c, called
 * with the request's context and mediation extras. The helper's target is cast to InMobiNative,
 * both are applied to it, and then it loads from the UTF-8 bytes of the bid response.
 */
package inmobi.adapters

import ads.AdEventListener
import ads.AdReporter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.inmobi.ads.InMobiNative
import kotlin.jvm.internal.s_2
import mediation.BaseNativeAdapter
import app.support.MultiHelper
import java.util.HashMap

class InMobiNativeAdapter(
    configuration: MediationNativeAdConfiguration,
    callback: MediationAdLoadCallback<*, *>,
    listener: AdEventListener,
    reporter: AdReporter,
) :
    BaseNativeAdapter(configuration, callback, listener, reporter) {
    override fun loadAd(helper: MultiHelper) {
        val configuration = configuration
        val extrasKeywords = s_2.c(configuration.context, "c_google", configuration.mediationExtras)
        // A null extras map or null keywords string passes through these casts and reaches the
        // native ad as null.
        val extras = extrasKeywords.extras as HashMap<String, String>?
        val keywords = extrasKeywords.keywords as String?
        (helper.target as InMobiNative).setExtras(extras)
        (helper.target as InMobiNative).setKeywords(keywords)
        (helper.target as InMobiNative).load(configuration.bidResponse.toByteArray())
    }
}
