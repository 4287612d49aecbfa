/*
 * Handles taps on the approve and reject buttons of a join request: type 0 approves and any other
 * value rejects. Each branch runs the activity's call through RequestHelper.request. On success it
 * removes the request from the adapter, and on failure it goes to a shared error handler. The
 * tapped view is made unclickable while the call starts, which acts as a short debounce.
 */
package com.sylabex.family

import android.view.View
import com.sylabex.ofo.network.RequestHelper
import kotlin.jvm.internal.s_2

class JoinRequestClickListener(
    private val view: View,
    private val activity: FamilyRequestListActivity,
    private val request: FamilyJoinRequest,
    private val adapter: JoinRequestAdapter,
    private val type: Int
) : View.OnClickListener {

    /**
     * type is fixed when the listener is built. JoinRequestAdapter passes 0 for accept and 1 for
     * reject.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The first tap clears isClickable, so further taps do nothing until the view is
                // made clickable again.
                if (view.isClickable) {
                    view.isClickable = false
                    // On success RemoveApprovedRequest drops this request from the adapter. A null
                    // result is passed on as Unit, and failures go to ApproveRequestError.
                    RequestHelper.request(
                        s_2.j(activity),
                        { activity.approveJoinRequest(request) },
                        { RemoveApprovedRequest(adapter, request)(it ?: Unit) },
                        ApproveRequestError
                    )
                    // makes the view clickable again after the delay
                    com.google.android.gms.measurement.internal.a.s(view, 14, 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Same flow as approve, but it calls rejectJoinRequest, removes the row with
                    // RemoveRejectedRequest and reports failures to RejectRequestError.
                    RequestHelper.request(
                        s_2.j(activity),
                        { activity.rejectJoinRequest(request) },
                        { RemoveRejectedRequest(adapter, request)(it ?: Unit) },
                        RejectRequestError
                    )
                    // makes the view clickable again after the delay
                    com.google.android.gms.measurement.internal.a.s(view, 15, 500L)
                }
            }
        }
    }
}
