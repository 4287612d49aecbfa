/*
 * Turns a successful member query into a main-thread task. Failures are ignored for every kind, so
 * a failed query produces no further action here.
 */
package com.sylabex.party.manager;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import com.sylabex.ofo.business.home.viewmodels.TaskRunnable;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.List;

/** Result callback; kind 0 hands the returned list on, other kinds ignore the result. */

public final class QueryResultCallback implements ResultCallback<List<RtmChannelMember>> {

    public final int kind;

    public final PartyRoomState chatManager;

    public QueryResultCallback(PartyRoomState chatManager, int kind) {
        this.kind = kind;
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(List<RtmChannelMember> result) {
        switch (this.kind) {
            case 0:
                List members = result;
                // The TaskRunnable receives this callback, which holds the PartyRoomState, plus
                // the raw member list under code 8.
                TaskRunnable taskRunnable = new TaskRunnable(this, members, 8);
                ThreadUtil threadUtil = SchedulerHolder.instance;
                ThreadUtil.runOnMainThread(taskRunnable);
                break;
            default:
                break;
        }
    }

    /**
     * Errors are dropped for every kind, with no retry or report.
     */
    @Override
    public final void onFailure(ErrorInfo errorInfo) {
    }
}
