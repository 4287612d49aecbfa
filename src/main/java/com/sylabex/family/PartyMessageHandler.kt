/*
 * Routes incoming real-time party and family messages, by the integer `type` given to each
 * handler, to UI events, chat entries, dialogs and room-state updates. The same `type` number
 * selects the accepted RTM message names in getSupportedTypes, the payload class in getDataType,
 * and a branch in onBind (family voice sessions) or handleWrapper (party sessions), so the three
 * `when` blocks must stay aligned. Branches either read the pre-parsed getRawData() payload or
 * parse params["data"] with Gson themselves. Results leave through EventBus posts,
 * session.addChatMessage, dialogs on the current activity, PartyModel's eventCallback, and writes
 * to session.room followed by listener callbacks. Many branches act only when a particular
 * activity class is in the foreground.
 */
package com.sylabex.family

import tracker.ActivityTracker
import tracker.EventTracker
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.n_2
import app.eventbus.EventBus
import app.context.AppHelper
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.MapHolder
import com.sylabex.party.PartyBoxRainHolder
import com.sylabex.party.PartyBroadcastEvent
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyCoinsRainHolder
import com.sylabex.party.PartyEmptyHolder
import com.sylabex.party.PartyInfoRefreshEvent
import com.sylabex.party.PartyItemListHolder
import com.sylabex.party.PartyListHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyPlaceholder
import com.sylabex.party.PartyRoomUpdateEvent
import com.sylabex.party.PartySession
import com.sylabex.party.RandomWheelEvent
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.couple.PartnerAcceptModel
import com.sylabex.party.couple.PartyLoverLetterModel
import com.sylabex.party.dialog.BlindGiftReward
import com.sylabex.party.entity.ActivityNoticeInfoList
import com.sylabex.party.entity.AdminMessage
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.GiftGrabJoin
import com.sylabex.party.entity.GiftGrabWinners
import com.sylabex.party.entity.InviteFollowerMessage
import com.sylabex.party.entity.PartyInfoChangeMessage
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.SystemMessage
import com.sylabex.party.entity.UpComingActivityInfo
import com.sylabex.party.likebox.LikeBoxPurchaseRTMModel
import com.sylabex.party.likebox.LikePartyRTMModel
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.lucky.LuckyBagDialogLauncher
import com.sylabex.party.lucky.LuckyBagMsg
import com.sylabex.party.lucky.LuckyBagResultMsg
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.message.handler.AbstractUserMessageHandler
import com.sylabex.party.message.handler.AdminMessageCallback
import com.sylabex.party.message.handler.MemberEnterModel
import com.sylabex.party.message.handler.NormalWindowInfo
import com.sylabex.party.message.handler.ObtainMedalMessage
import com.sylabex.party.message.handler.RandomWheelResultInfo
import com.sylabex.party.mysterybox.BoxRainResultModel
import com.sylabex.party.mysterybox.CountDownBoxRainRes
import com.sylabex.party.mysterybox.PartyBoxRainDialog
import com.sylabex.party.mysterybox.StartBoxRainModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.CoinsRainRTMModel
import com.sylabex.party.redpacket.CoinsRainResultModel
import com.sylabex.party.redpacket.CountDownCoinsRainRes
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.third.floatingview.PartyLikeBoxPurchaseEvent
import com.sylabex.third.floatingview.PartyLikeEvent
import io.agora.rtm.RtmMessage
import events.MedalObtainEvent
import router.AppRouter
import app.party.message.RtmMessageWrapper
import app.thread.ThreadUtil
import java.lang.reflect.Type

/**
 * One instance handles one message family, chosen by `type`. Any value not matched explicitly,
 * including 29, falls into each method's else branch: "cp_accept" in getSupportedTypes and the
 * lover-letter handling in onBind and handleWrapper.
 */
class PartyMessageHandler(val type: Int) : AbstractUserMessageHandler() {

    /**
     * Returns the RTM message names this instance accepts. Most types map to one name. Types 5, 7
     * and 19 group several names, and their branches switch again on wrapper.type.
     */
    override fun getSupportedTypes(): List<String> =
        when (type) {
            0 -> listOf("family_online_users_update")
            1 -> listOf("party_like_box_buy")
            2 -> listOf("party_like_box_click")
            3 -> listOf("lucky_bag_party_msg")
            4 -> listOf("lucky_bag_party_grab")
            // All seven admin names go to handleAdminMessage. That method reacts only to the two
            // invitations and the two rejections; set_admin and the unset names reach its empty
            // else.
            5 -> listOf(
                "invite_to_admin", "reject_to_be_admin",
                "invite_join_group", "reject_join_group", "set_admin", "unset_admin_by_host", "unset_admin_by_self"
            )
            6 -> listOf("codex_all_window_inner")
            7 -> listOf("bomb_number_try_start", "bomb_number_start", "bomb_number_over", "bomb_number_continue", "bomb_number_close")
            8 -> listOf("box_rain")
            9 -> listOf("box_rain_result")
            10 -> listOf("broadcast")
            11 -> listOf("change_banner_red_dote_visible")
            12 -> listOf("change_party_info")
            13 -> listOf("coins_rain")
            14 -> listOf("coins_rain_result")
            15 -> listOf("countdown_box_rain")
            16 -> listOf("countdown_coins_rain")
            17 -> listOf("create_activity")
            18 -> listOf("delete_activity")
            19 -> listOf("wheel_info", "wheel_result", "wheel_ended", "wheel_restart")
            20 -> listOf("gift_grab_join_team")
            21 -> listOf("gift_grab_winners")
            22 -> listOf("invite_follower")
            23 -> listOf("sync_party_info")
            24 -> listOf("enter_user_info")
            25 -> listOf("mute_other")
            26 -> listOf("normal_window")
            27 -> listOf("obtain_medal")
            28 -> listOf("partner_accept")
            else -> listOf("cp_accept")
        }

    /**
     * Returns the payload class for this type, or null when the branch parses params["data"]
     * itself. In each branch that reads getRawData(), the cast uses the class returned here for
     * the same type.
     */
    override fun getDataType(): Type? {
        return when (type) {
            1 -> LikeBoxPurchaseRTMModel::class.java
            2 -> LikePartyRTMModel::class.java
            5 -> AdminMessage::class.java
            6 -> BlindGiftReward::class.java
            8 -> StartBoxRainModel::class.java
            9 -> BoxRainResultModel::class.java
            10 -> BroadcastInfo::class.java
            // Type 11 uses a raw HashMap. handleWrapper later casts it, unchecked, to
            // HashMap<String, String>.
            11 -> HashMap::class.java
            12 -> PartyInfoChangeMessage::class.java
            14 -> CoinsRainResultModel::class.java
            15 -> CountDownBoxRainRes::class.java
            16 -> CountDownCoinsRainRes::class.java
            17 -> UpComingActivityInfo::class.java
            18 -> ActivityNoticeInfoList::class.java
            22 -> InviteFollowerMessage::class.java
            26 -> NormalWindowInfo::class.java
            27 -> ObtainMedalMessage::class.java
            else -> null
        }
    }

    /**
     * Handles messages in a family voice session. Only types 0, 10 and 29 are handled here; every
     * other type is passed unchanged to ToastUtils.bindDefault.
     */
    override fun onBind(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        when (type) {
            0 -> {
                // params["data"] is stringified and parsed before the screen check, so a missing
                // "data" entry does nothing. The online-user count is posted only while
                // FamilyConversationActivity is in front.
                wrapper.params["data"]?.run {
                    val info = JsonUtils.gson.fromJson(toString(), FamilyOnlineUsersInfo::class.java)
                    if (ActivityTracker.getCurrentActivity() is FamilyConversationActivity) {
                        EventBus.shared().post(app.party.handler.OnlineUsersEvent(info.onlineUsersNum))
                    }
                }
            }
            10 -> {
                (wrapper.getRawData() as BroadcastInfo?)?.let {
                    // In family sessions every broadcast is posted as-is, with no per-type
                    // duration changes. Compare the party branch for type 10 in handleWrapper.
                    EventBus.shared().post(PartyBroadcastEvent(it))
                }
            }
            // Lover letter inside a family conversation. It is shown with an empty source
            // argument, unlike "party_room" in handleWrapper. The cached user infos of both sender
            // and receiver are refreshed, with missing ids passed through orEmpty().
            29 -> {
                wrapper.params["data"]?.run {
                    val model = JsonUtils.gson.fromJson(toString(), PartyLoverLetterModel::class.java)
                    if (ActivityTracker.getCurrentActivity() is FamilyConversationActivity) {
                        ActivityTracker.getCurrentActivity()?.let {
                            AvatarNavigator.showLoverLetter(it, model, "")
                        }
                        ChatInfoCache.refreshUserInfos(
                            arrayListOf(
                                model.sender_info?.gened_id.orEmpty(),
                                model.receiver_info?.gened_id.orEmpty()
                            )
                        )
                    }
                }
            }
            else -> ToastUtils.bindDefault(wrapper, session)
        }
    }

    /**
     * Handles messages in a party session. listeners is captured once at the start and used by
     * types 12 and 24 to report room updates and member entries.
     */
    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val listeners = session.listeners
        when (type) {
            0 -> validateMessage(session, wrapper)
            1 -> {
                wrapper.params["data"]?.run {
                    // Parsing happens before the activity check. The event and the chat entry are
                    // produced only when PartyChatActivity is in front, and the chat entry uses
                    // the RTM name as its kind.
                    val model = JsonUtils.gson.fromJson(toString(), LikeBoxPurchaseRTMModel::class.java)
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                        EventBus.shared().post(PartyLikeBoxPurchaseEvent(model))
                        val message = ChatMessage("party_like_box_buy")
                        message.what = model
                        session.addChatMessage(message)
                    }
                }
            }
            // Delegates to handleLikeBoxClick, which adds a chat entry only when the click payload
            // is complete.
            2 -> handleLikeBoxClick(session, wrapper)
            3 -> {
                // Unlike type 1, the foreground check comes before parsing. Off the party screen
                // the payload is never read.
                if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                    wrapper.params["data"]?.run {
                        val msg = JsonUtils.gson.fromJson(toString(), LuckyBagMsg::class.java)
                        ActivityTracker.getCurrentActivity()?.let {
                            // The dialog receives a copy of the bag built with the sender's avatar
                            // and nickname. The chat entry keeps the whole parsed message.
                            LuckyBagDialogLauncher.show(it, msg.luckyBag.copy(msg.senderInfo.avatar, msg.senderInfo.nicknameVirtualShow))
                        }
                        val message = ChatMessage("lucky_bag_party_msg")
                        message.what = msg
                        session.addChatMessage(message)
                    }
                }
            }
            4 -> {
                if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                    wrapper.params["data"]?.run {
                        val msg = JsonUtils.gson.fromJson(toString(), LuckyBagResultMsg::class.java)
                        val message = ChatMessage("lucky_bag_party_grab")
                        message.what = msg
                        session.addChatMessage(message)
                    }
                }
            }
            5 -> handleAdminMessage(session, wrapper)
            6 -> {
                (wrapper.getRawData() as BlindGiftReward?)?.let {
                    val activity = ActivityTracker.getCurrentActivity()
                    // Window type 3 is suppressed, and only logged, unless a party or family
                    // conversation is in front. Any other window type is shown on any screen.
                    // Example: windowType 3 while a settings screen is open only logs; windowType
                    // 1 there shows the reward.
                    if (it.windowType == 3 && activity !is PartyChatActivity && activity !is FamilyConversationActivity) {
                        Log.d("MsgPreHandler", "BlindGiftRewardHandler act: $activity, not party & not family")
                    } else {
                        AvatarNavigator.showBlindGiftReward(it)
                    }
                }
            }
            7 -> {
                val params = wrapper.params
                // Each bomb subtype is forwarded under its own dispatch key. "bomb_number_close"
                // sends null without reading data, and unknown subtypes are ignored.
                when (wrapper.type) {
                    "bomb_number_try_start" -> params["data"]?.run {
                        val info = JsonUtils.gson.fromJson(toString(), BombNumberInfo::class.java)
                        // The try-start payload has its timing gap forced to 0 before it is
                        // dispatched.
                        info.timing_gap = 0L
                        PartyModel.getInstance().eventCallback?.dispatchMessage(info, "show_bomb_try_start_game")
                    }
                    "bomb_number_over" -> params["data"]?.run {
                        val info = JsonUtils.gson.fromJson(toString(), BombNumberInfo::class.java)
                        PartyModel.getInstance().eventCallback?.dispatchMessage(info, "bomb_game_over")
                    }
                    "bomb_number_continue" -> params["data"]?.run {
                        val info = JsonUtils.gson.fromJson(toString(), BombNumberInfo::class.java)
                        PartyModel.getInstance().eventCallback?.dispatchMessage(info, "bomb_game_continue")
                    }
                    "bomb_number_close" -> PartyModel.getInstance().eventCallback?.dispatchMessage(null, "bomb_game_close")
                    "bomb_number_start" -> params["data"]?.run {
                        val info = JsonUtils.gson.fromJson(toString(), BombNumberInfo::class.java)
                        // The start payload has curr_player_idx reset to -1 before it is
                        // dispatched.
                        info.curr_player_idx = -1
                        PartyModel.getInstance().eventCallback?.dispatchMessage(info, "show_bomb_start_game")
                    }
                }
            }
            8 -> {
                // The raw data is written to the log before any filtering, so every received box
                // rain is recorded even when it is not shown.
                val info = "Start: ${wrapper.params["data"]}"
                LogUtils.writeLog(3, 2, "BoxRain", info)
                (wrapper.getRawData() as StartBoxRainModel?)?.let { model ->
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                        // Target 0: everyone, 1: room followers, 2: room members
                        val shouldShow = when (model.target) {
                            0 -> true
                            1 -> session.room.is_followed
                            2 -> session.room.in_group
                            else -> false
                        }
                        // A rain outside the target audience is still shown to its sender or to
                        // the host. Example: target 1, room not followed, current user neither
                        // sender nor host, so the lambda's `return` leaves handleWrapper entirely
                        // and neither the dialog nor PartyPlaceholder appears.
                        if (!shouldShow && !(LoginModel.isCurrentUser(model.user_id) || session.isSelfHost)) return
                        ActivityTracker.getCurrentActivity()?.let { activity ->
                            val dialog = PartyBoxRainDialog()
                            dialog.arguments = bundleOf("data" to model)
                            AppRouter.showDialog(activity, dialog)
                        }
                        // Posted only on the party screen and after the visibility filter has
                        // passed.
                        EventBus.shared().post(PartyPlaceholder())
                    }
                }
            }
            9 -> {
                // The result may be null. The holder event and the "box_rain_result" chat entry
                // are produced either way, with the sender info serialized into params["info"].
                val result = wrapper.getRawData() as BoxRainResultModel?
                val info = "End: $result"
                LogUtils.writeLog(3, 2, "BoxRain", info)
                EventBus.shared().post(PartyBoxRainHolder().also { it.result = result })

                val message = ChatMessage("box_rain_result")
                message.what = result
                val params = message.params
                params["info"] = JsonUtils.toJson(result?.sender_user_info)
                session.addChatMessage(message)
            }
            10 -> {
                (wrapper.getRawData() as BroadcastInfo?)?.let {
                    // The broadcast type chooses between a banner event, a chat entry or both.
                    // Durations in milliseconds are set on the parsed object itself before
                    // posting. Types not listed are dropped.
                    when (it.type) {
                        "party_box" -> EventBus.shared().post(PartyBroadcastEvent(it))
                        "sky_dream" -> {
                            val message = ChatMessage("sky_dream")
                            message.what = it
                            session.addChatMessage(message)
                        }
                        "suit_bonus" -> {
                            // "suit_bonus" is shown both as a 7000 ms banner and as a chat entry
                            // sharing the same object.
                            EventBus.shared().post(PartyBroadcastEvent(it.apply { this.broadcastDuration = 7000L }))
                            val message = ChatMessage("suit_bonus")
                            message.what = it
                            session.addChatMessage(message)
                        }
                        "extravagant_resource" -> EventBus.shared().post(PartyBroadcastEvent(it.apply { this.broadcastDuration = 6000L }))
                        "draw_reward" -> EventBus.shared().post(PartyBroadcastEvent(it))
                        "coins_rain" -> EventBus.shared().post(PartyBroadcastEvent(it.apply { this.broadcastDuration = 4000L }))
                        "lottery_resource" -> {
                            // "lottery_resource" enters the chat under the "star_fall" kind, not
                            // its own name.
                            val message = ChatMessage("star_fall")
                            message.what = it
                            session.addChatMessage(message)
                        }
                        "inparty_sky_dream" -> EventBus.shared().post(PartyBroadcastEvent(it))
                        "return_coin_high_multiplier" -> EventBus.shared().post(PartyBroadcastEvent(it.apply { this.is_locked = it.from_party.isNullOrEmpty() }))
                    }
                }
            }
            11 -> {
                // A null map is posted as null inside the MapHolder.
                val map = wrapper.getRawData() as HashMap<String, String>?
                EventBus.shared().post(MapHolder().also { it.map = map })
            }
            12 -> {
                val message = wrapper.getRawData() as? PartyInfoChangeMessage
                // The code requires party_info to be present: the `!!` throws when the message or
                // its party_info is null.
                val new = message?.party_info!!
                // Old and new values are compared before session.room is overwritten, so the rule
                // and name notices fire only on real changes. TextUtils.equals counts two nulls as
                // equal. Example: same rule with a new name adds only the "party_chat_name" entry.
                val needRefreshRule = !TextUtils.equals(new.party_rule, session.room.party_rule)
                val needRefreshName = !TextUtils.equals(new.getName(), session.room.getName())
                if (needRefreshRule) {
                    val ruleMsg = ChatMessage("party_chat_rule")
                    ruleMsg.params["room"] = JsonUtils.toJson(new)
                    session.addChatMessage(ruleMsg)
                }
                if (needRefreshName) {
                    val nameMsg = ChatMessage("party_chat_name")
                    val systemMessage = SystemMessage()
                    // The system text is the resource string formatted with the new name, and that
                    // name is marked as the highlight.
                    systemMessage.message = AppRouter.getString(2131887545, new.getName())
                    val highlight = SystemMessage.HighlightBean()
                    highlight.text = new.getName()
                    systemMessage.highlight = highlight
                    nameMsg.what = systemMessage
                    session.addChatMessage(nameMsg)
                }

                session.room.party_rule = new.party_rule
                session.room.setName(new.getName())
                session.room.customLabel = new.customLabel
                session.room.themeInfo = new.themeInfo
                session.room.coverUrl = new.coverUrl
                // A null top-three list from the server is stored as an empty list, so readers of
                // session.room never see null here.
                session.room.local_rank_top_3 = new.local_rank_top_3 ?: emptyList()
                session.room.member_group_name = new.member_group_name
                session.room.ext_info.open_avatar_under_mic = new.ext_info.open_avatar_under_mic
                EventBus.shared().post(PartyInfoRefreshEvent())
                session.room.ext_info.run {
                    open_avatar_under_mic = new.ext_info.open_avatar_under_mic
                    admin_privileges = new.ext_info.admin_privileges
                }
                // The background is reloaded only when the file id differs. background_type is
                // copied only in that case.
                if (session.room.party_background_fileid != new.party_background_fileid) {
                    session.room.party_background_fileid = new.party_background_fileid
                    session.room.background_type = new.background_type
                    PartyModel.getInstance().eventCallback?.dispatchMessage(null, "load_background")
                }

                // Listeners and the PartyRoomUpdateEvent are notified after every field has been
                // copied, so they see the updated room.
                listeners.forEach {
                    it.onRoomUpdated(session.room)
                }
                EventBus.shared().post(PartyRoomUpdateEvent(session.room))
            }
            13 -> {
                // As with box rain, the log entry is written before the target filter runs.
                val info = "Start: ${wrapper.params["data"]}"
                LogUtils.writeLog(3, 2, "CoinsRain", info)
                wrapper.params["data"]?.run {
                    val model = JsonUtils.gson.fromJson(toString(), CoinsRainRTMModel::class.java)
                    // Target 0: everyone, 1: room followers, 2: room members
                    val shouldShow = when (model.target) {
                        0 -> true
                        1 -> session.room.is_followed
                        2 -> session.room.in_group
                        else -> false
                    }
                    // The audience check runs before the screen check. When it fails, `return`
                    // leaves handleWrapper, so no dialog and no PartyEmptyHolder follow.
                    if (!shouldShow && !(LoginModel.isCurrentUser(model.user_id) || session.isSelfHost)) return
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                        ActivityTracker.getCurrentActivity()?.let {
                            val dialog = PartyCoinsRainDialog()
                            dialog.arguments = bundleOf("data" to model)
                            AppRouter.showDialog(it, dialog)
                        }
                        // PartyEmptyHolder is posted only after the coins-rain dialog path on the
                        // party screen.
                        EventBus.shared().post(PartyEmptyHolder())
                    }
                }
            }
            14 -> {
                val result = wrapper.getRawData() as CoinsRainResultModel?
                val info = "End: ${result?.coins_rain_id}, ${result?.sender_user_info}, ${result?.target}, ${result?.target}"
                LogUtils.writeLog(3, 2, "CoinsRain", info)
                // The holder is posted before the emptiness check, so subscribers also receive
                // null or empty results.
                EventBus.shared().post(PartyCoinsRainHolder().also { it.result = result })
                val resultList = result?.result
                // With no result entries, handling stops here: no announcement is sent and no chat
                // entry is added.
                if (result == null || resultList.isNullOrEmpty()) return

                // sender_user_info is required once the result list is non-empty; `!!` throws when
                // it is missing.
                val users = result.sender_user_info!!
                val target = result.target
                // The "start_coins_rain" announcement is built and sent only while PartyModel
                // holds a current session.
                if (PartyModel.getInstance().currentSession != null) {
                    val workspaceClient = VoiceEngineHolder.getInstance().rtmClient
                    val rtmMessage: RtmMessage = workspaceClient.createMessage("start_coins_rain")
                    val params = HashMap<String, String>()
                    // The suffix follows the target. Example: target 1 appends "(room followers
                    // only)", target 2 becomes "(room members only)" through the later
                    // reassignment, and target 0 appends nothing.
                    var targetExtra = when (target) {
                        1 -> "(room followers only)"
                        else -> ""
                    }
                    if (target == 2) {
                        targetExtra = "(room members only)"
                    }
                    // The application context serves for the string lookup when no activity is in
                    // front.
                    val context: Context = ActivityTracker.getCurrentActivity() ?: AppHelper.getApplication()
                    params["content"] = context.getString(2131887639, users.nickname) + targetExtra
                    params["user_id"] = users.virtual_uid
                    params["avatar"] = users.avatar
                    params["name"] = users.nickname ?: ""
                    params["from"] = JsonUtils.toJson(users)
                    PartyMessageSender.sendMessage(rtmMessage, params, false)
                }

                // The chat entry is added whether or not the announcement was sent.
                val message = ChatMessage("coins_rain_result")
                message.what = result
                session.addChatMessage(message)
            }
            15 -> {
                (wrapper.getRawData() as CountDownBoxRainRes?)?.let { value ->
                    EventBus.shared().post(PartyListHolder().apply { list = value.res })
                }
            }
            16 -> {
                (wrapper.getRawData() as CountDownCoinsRainRes?)?.let { value ->
                    EventBus.shared().post(PartyItemListHolder().apply { list = value.res })
                }
            }
            17 -> {
                val model = wrapper.getRawData() as UpComingActivityInfo?
                val message = ChatMessage("create_activity")
                message.what = model
                session.addChatMessage(message)
                // The chat entry comes first, then the activity notice is asked to refresh without
                // a payload.
                PartyModel.getInstance().eventCallback?.dispatchMessage(null, "refresh_activity_notice")
            }
            18 -> {
                val model = wrapper.getRawData() as ActivityNoticeInfoList?
                PartyModel.getInstance()?.let {
                    // Type 18 passes the whole notice list as the payload of the refresh dispatch.
                    it.eventCallback?.dispatchMessage(model, "refresh_activity_notice_view")
                }
            }
            19 -> {
                // Every wheel subtype first posts the full params as JSON. "wheel_info" and
                // "wheel_restart" do nothing else.
                EventBus.shared().post(RandomWheelEvent().apply { text = JsonUtils.toJson(wrapper.params) })
                when (wrapper.type) {
                    "wheel_result" -> wrapper.params["data"]?.run {
                        val model = JsonUtils.gson.fromJson(toString(), RandomWheelResultInfo::class.java)
                        // The wheel result is handed to ActionDispatchRunnable after a 2000 ms
                        // delay rather than at once.
                        ThreadUtil.postDelayed(2000L, ActionDispatchRunnable(1, session, model))
                    }
                    "wheel_ended" -> wrapper.params["data"]?.run {
                        val model = JsonUtils.gson.fromJson(toString(), RandomWheelResultInfo::class.java)
                        // Only the user who closed the wheel sends the chat notice, while every
                        // client dispatches false to switch the wheel off.
                        if (LoginModel.isCurrentUser(model.user_info.virtual_uid)) {
                            session.sendNormalMessage("I closed the random wheel.", true)
                        }
                        PartyModel.getInstance().eventCallback?.dispatchMessage(false, "switch_random_wheel")
                    }
                }
            }
            20 -> {
                wrapper.params["data"]?.run {
                    val join = JsonUtils.gson.fromJson(toString(), GiftGrabJoin::class.java)
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                        val message = ChatMessage("gift_grab_join_team")
                        message.what = join
                        session.addChatMessage(message)
                    }
                }
            }
            21 -> {
                wrapper.params["data"]?.run {
                    val winners = JsonUtils.gson.fromJson(toString(), GiftGrabWinners::class.java)
                    // A winners payload with null or empty members adds nothing.
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity && !winners.members.isNullOrEmpty()) {
                        val message = ChatMessage("gift_grab_winners")
                        message.what = winners
                        session.addChatMessage(message)
                    }
                }
            }
            22 -> {
                (wrapper.getRawData() as InviteFollowerMessage?)?.let {
                    // Shows a tip with the inviter's nickname formatted into a resource string,
                    // tagged "invite_follower".
                    EventTracker.showTip(
                        AppRouter.getString(2131887469, it.user_info.nickname),
                        "invite_follower",
                        it.user_info,
                        null
                    )
                }
            }
            23 -> {
                // Reads params["party_lock"] as a map and applies each field only when it has the
                // expected type. Example: is_locked = true with no lock_pwd updates only
                // is_locked. No listener or event is notified of the change.
                wrapper.params.run {
                    (this["party_lock"] as? HashMap<*, *>)?.run {
                        (this["is_locked"] as? Boolean)?.let {
                            session.room.is_locked = it
                        }
                        (this["lock_pwd"] as? String)?.let {
                            session.room.lock_pwd = it
                        }
                    }
                }
            }
            24 -> {
                // Guards against wrapper types other than "enter_user_info" reaching this branch.
                if (!supportedTypes.contains(wrapper.type)) return
                // Any exception from parsing or from listener callbacks is caught and logged, so
                // one bad payload does not escape handleWrapper.
                try {
                    wrapper.params["data"]?.run {
                        val model = JsonUtils.gson.fromJson(toString(), MemberEnterModel::class.java)
                        if (model.user_info != null) {
                            // Listeners are told of the entry only when the payload carries
                            // user_info.
                            listeners.forEach { it.onMemberEntered(model) }
                        }
                        if (model.upcoming_activity?.activity_info != null) {
                            // The upcoming-activity entry is added only for the user who entered,
                            // so other members do not see it again.
                            if (LoginModel.isCurrentUser(model.user_info?.virtual_uid)) {
                                val message = ChatMessage("create_activity")
                                message.what = model.upcoming_activity
                                session.addChatMessage(message)
                            }
                        }
                        val customActivity = model.custom_activity
                        // endTime is compared in seconds against the clock in milliseconds.
                        // Example: endTime 1000 becomes 1,000,000 ms and must still lie ahead for
                        // the reminder.
                        if (customActivity != null && customActivity.endTime * 1000 > System.currentTimeMillis()) {
                            if (LoginModel.isCurrentUser(model.user_info?.virtual_uid)) {
                                val message = ChatMessage("reminder_custom_activity")
                                message.what = model.custom_activity
                                session.addChatMessage(message)
                            }
                        }
                        // The `== true` check treats a null flag as false.
                        if (model.resource_package_notify == true) {
                            session.addChatMessage(ChatMessage("party_res_pack_tip"))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(PartyMessageHandler::class.java.simpleName, e.stackTraceToString())
                }
            }
            25 -> {
                // The muted user's info comes from clientParams["mute_info"] as a JSON string.
                // When the key is absent, userInfo is null and the tip gets an empty name.
                val userInfo: UserInfo? = if (wrapper.clientParams.containsKey("mute_info")) {
                    val muteJson = wrapper.clientParams["mute_info"] as String
                    JsonUtils.gson.fromJson(muteJson, UserInfo::class.java)
                } else null
                userInfo?.run {
                    // "'s" is appended to the nickname before formatting. Example: nickname abc
                    // becomes abc's in the tip text.
                    nickname = "$nickname's"
                }
                EventTracker.showTip(
                    AppRouter.getString(2131887542, userInfo?.nickname ?: ""),
                    "mute_other",
                    userInfo,
                    null
                )
                // Managers also get a second tip naming the member who performed the mute, taken
                // from wrapper.member.
                if (session.isManager) {
                    wrapper.member.userInfo?.let {
                        EventTracker.showTip(
                            AppRouter.getString(2131887567, it.nickname),
                            "party_operator_tip",
                            it,
                            null
                        )
                    }
                }
            }
            26 -> {
                (wrapper.getRawData() as NormalWindowInfo?)?.let { info ->
                    if (LoginModel.isCurrentUser(info.user_id)) {
                        ActivityTracker.getCurrentActivity()?.let { activity ->
                            AppHelper.showCancelableDialog(
                                activity,
                                "",
                                info.content,
                                "",
                                activity.getString(2131887301),
                                false,
                                n_2(5)
                            )
                        }
                    }
                }
            }
            27 -> { (wrapper.getRawData() as ObtainMedalMessage?)?.let { message ->
                if (ActivityTracker.getCurrentActivity() is PartyChatActivity && LoginModel.isCurrentUser(message.userId)) {
                    message.medalInfo.giftId?.let { giftId ->
                        EventBus.shared().post(MedalObtainEvent(giftId, message.medalInfo))
                    }
                }
            }}
            28 -> {
                if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                    wrapper.params["data"]?.run {
                        val model = JsonUtils.gson.fromJson(toString(), PartnerAcceptModel::class.java)
                        val message = ChatMessage("partner_accept")
                        message.what = model
                        session.addChatMessage(message)
                    }
                }
            }
            else -> {
                // Party-side lover letter for every type above 28. Parsing happens before the
                // screen check, and the letter is shown with "party_room" as its source.
                wrapper.params["data"]?.run {
                    val model = JsonUtils.gson.fromJson(toString(), PartyLoverLetterModel::class.java)
                    if (ActivityTracker.getCurrentActivity() is PartyChatActivity) {
                        ActivityTracker.getCurrentActivity()?.let {
                            AvatarNavigator.showLoverLetter(it, model, "party_room")
                        }
                    }
                }
            }
        }
    }

    private fun validateMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // Nothing to do for this message type in a party session.
    }

    /**
     * Parses the like-box click and posts PartyLikeEvent for any click received on the party
     * screen. The chat entry is added only when resource, userInfo and buyerName are all non-null.
     */
    private fun handleLikeBoxClick(session: PartySession, wrapper: RtmMessageWrapper) {
        wrapper.params["data"]?.run {
            val model = JsonUtils.gson.fromJson(toString(), LikePartyRTMModel::class.java)
            if (ActivityTracker.getCurrentActivity() !is PartyChatActivity) return
            EventBus.shared().post(PartyLikeEvent(model))
            if (model.resource == null || model.userInfo == null || model.buyerName == null) return
            val message = ChatMessage("party_like_box_click")
            message.what = model
            session.addChatMessage(message)
        }
    }

    private fun handleAdminMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // This local `type` shadows the class property and holds the RTM message name, not the
        // handler's number.
        val type = wrapper.type
        // A message naming another party is ignored. It returns when party_id is non-empty and
        // differs from session.room.id, while a null bean or a message with an empty party_id
        // passes through.
        val adminBean = wrapper.getRawData() as AdminMessage?
        if (adminBean != null && !TextUtils.isEmpty(adminBean.party_id) && !TextUtils.equals(session.room.id, adminBean.party_id)) return

        when (type) {
            "invite_to_admin" -> {
                // The admin invitation is skipped if the user is already an admin or no activity
                // is in front. AdminMessageCallback receives 1 here and 0 for the member
                // invitation.
                if (session.isSelfAdmin || ActivityTracker.getCurrentActivity() == null) return
                AppHelper.showCancelableDialog(ActivityTracker.getCurrentActivity()!!, "", "The room owner invites you to become the admin", "Cancel", "I accept", false, AdminMessageCallback(session, 1))
            }
            "invite_join_group" -> {
                // The member invitation is skipped when the user is already in the room group.
                if (session.room.in_group || ActivityTracker.getCurrentActivity() == null) return
                AppHelper.showCancelableDialog(ActivityTracker.getCurrentActivity()!!, "Member Invitation", "The room owner invites you to be a room member for free", "Cancel", "Confirm", false, AdminMessageCallback(session, 0))
            }
            "reject_to_be_admin" -> ToastUtils.showToast(AppRouter.getString(2131887616, adminBean?.user_info?.nickname), 0, 3)
            "reject_join_group" -> ToastUtils.showToast(AppRouter.getString(2131887617, adminBean?.user_info?.nickname), 0, 3)
            else -> {}
        }
    }

}
