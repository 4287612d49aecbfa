/*
 * Plays the outfit part of a member's entrance: a sliding floating-bar image and an effect file
 * played in AnimView. When "show_outfit_enter_anim" carries a MemberEnterModel with an effect,
 * each asset is taken from DataPreLoader's local files if present. Otherwise a preload is started
 * and its ID kept in pendingFloatingBar or pendingFileId. Preload results come back through
 * onPreloadFinished and are handed to the main thread. finishEnter posts OutfitEnterAnimTask,
 * which resets that state and sends "play_next_enter_anim". onAttached must run before onShow or
 * handleMessage, since both read binding.
 */
package com.sylabex.party.template.board

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.util.DelegatingRunnable
import com.sylabex.party.R
import com.sylabex.party.dialog.DialogAnimationListener
import com.sylabex.party.message.handler.MemberEnterModel
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import com.sylabex.party.viewmodels.PartyChatModel
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import app.party.container.ContainerItem
import app.ui.binding.AvatarItemBinding
import java.io.File
import app.thread.ThreadUtil
import views.ViewFinder

class OutfitEnterAnimBoard : ContainerItem(), PreloadCallback {

    override fun getMessageNames(): ArrayList<String> {
        return arrayListOf("show_outfit_enter_anim")
    }

    private val viewModel: PartyChatModel by lazy {
        OutfitEnterViewModelProvider(this)()
    }

    lateinit var binding: AvatarItemBinding
    lateinit var rootView: View

    var animationSet: AnimationSet?= null
    /**
     * Falls back to 1 when the effect gives no effect_type.
     */
    var effectType : Int = 1
    /**
     * IDs of assets still downloading, empty when none is pending; OutfitEnterAnimTask clears
     * both.
     */
    var pendingFileId: String = ""
    var pendingFloatingBar: String = ""
    /**
     * Set for every message that carries a model, including models without an effect.
     */
    var currentModel: MemberEnterModel ?= null

    override fun createView(): View {
        // Inflated once; later calls return the same view that onAttached bound.
        if (!this::rootView.isInitialized) {
            rootView = LayoutInflater.from(container.rootView.context).inflate(
                R.layout.after_pcpartyjoinhall_owner_left, parentView, false
            )
        }
        return rootView
    }

    /**
     * Reads binding, so onAttached must have run first. Hides the bar container and posts the
     * reset task, which also hides AnimView and clears the pending IDs and currentModel.
     */
    override fun onShow() {
        animationSet = null
        (binding.firstView as ConstraintLayout).visibility = View.GONE
        ThreadUtil.runOnMainThread(OutfitEnterAnimTask(this, 1))
    }

    override fun handleMessage(arg: Any?, message: String): Boolean {
        when (message) {
            "show_outfit_enter_anim" -> {
                (arg as? MemberEnterModel)?.let { item ->
                    currentModel = item
                    // Without an effect nothing else happens here, and finishEnter is not called.
                    item.current_used_resources?.effect?.let { effect ->
                        effectType = effect.effect_type ?: 1
                        (binding.thirdView as TextView).text = "${item.user_info?.nickname ?: ""} entered"

                        val dataPreLoader = DataPreLoader.instance
                        // These record whether anything started playing from local files; they
                        // stay false for assets that are only preloading.
                        var floatingBarReady = false
                        var effectFileReady = false

                        var localFile = dataPreLoader.getLocalFile(effect.floating_bar)
                        if (localFile != null) {
                            showFloatingBar(effect.floating_bar ?: "")
                            floatingBarReady = true
                        } else {
                            // Not stored locally: a download is started and the ID is remembered,
                            // so a later onPreloadFinished can be matched to it.
                            DataPreLoader.instance.preload(effect.floating_bar, "")
                            pendingFloatingBar = effect.floating_bar ?: ""
                        }

                        // A null or empty fileid skips the effect entirely and leaves
                        // effectFileReady false.
                        if (!effect.fileid.isNullOrEmpty()) {
                            localFile = dataPreLoader.getLocalFile(effect.fileid)
                            if (localFile != null) {
                                playVapEffect(localFile)
                                effectFileReady = true
                            } else {
                                DataPreLoader.instance.preload(effect.fileid, "")
                                pendingFileId = effect.fileid ?: ""
                            }
                        }

                        // Neither asset was stored locally, so the entrance ends at once instead
                        // of waiting for the preloads, and the member queue can advance.
                        if (!floatingBarReady && !effectFileReady) {
                            finishEnter()
                        }
                    }
                }
            }
        }
        // Always false, even when the message was handled.
        return false
    }

    override fun onPreloadFinished(file: File?, fileId: String?) {
        // The result is posted to the main thread, wrapped in a DelegatingRunnable together with
        // this board.
        ThreadUtil.runOnMainThread(DelegatingRunnable(fileId, 3, this, file))
    }

    override fun onAttached() {
        // Registered before the view checks below, so preload results reach this board.
        DataPreLoader.instance.addListener(this)
        //手动绑定视图，缺少控件时抛出异常
        val view = createView()
        // missingId tracks the current lookup, so the exception names the first absent view.
        var missingId = R.id.cl_enter
        val enterLayout = ViewFinder.findChildViewById(R.id.cl_enter, view) as ConstraintLayout?
        if (enterLayout != null) {
            missingId = R.id.iv_enter
            val enterImage = ViewFinder.findChildViewById(R.id.iv_enter, view) as ImageView?
            if (enterImage != null) {
                missingId = R.id.tv_enter
                val enterText = ViewFinder.findChildViewById(R.id.tv_enter, view) as TextView?
                if (enterText != null) {
                    missingId = R.id.vap_view
                    val vapView = ViewFinder.findChildViewById(R.id.vap_view, view) as AnimView?
                    if (vapView != null) {
                        // Slot order matters: firstView is the bar container, secondView the bar
                        // image, thirdView the text and fourthView the AnimView, matching the
                        // casts elsewhere.
                        binding = AvatarItemBinding(view as ConstraintLayout, enterLayout, enterImage, enterText, vapView, 2)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun finishEnter() {
        // Posted to the main thread rather than run inline.
        ThreadUtil.runOnMainThread(OutfitEnterAnimTask(this, 0))
    }

    fun showFloatingBar(url: String) {
        // Loads url into the bar image, then builds a new AnimationSet that replaces any earlier
        // one.
        val floatingView = binding.secondView as ImageView
        CountFormatter.setCircleImage(floatingView, url, viewModel)
        animationSet = AnimationSet(true)
        // Same timeline as the member banner: a 300 ms slide in from the right, then from 4000 ms
        // a 300 ms slide out to the left.
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f).apply {
            animationSet?.fillAfter = false
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            animationSet?.addAnimation(this)
        }
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            startOffset = 4000
            animationSet?.addAnimation(this)
        }
        // The bar container is made visible just before the set starts; what happens when it ends
        // is left to DialogAnimationListener.
        animationSet?.setAnimationListener(DialogAnimationListener(this, 1))
        (binding.firstView as ConstraintLayout).visibility = View.VISIBLE
        (binding.firstView as ConstraintLayout).startAnimation(animationSet)
    }

    fun playVapEffect(file: File?) {
        val view = binding.fourthView as AnimView
        // A null file hides AnimView and plays nothing.
        if (file == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // Both callbacks are set again before every play, each as a MultiCallbackAdapter bound
            // to this board.
            view.setAnimListener(MultiCallbackAdapter(this, 4))
            view.setFetchResource(MultiCallbackAdapter(this, 1))
            view.setScaleType(ScaleType.CENTER_CROP)
            view.startPlay(file)
        }
    }
}
