/*
 * Rebuilds the card's mic row from a layout resource, keeps its avatar children in micViews in
 * child order, and gives each one its MicStatus. Later updates index straight into micViews, so
 * renderMics must run first; before that the list is empty and updates stop at once.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import com.sylabex.ofo.util.DisplayUtils
import com.sylabex.party.entity.MicStatus
import kotlin.jvm.internal.s_2

class RoomCardMicLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val micViews: MutableList<BaseRoomCardAvatarView> = mutableListOf()
    private val screenWidth by lazy { DisplayUtils.getScreenWidth() }

    fun renderMics(data: Map<Int, MicStatus?>, layoutId: Int, toggleMicLayout: Int) {
        removeAllViews()
        // The layout is inflated without attaching, then added with match_parent width and
        // wrap_content height (-1, -2).
        val micLayout = LayoutInflater.from(context).inflate(layoutId, this, false) as ViewGroup
        addView(micLayout, LayoutParams(-1, -2))
        micViews.clear()
        micLayout.forEachIndexed { index, child ->
            if (child is BaseRoomCardAvatarView) {
                when (toggleMicLayout) {
                    // In these modes five avatars share one row, so each gets the screen width
                    // minus two insets, divided by five.
                    3, 6, 7, 8, 9 -> {
                        // 因为横行有五个麦，所以需要修改avatar的宽度
                        if (child is RoomCardAvatarView) {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.width =
                                (screenWidth - s_2.h(15f) - s_2.h(52f)) / 5
                            child.layoutParams = layoutParams
                        }
                    }
                }
                micViews.add(child)
                // The mic status is looked up by the child's position in the inflated layout
                if (index < data.size) {
                    child.setMicStatus(data[index])
                }
            }
        }
    }

    fun updateMicStatuses(data: Map<Int, MicStatus?>) {
        for (micIndex in data.keys) {
            // This returns rather than skipping, so the first out-of-range key ends the update for
            // every key after it in map order.
            if (micIndex >= micViews.size) return
            micViews[micIndex].setMicStatus(data[micIndex])
        }
    }
}
