/*
 * Shows a shared rewarded ad for the official-message route and tags it for server-side
 * verification. onCreate inflates and checks the layout, shows a spinner, registers itself with
 * the shared loader and shows any ad the loader already holds. It asks the loader for a load only
 * if nothing was shown. The showing flag limits showAd to one display per screen, even if the
 * loader notifies again, and onDestroy unregisters so the loader stops calling this screen.
 */
package com.valdator.app.ad.ui

import android.os.Bundle
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.RewardedAdBinding
import app.callback.ClickDispatcher
import app.dispatch.MultiDispatchCallback
import com.valdator.app.ad.impls.OfficialMsgRewardedAdLoader as FacebookSessionHelper
import app.thread.TimeUtils
import views.ViewLookup

import com.didi.drouter.annotation.Router
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.valdator.app.ad.dialog.AdRewardDialog
import com.valdator.app.ad.impls.OfficialMsgRewardedAdListener
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

@Router(host = ".*", path = "/official_msg/ad", scheme = ".*")
@AndroidEntryPoint
class OfficialMsgRewardedAdActivity : Hilt_OfficialMsgRewardedAdActivity(), OfficialMsgRewardedAdListener {

    private lateinit var binding: RewardedAdBinding

    /**
     * One random id per screen instance, sent as _id in the verification data so each display can
     * be told apart.
     */
    private val requestId = UUID.randomUUID().toString()
    var showing = false

    /**
     * Picks the retry-failed toast when AdRewardDialog has counted at least 3 clicks and the last
     * one was no more than 10 s ago, e.g. 3 clicks with the last 4000 ms ago. Otherwise it shows
     * the no-ad toast.
     */
    fun showRetryMessage() {
        val now = System.currentTimeMillis()
        if (AdRewardDialog.clickCount >= 3 && now - AdRewardDialog.lastClickTime <= 10 * 1000) {
            ToastUtils.showToast(getString(R.string.ad_reward_retry_failed))
        } else {
            ToastUtils.showToast(getString(R.string.ad_reward_no_ad))
        }
    }

    fun stopLoading() {
        binding.loadingView.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout; every child view is required
        val view = layoutInflater.inflate(2131558489, null, false)
        // missingId follows the child being checked, so the exception names the first required
        // view that was not found.
        var missingId = 2131362108
        val clip = ViewLookup.findChildViewById(2131362108, view) as ImageView?
        if (clip != null) {
            missingId = 2131365217
            val loadingView = ViewLookup.findChildViewById(2131365217, view) as LoadingView?
            if (loadingView != null) {
                val layout = view as ConstraintLayout
                binding = RewardedAdBinding(layout, clip, loadingView, 1)
                setContentView(layout)
                binding.loadingView.show()
                FacebookSessionHelper.getRewardedAdLoader().also { loader ->
                    loader.listeners.add(this)
                    // showAd can run right here and set showing, which is why the load below is
                    // skipped in that case.
                    loader.rewardedAd?.let { showAd(it) }
                }
                binding.clip.setOnClickListener(ClickDispatcher(this, 9))
                if (!showing) {
                    FacebookSessionHelper.getRewardedAdLoader().loadAd()
                }
                return
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        FacebookSessionHelper.getRewardedAdLoader().listeners.remove(this)
        super.onDestroy()
    }

    /**
     * Returns early when the screen is going away or an ad is already showing. The flag is set
     * before show, so repeated notifications are ignored.
     */
    override fun showAd(rewardedAd: RewardedAd) {
        if (isDestroyed || isFinishing) return
        if (showing) return
        showing = true
        rewardedAd.setFullScreenContentCallback(RewardedAdCallback(this, 0))
        // A JSONException from put is only printed, so the custom data holds whatever fields were
        // added before the failure.
        val json = JSONObject()
        try {
            json.put("user_id", LoginModel.currentUser.user_id)
            json.put("platform", "android")
            json.put("ts", TimeUtils.currentTime())
            json.put("_id", requestId)
            json.put("from", "im_push_rv")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The current user id goes in twice: as the verification user id and inside the custom
        // data JSON, next to the request id and the im_push_rv source.
        val ssv = ServerSideVerificationOptions.Builder()
            .setUserId(LoginModel.currentUser.user_id)
            .setCustomData(json.toString())
            .build()
        rewardedAd.setServerSideVerificationOptions(ssv)
        rewardedAd.show(
            this,
            MultiDispatchCallback(this, 22)
        )
    }
}
