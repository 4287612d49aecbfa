/*
 * Builds outgoing party messages and routes incoming ones. Each sender helper creates an
 * RtmMessage of one type and fills a string map of parameters. The map then goes to sendMessage,
 * which adds room ids and hands it to the current session's room state, or to sendToPeer, which
 * gzips the map as JSON and sends it straight to one user. Incoming wrappers enter at
 * dispatchMessage, which picks a handler by type from PartyMessageParser.handlersByType. The
 * chatroom and familyId parameters added on sending are checked on receipt, so messages for
 * another room are dropped.
 */
package com.sylabex.party.manager;

import tracker.ActivityTracker;

import event.JoinStatusEvent;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.context.AppHelper;
import app.party.message.PartyMessageHandler;
import app.party.message.PartyMessageParser;
import app.party.message.RtmMessageWrapper;
import app.util.ToastAndJsonUtils;

import com.sylabex.OfoApp;
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper;
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.JsonUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.VoiceEngineHolder;
import com.sylabex.party.dialog.animation.AvatarAnim;
import com.sylabex.party.entity.ChatMessage;
import com.sylabex.party.entity.PartyRtmChannelMember;
import com.sylabex.party.entity.ReplaceMicInfo;
import com.sylabex.party.message.handler.AbstractMessageHandler;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public final class PartyMessageSender {
    public static final PartyMessageSender instance;
    // Types handled globally, whatever room the user is in
    public static final HashSet<String> broadcastTypes;

    static {
        PartyMessageSender partyMessageSender = new PartyMessageSender();
        instance = partyMessageSender;
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("common_broadcast");
        hashSet.add("common_broadcast_v2");
        hashSet.add("lucky_bag_broadcast");
        hashSet.add("codex_all_window");
        broadcastTypes = hashSet;
    }

    /**
     * Mutates the caller's map. It adds chatroom while a party session is open and familyId while
     * a family voice session is open, and adds both if both are open. Receivers compare these keys
     * against their own room to filter messages.
     */
    public static void addRoomParams(HashMap<String, String> hashMap) {
        PartySession partySession = PartyModel.getInstance().currentSession;
        if (partySession != null) {
            hashMap.put("chatroom", partySession.room.getId());
        }
        FamilyVoiceSession familyVoiceSession = FamilyVoiceHelper.Companion.getInstance().getSession();
        if (familyVoiceSession != null) {
            hashMap.put("familyId", familyVoiceSession.getRoom().getFamilyId());
        }
    }

    /**
     * Returns null, and sends nothing, when there is no current session or its RTM channel is not
     * ready. Otherwise it returns whatever the room state's sendChatMessage produces.
     */
    public static ChatMessage sendMessage(RtmMessage rtmMessage, HashMap<String, String> hashMap, boolean showInChat) {
        PartySession partySession = PartyModel.getInstance().currentSession;
        if (partySession != null) {
            PartyRoomState partyRoomState = partySession.chatManager;
            if (partyRoomState.getRtmChannel() != null) {
                // Room ids are added only after the channel check, so the caller's map is left
                // untouched when nothing is sent.
                addRoomParams(hashMap);
                return partyRoomState.sendChatMessage(rtmMessage, (HashMap) hashMap, showInChat);
            }
        }
        return null;
    }

    public final void sendToPeer(String peerId, RtmMessage rtmMessage, HashMap<String, String> hashMap) {
        addRoomParams(hashMap);
        UserInfo lite = LoginModel.currentUser.getVirtualLite();
        lite.setLocal_rank_info(PartyModel.getInstance().localRankInfo);
        hashMap.put("param_from_info", JsonUtils.toJson2(lite));
        rtmMessage.setRawMessage(ToastAndJsonUtils.Companion.gzip(JsonUtils.toJson2(hashMap)));
        VoiceEngineHolder.getInstance().getRtmClient().sendMessageToPeer(peerId, rtmMessage, new SendMessageOptions(), new TaskResultCallback(this, 1));
        PartyRtmChannelMember member = new PartyRtmChannelMember(this, 2);
        // The sender's channel member is wrapped in SafeChannelMember, so its channel and user ids
        // read as empty strings instead of null.
        new ChatMessage(new RtmMessageWrapper(rtmMessage, rtmMessage.getText(), hashMap, new HashMap<>(), new SafeChannelMember(member, lite)));
    }

    /**
     * Drops messages with an empty type. It also drops messages whose familyId names a different
     * family, while messages with no familyId pass. A handler found for the type gets onBind, and
     * any exception is printed and kept from reaching the caller.
     */
    public static void dispatchFamilyMessage(RtmMessageWrapper rtmMessageWrapper, FamilyVoiceSession familyVoiceSession) {
        try {
            String type = rtmMessageWrapper.type;
            Map<String, String> clientParams = rtmMessageWrapper.getClientParams();
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (clientParams.containsKey("familyId") && !TextUtils.equals(clientParams.get("familyId"), familyVoiceSession.getRoom().getFamilyId())) {
                LogUtils.logObject("other party message!", "CmdManager");
                return;
            }
            PartyMessageHandler partyMessageHandler = (PartyMessageHandler) PartyMessageParser.handlersByType.get(rtmMessageWrapper.type);
            if (partyMessageHandler != null) {
                partyMessageHandler.onBind(rtmMessageWrapper, familyVoiceSession);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing order: broadcast types are handled whatever room the user is in, then a family voice
     * session wins over a party session, and with neither session the message is dropped. For
     * example, "lucky_bag_broadcast" received in a party room goes to handleWrapper and never
     * reaches dispatchPartyMessage.
     */
    public static void dispatchMessage(RtmMessageWrapper rtmMessageWrapper) {
        try {
            if (broadcastTypes.contains(rtmMessageWrapper.type)) {
                PartyMessageHandler partyMessageHandler = (PartyMessageHandler) PartyMessageParser.handlersByType.get(rtmMessageWrapper.type);
                // A broadcast handler is called only if it is an AbstractMessageHandler, and the
                // method returns either way.
                if (partyMessageHandler instanceof AbstractMessageHandler) {
                    ((AbstractMessageHandler) partyMessageHandler).handleWrapper(rtmMessageWrapper);
                }
                return;
            }
            FamilyVoiceSession session = FamilyVoiceHelper.Companion.getInstance().getSession();
            if (session != null) {
                dispatchFamilyMessage(rtmMessageWrapper, session);
                return;
            }
            PartySession partySession = PartyModel.getInstance().currentSession;
            if (partySession != null) {
                dispatchPartyMessage(partySession, rtmMessageWrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors dispatchFamilyMessage, but it compares chatroom with the session's room id and calls
     * onSend. For example, chatroom "A" received while in room "B" is logged and ignored.
     */
    public static void dispatchPartyMessage(PartySession partySession, RtmMessageWrapper rtmMessageWrapper) {
        try {
            String type = rtmMessageWrapper.type;
            Map<String, String> clientParams = rtmMessageWrapper.getClientParams();
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (clientParams.containsKey("chatroom") && !TextUtils.equals(clientParams.get("chatroom"), partySession.room.getId())) {
                LogUtils.logObject("other party message!", "CmdManager");
                return;
            }
            PartyMessageHandler partyMessageHandler = (PartyMessageHandler) PartyMessageParser.handlersByType.get(rtmMessageWrapper.type);
            if (partyMessageHandler != null) {
                partyMessageHandler.onSend(partySession, rtmMessageWrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The animation is sent as JSON under anim and the seat index as a decimal string. Nothing is
     * sent outside a party session.
     */
    public static void sendAvatarAnim(int index, AvatarAnim avatarAnim) {
        if (PartyModel.getInstance().currentSession == null) {
            return;
        }
        RtmMessage createMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_party_avatar_anim");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("anim", JsonUtils.toJson2(avatarAnim));
        hashMap.put("index", String.valueOf(index));
        sendMessage(createMessage, hashMap, true);
    }

    public static void sendAvatarAnimEnd(int index, AvatarAnim avatarAnim) {
        if (PartyModel.getInstance().currentSession == null) {
            return;
        }
        // Lottery-pro and fifteen-dice animations end with the "_end_fit" type, and every other
        // animation uses the plain end type.
        RtmMessage createMessage = (avatarAnim.isLotteryPro() || avatarAnim.isFifteenDice()) ? VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_party_avatar_anim_end_fit") : VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_party_avatar_anim_end");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("anim", JsonUtils.toJson2(avatarAnim));
        hashMap.put("index", String.valueOf(index));
        sendMessage(createMessage, hashMap, true);
    }

    /**
     * Sent to one peer rather than to the channel. The replace value is an empty string when no
     * ReplaceMicInfo is given.
     */
    public final void sendInviteMember(String targetUserId, String source, ReplaceMicInfo replaceMicInfo) {
        RtmMessage createMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_invite_member");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from", LoginModel.currentUser.getVirtual_user_info().getNickname());
        hashMap.put("replace", replaceMicInfo != null ? JsonUtils.toJson2(replaceMicInfo) : "");
        hashMap.put("source", source);
        sendToPeer(targetUserId, createMessage, hashMap);
    }

    /**
     * Posts a local JoinStatusEvent before broadcasting, and only inside a party session. The
     * content text is a string resource, picked by joined and formatted with the user's display
     * nickname. It is read from the current activity, or from the application when no activity is
     * tracked.
     */
    public static void sendJoinStatus(UserInfo userInfo, boolean joined) {
        if (PartyModel.getInstance().currentSession == null) {
            return;
        }
        EventBus.getDefault().post(new JoinStatusEvent(userInfo, joined));
        RtmMessage createMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_join_status");
        HashMap<String, String> hashMap = new HashMap<>();
        Context context;
        if (ActivityTracker.getCurrentActivity() == null) {
            Application application = OfoApp.instance;
            context = AppHelper.getApplication();
        } else {
            context = ActivityTracker.getCurrentActivity();
        }
        hashMap.put("content", context.getString(joined ? 2131887485 : 2131887495, userInfo.getVirtual_user_info().getNicknameShow()));
        hashMap.put("user_id", userInfo.getVirtual_uid());
        hashMap.put("avatar", userInfo.getAvatar());
        hashMap.put("name", userInfo.getNickname());
        sendMessage(createMessage, hashMap, true);
    }

    /**
     * Carries the current user as the kicker and the target's name, virtual uid and full info as
     * JSON. kick_out is sent as "true" or "false". There is no session check here, but sendMessage
     * sends nothing without a session.
     */
    public static void sendKickMember(UserInfo userInfo, boolean kickOut) {
        RtmMessage createMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_kick_member");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("avatar", LoginModel.currentUser.getVirtual_user_info().getAvatar());
        hashMap.put("name", LoginModel.currentUser.getVirtual_user_info().getNickname());
        hashMap.put("kick_name", userInfo.getNickname());
        hashMap.put("kick_id", userInfo.getVirtual_uid());
        hashMap.put("kick_out", String.valueOf(kickOut));
        hashMap.put("kick_info", JsonUtils.toJson2(userInfo));
        sendMessage(createMessage, hashMap, true);
    }

    /**
     * The target user's whole info is sent as JSON under mute_info.
     */
    public static void sendMuteOther(UserInfo userInfo) {
        RtmMessage createMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("mute_other");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mute_info", JsonUtils.toJson2(userInfo));
        sendMessage(createMessage, hashMap, true);
    }
}
