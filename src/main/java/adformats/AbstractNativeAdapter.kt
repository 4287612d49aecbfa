package adformats

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import app.support.MultiHelper
import inmobi.MediationAdHelper
import inmobi.MediationAdListener

/**
 * Stand-in base of the InMobi mediation adapter's waterfall native ad (the adapter library and the ad
 * SDK are not available here): keeps what one load request is made with; a subclass sets its
 * extras and starts the load in loadAd.
 */
abstract class AbstractNativeAdapter(
    val adConfiguration: MediationNativeAdConfiguration,
    val callback: MediationAdLoadCallback<*, *>,
    val mediationAdHelper: MediationAdHelper,
    val listener: MediationAdListener
) {
    abstract fun loadAd(holder: MultiHelper)
}
