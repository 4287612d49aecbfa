/*
 * Shows a floating party bubble that opens the current party room on a tap and lets the user leave
 * the party by dragging it onto a bar at the bottom of the screen. The constructor builds two
 * bindings: openBinding is the bubble added to this view, and closeBinding is the leave bar, which
 * is not attached until a drag starts. ACTION_MOVE adds the bar to the top activity's content
 * FrameLayout, marks it selected once the bubble's projected bottom edge passes the bar's top, and
 * updates its text. ACTION_UP removes the bar and quits the party if the bar is still selected.
 * Attaching runs runnable and posts it after one second, and detaching removes the bar and clears
 * the handler.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.didi.drouter.router.h_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.net.quitParty
import com.sylabex.party.template.board.TaskRunnable
import common.Router2
import common.ViewFinder

import app.ui.binding.ImageTextBinding
import app.context.AppHelper
import kotlin.jvm.internal.s_2
import kotlin.math.abs
import app.util.ToastAndJsonUtils
import tracker.ActivityTracker

class PartyChatFloatingView(context: Context) : FloatingMagnetView(context) {

    /**
     * The bubble shown inside this view; openBinding.frame gives the bounds used for tap hit
     * tests.
     */
    private var openBinding: ChatFloatAvatarBinding
    /**
     * The leave bar; its isSelected flag is set during ACTION_MOVE and read on ACTION_UP to decide
     * whether to quit the party.
     */
    private var closeBinding: ImageTextBinding
    private val handler: Handler = Handler(Looper.getMainLooper())
    val runnable: Runnable = TaskRunnable(this, 3)

    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f

    /**
     * Screen position of openBinding.frame, taken on each ACTION_DOWN; contentY also anchors the
     * drag projection in ACTION_MOVE.
     */
    var contentX = 0
    var contentY = 0

    init {
        // Both layouts are inflated with no parent and only the bubble is added here; each
        // required child is looked up by ID, and a missing one throws NullPointerException naming
        // the resource.
        var inflate = LayoutInflater.from(context).inflate(
            R.layout.avatar,
            null,
            false
        )
        val layout = inflate as ConstraintLayout
        val firstImage = ViewFinder.findChildView(R.id.avatar1, inflate) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.avatar1))
        val secondImage = ViewFinder.findChildView(R.id.avatar2, inflate) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.avatar2))
        val thirdImage = ViewFinder.findChildView(R.id.avatar3, inflate) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.avatar3))
        val image = ViewFinder.findChildView(R.id.image, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.image))
        openBinding = ChatFloatAvatarBinding(layout, layout, firstImage, secondImage, thirdImage, image)

        inflate = LayoutInflater.from(context).inflate(
            R.layout.avatar_close,
            null,
            false
        )
        val icon = ViewFinder.findChildView(R.id.icon, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.icon))
        val tipText = ViewFinder.findChildView(R.id.tip, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tip))
        closeBinding = ImageTextBinding(inflate as ConstraintLayout, icon, tipText, 3)

        addView(layout)
    }

    /**
     * Finds the content FrameLayout of the top activity from ActivityTracker. It gives null when
     * there is no activity, when the content view is not a FrameLayout or when any exception is
     * thrown, and callers then skip adding or removing the bar.
     */
    private fun getActivityRoot(): FrameLayout? {
        try {
            val activity = ActivityTracker.getTopActivity()

            val content =
                activity?.window?.decorView?.findViewById<View>(android.R.id.content) ?: return null
            if (content is FrameLayout) {
                return content
            }
        } catch (e: Exception) {

        }
        return null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                lastTouchX = event.rawX
                lastTouchY = event.rawY

                val location = IntArray(2)
                openBinding.frame.getLocationOnScreen(location)

                contentX = location[DEFAULT_VALUE]
                contentY = location[1]

            }

            MotionEvent.ACTION_UP -> {

                // The bar is taken down on every release, before deciding what the gesture meant;
                // its isSelected flag is left unchanged for the check below.
                if (closeBinding.root.parent != null) {
                    getActivityRoot()?.removeView(closeBinding.root)
                }

                val moveX = abs(event.rawX - lastTouchX)
                val moveY = abs(event.rawY - lastTouchY)

                // A tap needs under 5 px of travel on each axis, with press and release both
                // inside openBinding.frame's inclusive bounds.
                if (moveX < 5 && moveY < 5) {

                    if (contentX <= event.rawX.toInt() && event.rawX.toInt() <= contentX + openBinding.frame.width
                        && contentY <= event.rawY.toInt() && event.rawY.toInt() <= contentY + openBinding.frame.height
                    ) {
                        if (contentX <= lastTouchX.toInt() && lastTouchX.toInt() <= contentX + openBinding.frame.width
                            && contentY <= lastTouchY.toInt() && lastTouchY.toInt() <= contentY + openBinding.frame.height
                        ) {
                            // With no room id the log line reads "contentClick, id: null" and the
                            // route extra carries null.
                            val message = "contentClick, id: ${PartyModel.getInstance().currentSession?.room?.id}"
                            val builder = StringBuilder()
                            if (!TextUtils.isEmpty(message)) {
                                builder.append(message)
                            }
                            val text = builder.toString()
                            val tag = "PartyChatFloatingView"
                            // Logged only when both tag and text are non-empty.
                            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                                LogUtils.log(3, 2, tag, text)
                            }
                            (Router2.build("/party/room")
                                .putExtra("id", PartyModel.getInstance().currentSession?.room?.id) as h_2)
                                .A(null)

                            // A consumed tap returns before the leave check, so a tap never quits
                            // the party.
                            return true
                        }
                    }
                }

                // Runs on any release where the bar is still selected, whether or not the finger
                // moved.
                if (closeBinding.constraintRoot.isSelected) {
                    val session = PartyModel.getInstance().currentSession
                    // Without a session or a top activity nothing happens; otherwise a loading
                    // dialog stays up for the request and is dismissed on both outcomes.
                    if (session != null && ActivityTracker.getTopActivity() != null) {
                        val dialog = AppHelper.showLoadingDialog(ActivityTracker.getTopActivity()!!)
                        quitParty(session.room.id, "float_window", {
                            dialog.dismissAllowingStateLoss()
                            PartyModel.getInstance().currentSession?.room?.let { it.blockAnimation = false }
                            // Ends the session captured before the request, not whatever
                            // currentSession holds when the callback runs.
                            PartyModel.getInstance().endSession(session, 0)
                        }, {
                            dialog.dismissAllowingStateLoss()
                            ToastAndJsonUtils.showToast(
                                ActivityTracker.getTopActivity(),
                                (it as com.sylabex.ofo.network.LitNetError).message
                            )
                        })
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {

                // The bar is added once per drag: the first ACTION_MOVE attaches it, and later
                // moves find it already has a parent.
                if (closeBinding.constraintRoot.parent == null) {
                    val activityRoot = getActivityRoot()

                    if (activityRoot != null) {
                        val layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            s_2.h(70f)
                        )

                        // Full width and pinned to the bottom right of the activity content.
                        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT

                        closeBinding.constraintRoot.layoutParams = layoutParams

                        activityRoot.addView(closeBinding.constraintRoot)
                    }
                }

                // Projected bottom edge of the bubble, made of its top at ACTION_DOWN plus the
                // vertical drag plus its height; e.g. contentY 1500, height 150 and a 200 px drag
                // give 1850.
                var y = event.rawY - lastTouchY + contentY + openBinding.frame.height

                // Previous state, kept so the vibration below fires only on the change from
                // unselected to selected, not on every move.
                val selected = closeBinding.constraintRoot.isSelected
                // Selected only when strictly past the threshold; with a screen height of 2000, a
                // bar of 210 and a status bar of 60 the threshold is 1850, so the 1850 above is
                // not selected and one more pixel would be.
                closeBinding.constraintRoot.isSelected = y > LiveDataUtils.getScreenHeight() - closeBinding.constraintRoot.height + getStatusBarHeight()

                val tip = if (!closeBinding.constraintRoot.isSelected) { ViewFinder.getString(R.string.leave_party) } else { ViewFinder.getString(R.string.release_to_leave_party) }

                closeBinding.titleText.text = tip

                if (!selected && closeBinding.constraintRoot.isSelected) {
                    LogUtils.vibrate(50)
                }
            }

            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Reads the platform status_bar_height dimension; getIdentifier returns 0 when it is not
     * found, and then this gives 0.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId: Int = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0){
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The bar lives in the activity's view tree, not this view's, so it is removed here too in
        // case the view goes away mid-drag.
        if (closeBinding.root.parent != null) {
            getActivityRoot()?.removeView(closeBinding.root)
        }
        
        // Removes every pending callback and message on handler, including the delayed runnable.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads R.drawable.none into the bubble image again each time the view is attached.
        Glide.with(context).load(R.drawable.none).into(openBinding.image)

        runnable.run()
        handler.postDelayed(runnable, 1000)
    }

    override fun getMarginEdge(): Int {
        return s_2.h(10f)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
