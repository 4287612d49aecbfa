/*
 * Moves entry-result handling to the main thread. A kind-0 success posts a RunnableDispatcher and
 * a kind-0 failure posts an EnterRoomErrorTask, and both carry this callback.
 */
package com.sylabex.party.manager;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import com.sylabex.party.dialog.animation.RunnableDispatcher;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/** Result callback used when entering a party room; only kind 0 reacts. */
public final class TaskResultCallback implements ResultCallback<Void> {

    /**
     * This is held as Object here, but EnterRoomErrorTask casts it to a CompositeDelegate, so
     * kind-0 callbacks must be built with one.
     */
    public final Object owner;

    public final int kind;

    public TaskResultCallback(Object configuration, int kind) {
        this.kind = kind;
        this.owner = configuration;
    }

    @Override
    public final void onSuccess(Void unused) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                RunnableDispatcher runnableDispatcher =
                        new RunnableDispatcher(this, 1);
                ThreadUtil threadUtil = SchedulerHolder.instance;
                ThreadUtil.runOnMainThread(runnableDispatcher);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        // Any kind other than 0 ignores the failure, so no retry or error dispatch happens for it.
        switch (this.kind) {
            case 0:
                EnterRoomErrorTask enterRoomErrorTask =
                        new EnterRoomErrorTask(this, errorInfo);
                ThreadUtil threadUtil = SchedulerHolder.instance;
                ThreadUtil.runOnMainThread(enterRoomErrorTask);
                return;
            default:
                return;
        }
    }
}
