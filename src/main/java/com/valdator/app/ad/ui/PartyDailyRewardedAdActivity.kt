/*
 * Runs the daily-benefit rewarded ad, keyed by a benefitIndex intent extra. onCreate finishes at
 * once when the index is missing or negative. Otherwise it shows loading, registers with the
 * loader returned by o_2.r() and shows a cached ad, or asks for a load. showAd sends the index in
 * the verification custom data. onDestroy tracks an ad_quit event only while rewarded is false,
 * then unregisters.
 */
package com.valdator.app.ad.ui

import android.os.Bundle
import android.text.TextUtils

import androidx.work.n_2

import app.dispatch.MultiDispatchCallback
import app.thread.TimeUtils

import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.valdator.app.ad.impls.PartyDailyRewardedAdListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class PartyDailyRewardedAdActivity : Hilt_PartyDailyRewardedAdActivity(),
    PartyDailyRewardedAdListener {

    private val requestId = UUID.randomUUID().toString()

    var showing = false
    var rewarded = false
    /**
     * -1 means no index was given; onCreate rejects any negative value, such as an intent without
     * the extra.
     */
    private var benefitIndex = -1

    override fun showAd(rewardedAd: RewardedAd) {
        if (isDestroyed || isFinishing) return
        if (showing) return
        val message = "显示激励视频：mediation adapter = ${rewardedAd.responseInfo.mediationAdapterClassName}"
        if (!TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "PartyDailyRewardedAdActivity", message)
        }

        // Set before show so any later notification from the loader is ignored.
        showing = true
        rewardedAd.setFullScreenContentCallback(RewardedAdCallback(this, 2))
        val json = JSONObject()
        try {
            json.put("user_id", LoginModel.currentUser.user_id)
            json.put("platform", "android")
            json.put("ts", TimeUtils.currentTime())
            json.put("_id", requestId)
            json.put("from", "check_in")
            // The benefit index travels in the custom data, e.g. benefitIndex 2 is sent as
            // "index":2, alongside the check_in source tag.
            json.put("index", benefitIndex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val ssv = ServerSideVerificationOptions.Builder()
            .setUserId(LoginModel.currentUser.user_id)
            .setCustomData(json.toString())
            .build()
        rewardedAd.setServerSideVerificationOptions(ssv)
        rewardedAd.show(
            this,
            MultiDispatchCallback(this, 24)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        benefitIndex = intent.getIntExtra("benefitIndex", -1)
        if(benefitIndex < 0) {
            finish()
            return
        }
        // Loading is shown only after the index check passes, so a rejected intent closes without
        // it.
        showLoading()
        o_2.r().also { loader ->
            loader.listeners.add(this)
            loader.rewardedAd?.let { showAd(it) }
        }
        // Skipped when the cached ad above was shown, since showAd has then set showing.
        if (!showing) {
            o_2.r().loadAd()
        }
    }

    override fun onDestroy() {
        // The quit event is recorded only while rewarded is still false when the screen is
        // destroyed.
        if (!rewarded) {
            n_2.r().run {
                setPageName("daily_benefits")
                setPageElement("ad_quit")
                setCampaign("party")
                track()
            }
        }
        // Unregistering stops the shared loader from calling this screen after it is gone.
        o_2.r().listeners.remove(this)
        super.onDestroy()
    }
}
