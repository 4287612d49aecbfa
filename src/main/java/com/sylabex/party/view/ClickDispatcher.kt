/*
 * Routes a click to one of six handlers, picked by switchId, by casting target to the type that
 * handler expects. A target that does not match its switchId fails the cast at click time. Case 0
 * reads the float view's link, and for the party room path it tracks the click and routes to the
 * room. Case 1 forwards the click to the mic icon. Cases 2 to 4 open the wheel page, close the
 * notification bar or show the title dialog. Any other id dismisses the filter popup.
 */
package com.sylabex.party.view

import analytics.EventBuilders
import android.net.Uri
import android.view.View
import androidx.work.n_2
import com.didi.drouter.router.h_2
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.dialog.mine.PartyEditTitleDialog
import common.Api
import common.AppRouter
import app.ui.binding.PartyRoomBinding

// Click handlers of several party views, picked by switchId
class ClickDispatcher(val target: Any, val switchId: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(switchId) {
            // The float view is hidden on every path: when the link is empty or null, when its
            // path is not the party room, and after routing.
            0 -> (target as FcmFloatView).run {
                val link = type
                if (link != null && link.length != 0) {
                    val uri = Uri.parse(link)
                    when (uri.path) {
                        "/party/room" -> {
                            val event = EventBuilders.newEvent(
                                "click",
                                "page_name",
                                "home",
                                "page_element",
                                "receive_recall_followers"
                            )
                            event.putString("campaign", "party")
                            event.track()
                            uri.getQueryParameter("party_id")?.run {
                                // An empty party_id skips only the navigation. The click is still
                                // tracked and the view is still hidden.
                                if (length > 0) {
                                    ((AppRouter.build("/party/room")
                                        .u("id", this) as h_2).u("from", "recall_followers") as h_2).A(null)
                                }
                            }
                        }
                    }
                    hideAnimated()
                } else {
                    hideAnimated()
                }
            }
            1 -> (target as PartyRoomBinding).run {
                // The click is delegated to the mic icon, so that icon's own listener does the
                // work.
                micIcon.performClick()
            }
            2 -> (target as PartyRandomWheelEntryView).run {
                // The wheel URL is built with "room_toolbar" as its entry source and opened
                // through the web launcher.
                val url = PartyMenuHelper.buildWheelUrl("room_toolbar")
                AdWebLauncher.openWeb(context, url, "", true)
            }
            3 -> (target as PartyRecHeaderView).run {
                val event = n_2.f()
                event.setPageName("chat_list")
                event.setPageElement("open_push")
                event.putString("type", "close")
                event.setCampaign("push")
                event.track()
                // The close click is tracked before the notification bar is set to GONE.
                binding.run {
                    clNotification.visibility = View.GONE
                }
            }
            4 -> (target as PartyTitleLayout).run {
                Api.showDialog(context, PartyEditTitleDialog())
            }
            else -> (target as RoomFilterPopupWindow).run {
                // Every switchId other than 0 to 4 lands here.
                dismiss()
            }
        }
    }
}
