/*
 * Renders a broadcast banner in one of two child layouts, picked by the info's type, and fills its
 * background, icons and text from a CommonBroadcastInfo. setData is the entry point: it cancels
 * delayed tasks, bumps both PAG tokens, shows one layout and hides the other, then fills it, while
 * resetViews clears the visible layout. PAG backgrounds go through showPagOrImage, which shows a
 * fallback image while the file loads and uses per-view tokens so late async loads can tell they
 * were superseded. The fileIdBg fields record which composition each PAG view holds, so the same
 * file is replayed rather than reloaded.
 */
package com.sylabex.party.view

import dialogs.DialogUtils
import image.loadImageSimple
import image.playPagFile
import app.ui.binding.ViewHolderBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.party.entity.BroadcastContentSpan
import com.sylabex.party.entity.CommonBroadcastInfo
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.libpag.PAGFile
import org.libpag.PAGView
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Two child layouts share one background mechanism, so each per-layout field below comes in a
 * pair: the first for layoutCommonBroadcastType1 and the second for layoutCommonBroadcastType2.
 */
class CommonBroadcastView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    /**
     * Assigned in onFinishInflate. Because it is lateinit, reading it before inflation finishes
     * throws, so setData, resetViews and touchTargetView must not run earlier.
     */
    lateinit var binding: ViewHolderBinding
    /**
     * File id of the PAG composition last played in the type 1 background, which showPagOrImage
     * compares to decide between replaying and reloading. setData clears it when the type 1
     * background switches to a static image.
     */
    var fileIdBg1: String? = null
    var fileIdBg2: String? = null
    /**
     * Generation counters for the two PAG views. setData and resetViews increment both and
     * showPagOrImage increments one, and an async load compares the value it captured with the
     * current one to know whether it was superseded.
     */
    var pagToken = 0L
    var pagToken2 = 0L
    /**
     * Delayed tasks posted by setData, kept so cancelPendingRunnables can remove them before the
     * next broadcast or reset.
     */
    var pendingTask1: DispatchRunnable? = null
    var pendingTask2: DispatchRunnable? = null

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun createSpannableText(text: String, spans: List<BroadcastContentSpan>?): SpannableString {
            val spannableText = SpannableString(text)
            if (spans != null) {
                for (span in spans) {
                    val indexOf = text.indexOf(span.text, 0, false)
                    val length = span.text.length + indexOf
                    // Requires a nonempty match whose end stays within text.
                    if (indexOf in 0 until length && length <= text.length) {
                        spannableText.setSpan(ForegroundColorSpan(Color.parseColor(span.color)), indexOf, length, 33)
                    }
                }
            }
            return spannableText
        }

        @JvmStatic
        fun stopAndHide(pag: PAGView) {
            if (pag.isPlaying) {
                pag.stop()
            }
            pag.setVisibility(4)
        }
    }

    /**
     * Each task is removed through the view it was posted on: container for type 1 and the type 2
     * root for type 2. Nulling both makes a repeated call do nothing.
     */
    fun cancelPendingRunnables() {
        pendingTask1?.let { binding.container.removeCallbacks(it) }
        pendingTask2?.let { binding.layoutCommonBroadcastType2.root.removeCallbacks(it) }
        pendingTask1 = null
        pendingTask2 = null
    }

    /**
     * True only when this view and the PAG view are both attached, the token is still current, and
     * the layout that owns the PAG view is visible. PAG load paths check it before playing.
     */
    fun canShowPag(pag: PAGView, token: Long): Boolean {
        if (!isAttachedToWindow || !pag.isAttachedToWindow) return false
        if (isStale(pag, token)) return false
        // Any PAG view other than the type 1 background is treated as the type 2 background.
        return if (pag == binding.layoutCommonBroadcastType1.commonPagBg) {
            binding.layoutCommonBroadcastType1.root.visibility == View.VISIBLE
        } else {
            binding.layoutCommonBroadcastType2.root.visibility == View.VISIBLE
        }
    }

    /**
     * A token is stale once the matching counter has moved past it, meaning a later setData,
     * resetViews or showPagOrImage call has taken over that PAG view.
     */
    fun isStale(pag: PAGView, token: Long): Boolean {
        return if (pag == binding.layoutCommonBroadcastType1.commonPagBg) {
            token != pagToken
        } else {
            token != pagToken2
        }
    }

    /**
     * Clears whichever layout is visible, checking type 1 first. It returns after clearing type 1,
     * so type 2 is cleared only when type 1 is not visible. The fileIdBg records are kept, so a
     * later call with the same file replays it.
     */
    fun resetViews() {
        Log.d("CommonBroadcastView", "reset views: $this")
        cancelPendingRunnables()
        // Bumping both tokens makes any PAG load still in flight see itself as stale and drop its
        // result.
        pagToken++
        pagToken2++
        if (binding.layoutCommonBroadcastType1.root.visibility == View.VISIBLE) {
            val footerView = binding.layoutCommonBroadcastType1
            val pagView = footerView.commonPagBg
            stopAndHide(pagView)
            // Only images that are currently shown are cleared and hidden, which drops their
            // drawables.
            arrayOf(footerView.imgBg, footerView.icLeft, footerView.icRight).let { imageViews ->
                for (imageView in imageViews) {
                    if (imageView.visibility == View.VISIBLE) {
                        imageView.setImageDrawable(null)
                        imageView.setVisibility(4)
                    }
                }
            }
            return
        }
        if (binding.layoutCommonBroadcastType2.root.visibility == View.VISIBLE) {
            val bodyView = binding.layoutCommonBroadcastType2
            val pagView2 = bodyView.commonPagBg
            stopAndHide(pagView2)
            arrayOf(bodyView.imgBg).let { imageViews ->
                for (imageView in imageViews) {
                    if (imageView.visibility == View.VISIBLE) {
                        imageView.setImageDrawable(null)
                        imageView.setVisibility(4)
                    }
                }
            }
        }
    }

    /**
     * Shows a PAG background over a fallback image. It takes a new token for the given PAG view,
     * puts up the static background or a built-in resource, stops the animation and attaches a
     * FallbackPagListener. It then uses one of three sources: the composition already loaded when
     * the recorded file id equals bg.fileId, a PAGFile already present on broadcastInfo, or a
     * remote load built from bg.fileId.
     */
    fun showPagOrImage(imageView: ImageView, pag: PAGView, broadcastInfo: CommonBroadcastInfo) {
        val fileId = broadcastInfo.bg.fileId
        // The pre-increment invalidates earlier loads for this PAG view and also yields the token
        // that this call checks later.
        val currentToken = if (pag == binding.layoutCommonBroadcastType1.commonPagBg) ++pagToken else ++pagToken2
        imageView.setVisibility(0)
        // A null or empty bgStatic counts as not loaded, so the default resource below is used
        // instead.
        val isBgStaticUrlLoaded = broadcastInfo.bgStatic?.takeIf { it.isNotEmpty() }?.let { staticUrl ->
            loadImageSimple(staticUrl, imageView)
            true
        } ?: false
        if (!isBgStaticUrlLoaded) {
            imageView.setImageResource(R.mipmap.ic_cp_head)
        }
        stopAndHide(pag)
        // The listener is removed on each abort path below, so a rejected attempt does not leave
        // it attached.
        val pagListener = FallbackPagListener(imageView, pag)
        pag.addListener(pagListener)
        pag.setVisibility(0)
        val currentCompositionFileId = if (pag == binding.layoutCommonBroadcastType1.commonPagBg) fileIdBg1 else fileIdBg2
        // The same file as last time is replayed without loading, and the recorded file id stays
        // unchanged.
        if (currentCompositionFileId == fileId) {
            pag.setRepeatCount(0)
            pag.play()
            Log.d("CommonBroadcastView", "showFallbackUntilPagStarts: reuse current pag composition")
            return
        }
        if (broadcastInfo.pagFile != null) {
            // The token was taken earlier in this same call. canShowPag additionally rejects a
            // detached view or a hidden owning layout.
            if (isStale(pag, currentToken)) {
                pag.removeListener(pagListener)
                return
            }
            if (!canShowPag(pag, currentToken)) {
                pag.removeListener(pagListener)
                return
            }
            // The file id is recorded only after playback starts, so a rejected attempt keeps the
            // old record and the next call will load again.
            pag.playPagFile(broadcastInfo.pagFile!!, 0)
            if (pag == binding.layoutCommonBroadcastType1.commonPagBg) {
                fileIdBg1 = fileId
            } else {
                fileIdBg2 = fileId
            }
            Log.d("CommonBroadcastView", "showFallbackUntilPagStarts: load local pag")
            return
        }
        // A fileId that already starts with "http" is used as the URL as it is; any other fileId
        // is appended to a fixed base path.
        val fileUrl = if (broadcastInfo.bg.fileId.startsWith("http")) broadcastInfo.bg.fileId else "https://prod.app.example/api/sns/v1/app/simage/" + broadcastInfo.bg.fileId
        // The callback may arrive after setData or resetViews has moved on, so it rechecks the
        // captured token and visibility before touching the view.
        PAGFile.LoadAsync(fileUrl, object : PAGFile.LoadListener {
            override fun onLoad(loadedPagFile: PAGFile?) {
                if (isStale(pag, currentToken)) {
                    pag.removeListener(pagListener)
                    return
                }
                if (!canShowPag(pag, currentToken)) {
                    pag.removeListener(pagListener)
                    return
                }
                // A failed load hides the PAG view and leaves the fallback image visible.
                if (loadedPagFile == null) {
                    pag.setVisibility(4)
                    pag.removeListener(pagListener)
                    return
                }
                pag.playPagFile(loadedPagFile, 0)
                if (pag == binding.layoutCommonBroadcastType1.commonPagBg) {
                    fileIdBg1 = fileId
                } else {
                    fileIdBg2 = fileId
                }
                Log.d("CommonBroadcastView", "showFallbackUntilPagStarts: load remote pag success")
            }
        })
    }

    /**
     * Follows whichever layout is showing: the type 2 background when that root is visible,
     * otherwise the type 1 background, even when type 1 is hidden too.
     */
    val touchTargetView: View
        get() = if (binding.layoutCommonBroadcastType2.root.visibility == View.VISIBLE) binding.layoutCommonBroadcastType2.imgBg else binding.layoutCommonBroadcastType1.imgBg

    /**
     * The binding is created here, once the child views exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHolderBinding.bind(this)
    }

    /**
     * Entry point for each broadcast. After it cancels delayed tasks and invalidates both PAG
     * tokens, it shows the layout for type "1" or "2", hides the other, and fills the background,
     * icons and text. An unknown type changes no views but still sends the event at the end.
     */
    fun setData(broadcastInfo: CommonBroadcastInfo) {
        Log.d("CommonBroadcastView", "setData: $this, $broadcastInfo")
        cancelPendingRunnables()
        pagToken++
        pagToken2++
        when (broadcastInfo.type) {
            "1" -> {
                Log.d("CommonBroadcastView", "handleType1: $this, $broadcastInfo")
                binding.layoutCommonBroadcastType1.root.setVisibility(View.VISIBLE)
                binding.layoutCommonBroadcastType2.root.setVisibility(View.GONE)
                val footerView = binding.layoutCommonBroadcastType1
                // A background type other than "pag" or "image" leaves the background views as
                // they were.
                if (broadcastInfo.bg.type == "pag") {
                    showPagOrImage(footerView.imgBg, footerView.commonPagBg, broadcastInfo)
                } else if (broadcastInfo.bg.type == "image") {
                    stopAndHide(footerView.commonPagBg)
                    // Clearing the record means the next PAG background on this view is loaded
                    // fresh rather than replayed.
                    fileIdBg1 = null
                    footerView.commonPagBg.setVisibility(View.INVISIBLE)
                    footerView.imgBg.setVisibility(View.VISIBLE)
                    loadImageSimple(broadcastInfo.bg.fileId, footerView.imgBg)
                }
                footerView.icLeft.setVisibility(View.VISIBLE)
                loadImageSimple(broadcastInfo.leftIcon.fileId, footerView.icLeft)
                footerView.icLeft.isCircle = broadcastInfo.leftIcon.isCircle
                val layoutParams = footerView.icLeft.getLayoutParams() as LinearLayout.LayoutParams
                // Icon size and margins arrive in dp and are converted to pixels; the left icon is
                // offset from the start edge and the top.
                layoutParams.width = DensityUtils.dpToPx(this, broadcastInfo.leftIcon.width.toFloat())
                layoutParams.height = DensityUtils.dpToPx(this, broadcastInfo.leftIcon.height.toFloat())
                layoutParams.setMargins(DensityUtils.dpToPx(this, broadcastInfo.leftIcon.horizontalMargin.toFloat()), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.verticalMargin.toFloat()), 0, 0)
                footerView.icLeft.setLayoutParams(layoutParams)
                val rightIcon = broadcastInfo.rightIcon
                if (rightIcon != null) {
                    footerView.icRight.setVisibility(View.VISIBLE)
                    loadImageSimple(rightIcon.fileId, footerView.icRight)
                    // The right icon mirrors the left one, so its horizontal margin goes on the
                    // end side.
                    footerView.icRight.isCircle = broadcastInfo.rightIcon!!.isCircle
                    val layoutParams2 = footerView.icRight.getLayoutParams() as LinearLayout.LayoutParams
                    layoutParams2.width = DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.width.toFloat())
                    layoutParams2.height = DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.height.toFloat())
                    layoutParams2.setMargins(0, DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.verticalMargin.toFloat()), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.horizontalMargin.toFloat()), 0)
                    footerView.icRight.setLayoutParams(layoutParams2)
                } else {
                    footerView.icRight.setVisibility(View.INVISIBLE)
                }
                (footerView.countView as android.widget.TextView).setText(createSpannableText(broadcastInfo.content.text, broadcastInfo.content.spans))
                (footerView.countView as android.widget.TextView).setTextSize(broadcastInfo.content.textSize.toFloat())
                (footerView.countView as android.widget.TextView).setTextColor(Color.parseColor(broadcastInfo.content.color))
                if (broadcastInfo.content.gravity == "center_horizontal") {
                    footerView.countView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                } else {
                    footerView.countView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    // The horizontal margin becomes equal start and end padding only when the text
                    // is not centered.
                    footerView.countView.setPadding(DensityUtils.dpToPx(footerView.countView, broadcastInfo.content.horizontalMargin.toFloat()), 0, DensityUtils.dpToPx(footerView.countView, broadcastInfo.content.horizontalMargin.toFloat()), 0)
                }
                footerView.countView.setVisibility(View.INVISIBLE)
                val layoutParams3 = footerView.countView.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams3.width = DensityUtils.dpToPx(this, broadcastInfo.content.width.toFloat())
                layoutParams3.setMargins(0, DensityUtils.dpToPx(this, broadcastInfo.content.verticalMargin.toFloat()), 0, 0)
                footerView.countView.setLayoutParams(layoutParams3)
                // A separate SpannableString is built for titleView rather than sharing
                // countView's instance.
                val createSpannableText = createSpannableText(broadcastInfo.content.text, broadcastInfo.content.spans)
                footerView.titleView.setText(createSpannableText)
                footerView.titleView.setTextSize(broadcastInfo.content.textSize.toFloat())
                footerView.titleView.setTextColor(Color.parseColor(broadcastInfo.content.color))
                if (broadcastInfo.content.gravity == "center_horizontal") {
                    footerView.titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                } else {
                    footerView.titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    footerView.titleView.setPadding(DensityUtils.dpToPx(footerView.titleView, broadcastInfo.content.horizontalMargin.toFloat()), 0, DensityUtils.dpToPx(footerView.titleView, broadcastInfo.content.horizontalMargin.toFloat()), 0)
                }
                footerView.titleView.setVisibility(View.VISIBLE)
                val layoutParams4 = footerView.titleView.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams4.width = DensityUtils.dpToPx(this, broadcastInfo.content.width.toFloat())
                layoutParams4.setMargins(0, DensityUtils.dpToPx(this, broadcastInfo.content.verticalMargin.toFloat()), 0, 0)
                footerView.titleView.setLayoutParams(layoutParams4)
                // Posted on container after 1300 ms. The reference is kept so the next setData or
                // resetViews can cancel it first.
                val task1 = DispatchRunnable(footerView, 1)
                pendingTask1 = task1
                binding.container.postDelayed(task1, 1300L)
            }
            "2" -> {
                Log.d("CommonBroadcastView", "handleType2: $this, $broadcastInfo")
                binding.layoutCommonBroadcastType1.root.setVisibility(View.GONE)
                binding.layoutCommonBroadcastType2.root.setVisibility(View.VISIBLE)
                val bodyView = binding.layoutCommonBroadcastType2
                if (broadcastInfo.bg.type == "pag") {
                    showPagOrImage(bodyView.imgBg, bodyView.commonPagBg, broadcastInfo)
                } else if (broadcastInfo.bg.type == "image") {
                    stopAndHide(bodyView.commonPagBg)
                    fileIdBg2 = null
                    bodyView.commonPagBg.setVisibility(View.INVISIBLE)
                    bodyView.imgBg.setVisibility(View.VISIBLE)
                    loadImageSimple(broadcastInfo.bg.fileId, bodyView.imgBg)
                }
                // Constraints are collected on a copy of the current layout and applied once,
                // after all icons and the text frame are positioned.
                val constraintSet = ConstraintSet()
                constraintSet.clone(bodyView.constraintRoot as ConstraintLayout)
                if (broadcastInfo.leftIcon.isCircle) {
                    bodyView.leftAvatarBg.setVisibility(View.VISIBLE)
                    // The ring behind a circular icon is offset 1 dp less and sized 2 dp larger,
                    // so it extends 1 dp on every side. Example: margins 10 and 8 with a 40 by 40
                    // icon give 9, 7 and 42 by 42.
                    DialogUtils.setConstraints(constraintSet, bodyView.leftAvatarBg, DensityUtils.dpToPx(this, broadcastInfo.leftIcon.verticalMargin - 1.0f), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.horizontalMargin - 1.0f), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.width + 2.toFloat()), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.height + 2.toFloat()))
                } else {
                    bodyView.leftAvatarBg.setVisibility(View.INVISIBLE)
                }
                bodyView.icLeft.setVisibility(View.VISIBLE)
                bodyView.icLeft.isCircle = broadcastInfo.leftIcon.isCircle
                loadImageSimple(broadcastInfo.leftIcon.fileId, bodyView.icLeft)
                DialogUtils.setConstraints(constraintSet, bodyView.icLeft, DensityUtils.dpToPx(this, broadcastInfo.leftIcon.verticalMargin), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.horizontalMargin), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.width), DensityUtils.dpToPx(this, broadcastInfo.leftIcon.height))
                val rightIcon2 = broadcastInfo.rightIcon
                // The right ring shows only when a right icon is present and circular.
                if (rightIcon2 == null || !rightIcon2.isCircle) {
                    bodyView.rightAvatarBg.setVisibility(View.INVISIBLE)
                } else {
                    bodyView.rightAvatarBg.setVisibility(View.VISIBLE)
                    DialogUtils.setConstraints(constraintSet, bodyView.rightAvatarBg, DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.verticalMargin - 1.0f), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.horizontalMargin - 1.0f), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.width + 2.toFloat()), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.height + 2.toFloat()))
                }
                if (broadcastInfo.rightIcon == null) {
                    bodyView.icRight.setVisibility(View.INVISIBLE)
                } else {
                    bodyView.icRight.setVisibility(View.VISIBLE)
                    bodyView.icRight.isCircle = broadcastInfo.rightIcon!!.isCircle
                    loadImageSimple(broadcastInfo.rightIcon!!.fileId, bodyView.icRight)
                    DialogUtils.setConstraints(constraintSet, bodyView.icRight, DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.verticalMargin), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.horizontalMargin), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.width), DensityUtils.dpToPx(this, broadcastInfo.rightIcon!!.height))
                }
                if (broadcastInfo.topIcon == null) {
                    bodyView.icTop.setVisibility(View.INVISIBLE)
                } else {
                    bodyView.icTop.setVisibility(View.VISIBLE)
                    bodyView.icTop.isCircle = broadcastInfo.topIcon!!.isCircle
                    loadImageSimple(broadcastInfo.topIcon!!.fileId, bodyView.icTop)
                    DialogUtils.setConstraints(constraintSet, bodyView.icTop, DensityUtils.dpToPx(this, broadcastInfo.topIcon!!.verticalMargin), DensityUtils.dpToPx(this, broadcastInfo.topIcon!!.horizontalMargin), DensityUtils.dpToPx(this, broadcastInfo.topIcon!!.width), DensityUtils.dpToPx(this, broadcastInfo.topIcon!!.height))
                }
                // The text frame takes its position and width from content, and its height
                // argument is passed as -2 rather than taken from content.
                DialogUtils.setConstraints(constraintSet, bodyView.textFl, DensityUtils.dpToPx(this, broadcastInfo.content.verticalMargin), DensityUtils.dpToPx(this, broadcastInfo.content.horizontalMargin), DensityUtils.dpToPx(this, broadcastInfo.content.width), -2)
                constraintSet.applyTo(bodyView.constraintRoot as ConstraintLayout)
                bodyView.marqueeView.setText(createSpannableText(broadcastInfo.content.text, broadcastInfo.content.spans))
                bodyView.marqueeView.setTextSize(broadcastInfo.content.textSize.toFloat())
                bodyView.marqueeView.setTextColor(Color.parseColor(broadcastInfo.content.color))
                // Unlike type 1, no padding is added when the text is not centered; the horizontal
                // margin only positions the text frame.
                bodyView.marqueeView.setTextAlignment(if (broadcastInfo.content.gravity == "center_horizontal") View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START)
                bodyView.marqueeView.setVisibility(View.INVISIBLE)
                val createSpannableText2 = createSpannableText(broadcastInfo.content.text, broadcastInfo.content.spans)
                bodyView.titleView.setText(createSpannableText2)
                bodyView.titleView.setTextSize(broadcastInfo.content.textSize.toFloat())
                bodyView.titleView.setTextColor(Color.parseColor(broadcastInfo.content.color))
                bodyView.titleView.setTextAlignment(if (broadcastInfo.content.gravity == "center_horizontal") View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START)
                bodyView.titleView.setVisibility(View.VISIBLE)
                // Posted on the type 2 root with argument 0 and removed through that same root in
                // cancelPendingRunnables.
                val task2 = DispatchRunnable(bodyView, 0)
                pendingTask2 = task2
                bodyView.root.postDelayed(task2, 1300L)
            }
            else -> {
                Log.d("CommonBroadcastView", "unknown type: $this, $broadcastInfo")
            }
        }
        // Sent on every call, including an unknown type, after the views are filled.
        val event = androidx.work.n_2.m()
        event.setPageName("broadcast")
        event.addParam("scene", broadcastInfo.scene)
        event.send()
    }
}
