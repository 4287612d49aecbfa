/*
 * Handles the result of an IM call that yields a Message for text typed in an EditText. On success
 * it sets the message content's extra to "dirty" when there is content, shows a "Send Success"
 * toast, clears the field and runs the callback. On failure it toasts on the main thread or else
 * queues TaskRunner 13, then logs the error.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.ThreadUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.ranking.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import kotlin.jvm.functions.Function0;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;
import app.task.TaskRunner;

public final class SendMessageResultCallback extends RongIMClient.ResultCallback<Message> {
    public final EditText input;
    public final Function0 callback;

    public SendMessageResultCallback(EditText editText, Function0 callback) {
        super();
        this.input = editText;
        this.callback = callback;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Handler handler = ThreadUtils.getMainHandler();
        // Toasting happens directly only when already on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showToast("Send Error", 0, 3);
        } else {
            ThreadUtil threadUtil = SchedulerHolder.instance;
            ThreadUtil.addTask(new TaskRunner(13));
        }

        // With a null error code the log reads "Send message error,msg:null".
        LogUtils.logError("GetNewFriendActivity", "Send message error," + "msg:" + (errorCode != null ? errorCode.getMessage() : null));
    }

    @Override
    public final void onSuccess(Message message) {
        MessageContent content;
        // Both a null message and a message without content skip the extra, so neither case throws
        // here.
        if (message != null) {
            content = message.getContent();
        } else {
            content = null;
        }
        if (content != null) {
            content.setExtra("dirty");
        }
        ToastUtils.showToast("Send Success", 2131690913, 2);
        // Cleared before the callback, which therefore finds the input empty.
        this.input.setText("");
        this.callback.invoke();
    }
}
