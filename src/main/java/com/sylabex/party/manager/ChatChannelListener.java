/*
 * Turns RTM channel callbacks into main-thread tasks that all reach the same PartyRoomState. Each
 * message is parsed before posting, and each join or leave with a non-empty user id becomes a
 * MemberEventTask that edits the room's member sets. Member-count and attribute updates are
 * dropped without effect.
 */
package com.sylabex.party.manager;

import android.text.TextUtils;

import tracker.ActivityTracker;
import app.party.message.PartyMessageParser;
import app.party.message.RtmMessageWrapper;
import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import com.sylabex.ofo.business.home.viewmodels.TaskRunnable;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.actions.BeRemovedDialog;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

/**
 * {@link RtmChannelListener} for the party chat channel: hands messages and member
 * joins and leaves to the {@link ThreadUtil} and handles a server ban.
 */

public final class ChatChannelListener implements RtmChannelListener {

    public final PartyRoomState chatManager;

    public ChatChannelListener(PartyRoomState chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onMemberCountUpdated(int memberCount) {
    }

    @Override
    public final void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
    }

    @Override
    public final void onMessageReceived(final RtmMessage message, final RtmChannelMember fromMember) {

        // Parsing happens here on the calling thread; only the parsed wrapper is carried to the
        // main thread by the TaskRunnable with code 7.
        final RtmMessageWrapper wrapper = PartyMessageParser.INSTANCE.parseMessage(message, fromMember);
        TaskRunnable taskRunnable = new TaskRunnable(this, wrapper, 7);
        ThreadUtil threadUtil = SchedulerHolder.instance;
        ThreadUtil.runOnMainThread(taskRunnable);
    }

    @Override
    public final void onMemberJoined(final RtmChannelMember member) {
        final String uid = member.getUserId();
        // Members without a user id are skipped, so no log line, task or adapter call happens for
        // them.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        LogUtils.logObject("member join:" + uid, "ChatManager");
        // The argument order picks the mode: user id before member builds a join task (mode 0),
        // and member before user id builds a leave task (mode 1).
        MemberEventTask task = new MemberEventTask(this, uid, member);
        ThreadUtil threadUtil = SchedulerHolder.instance;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onMemberLeft(final RtmChannelMember member) {
        final String uid = member.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        LogUtils.logObject("member leave:" + uid, "ChatManager");
        MemberEventTask task = new MemberEventTask(this, member, uid);
        ThreadUtil threadUtil = SchedulerHolder.instance;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onBannedByServer() {
        LogUtils.logObject("onBannedByServer...", "ChatManager");
        // The removal dialog appears only while a party session exists and the user is logged in;
        // otherwise the ban is just logged.
        if (PartyModel.getInstance().currentSession != null) {
            if (LoginModel.isLoggedIn()) {
                BeRemovedDialog.showBeRemoved(ActivityTracker.getTopActivity(), "admin");
            }
        }
    }
}
