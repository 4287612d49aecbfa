/*
 * Creates a banner view for a scene, replaces the container's contents with it at full width and
 * starts it; scenes 5 and 6 pick their own ad units from the current config, and any other scene
 * picks the default unit.
 */
package com.valdator.app.ad.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import config.CurrentAdConfig

class BannerAdHost(activity: Activity?, adContainer: FrameLayout, adScene: Int) {

    val adContainer: ViewGroup = adContainer

    var adView: BannerAdView2? = null

    init {
        if (activity != null) {
            val adUnit = when (adScene) {
                5 -> CurrentAdConfig.current().friendListBannerUnitId
                6 -> CurrentAdConfig.current().requestListBannerUnitId
                else -> CurrentAdConfig.current().bannerUnitId
            }

            // 15 is the refresh rate in seconds
            val banner = BannerAdView2(activity, adUnit, 15, adScene)
            this.adView = banner

            adContainer.removeAllViews()
            adContainer.addView(banner, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        // With a null activity nothing is created, adView stays null and this safe call skips
        // start.
        adView?.start()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
