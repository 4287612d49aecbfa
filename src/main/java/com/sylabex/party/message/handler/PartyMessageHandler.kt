package com.sylabex.party.message.handler

import events.ReminderEvent
import android.os.Bundle
import android.text.TextUtils
import app.context.AppHelper
import eventbus.EventDispatcher
import app.party.message.RtmMessageWrapper
import com.sylabex.R
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.AvatarResultRouter
import com.sylabex.party.IntVoteInfoPair
import com.sylabex.party.PartyBoxEvent
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.RemovedFromGroupEvent
import com.sylabex.party.UpdateRoomInfoEvent
import com.sylabex.party.actions.PartyTipDialog
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.couple.PartyLoverLetterModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.KeepTimeMsgInfo
import com.sylabex.party.entity.PartyBoxInfo
import com.sylabex.party.entity.SendGiftAddResInfo
import com.sylabex.party.entity.StopWatchActionInfo
import com.sylabex.party.entity.TimerActionInfo
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.PartyTitleInfo
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import tracker.ActivityTracker
import ui.ViewFinder
import tracker.EventTracker
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * [messageType] 0 PartyLoveLetter / 1 PartyRiskReport / 2 Vote /
 * 3 WheelStart / 4 ActivityRemind / 5 KickOff / 6 GiftResources / 7 Stopwatch /
 * 8 Reward / 9 Timer / 10 Title / 11 TreasureBox / other UpdateRoomInfo
 */
class PartyMessageHandler(private val messageType: Int) : AbstractUserMessageHandler() {

    /**
     * Each messageType maps to the wire type strings this handler instance claims. Any index
     * outside 0..11 falls back to "update_room_info", so the list is never empty.
     */
    override fun getSupportedTypes(): List<String> = when (messageType) {
        0 -> listOf("party_love_letter")
        1 -> listOf("party_chat_risk_report", "party_chat_party_is_over")
        2 -> listOf("launch_poll", "end_poll", "conclude_poll")
        3 -> listOf("wheel_started")
        4 -> listOf("reminder_custom_activity")
        5 -> listOf("remove_from_group")
        6 -> listOf("send_gift_add_resource")
        7 -> listOf("stop_watch")
        8 -> listOf("lotto_reward")
        9 -> listOf("countdown")
        10 -> listOf("new_virtual_title")
        11 -> listOf("open_party_box", "close_party_box", "update_party_box_score")
        else -> listOf("update_room_info")
    }

    /**
     * Types 2, 4, 6, 7, 8, 9 and 10 declare a payload class here, and their branches in
     * handleWrapper cast to that same class, so the two tables must change together. Types 0, 5
     * and 11 return null and read wrapper.params["data"] themselves.
     */
    override fun getDataType(): Type? = when (messageType) {
        2 -> VoteInfo::class.java
        4 -> ActivityBean::class.java
        6 -> SendGiftAddResInfo::class.java
        7 -> StopWatchActionInfo::class.java
        8 -> SuperLottoRewardInfo::class.java
        9 -> TimerActionInfo::class.java
        10 -> PartyTitleInfo::class.java
        else -> null
    }

    /**
     * In a family voice session only love letters are handled here; every other messageType goes
     * to ToastUtils.handleFamilyMessage.
     */
    override fun onBind(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {

        when (messageType) {

            // -------- LoveLetter --------
            0 -> {
                val act = ActivityTracker.getTopActivity()
                // The dialog is offered only while a family conversation screen is on top. Nothing
                // is added to the session on this path.
                if (act is FamilyConversationActivity) {

                    val obj = wrapper.params["data"]
                    if (obj != null) {
                        val data = JsonUtils.gson.fromJson(obj.toString(), PartyLoverLetterModel::class.java)

                        val receiver = data.receiver_info
                        // TextUtils.equals accepts null on either side, so a letter without
                        // receiver_info does not throw here.
                        if (android.text.TextUtils.equals(receiver?.virtual_uid, LoginModel.currentUser.virtual_uid)) {

                            // The top activity is read again at this point, so the dialog attaches
                            // to whatever screen is current now.
                            val currentActivity = ActivityTracker.getTopActivity()
                            if (currentActivity != null) {
                                AvatarResultRouter.showConfessedDialog(
                                    currentActivity,
                                    data,
                                    "family"
                                )
                            }
                        }
                    }
                }
            }

            // -------- Default / Other --------
            else -> {
                ToastUtils.handleFamilyMessage(wrapper, session)
            }
        }
    }

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        when (messageType) {

            // ======== 0 PartyLoveLetter ========
            0 -> {
                val act = ActivityTracker.getTopActivity()

                // Unlike the family path, this path also records the letter in the session chat.
                if (act is PartyChatActivity) {

                    val obj = wrapper.params["data"]

                    if (obj != null) {
                        val data = JsonUtils.gson.fromJson(obj.toString(), PartyLoverLetterModel::class.java)

                        val uid = data.receiver_info?.virtual_uid

                        if (android.text.TextUtils.equals(uid, LoginModel.currentUser.virtual_uid)) {

                            val currentActivity = ActivityTracker.getTopActivity()
                            if (currentActivity != null) {
                                AvatarResultRouter.showConfessedDialog(
                                    currentActivity,
                                    data,
                                    "party"
                                )
                            }
                        }

                        // This is outside the receiver check, so every member in the room sees the
                        // letter in chat, not only its receiver.
                        val msg = ChatMessage(wrapper.type)
                        msg.what = data
                        session.addChatMessage(msg)
                    }
                }
            }

            // ======== 1 Risk Report / Party Over ========
            1 -> {
                // Both the risk-report type and the party-over type show the same tip dialog on
                // the current top activity.
                val act = ActivityTracker.getTopActivity()

                val dialog = PartyTipDialog()
                val bundle = Bundle()
                val content: String? = null

                if (!TextUtils.isEmpty(content)) {
                    bundle.putString("content", content)
                }

                dialog.arguments = bundle
                ViewFinder.showDialog(act, dialog)
            }

            // ======== 2 Vote ========
            2 -> {
                val vote = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as VoteInfo?
                val info = vote?.user_info

                // launch_poll posts IntVoteInfoPair with 0, while end_poll and conclude_poll both
                // post 1. conclude_poll adds a system tip instead of a chat message.
                when (wrapper.type) {

                    "launch_poll" -> {
                        val msg = ChatMessage(wrapper.type)

                        msg.params["voteInfo"] = JsonUtils.toJson2(vote)
                        msg.params["info"] = JsonUtils.toJson2(info)

                        session.addChatMessage(msg)

                        EventDispatcher.getDefault().post(IntVoteInfoPair(0, vote))
                    }

                    "end_poll" -> {
                        val msg = ChatMessage(wrapper.type)

                        msg.params["voteInfo"] = JsonUtils.toJson2(vote)
                        msg.params["info"] = JsonUtils.toJson2(info)

                        session.addChatMessage(msg)

                        EventDispatcher.getDefault().post(IntVoteInfoPair(1, vote))
                    }

                    "conclude_poll" -> {

                        // info is null when the poll carried no user_info; the nickname is then
                        // passed to the format as null.
                        val uidperm = ViewFinder.formatString(
                            R.string.party_chat_wheel_tip1,
                            info?.nickname
                        )

                        EventTracker.addSystemTip(uidperm, wrapper.type, info, null)

                        EventDispatcher.getDefault().post(
                            IntVoteInfoPair(1, vote)
                        )
                    }
                }
            }

            // ======== 3 Wheel Start ========
            3 -> {
                // The wheel start carries no payload; only the action name reaches the listener,
                // and nothing happens if no listener is set.
                PartyModel.getInstance().eventCallback?.dispatchMessage(true, "switch_random_wheel")
            }

            // ======== 4 Activity Remind ========
            4 -> {
                val act = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as ActivityBean?

                if (act != null) {

                    val msg = ChatMessage(wrapper.type)
                    // host is replaced with the local session's value, so the card shows whether
                    // this client hosts. All other fields are kept as received.
                    msg.what = act.copy(host = session.isSelfHost())
                    session.addChatMessage(msg)

                    PartyModel.getInstance().eventCallback?.dispatchMessage(null, "remind_activity")

                    EventDispatcher.getDefault().post(
                        ReminderEvent()
                    )
                }
            }

            // ======== 5 Kick Off ========
            5 -> {
                try {
                    val obj = wrapper.params["data"]

                    if (obj != null) {
                        // Only a String payload is parsed. Any other type, or any exception while
                        // parsing, ends handling without posting an event.
                        val str = if (obj is String) obj else null

                        if (str != null) {
                            val json = JSONObject(str)
                            val uid = json.optString("user_id")

                            // Only the user named in user_id receives RemovedFromGroupEvent.
                            if (uid == LoginModel.currentUser.virtual_uid) {
                                EventDispatcher.getDefault().post(RemovedFromGroupEvent())
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // ======== 6 Gift Resources ========
            6 -> {
                val data = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as SendGiftAddResInfo?

                if (data != null && !data.receivers.isEmpty()) {

                    // A tip is added once for each receivers entry that matches the current user,
                    // so a repeated id adds it more than once.
                    for (receiver in data.receivers) {

                        val isSelf = LoginModel.isCurrentUser(receiver)

                        if (isSelf) {

                            val sb = StringBuilder(
                                AppHelper.getContext()
                                    .getString(R.string.party_send_gift_add_resource_tip_)
                            )

                            // Example: a resource with type "Frame", name "Gold" and num 3 adds
                            // the line "Frame: Gold x3" under the header.
                            sb.append(" ")

                            for (e in data.resource_list) {
                                sb.append("\n")
                                    .append(e.resource_type_trans)
                                    .append(": ")
                                    .append(e.resource_name)
                                    .append(" x")
                                    .append(e.num)
                            }

                            EventTracker.addSystemTip(
                                sb.toString(), wrapper.type, null, null
                            )
                        }
                    }
                }
            }

            // ======== 7 Stopwatch ========
            7 -> {

                val data = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as StopWatchActionInfo?

                if (data != null) {

                    // The listener is refreshed for every status before any chat message is built.
                    // Statuses other than 1 and 4 only refresh it.
                    PartyModel.getInstance().eventCallback?.dispatchMessage(
                        data.stopwatch_info, "refresh_stop_watch"
                    )

                    when (data.stopwatch_info.status) {

                        1 -> {
                            val msg = ChatMessage(wrapper.type)

                            msg.what = KeepTimeMsgInfo(
                                "I Started a \"Stopwatch\"",
                                R.drawable.svg_party_chat_watch,
                                data.user_info
                            )

                            msg.params["info"] =
                                JsonUtils.toJson2(data.user_info)

                            session.addChatMessage(msg)
                        }

                        4 -> {

                            // duration is rounded to whole seconds before it is formatted.
                            val duration =
                                RankingUtils.roundMillisToSeconds(data.stopwatch_info.duration)

                            val msg = ChatMessage(wrapper.type)

                            msg.what = KeepTimeMsgInfo(
                                "Stopwatch ends. The time is ${
                                    PartyRankingNavigator.formatDuration(
                                        duration
                                    )
                                }",
                                R.drawable.svg_party_chat_watch,
                                data.user_info
                            )

                            msg.params["info"] =
                                JsonUtils.toJson2(data.user_info)

                            session.addChatMessage(msg)
                        }
                    }
                }
            }

            // ======== 8 Reward ========
            8 -> {
                val data = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as SuperLottoRewardInfo?

                if (data != null && LoginModel.isCurrentUser(data.user_id)) {

                    val msg = ChatMessage(wrapper.type)

                    msg.what = data

                    session.addChatMessage(msg)
                }
            }

            // ======== 9 Timer ========
            9 -> {

                val data = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as TimerActionInfo?

                if (data != null) {

                    PartyModel.getInstance().eventCallback?.dispatchMessage(
                        data.countdown, "refresh_timer"
                    )

                    when (data.countdown.status) {

                        1 -> {

                            // remainder is rounded to whole seconds before it is split into
                            // minutes and seconds.
                            val target = RankingUtils.roundMillisToSeconds(
                                data.countdown.remainder
                            )

                            // Example: 125 seconds gives "02:05". Minutes are not capped, so 6000
                            // seconds gives "100:00".
                            val time = String.format("%02d:%02d", target / 60, target % 60)

                            val msg = ChatMessage(wrapper.type)

                            msg.what = KeepTimeMsgInfo(
                                "I set a $time timer",
                                R.drawable.svg_party_chat_timer,
                                data.user_info
                            )

                            msg.params["info"] =
                                JsonUtils.toJson2(data.user_info)

                            session.addChatMessage(msg)
                        }

                        4 -> {

                            val msg = ChatMessage(wrapper.type)

                            msg.what = KeepTimeMsgInfo(
                                "The timer goes off. Time's up",
                                R.drawable.svg_party_chat_timer,
                                data.user_info
                            )

                            msg.params["info"] =
                                JsonUtils.toJson2(data.user_info)

                            session.addChatMessage(msg)
                        }
                    }
                }
            }

            // ======== 10 Title ========
            10 -> {

                val data = com.google.android.gms.measurement.internal.a.i(
                    wrapper, "wrapper", session, "session"
                ) as PartyTitleInfo?

                if (data != null && LoginModel.isCurrentUser(data.virtual_user_id)) {

                    // The tracking event is sent before the chat message is added.
                    val event = androidx.work.n_2.m()
                    event.setPageName("party_room")
                    event.setPageElement("gain_title")
                    event.setCampaign("party")
                    event.track()

                    val msg = ChatMessage(wrapper.type)

                    msg.what = data

                    session.addChatMessage(msg)
                }
            }

            // ======== 11 Treasure Box ========
            11 -> {

                // The box types read the raw data payload. Open and close share the
                // TreasureBoxSwitchData shape, while a score update carries a bare PartyBoxInfo.
                val payload = wrapper.params["data"]

                if (payload != null) {

                    when (wrapper.type) {

                        "open_party_box" -> {

                            val box = JsonUtils.gson.fromJson(
                                payload.toString(),
                                TreasureBoxSwitchData::class.java
                            )

                            EventTracker.addSystemTip(
                                ViewFinder.formatString(
                                    R.string.party_chat_box_open_tip,
                                    box.user_info?.nickname
                                ),
                                wrapper.type,
                                box.user_info,
                                null
                            )

                            // Open and close both post the box info carried in the message, so
                            // listeners update their state from the payload itself.
                            EventDispatcher.getDefault().post(
                                PartyBoxEvent(box.party_box_info)
                            )
                        }

                        "close_party_box" -> {

                            val box = JsonUtils.gson.fromJson(
                                payload.toString(),
                                TreasureBoxSwitchData::class.java
                            )

                            EventTracker.addSystemTip(
                                ViewFinder.formatString(
                                    R.string.party_chat_box_closed_tip,
                                    box.user_info?.nickname
                                ),
                                wrapper.type,
                                box.user_info,
                                null
                            )

                            EventDispatcher.getDefault().post(
                                PartyBoxEvent(box.party_box_info)
                            )
                        }

                        "update_party_box_score" -> {

                            val info = JsonUtils.gson.fromJson(
                                payload.toString(),
                                PartyBoxInfo::class.java
                            )

                            EventDispatcher.getDefault().post(
                                PartyBoxEvent(info)
                            )
                        }
                    }
                }
            }

            // ======== else UpdateRoomInfo ========
            else -> {
                // Any other type only posts a refresh event, and its payload is not read.
                EventDispatcher.getDefault().post(
                    UpdateRoomInfoEvent()
                )
            }
        }
    }
}
