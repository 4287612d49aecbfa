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
import com.sylabex.ofo.business.home.report.ReportDeferredAction
import com.sylabex.ofo.business.login.entity.UserInfo
import java.util.Collections
import java.util.HashSet
import kotlin.jvm.internal.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.C_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.i0_2

/**
 * kind selects the behaviour and what first and second must be: 0–4 run a UI action, 5 sets the
 * built-ins module, 6 builds a type, and any other value collects descriptors.
 */
class MultiActionFunction0 (
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Takes the same three values in reverse order, so call sites must match this order exactly.
     */
    constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second)

    /**
     * Reached from invoke for every kind outside 0–6, negatives included; only kind 7 takes the
     * scope branch.
     */
    fun collectDescriptors(): Collection<*> {
        when (this.kind) {
            7 -> {
                val scope = this.second as kotlin.reflect.jvm.internal.impl.descriptors.impl.r_2
                // A HashSet, so a descriptor returned by both lookups, or for several names, is
                // kept once.
                val collection = HashSet<Any?>()
                for (name in scope.e.l.invoke() as Set<kotlin.reflect.jvm.internal.impl.name.h_2>) {
                    // The same non-tracked location is used for every name in the scope.
                    val location = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    collection.addAll(scope.d(name, location))
                    collection.addAll(scope.c(name, location))
                }

                return collection
            }
            else -> {
                val result = kotlin.reflect.jvm.internal.impl.utils.e_2<Any?>()
                for (descriptor in (this.second as kotlin.reflect.jvm.internal.impl.descriptors.impl.v_2).h()
                        as Collection<kotlin.reflect.jvm.internal.impl.descriptors.v_2>) {
                    // One mapped entry is added per descriptor of second, each mapped with first
                    // as the argument.
                    result.add(descriptor.c_5(this.first as i0_2))
                }

                return result
            }
        }
    }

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
                val params = activity.binding.closeButton.layoutParams as LinearLayout.LayoutParams
                // Only the same-goal page moves the empty icon down; reassigning layoutParams
                // makes the new margin take effect.
                params.topMargin = s_2.h(85.0F)
                activity.binding.closeButton.layoutParams = params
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

    override fun invoke(): Any? {
        when (kind) {
            // Returns Unit so callers of these kinds always get a non-null result.
            0, 1, 2, 3, 4 -> {
                performAction()
                return Unit
            }
            5 -> {
                val builtIns = this.second as kotlin.reflect.jvm.internal.impl.builtins.h_2
                // The module may be set only once; a second attempt throws, naming both the
                // current and the new value.
                if (builtIns.a_4 != null) {
                    throw AssertionError("Built-ins module is already set: " + builtIns.a_4 + " (attempting to reset to " + (this.first as C_2) + ")")
                }
                builtIns.a_4 = this.first as C_2
                return null
            }
            6 -> {
                val emptyArguments: List<Any?> = Collections.emptyList()
                // The scope is supplied through ReportDeferredAction(this, 3), which dispatches
                // back into this object.
                val getScope = ReportDeferredAction(this, 3)
                return kotlin.reflect.jvm.internal.impl.types.y_2.e(
                    (this.second as kotlin.reflect.jvm.internal.impl.descriptors.impl.i_2).d(),
                    emptyArguments,
                    O_2.e,
                    false,
                    kotlin.reflect.jvm.internal.impl.resolve.scopes.j_2(kotlin.reflect.jvm.internal.impl.storage.p_2.e, getScope)
                )
            }
            else -> {
                return this.collectDescriptors()
            }
        }
    }
}
