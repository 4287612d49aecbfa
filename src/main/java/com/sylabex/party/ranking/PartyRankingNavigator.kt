package com.sylabex.party.ranking

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.context.AppHelper
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.roomtheme.RoomThemeFeedbackDialog
import com.sylabex.party.share.ShareTabsFragment
import com.sylabex.party.view.MaskDismissOneAnchorListener
import dialogs.DialogUtils
import java.util.Locale

/**
 * Entry points of the ranking board and of the dialogs opened next to it: the share-to-friends
 * sheet, the room theme feedback sheet, the gift dialog's guide, and the score and time texts the
 * boards show. An instance only carries the guide step it was made for.
 */
class PartyRankingNavigator(@JvmField val step: Int) {

    companion object {

        /** The share sheet with its tabs; [shareType] 1 shares a room, 2 a family, 3 mentions. */
        @JvmStatic
        fun open(context: Context, shareType: Int) {
            val fragment = ShareTabsFragment()
            fragment.arguments = bundleOf("share_type" to shareType)
            DialogUtils.showDialog(context, fragment)
        }

        /** The room board of the ranking, opened from the room with [source] naming the spot. */
        @JvmStatic
        fun open(context: Context, roomId: String?, source: String?, from: Int) {
            openRanking(context, roomId, source, from)
        }

        @JvmStatic
        fun openRanking(context: Context, roomId: String?, source: String?, from: Int) {
            RankingUtils.startRankingActivity(context, RankType.ROOM, RankPeriod.TODAY)
        }

        /** The room board on the period of [rankType] ("day", "week", "month", ...). */
        @JvmStatic
        fun openRankingWithType(context: Context, roomId: String?, rankType: String, rank: Int, source: String?) {
            RankingUtils.startRankingActivity(context, RankType.ROOM, periodOf(rankType))
        }

        @JvmStatic
        fun openRankingAt(context: Context, roomId: String?, rankType: String, rank: Int, source: String?) {
            openRankingWithType(context, roomId, rankType, rank, source)
        }

        /** A period name as the server sends it; an unknown name is the day board. */
        @JvmStatic
        fun periodOf(rankType: String?): RankPeriod = when (rankType?.lowercase(Locale.ROOT)) {
            "yesterday" -> RankPeriod.YESTERDAY
            "week", "weekly" -> RankPeriod.WEEKLY
            "month", "monthly" -> RankPeriod.MONTHLY
            "hall", "hof" -> RankPeriod.HALL
            else -> RankPeriod.TODAY
        }

        /** The room theme feedback sheet, dark inside a room and light elsewhere. */
        @JvmStatic
        fun showThemeFeedback(context: Context, darkMode: Boolean) {
            val dialog = RoomThemeFeedbackDialog()
            dialog.arguments = bundleOf("dark_mode" to darkMode)
            DialogUtils.showDialog(context, dialog)
        }

        @JvmStatic
        fun show(context: Context, darkMode: Boolean) = showThemeFeedback(context, darkMode)

        /** A score as the boards show it: 999, 1.00K, 2.50M. */
        @JvmStatic
        fun view(score: Int): String = AppHelper.formatCount(score)

        /** Seconds as mm:ss, or h:mm:ss from one hour on. */
        @JvmStatic
        fun formatDuration(seconds: Long): String {
            val s = if (seconds < 0) 0 else seconds
            val h = s / 3600
            val m = s % 3600 / 60
            val sec = s % 60
            return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, sec)
            else String.format(Locale.ROOT, "%02d:%02d", m, sec)
        }

        /**
         * The second step of the gift dialog's guide: the mask lights up [anchor] (the gift pages);
         * a tap on it leads to the last step, which lights up [nextAnchor].
         */
        @JvmStatic
        fun showHighlightMask(dialogFragment: DialogFragment, anchor: View, nextAnchor: View) {
            val group = dialogFragment.dialog?.window?.decorView as? ViewGroup ?: return
            val maskView = MaskView(dialogFragment.context)
            maskView.setFullingColor(Color.BLACK)
            maskView.setFullingAlpha(179)
            maskView.setHighTargetCorner(DensityUtils.dp2px(AppHelper.getContext(), 12.0f))
            maskView.setHighTargetGraphStyle(0)
            val groupLocation = IntArray(2)
            group.getLocationInWindow(groupLocation)
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val rect = Rect(
                location[0], location[1],
                location[0] + anchor.measuredWidth, location[1] + anchor.measuredHeight
            )
            rect.offset(-groupLocation[0], -groupLocation[1])
            maskView.setTargetRect(rect)
            val guide = LayoutInflater.from(dialogFragment.context).inflate(2131559771, null, false)
            val params = MaskLayoutParams(-2, -2)
            params.targetAnchor = 2
            params.parentPosition = 32
            guide.layoutParams = params
            maskView.addView(guide)
            guide.setOnClickListener(MaskDismissOneAnchorListener(group, maskView, RankingUtils(0), dialogFragment, nextAnchor, 1))
            maskView.setOnClickListener(MaskDismissOneAnchorListener(group, maskView, RankingUtils(0), dialogFragment, nextAnchor, 0))
            group.addView(maskView)
        }
    }
}
