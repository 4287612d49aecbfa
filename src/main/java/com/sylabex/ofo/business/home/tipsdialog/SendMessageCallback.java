/*
 * Handles the outcome of sending an IM message typed in an EditText. On success it shows a "Send
 * Success" toast, clears the field and runs the callback. On error it shows a toast or queues a
 * task, then logs the error. The attach notification does nothing.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.ThreadUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.ranking.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import kotlin.jvm.functions.Function0;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;
import app.task.TaskRunner;

public final class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    public final EditText input;
    public final Function0 callback;

    public SendMessageCallback(EditText editText, Function0 callback) {
        super();
        this.input = editText;
        this.callback = callback;
    }

    @Override
    public final void onAttached(Message message) {
        return;
    }

    @Override
    public final void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Handler handler = ThreadUtils.getMainHandler();
        // A toast is shown only on the main looper; any other thread passes TaskRunner 14 to
        // ThreadUtil.addTask instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showToast("Send Error", 0, 3);
        } else {
            ThreadUtil threadUtil = SchedulerHolder.instance;
            ThreadUtil.addTask(new TaskRunner(14));
        }

        // A null error code logs as "Send message error,msg:null" through string concatenation.
        LogUtils.logError("GetNewFriendActivity", "Send message error," + "msg:" + (errorCode != null ? errorCode.getMessage() : null));
    }

    @Override
    public final void onSuccess(Message message) {
        ToastUtils.showToast("Send Success", 2131690913, 2);
        // The field is cleared before the callback runs, so the callback sees empty text.
        this.input.setText("");
        this.callback.invoke();
    }
}
