/*
 * Waits for the banner's first layout, then sets the inner ad view to the banner's ad size in
 * pixels, marks the banner laid out and starts loading with onReady passed on.
 */
package com.valdator.app.ad.ui

import android.view.View

class BannerAdSizeListener(
    val adView: BannerAdView2,
    val onReady: () -> Unit,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed first so that this body runs for one layout pass only.
        v.removeOnLayoutChangeListener(this)

        val originSize = adView.adSize
        adView.adView.setAdSize(originSize)
        val params = adView.adView.layoutParams
        params.width = originSize.getWidthInPixels(adView.activity)
        params.height = originSize.getHeightInPixels(adView.activity)
        adView.adView.setLayoutParams(params)

        adView.laidOut = true
        adView.loadAd(onReady)
    }
}
