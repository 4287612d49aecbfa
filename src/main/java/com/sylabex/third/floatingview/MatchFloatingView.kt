/*
 * Shows a floating card for the current match and turns short taps on it into actions. On
 * ACTION_DOWN, dispatchTouchEvent stores the press point and the screen positions of the content
 * area and the close button. On ACTION_UP it uses them to check whether press and release both
 * fell on the same target. A content tap routes to "/match" with the current match type, a close
 * tap stops the current match, and every other event goes to FloatingMagnetView. Attaching runs
 * runnable at once and posts it again after one second, and detaching clears the handler.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.drouter.router.h_2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.party.template.board.TaskRunnable
import common.Router2
import common.ViewFinder
import databinding.AvatarViewBinding
import kotlin.math.abs

class MatchFloatingView(context: Context) : FloatingMagnetView(context) {

    private var binding: AvatarViewBinding
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Run once on attach and posted on handler one second later; onDetachedFromWindow removes it
     * if it is still pending.
     */
    val runnable: Runnable = TaskRunnable(this, 2)

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with ACTION_UP to tell a tap from a
     * drag.
     */
    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f

    /**
     * Screen position of binding.contentLayout, taken again on every ACTION_DOWN so hit tests
     * follow the card after it has been dragged.
     */
    var contentX = 0
    var contentY = 0

    var closeX = 0
    var closeY = 0

    init {
        // Inflated with no parent, so the root's layout_* attributes are not applied; each
        // required child is looked up by ID, and a missing one throws NullPointerException naming
        // the resource.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.avatar_view,
            null,
            false
        )

        val avatarView = ViewFinder.findChildView(R.id.avatar, inflate) as OfoAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.avatar))
        val closeImage = ViewFinder.findChildView(R.id.close, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.close))
        val contentLayout = ViewFinder.findChildView(R.id.content_layout, inflate) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.content_layout))
        val titleText = ViewFinder.findChildView(R.id.title, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.title))

        binding = AvatarViewBinding(inflate as ConstraintLayout, avatarView, closeImage, contentLayout, titleText, 8)

        addView(binding.rootView)
    }

    override fun isMagnetEnabled(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                lastTouchX = event.rawX
                lastTouchY = event.rawY

                val location = IntArray(2)
                binding.contentLayout.getLocationOnScreen(location)

                // getLocationOnScreen fills [x, y], and DEFAULT_VALUE is 0, so this reads x.
                contentX = location[DEFAULT_VALUE]
                contentY = location[1]


                val closeLocation = IntArray(2)
                binding.closeImage.getLocationOnScreen(closeLocation)

                closeX = closeLocation[DEFAULT_VALUE]
                closeY = closeLocation[1]
            }

            MotionEvent.ACTION_UP -> {
                val moveX = abs(event.rawX - lastTouchX)
                val moveY = abs(event.rawY - lastTouchY)

                // A tap means less than 5 px of travel on each axis, e.g. down at (100, 200) and
                // up at (103, 198) gives 3 and 2 and counts as a tap.
                if (moveX < 5 && moveY < 5) {

                    // Bounds are inclusive and are checked for both the release and the press
                    // point, so a press that started outside the content and ended inside it is
                    // not a tap on it.
                    if (contentX <= event.rawX.toInt() && event.rawX.toInt() <= contentX + binding.contentLayout.width
                        && contentY <= event.rawY.toInt() && event.rawY.toInt() <= contentY + binding.contentLayout.height
                    ) {
                        if (contentX <= lastTouchX.toInt() && lastTouchX.toInt() <= contentX + binding.contentLayout.width
                            && contentY <= lastTouchY.toInt() && lastTouchY.toInt() <= contentY + binding.contentLayout.height
                        ) {

                            (Router2.build("/match")
                                .putExtra("type", MatchManager.currentMatch?.type) as h_2)
                                .A(null)

                            // Returning true skips super.dispatchTouchEvent for this ACTION_UP.
                            return true
                        }
                    }

                    // closeX/closeY hold the close button's screen position from ACTION_DOWN, so this
                    // hit-tests binding.closeImage's bounds.
                    if (closeX <= event.rawX.toInt() && event.rawX.toInt() <= closeX + binding.closeImage.width
                        && closeY <= event.rawY.toInt() && event.rawY.toInt() <= closeY + binding.closeImage.height
                    ) {

                        if (closeX <= lastTouchX.toInt() && lastTouchX.toInt() <= closeX + binding.closeImage.width
                            && closeY <= lastTouchY.toInt() && lastTouchY.toInt() <= closeY + binding.closeImage.height
                        ) {

                            // With no current match the close tap is still consumed but does
                            // nothing.
                            MatchManager.currentMatch?.let {
                                MatchManager.stopMatch(it.type)
                            }

                            return true
                        }
                    }

                }
            }

            else -> {}
        }
        // Drags, taps outside both targets and all other actions reach the base class unchanged.
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every callback and message on this handler, including the delayed
        // runnable.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        runnable.run()
        handler.postDelayed(runnable, 1000)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
