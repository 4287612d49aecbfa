package com.sylabex.ofo.business.home.adapter

import action.UserActionDispatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.work.n_2
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import kotlin.jvm.internal.s_2

/**
 * kind selects the UI action and what first and second must be (see performAction).
 */
class MultiActionFunction0 (
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Unit {

    /**
     * Takes the same three values in reverse order, so call sites must match this order exactly.
     */
    constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second)

    // Each category page removes its filter fragment, logs the page and shows the empty state.
    fun performAction() {
        // Kinds 1–3 name their activity; any other kind, including 4 from invoke, casts first to
        // VerifiedActivity.
        when (kind) {
            0 -> UserActionDispatcher.dispatch((first as UserCardAdapter).itemListener, second as UserInfo)
            // commitAllowingStateLoss lets the removal run after state is saved, at the cost of it
            // possibly being lost on restore.
            1 -> {
                (this.first as LikeYouActivity).supportFragmentManager.beginTransaction().remove(
                    this.second as CategoryFilterFragment
                ).commitAllowingStateLoss()
                val event = n_2.m()
                event.setPageName("like you")
                event.setCampaign("social")
                event.track()
                (this.first as LikeYouActivity).binding.badgeIcon.background =
                    ContextCompat.getDrawable(
                        this.first as LikeYouActivity,
                        com.ofo.bilin.R.drawable.blue_oval_drawable
                    )
                (this.first as LikeYouActivity).binding.iconRight.setImageResource(0)
                (this.first as LikeYouActivity).binding.flEmptyIntercept.visibility = View.VISIBLE
                (this.first as LikeYouActivity).binding.titleText.text =
                    (this.first as LikeYouActivity).getString(com.ofo.bilin.R.string.grouping_tips_title)
                (this.first as LikeYouActivity).binding.subtitleText.text =
                    (this.first as LikeYouActivity).getString(com.ofo.bilin.R.string.grouping_tips_subtitle)
            }
            2 -> {
                val activity = this.first as NearYouActivity
                activity.supportFragmentManager.beginTransaction().remove(this.second as CategoryFilterFragment)
                    .commitAllowingStateLoss()
                val event = n_2.m()
                event.setPageName("near you")
                event.setCampaign("social")
                event.track()
                // NearYouActivity builds its empty state through showEmptyState instead of setting
                // its binding directly.
                activity.showEmptyState(com.ofo.bilin.R.drawable.empty_state, com.ofo.bilin.R.string.grouping_tips_title, com.ofo.bilin.R.string.grouping_tips_subtitle)
            }
            3 -> {
                val activity = this.first as SameGoalActivity
                activity.supportFragmentManager.beginTransaction().remove(this.second as CategoryFilterFragment).commitAllowingStateLoss()
                val event = n_2.m()
                event.setPageName("same goal")
                event.setCampaign("social")
                event.track()
                activity.binding.badgeIcon.background = ContextCompat.getDrawable(activity, com.ofo.bilin.R.drawable.blue_oval_drawable)
                activity.binding.iconRight.setImageResource(0)
                activity.binding.flEmptyIntercept.visibility = View.VISIBLE
                activity.binding.titleText.text = activity.getString(com.ofo.bilin.R.string.grouping_tips_title)
                activity.binding.subtitleText.text = activity.getString(com.ofo.bilin.R.string.grouping_tips_subtitle)
                val params = activity.binding.emptyInterceptIcon.layoutParams as LinearLayout.LayoutParams
                // Only the same-goal page moves the empty icon down; reassigning layoutParams
                // makes the new margin take effect.
                params.topMargin = s_2.h(85.0F)
                activity.binding.emptyInterceptIcon.layoutParams = params
            }
            else -> {
                val activity = this.first as VerifiedActivity
                activity.supportFragmentManager.beginTransaction().remove(this.second as CategoryFilterFragment).commitAllowingStateLoss()
                val event = n_2.m()
                event.setPageName("verified")
                event.setCampaign("social")
                event.track()
                activity.binding.badgeIcon.background = ContextCompat.getDrawable(activity, com.ofo.bilin.R.drawable.blue_oval_drawable)
                activity.binding.iconRight.setImageResource(0)
                activity.binding.flEmptyIntercept.visibility = View.VISIBLE
                activity.binding.titleText.text = activity.getString(com.ofo.bilin.R.string.grouping_tips_title)
                activity.binding.subtitleText.text = activity.getString(com.ofo.bilin.R.string.grouping_tips_subtitle)
            }
        }
    }

    override fun invoke() {
        performAction()
    }
}
