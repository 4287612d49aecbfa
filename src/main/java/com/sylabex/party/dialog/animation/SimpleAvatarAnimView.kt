/*
 * Lottie view that plays one avatar animation at a time for a mic slot. play() checks the listener
 * and guards against overlap with the playing flag. It prepares a local animation, or requires a
 * non-empty listener key for a remote one, then marks the view busy and shows it. It then hands
 * the animation to AvatarAnimHelper.playAnimOn. reset() stops whatever is shown, clears the
 * playing flags and posts a stop event. hideTask runs reset, drops the cached key and tells the
 * listener it is ready again. Pending handler work is removed on detach.
 */
package com.sylabex.party.dialog.animation

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.GlideUtils
import com.sylabex.party.util.UrlRequestListener
import app.eventbus.EventBus
import app.image.GlideCallbackTarget

class SimpleAvatarAnimView : LottieAnimationView {

    companion object {
        const val DEFAULT_MODE = 0
        @JvmStatic
        fun getFileUrl(anim: AvatarAnim?): Any? {
            if (anim == null) return null
            if (anim.isDice2) {
                return "https://cdn.example/api/sns/v1/app/simage/" + AvatarAnim.DICE2_RESULT[anim.resultIndex]
            }
            if (anim.isLotteryPro) {
                return "https://cdn.example/api/sns/v1/app/simage/" + AvatarAnim.LOTTERY_PRO_RESULT[anim.resultIndex]
            }
            if (anim.isFifteenDice) {
                anim.resultFileId = AvatarAnim.FIFTEEN_DICE_RESULT[anim.resultIndex]
                return "https://cdn.example/api/sns/v1/app/simage/" + AvatarAnim.FIFTEEN_DICE_RESULT[anim.resultIndex]
            }
            return anim.localAnimationResultIds[anim.resultIndex]
        }
    }

    @JvmField
    var animListener: AvatarAnimListener? = null
    @JvmField
    var currentAnim: AvatarAnim? = null
    var micStatus: MicStatus? = null
    /**
     * Blocks a second play() until reset clears it.
     */
    private var playing = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @JvmField
    val handler = Handler()

    fun reset() {
        playing = false
        try {
            // The drawable is read before it is cleared, so it can still be stopped below.
            val shown = drawable
            setImageDrawable(null)
            clearAnimation()
            // When animated decoding is supported, the decoder's load is cancelled; otherwise the
            // Glide request bound to this view is cleared.
            if (DataPreLoader.isAnimatedDecodeSupported()) {
                if (shown is AnimatedImageDrawable) {
                    shown.stop()
                }
                DataPreLoader.cancelImageLoad(this)
            } else {
                Glide.with(context).clear(this)
            }
            // Resets the shared helper flag alongside this view's own flag.
            AvatarAnimHelper.playing = false
            currentAnim?.let {
                // Listeners are told the current animation stopped; currentAnim itself is kept.
                EventBus.getDefault().post(AvatarAnimEvent(it, false))
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    @JvmField
    val hideTask = Runnable {
        // A detached view does nothing, leaving its state untouched.
        if (!isAttachedToWindow) {
            return@Runnable
        }
        val urls = ArrayList<String>()
        // The key is built first; reset leaves currentAnim set, so the listener call after it
        // still gets the same animation.
        urls.add(animListener!!.buildAnimKey(currentAnim))
        reset()
        if (urls.isNotEmpty()) {
            GlideUtils.clearCache(urls)
        }
        animListener!!.onAnimationReady(currentAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued hideTask so it cannot run against a detached view.
        handler.removeCallbacksAndMessages(null)
    }

    fun setAvatarAnimListener(listener: AvatarAnimListener?) {
        animListener = listener
    }

    fun play(anim: AvatarAnim, avatarStatus: MicStatus?) {
        if (animListener == null) return
        this.micStatus = avatarStatus
        // Playback starts only when nothing is playing here and the listener reports isCanceled;
        // any other call is silently ignored.
        if (!playing && animListener!!.isCanceled) {
            currentAnim = anim
            var fileId = ""
            val local = currentAnim!!.isLocal
            // A local animation is filled in place, while a remote one with an empty listener key
            // is logged and dropped before any state changes.
            if (local) {
                currentAnim!!.fillLocal()
            } else if (TextUtils.isEmpty(animListener!!.buildAnimKey(currentAnim))) {
                LogUtils.logObject("mock animation ${anim.fileid}", "SimpleAvatarAnimView")
                return
            }
            playing = true
            visibility = View.VISIBLE
            // When the listener reports skipped, a local animation gets its result picked now and
            // the listener is told it finished before playback is started below.
            if (animListener?.isSkipped ?: return) {
                if (local) {
                    // The random index falls back to 0 when no index can be derived.
                    currentAnim?.resultIndex = currentAnim?.getRandomIndex(currentAnim?.expression_name)?: 0
                    if (currentAnim?.isLotteryPro ?: false) {
                        // Preload the lottery result image into the disk cache
                        val lotteryFileId = AvatarAnim.LOTTERY_PRO_RESULT[currentAnim?.resultIndex ?: 0]
                        if (lotteryFileId.isBlank()) {
                            LogUtils.log("GlideUtils", "Invalid fileId: cannot be blank")
                        } else {
                            val lotteryUrl = "https://cdn.example/api/sns/v1/app/simage/" + lotteryFileId
                            if (lotteryUrl.isNotBlank()) {
                                // downloadOnly with the DATA strategy fetches just the source
                                // bytes into Glide's disk cache, without decoding or displaying
                                // them.
                                Glide.with(context).downloadOnly().load(lotteryUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .listener(UrlRequestListener(lotteryUrl))
                                    .into(GlideCallbackTarget(1, lotteryUrl, null))
                            } else {
                                LogUtils.log(
                                    "GlideUtils",
                                    "Invalid URL: cannot be null or blank for fileId: " + lotteryFileId
                                )
                            }
                        }
                    }
                }
                animListener!!.onAnimationFinished(currentAnim)
            }

            val current = currentAnim!!
            // Local animations go through mode 0 with AnimEndCallback; remote ones use mode 2 with
            // AvatarAnimEndCallback, which also receives the animation.
            if (local) {
                AvatarAnimHelper.playAnimOn(
                    this,
                    current,
                    0,
                    micStatus?.userId ?: fileId,
                    AnimEndCallback(this, 2)
                )
            } else {
                AvatarAnimHelper.playAnimOn(
                    this,
                    current,
                    2,
                    micStatus?.userId ?: fileId,
                    AvatarAnimEndCallback(this, anim)
                )
            }
        }
    }

}
