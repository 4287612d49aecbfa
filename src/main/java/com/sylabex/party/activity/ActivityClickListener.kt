/*
 * Handles taps for three activity entry points, and mode picks which one. Mode 0 runs the create
 * precheck for a quick-create template. Mode 1 passes the top activity and activity id on and
 * tracks a notice event. Any other mode opens the party room and closes the enclosing bottom
 * sheet. Every branch clears isClickable first and posts a ClickableResetTask 500 ms later.
 */
package com.sylabex.party.activity

import android.view.View
import com.google.gson.internal.b_2
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.business.components.BaseBottomSheetDialogFragment
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.PartySession
import kotlinx.coroutines.GlobalScope
import tracker.ActivityTracker

class ActivityClickListener(private val view: View, private val source: Any, private val payload: Any?, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The check works as a debounce: once isClickable is cleared, repeated taps fall
                // through and do nothing until the flag is set again. In mode 0, source must be a
                // QuickCreateActivityFragment and payload an ActivityTemplate, or the casts throw
                // before the request starts.
                if (view.isClickable) {
                    view.isClickable = false
                    // The create precheck runs first; on success the template's quick post opens.
                    RequestHelper.request(
                        GlobalScope,
                        { precheckCreateRequest() },
                        QuickCreateTemplateClickHandler(source as QuickCreateActivityFragment, payload as ActivityTemplate),
                        QuickCreateErrorToast
                    )
                    view.postDelayed(
                        ClickableResetTask(
                            view, 17
                        ), 500L)
                }
            }

            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // With no top activity this call is skipped, but the event below is still
                    // tracked.
                    ActivityTracker.topActivity()?.let {
                        b_2.e(
                            it,
                            (source as ActivityBean).id
                        )
                    }
                    val event =
                        com.google.android.gms.measurement.internal.a.f("party_room", "activity_notice")
                    // A null payload or room gives an empty party_id instead of failing.
                    event.putString("party_id", (payload as PartySession?)?.room?.id.orEmpty())
                    event.putString("activity_id", (source as ActivityBean).id)
                    event.putString("activity_name", (source as ActivityBean).name)
                    event.setCampaign("party_chat")
                    event.track()
                    view.postDelayed(
                        ClickableResetTask(
                            view, 11
                        ), 500L)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val fragment = source as PartyActivityFragment
                    // payload must be a PartySession with a non-null room, otherwise the !! throws
                    // before the room opens.
                    AvatarLauncher.launchPartyRoom(
                        fragment.requireContext(),
                        (payload as PartySession).room!!.id
                    )
                    // dismissAllowingStateLoss lets the sheet close even after its state has been
                    // saved.
                    if (fragment.parentFragment is BaseBottomSheetDialogFragment) {
                        (fragment.parentFragment as BaseBottomSheetDialogFragment).dismissAllowingStateLoss()
                    }
                    view.postDelayed(
                        ClickableResetTask(
                            view, 16
                        ), 500L)
                }
            }
        }
    }
}
