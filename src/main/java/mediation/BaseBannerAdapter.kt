package mediation

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import ads.BannerAdHolder
import ads.AdEventListener
import ads.AdReporter

/**
 * Stand-in base of the InMobi mediation adapter's bidding banner ad (the adapter library and the ad
 * SDK are not available here): keeps what one load request is made with; a subclass sets its
 * extras and starts the load in loadAd.
 */
abstract class BaseBannerAdapter(
    val configuration: MediationBannerAdConfiguration,
    val callback: MediationAdLoadCallback<*, *>,
    val listener: AdEventListener,
    val reporter: AdReporter
) {
    abstract fun loadAd(holder: BannerAdHolder)
}
