package com.valdator.app.ad.impls

import app.thread.TimeUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Failure side of a home native ad load: frees the loader for the next tick and stamps the
 * failure, so HomeAdHandler waits ad_rule.failLoadInterval seconds before trying again.
 */
class HomeAdLoadFailListener(private val loader: HomeAdLoader) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        loader.isLoading = false
        loader.failCount++
        loader.lastLoadTime = TimeUtils.currentSeconds()
    }
}
