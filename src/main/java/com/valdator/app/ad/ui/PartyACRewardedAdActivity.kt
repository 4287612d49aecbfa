/*
 * Shows a rewarded ad from a shared loader for the activity-center route and reports a failed load
 * through the app event bus. onCreate binds the layout, starts the spinner, registers with the
 * loader and shows a cached ad if one exists, asking for a load only when nothing was shown.
 * showAd logs the mediation adapter, tags the ad for server-side verification with this screen's
 * request id and shows it only once. On load failure the screen hides the spinner, posts a
 * RewardEvent, toasts and finishes; onDestroy unregisters from the loader.
 */
package com.valdator.app.ad.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.RewardedAdBinding
import app.callback.ClickDispatcher
import app.dispatch.MultiDispatchCallback
import event.RewardEvent
import eventbus.AppEventBus
import com.valdator.app.ad.impls.PartyACRewardedAdLoader as PartyAcRewardManagerProvider
import app.thread.TimeUtils
import views.ViewLookup

import com.didi.drouter.annotation.Router
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.valdator.app.ad.impls.PartyACRewardedAdListener
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

@Router(host = ".*", path = "/activity_center/rewarded_ad", scheme = ".*")
@AndroidEntryPoint
class PartyACRewardedAdActivity : Hilt_PartyACRewardedAdActivity(), PartyACRewardedAdListener {

    private lateinit var binding: RewardedAdBinding

    /**
     * One random id per screen instance, sent as _id so each display's verification data can be
     * told apart.
     */
    private val requestId = UUID.randomUUID().toString()
    var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout; every child view is required
        val view = layoutInflater.inflate(2131558469, null, false)
        // missingId follows the child being checked, so the exception names the first required
        // view not found.
        var missingId = 2131362108
        val clip = ViewLookup.findChildViewById(2131362108, view) as ImageView?
        if (clip != null) {
            missingId = 2131365217
            val loadingView = ViewLookup.findChildViewById(2131365217, view) as LoadingView?
            if (loadingView != null) {
                val layout = view as ConstraintLayout
                binding = RewardedAdBinding(layout, clip, loadingView, 0)
                setContentView(layout)
                binding.clip.setOnClickListener(ClickDispatcher(this, 10))
                binding.loadingView.show()
                PartyAcRewardManagerProvider.getRewardedAdLoader().also { loader ->
                    loader.listeners.add(this)
                    // A cached ad is shown immediately and sets showing, so the load below only
                    // runs when nothing was cached.
                    loader.rewardedAd?.let { showAd(it) }
                }
                if (!showing) {
                    PartyAcRewardManagerProvider.getRewardedAdLoader().loadAd()
                }
                return
            }
        }
        // Reached only when a required child view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        PartyAcRewardManagerProvider.getRewardedAdLoader().listeners.remove(this)
        super.onDestroy()
    }

    override fun showAd(rewardedAd: RewardedAd) {
        // Ignored once the screen is closing or an ad has already been shown; showing is set
        // before show so repeated notifications do nothing.
        if (isDestroyed || isFinishing) return
        if (showing) return
        // Logs which mediation adapter served this ad.
        val message = "显示激励视频：mediation adapter = ${rewardedAd.responseInfo.mediationAdapterClassName}"
        if (!TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "PartyACRewardedAdActivity", message)
        }
        showing = true
        rewardedAd.setFullScreenContentCallback(RewardedAdCallback(this, 1))
        val json = JSONObject()
        try {
            json.put("user_id", LoginModel.currentUser.user_id)
            json.put("platform", "android")
            json.put("ts", TimeUtils.currentTime())
            json.put("_id", requestId)
            json.put("from", "activity_center")
        } catch (e: JSONException) {
            LogUtils.error("PartyACRewardedAdActivity", "json error$e")
        }
        val ssv = ServerSideVerificationOptions.Builder()
            .setUserId(LoginModel.currentUser.user_id)
            .setCustomData(json.toString())
            .build()
        rewardedAd.setServerSideVerificationOptions(ssv)
        rewardedAd.show(
            this,
            MultiDispatchCallback(this, 23)
        )
    }

    fun stopLoading() {
        binding.loadingView.hide()
    }

    /**
     * Failure path: the spinner is hidden, a RewardEvent built from false and an empty string is
     * posted on the default bus, a toast is shown and the screen closes.
     */
    override fun onRewardedAdFailed(error: LoadAdError) {
        stopLoading()
        AppEventBus.getDefault().post(RewardEvent(false, ""))
        ToastUtils.showToast(getString(R.string.ad_reward_loading_failed))
        finish()
    }
}
