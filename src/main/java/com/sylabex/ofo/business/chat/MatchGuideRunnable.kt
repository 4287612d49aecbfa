/*
 * Runs one of two UI tasks on the conversation list fragment, picked by kind. Kind 0 refreshes the
 * notice content. Any other kind lays a dimmed MaskView over the window's decor view, cuts out the
 * match list entry as the highlighted target and attaches a guide view beside it. If the header,
 * the match list view or an activity is missing, the guide is silently skipped.
 */
package com.sylabex.ofo.business.chat

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppHelper
import com.sylabex.R
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.chat.views.OverlayViewFactory
import com.sylabex.ofo.util.LogUtils
import kotlin.jvm.internal.s_2

class MatchGuideRunnable(val owner: OfoConversationListFragment, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                OfoConversationListFragment.refreshNoticeContent(owner)
                return
            }
            else -> {
                // Each lookup below returns early. So no mask is added unless the header, its
                // match list view, the fragment's activity and the view's activity all exist.
                val partyHeaderView = owner.partyHeaderView ?: return
                val matchListView: View = partyHeaderView.matchListView ?: return
                val activity = owner.activity ?: return
                val secondView: View = activity.findViewById(R.id.mainLayout)
                val guideActivity = LogUtils.getActivity(matchListView.context) ?: return
                val viewGroup = guideActivity.window.decorView as ViewGroup
                // Dim the window and cut out the match list entry as the highlighted target.
                val maskView = MaskView(guideActivity, PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                maskView.setFullingColor(-16777216)
                maskView.setFullingAlpha(153)
                maskView.setHighTargetCorner(DensityUtils.dp2px(AppHelper.getApplication(), 12.0f))
                maskView.setHighTargetGraphStyle(0)
                // Both positions are in window coordinates. Subtracting the decor view's location
                // makes the target rect relative to the view the mask is added to.
                val underViewLocation = IntArray(2)
                viewGroup.getLocationInWindow(underViewLocation)
                val highTargetLocation = IntArray(2)
                matchListView.getLocationInWindow(highTargetLocation)
                val rect = Rect()
                rect.set(
                    highTargetLocation[0],
                    highTargetLocation[1],
                    highTargetLocation[0] + matchListView.measuredWidth,
                    highTargetLocation[1] + matchListView.measuredHeight - DensityUtils.dp2px(AppHelper.getApplication(), 1.0f)
                )
                // Example with 1dp = 3px: the list at (0, 300), measured 200x100, gives (0, 300,
                // 200, 397). With the decor at (0, 0) this offset changes nothing, and the 8dp
                // shift below makes it (24, 300, 224, 397).
                rect.offset(-underViewLocation[0], -underViewLocation[1])
                rect.offset(DensityUtils.dp2px(AppHelper.getApplication(), 8.0f), 0)
                // When the computed bottom is 0, no mask is added. The guide only appears for a
                // target with a nonzero bottom edge.
                if (rect.bottom != 0) {
                    maskView.setTargetRect(rect)
                    val from = LayoutInflater.from(guideActivity)
                    val overlayViewFactory = OverlayViewFactory(viewGroup, maskView, secondView, 0)
                    val createView = overlayViewFactory.createView(from)
                    val maskLayoutParams = MaskLayoutParams(s_2.h(271.0f), s_2.h(175.0f))
                    maskLayoutParams.width = overlayViewFactory.getWidth()
                    maskLayoutParams.margin = 0
                    maskLayoutParams.type = 4
                    maskLayoutParams.gravity = when (0) {
                        0 -> 16
                        else -> 48
                    }
                    createView.layoutParams = maskLayoutParams
                    maskView.addView(createView)
                    maskView.setOnClickListener(MenuClickListener(10))
                    viewGroup.addView(maskView)
                }
                return
            }
        }
    }
}
