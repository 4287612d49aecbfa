/*
 * Handles clicks on two family views, chosen by the kind each public constructor sets. Kind 0
 * sends a join request for a family on the list. Kind 1 opens the edit screen for the user's own
 * family. Both branches turn the view's clickability off first, so repeated taps are ignored until
 * the 500 ms call at the end of the branch runs.
 */
package com.sylabex.family

import tracker.ActivityTracker
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import java.io.Serializable

/**
 * A kind of 0 runs the join branch; any other kind runs the edit branch, which casts host to
 * MineFamilyFragment and extra to FamilyDetail.
 */
class FamilyClickListener2 private constructor(
    val kind: Int,
    val view: View,
    val family: Family,
    val host: BaseFragment2,
    val extra: Any
) : View.OnClickListener {

    /**
     * Builds kind 0: extra is the TextView passed to JoinApplicationResultHandler, and host must
     * be a FamilyListFragment for the cast in the request.
     */
    constructor(view: TextView, family: Family, host: FamilyListFragment, extra: TextView) : this(0, view, family, host, extra)

    /**
     * Builds kind 1, with a FamilyDetail as extra.
     */
    constructor(view: TextView, host: MineFamilyFragment, extra: FamilyDetail, family: Family) : this(1, view, family, host, extra)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // A family already applied to sends nothing and goes straight to the delayed
                    // call.
                    if (!family.hasApplied) {
                        val event = androidx.work.n_2.f()
                        event.setPageName("family_list")
                        event.setCampaign("family")
                        event.setPageElement("join_family")
                        event.track()
                        val joinView = extra as TextView
                        RequestHelper.request(
                            kotlin.jvm.internal.s_2.j(host as FamilyListFragment),
                            { JoinApplicationRequest(family) },
                            // Joined at once: the user's family; waiting: the join view shows it is applied.
                            // A failure shows its message only when it has one.
                            JoinApplicationResultHandler(family, joinView),
                            { error -> error.message?.let { ToastUtils.showMessage(0, it, false) } }
                        )
                    }
                    // Makes the view clickable again after a delay
                    com.google.android.gms.measurement.internal.a.s(view, 12, 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    try {
                        // Falls back to the top activity when the fragment is detached; if that is
                        // null too, !! throws, and the catch below shows the exception's message.
                        val activity: Context = (host as MineFamilyFragment).activity ?: ActivityTracker.getTopActivity()!!
                        // The detail's family wins; the constructor's family is used only when the
                        // detail has none.
                        val targetRoom = (extra as FamilyDetail).family ?: family
                        val intent = Intent(activity, EditFamilyActivity::class.java)
                        // A family that is not Serializable throws here, and the catch turns that
                        // into a toast.
                        intent.putExtra("key", targetRoom as Serializable)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        val message = e.message
                        if (message != null) {
                            ToastUtils.showMessage(0, message, false)
                        }
                    }
                    // Sits outside the try, so it runs after a failed launch too.
                    com.google.android.gms.measurement.internal.a.s(view, 18, 500L)
                }
            }
        }
    }
}
