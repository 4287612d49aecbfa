/*
 * Plays a PAG animation for one gift, which lasts gift_num rounds of fly_mic_play_second seconds
 * each and is timed by a CountDownHelper whose onFinish calls clear. showGift starts a new
 * animation when none is active. A gift with the same id extends the running countdown, and a
 * different gift swaps the animation and resets the countdown. The gift field marks the active
 * state. clear uses it as a guard and runs again on detach.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.util.CountDownHelper
import image.pausePag
import org.libpag.PAGFile
import org.libpag.PAGImageView

class PartyAvatarBetweenGiftAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Non-null while an animation is active; showGift branches on it and clear returns early
     * without it.
     */
    private var gift: Gift? = null
    private var pagView: PAGImageView? = null
    private var countdown: CountDownHelper? = null
    private var sourceMicStatus: MicStatus? = null
    private var targetMicStatus: MicStatus? = null

    fun clear() {
        // The guard makes repeated calls harmless, for example when the countdown has finished and
        // the view is then detached.
        if (gift == null) return
        pagView?.apply {
            setComposition(null)
            pausePag()
            visibility = View.GONE
        }
        gift = null
        countdown?.apply {
            timer?.cancel()
            isRunning = false
        }
        countdown = null
        sourceMicStatus = null
        targetMicStatus = null
    }

    fun showGift(
        sourceMicStatus: MicStatus?,
        targetMicStatus: MicStatus?,
        gift: Gift?,
        pagPath: String?,
    ) {
        // Missing gift, an empty path, a zero or null round time, or a non-positive count all
        // leave the current state unchanged.
        if (gift == null) return
        if (pagPath.isNullOrEmpty()) return
        val roundTime = gift.fly_mic_play_second
        if (roundTime == 0L) return
        val giftNum = gift.gift_num
        if (roundTime == null || giftNum <= 0) return
        // Duration in milliseconds: 3 seconds per round times 2 gifts gives 3 * 2 * 1000 = 6000
        // ms.
        val duration = roundTime * gift.gift_num * 1000
        this.sourceMicStatus = sourceMicStatus
        this.targetMicStatus = targetMicStatus
        if (this.gift == null) {
            countdown = CountDownHelper(duration, onFinish = { clear() }).apply { start() }
            startPag(pagPath)
        } else {
            // Same gift id: adds time instead of restarting the animation; 6000 ms plus another
            // 6000 ms gives a millisInFuture of 12000, and the timer is restarted only if it was
            // running.
            if (gift.id == this.gift?.id) {
                // 延长播放动画
                countdown?.apply {
                    millisInFuture += duration
                    if (isRunning) {
                        timer?.cancel()
                        isRunning = false
                        start()
                    }
                }
            } else {
                // 更换播放动画
                pagView?.pausePag()
                startPag(pagPath)
                // Different gift: the existing countdown is cut and restarted with only the new
                // gift's duration.
                countdown?.apply {
                    timer?.cancel()
                    isRunning = false
                    millisInFuture = duration
                    start()
                }
            }
        }
        // Assigned last, so the branches above compare against the previously shown gift.
        this.gift = gift
    }

    private fun startPag(pagPath: String) {
        // One PAGImageView filling the frame is created on first use and reused afterwards.
        if (pagView == null) {
            pagView = PAGImageView(context).also {
                addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        val pagFile = PAGFile.Load(pagPath)
        pagView?.apply {
            visibility = View.VISIBLE
            setComposition(pagFile)
            // A repeat count of 0 makes PAG loop, so the countdown's clear is what ends the
            // animation.
            setRepeatCount(0)
            setScaleMode(3)
            play()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }
}
