/*
 * Shows the non-draggable floating view for the current voice call, bound from its inflated layout
 * when built. On attach a runnable runs at once and is reposted on the main handler a second
 * later, and all posts are dropped on detach. A press and release less than 5 px apart in both
 * axes opens the call screen, with a type taken from the VoiceCallManager state.
 */
package com.sylabex.third.floatingview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.util.AppUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.template.board.TaskRunnable
import com.sylabex.third.voice.MediaCallActivity
import com.sylabex.third.voice.VoiceCallManager
import app.ui.binding.ImageTextPairBinding
import kotlin.math.abs
import viewutil.ViewFinder

class VoiceCallFloatingView(context: Context) : FloatingMagnetView(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    // Inflates the layout and looks up its child views; a missing one is reported by its resource name.
    private val binding: ImageTextPairBinding = run {
        val view = LayoutInflater.from(context).inflate(2131559826, null, false)
        // missingId is moved to each id just before its lookup, so the exception names the first
        // child not found. The root is added to this view only when all three are found.
        var missingId = 2131363249
        val firstIcon = ViewFinder.findChildView(2131363249, view) as ImageView?
        if (firstIcon != null) {
            missingId = 2131363423
            val secondIcon = ViewFinder.findChildView(2131363423, view) as ImageView?
            if (secondIcon != null) {
                missingId = 2131365590
                val label = ViewFinder.findChildView(2131365590, view) as TextView?
                if (label != null) {
                    val root = view as ConstraintLayout
                    val inflated = ImageTextPairBinding(root, firstIcon, secondIcon, label, 5)
                    addView(root)
                    return@run inflated
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isDraggable(): Boolean {
        return false
    }

    /**
     * Hands out the same runnable instance this view posts, so a caller's removeCallbacks or post
     * matches the ones made here.
     */
    fun getRunnable(): Runnable {
        return dismissTask
    }

    private val dismissTask = TaskRunnable(this, 4)

    /** The tick: the call's time on the label (none before the call connects), then again a second later. */
    fun showCallTime() {
        val start = VoiceCallManager.getInstance().startTimeMillis
        // The elapsed time is in milliseconds, for example 65000 for a call started 65 s ago, and
        // goes to LogUtils.formatDuration.
        if (start != 0L) binding.labelView.text = LogUtils.formatDuration(System.currentTimeMillis() - start)
        // Removing before posting leaves at most one pending copy, however often this is called.
        mainHandler.removeCallbacks(dismissTask)
        mainHandler.postDelayed(dismissTask, 1000L)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dismissTask.run()
        mainHandler.postDelayed(dismissTask, 1000L)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The handler belongs to this view, so dropping all its posts stops every pending run once
        // the view leaves the window.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Screen coordinates of the last ACTION_DOWN.
     */
    var lastTouchX: Float = DEFAULT_VALUE.toFloat()
    var lastTouchY: Float = DEFAULT_VALUE.toFloat()
    
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // Down at (100, 200) and up at (103, 202) give offsets 3 and 2, a tap. Up at (110,
                // 200) gives 10, and the event goes on to super.
                val offsetX = abs(event.rawX - lastTouchX)
                val offsetY = abs(event.rawY - lastTouchY)
                // 这里可以自定义你的Touch的有效距离，否则就会有误触
                if (!(offsetX < 5 && offsetY < 5)) {
                    // 无效的点击事件
                } else {
                    // 有效点击事件
                    var context: Context? = getContext()
                    // 拨打中，点击进入通话中页面
                    val mediaManager: VoiceCallManager = VoiceCallManager.getInstance()
                    val conversationId = mediaManager.conversationId
                    // callState 1 maps to 1 for an outgoing call and to 2 otherwise, state 2 maps
                    // to 3, and any other state maps to 1.
                    val type: Int = when(mediaManager.callState) {
                        1 -> if (mediaManager.outgoing) 1 else 2
                        2 -> 3
                        else -> 1
                    }
                    if (context != null) {
                        LogUtils.log("start MediaCallActivity", "MediaCallActivity")
                        // When built by FloatingView.ensureVoiceCall the view has the application
                        // context, so the top activity starts the call screen; with no top
                        // activity nothing starts.
                        if (context !is Activity) {
                            context = AppUtils.getTopActivity()
                        }
                        if (context != null) {
                            context.startActivity(MediaCallActivity.createIntent(conversationId, context, false, type))
                        }
                    }
                    return true
                }
            }
        }
        // Downs, moves, other actions and ups that moved too far go to the base class.
        return super.dispatchTouchEvent(event)
    }
}
