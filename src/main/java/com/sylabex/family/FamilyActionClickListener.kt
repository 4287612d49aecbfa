/*
 * Dispatches three taps on the user's family page by action code: open a leave-family menu under
 * the more button, send a join request, or show the member dialog. Every branch checks isClickable
 * on the stored view and clears it before acting, so a quick second tap is ignored.
 */
package com.sylabex.family

import android.content.ContextWrapper
import android.view.View
import com.sylabex.bill.firstcharge.ViewClickEnabler
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.network.RequestHelper
import common.ViewUtils
import tracker.ActivityTracker

class FamilyActionClickListener(val view: View, val fragment: MineFamilyFragment, val family: Family, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(view) {
            // 0: leave-family menu, 1: join the family, else: member list
            when (action) {
                0 -> {
                    if (isClickable) {
                        isClickable = false
                        val pos = IntArray(2)
                        val binding = fragment.binding!!
                        binding.moreButton.getLocationInWindow(pos)
                        // The menu's top margin is the button's bottom edge in window coordinates,
                        // so a button at window y 200 with height 96 gives 296.
                        val top = pos[1] + binding.moreButton.height
                        val margin = DensityUtils.dpToPx(fragment, 15f)
                        (fragment.activity ?: fragment.binding!!.rootLayout.context)!!.apply {
                            ViewUtils.showDialog(this, FamilyActionDialog().apply {
                                topMargin = top
                                endMargin = margin
                                action = leaveFamilyAction(fragment, family)
                                titleRes = 2131887013
                            })
                        }
                        postDelayed(ViewClickEnabler(view, 19), 500)
                    }
                }

                1 -> {
                    if (isClickable) {
                        isClickable = false
                        // Arguments follow the same request, success, failure order used in
                        // MemberActionClickListener.
                        RequestHelper.request(kotlin.jvm.internal.s_2.j(fragment), joinFamilyRequest(family), joinFamilySucceeded(fragment, family), joinFamilyFailed)
                        // The tracking event is sent as soon as the request is started, not when
                        // it succeeds.
                        val gaEvent = androidx.work.n_2.f()
                        gaEvent.setPage("family_detail")
                        gaEvent.setModule("family")
                        gaEvent.setAction("join_family")
                        gaEvent.send()
                        postDelayed(ViewClickEnabler(view, 22), 500)
                    }
                }

                else -> {
                    if (isClickable) {
                        isClickable = false
                        // Falls back to the tracked current context when the fragment has none,
                        // and the cast throws if that context is not a ContextWrapper.
                        FamilyMemberDialog.show((fragment.context ?: ActivityTracker.getCurrentContext()!!) as ContextWrapper, family.id, "family_home")
                        com.google.android.gms.measurement.internal.a.s(view, 23, 500L)
                    }
                }
            }
        }
    }
}
