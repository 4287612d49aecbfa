/*
 * Hosts an adaptive anchored banner inside a frame view, sizing it from the view's laid-out width
 * before requesting an ad. Callers go through start or loadWhenLaidOut. If the view is already
 * laid out, the banner is sized and loaded at once; otherwise a BannerAdSizeListener is attached
 * to carry on later. The laidOut flag records that sizing has happened, so later loads skip it.
 * Detaching swaps in an empty listener and destroys the banner, and aggregated visibility pauses
 * or resumes it.
 */
package com.valdator.app.ad.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.work.n_2

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.reklamup.ads.admob.AdmobCustomEventBanner

@SuppressLint("ViewConstructor")
class BannerAdView2(
    val activity: Activity,
    val adUnitId: String,
    containerWidth: Int?,
    val sceneType: Int,
) : BaseAdView(activity, containerWidth) {

    private val tag = "BannerAdView2"

    /** The log tag the ad listener writes under. */
    val logTag: String get() = tag
    val adView = AdView(activity)
    var laidOut = false
    /**
     * sceneType 5 and 6 get their own scene names; any other value falls back to the chat banner
     * name.
     */
    val adScene: String
        get() {
            return when (sceneType) {
                5 -> "user_list_banner"
                6 -> "request_banner"
                else -> "chat_banner"
            }
        }

    /**
     * The banner is added with centered wrap-content params at construction, so
     * adView.layoutParams is already set when loadWhenLaidOut reads and resizes it.
     */
    init {
        adView.adUnitId = adUnitId
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        addView(adView, lp)
    }

    /**
     * Uses the view's own width and falls back to the screen width while the view still measures
     * 0. Pixels are divided by density to get dp, e.g. 1080 px at density 2.625 gives 411 dp,
     * which then picks the anchored adaptive size.
     */
    val adSize: AdSize
        get() {
            val displayMetrics = activity.resources.displayMetrics
            var adWidthPixels = width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / displayMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth
            )
        }

    override fun loadWhenLaidOut(onAdLoaded: () -> Unit) {
        if (!laidOut) {
            // The adaptive size depends on the view width, so wait until layout is done
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val adSize = this.adSize
                adView.setAdSize(adSize)
                val params =
                    adView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                params.width = adSize.getWidthInPixels(activity)
                params.height = adSize.getHeightInPixels(activity)
                adView.layoutParams = params
                // Set before loadAd so a repeated call goes straight to loadAd without resizing
                // again.
                laidOut = true
                loadAd(onAdLoaded)
            } else {
                // The callback is handed to the listener, and nothing is loaded on this path until
                // that listener acts.
                addOnLayoutChangeListener(BannerAdSizeListener(this, onAdLoaded))
            }
        } else loadAd(onAdLoaded)
    }

    /** Starts loading the banner (sized once laid out); nothing further runs after the load. */
    fun start() = loadWhenLaidOut {}

    fun loadAd(onAdLoaded: () -> Unit) {
        // A new listener wrapping this view and the given callback is attached on every load.
        adView.adListener = BannerAdListener2(this, onAdLoaded)
        n_2.e("ad_request").run {
            putString("ad_category", "banner_ad")
            putString("ad_unit", adUnitId)
            track()
        }
        // The same extras, with npa set to "1" to ask for non-personalized ads, go to both the
        // AdMob adapter and the custom event banner.
        val extras = Bundle().apply {
            this.putString("npa", "1")
        }
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .addNetworkExtrasBundle(AdmobCustomEventBanner::class.java, extras)
            .build()
        adView.loadAd(adRequest)
    }

    /**
     * The listener is replaced before destroy so that late callbacks do not reach
     * BannerAdListener2 and the old onAdLoaded callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adView.adListener = EmptyAdListener()
        adView.destroy()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            adView.resume()
        } else {
            adView.pause()
        }
    }
}
