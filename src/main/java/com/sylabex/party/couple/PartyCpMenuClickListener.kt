/*
 * Runs one action per click, chosen by the type code fixed at construction. Actions include
 * opening browser routes for URLs from the app config, showing dialogs, opening Flutter pages or
 * activities, posting events to the party, and tracking some clicks. Several branches append a
 * source query parameter to a configured URL, joining with "&" when the URL already holds "?" and
 * with "?" otherwise, and an empty URL stays empty. Party ids are read from PartyModel's current
 * session at click time and fall back to "" outside a room. Any type code not matched goes to the
 * friend list.
 */
package com.sylabex.party.couple

import android.content.Intent
import android.view.View
import analytics.GAEventFactory
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.chat.ConversationCache
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyStringEvent
import com.sylabex.party.dailytask.PartyDailyTaskRedeemRecordDialog
import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.heat.PartyMyHeatingCardBottomDialog
import common.AppRouter
import common.KUtil
import events.EventDispatcher
import app.context.AppHelper
import tracker.ActivityTracker

/**
 * type selects the branch, so one listener instance always performs the same action.
 */
class PartyCpMenuClickListener(
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The rules URL is passed unchanged as the "url" extra of the /browser route.
                AppRouter.build("/browser").putExtra("url", AppConfigManager.getAppConfig().cp_rules_url).A(null)
            }
            1 -> {
                KUtil.showDialog(v.context, PartyDailyTaskRedeemRecordDialog())
            }
            2 -> {
                // Opens the daily task list (tasks and the redemption store).
                val context = v.context
                val intent = android.content.Intent(context, com.sylabex.party.dailytask.PartyDailyTaskListActivity::class.java)
                // A context that is not an Activity cannot start an activity without
                // FLAG_ACTIVITY_NEW_TASK, because Android throws in that case; the flag is added
                // only then.
                if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            3 -> {
            }

            4 -> {
            }
            5 -> {
                // The ranking page opens over the tracked current activity with isNative "1";
                // partyId is "" when there is no current session or room id.
                FlutterHelper.openDialogFragment(
                    ActivityTracker.currentActivity(),
                    "/room-member-ranking",
                    mapOf(
                        "partyId" to (PartyModel.getInstance().currentSession?.room?.id ?: ""),
                        "isNative" to "1"
                    )
                )
            }
            6 -> {
                // The FAQ click is tracked as a homepage event before the FAQ URL is opened the
                // same way as type 0.
                androidx.work.n_2.m().apply {
                    setPageName("homepage")
                    setPageElement("titles_faqs")
                    setCampaign("party")
                }.track()
                AppRouter.build("/browser").putExtra("url", AppConfigManager.getAppConfig().title_faq_url).A(null)
            }
            7 -> {
                AdWebLauncher.open(v.context, AppConfigManager.getAppConfig().find_my_one_qa_url, "", true)
            }
            8 -> {
            }
            9 -> {
                FlutterHelper.jumpTo(ActivityTracker.currentActivity(), "/party/expiration-time")
            }
            10 -> {
                KUtil.showDialog(v.context, PartyMyHeatingCardBottomDialog())
            }
            11 -> {
                AppRouter.build("/browser").putExtra("url", AppConfigManager.getAppConfig().party_heating_rule_url).A(null)
            }
            12 -> {
                // Nothing happens unless the current user has group medal info and is already in
                // the group.
                LoginModel.currentUser.group_medal_info?.let { groupMedalInfo ->
                    if (groupMedalInfo.in_group) {
                        FlutterHelper.openDialogFragment(
                            ActivityTracker.currentActivity(),
                            "/member-group-tasks",
                            mapOf(
                                "role" to "member",
                                "partyId" to (PartyModel.getInstance().currentSession?.room?.id ?: ""),
                                "source" to "rtm_msg",
                            )
                        )
                    }
                }
            }
            13 -> {
                // Acts only inside a party room whose in_group flag is false, passing "rtm_msg" as
                // the source.
                PartyModel.getInstance().currentSession?.room?.let { room ->
                    if (!room.in_group) {
                        com.google.gson.internal.b_2.j(v.context, "rtm_msg")
                    }
                }
            }
            14 -> {
                AppRouter.build("/party/user").putExtra("id", LoginModel.currentUser.virtual_uid).A(null)
            }
            15 -> {
                AdWebLauncher.open(v.context, PartyMenuHelper.buildWheelUrl("public_screen"), "", true)
            }
            16 -> {
                AppRouter.build("/browser")
                    .putExtra("url", AppConfigManager.getAppConfig().res_pack_url)
                    .A(null)
            }
            17 -> {
                AppRouter.build("/browser")
                    .putExtra("url", AppConfigManager.getAppConfig().party_sky_dream_url.orEmpty().let {
                        if (it.isEmpty()) "" else {
                            "$it${if (it.contains("?")) "&source=public_screen_message" else "?source=public_screen_message"}"
                        }
                    })
                    .A(null)
            }
            18 -> {
                AdWebLauncher.open(v.context, AppConfigManager.getAppConfig().party_start_fall_url.orEmpty().let {
                    // party_id is always joined with "&", because the source parameter has already
                    // added a "?". It is "" outside a room, and an empty config URL skips both
                    // parameters.
                    if (it.isEmpty()) "" else {
                        ("$it${if (it.contains("?")) "&source=public_screen_message" else "?source=public_screen_message"}" + "&party_id=" + (PartyModel.getInstance().currentSession?.room?.id ?: ""))
                    }
                }, "", true)
            }
            19 -> {
                AppRouter.build("/browser")
                    .putExtra(
                        "url", AppConfigManager.getAppConfig().coin_rain_rules_url
                    )
                    .A(null)
            }
            20 -> {
                // The event goes out through EventDispatcher; what reacts to "click_view" depends
                // on its subscribers.
                EventDispatcher.instance().post(PartyStringEvent("click_view"))
            }
            21 -> {
                AppConfigManager.getAppConfig().invite_url.let {
                    // Only a URL starting with "http" is opened, with source invite_dialog added;
                    // otherwise the tap does nothing.
                    if (it.startsWith("http")) {
                        AppRouter.build("/browser")
                            .putExtra(
                                "url",
                                "$it${if (it.contains("?")) "&source=invite_dialog" else "?source=invite_dialog"}"
                            )
                            .A(null)
                    }
                }
            }
            22 -> {
                // Types 22 and 23 both send "fold_bomb_game_board" and type 24 sends
                // "unfold_bomb_game_board"; with no eventCallback set, nothing is sent.
                PartyModel.getInstance().eventCallback?.dispatchMessage(null, "fold_bomb_game_board")
            }
            23 -> PartyModel.getInstance().eventCallback?.dispatchMessage(null, "fold_bomb_game_board")
            24 -> {
                PartyModel.getInstance().eventCallback?.dispatchMessage(null,"unfold_bomb_game_board")
            }
            25 -> FlutterHelper.jumpTo(
                ActivityTracker.currentActivity(),
                FlutterCons.Route.V_CLUB_PAGE,
                mapOf("source" to "badge")
            )
            26 -> {
                AppRouter.build("/browser")
                    .putExtra("url", AppConfigManager.getAppConfig().activity_center_url.orEmpty().let {
                        if (it.isEmpty()) "" else {
                            "$it${if (it.contains("?")) "&source=chat_list" else "?source=chat_list"}"
                        }
                    })
                    .A(null)
            }
            27 -> {
                FlutterHelper.jumpTo(ActivityTracker.currentActivity(), "/notification-instruction")
                androidx.work.n_2.f().apply {
                    setPageName("chat_list")
                    setPageElement("open_push")
                    putString("type", "open")
                    setCampaign("push")
                }.track()
            }
            28 -> {
                androidx.work.n_2.f().apply {
                    putString("page_name", "chat_list")
                    putString("page_element", "view_all_unread")
                    // The unread count is read from ConversationCache at the moment of the tap.
                    putInt(ConversationCache.unreadCount, "unread_msg_num")
                    putString("campaign", "im")
                }.track()
                val context = AppHelper.appContext()
                val intent = Intent(AppHelper.appContext(), ConversationUnreadListActivity::class.java)
                // The application context belongs to no task, so FLAG_ACTIVITY_NEW_TASK is
                // required; assigning flags replaces any others rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            else -> {
                // Any type not matched above, including negative values, tracks a new_match_all
                // click and opens the friend list the same way type 28 opens the unread list.
                GAEventFactory.create("click", "page_name", "chat_list", "page_element", "new_match_all").apply {
                    putString("campaign", "im")
                }.track()
                val context = AppHelper.appContext()
                val intent = Intent(AppHelper.appContext(), FriendListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
