/*
 * Handles three unrelated taps by type and casts target to match. Type 0 starts an avatar upload
 * on EditFamilyActivity. Type 1 opens CreateFamilyActivity from FamilyListFragment and sends a
 * tracking event, and any other type finishes FamilyRequestListActivity. A target of the wrong
 * class throws ClassCastException at the cast. Each branch ignores taps while the view is
 * unclickable and clears clickability before acting.
 */
package com.sylabex.family

import android.app.Activity
import android.content.Intent
import android.view.View
import com.sylabex.bill.firstcharge.ViewClickEnabler
import tracker.ActivityTracker

class FamilyActionClickListener2(private val view: View, private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (target as EditFamilyActivity).uploadAvatar()
                    com.google.android.gms.measurement.internal.a.s(view, 6, 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val fragment = target as FamilyListFragment
                    // Fall back to the top activity when the fragment is not attached
                    val activity: Activity = fragment.activity ?: ActivityTracker.getTopActivity()!!
                    fragment.startActivity(Intent(activity, CreateFamilyActivity::class.java))
                    val event = androidx.work.n_2.f()
                    event.setPageName("family_home")
                    event.setCampaign("family")
                    event.setPageElement("create_family")
                    event.send()
                    view.postDelayed(ViewClickEnabler(view, 13), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (target as FamilyRequestListActivity).finish()
                    // finish runs before the runnable is posted, so the runnable is queued on a
                    // view whose activity is already finishing.
                    view.postDelayed(ViewClickEnabler(view, 16), 500L)
                }
            }
        }
    }
}
