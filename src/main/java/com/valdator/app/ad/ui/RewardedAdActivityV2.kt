/*
 * Full-screen activity that shows a rewarded ad from a shared loader, with a loading indicator
 * until the ad appears. onCreate adds the activity to the loader's listeners, shows an ad the
 * loader already holds and otherwise asks it to load. showRewardedAd attaches server-side
 * verification data before showing the ad. rewardShown limits each instance to one ad, and
 * onDestroy removes the listener.
 */
package com.valdator.app.ad.ui

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RewardedAdBinding
import app.callback.ClickDispatcher
import com.bumptech.glide.load.resource.bitmap.I_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.valdator.app.ad.impls.RewardedAdListener
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.ofo.business.login.LoginModel
import app.dispatch.MultiDispatchCallback
import app.thread.TimeUtils
import views.ViewFinder
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class RewardedAdActivityV2 : Hilt_RewardedAdActivityV2(), RewardedAdListener {

    /**
     * Sent as _id in the verification custom data, with a new value for each activity instance.
     */
    val sessionId = UUID.randomUUID().toString()
    var rewardShown = false

    lateinit var binding: RewardedAdBinding

    fun stopLoading() {
        binding.loadingView.stopAnimation()
    }

    /** stopLoading under the name the loader calls when no ad can be shown. */
    fun hideProgress() = stopLoading()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(2131558490, null, false)
        // Holds the id of the view being checked, so the exception below names whichever child was
        // missing.
        var missingId = 2131362108
        val closeButton = ViewFinder.findChildViewById(2131362108, root) as ImageView?
        if (closeButton != null) {
            missingId = 2131365217
            val loadingView = ViewFinder.findChildViewById(2131365217, root) as LoadingView?
            if (loadingView != null) {
                val layout = root as ConstraintLayout
                binding = RewardedAdBinding(layout, closeButton, loadingView, 2)
                setContentView(layout)

                binding.loadingView.showPinkLoading()

                val loader = I_2.r()
                loader.listeners.add(this)
                loader.rewardedAd?.let { showRewardedAd(it) }

                binding.closeButton.setOnClickListener(ClickDispatcher(this, 11))

                // Asks for a new ad only when no cached ad was shown just above.
                if (!rewardShown) {
                    I_2.r().loadAd()
                }
                return
            }
        }
        // The inflated layout lacks a required child view
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun showRewardedAd(ad: RewardedAd) {
        // Needed because this is reached both from onCreate and as a RewardedAdListener callback;
        // it blocks a second ad and any call once the activity is closing.
        if (isDestroyed || isFinishing || rewardShown) return
        Log.d("RewardedAdActivityV2", "显示激励视频：mediation adapter = ${ad.responseInfo.mediationAdapterClassName}")
        rewardShown = true

        ad.setFullScreenContentCallback(RewardedAdCallback2(this, ad))

        // If a put throws, the exception is printed and the later keys are left out, so the custom
        // data can be partial.
        val customData = JSONObject().apply {
            try {
                put("user_id",  LoginModel.currentUser.user_id)
                put("platform", "android")
                put("ts",       TimeUtils.currentTime())
                put("_id",      sessionId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // The same user id goes both on the options and inside the custom data JSON, which is
        // passed as a string.
        val options = ServerSideVerificationOptions.Builder()
            .setUserId(LoginModel.currentUser.user_id)
            .setCustomData(customData.toString())
            .build()

        ad.setServerSideVerificationOptions(options)
        ad.show(this, MultiDispatchCallback(this, 25))
    }

    public override fun onDestroy() {
        I_2.r().listeners.remove(this)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
