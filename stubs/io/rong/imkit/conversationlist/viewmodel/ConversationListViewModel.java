// Replacement for RongCloud IM kit's ConversationListViewModel: the current user's conversations as rows, reloaded when the store changes.
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.InProcessIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListViewModel extends AndroidViewModel implements InProcessIMStore.Observer {
    protected final List<BaseUiConversation> mUiConversationList = new CopyOnWriteArrayList<>();
    private final MutableLiveData<List<BaseUiConversation>> conversationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoticeContent> noticeContentLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event.RefreshEvent> refreshEventLiveData = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** A refreshed user re-titles her private rows, and the list is published again. */
    private final RongUserInfoManager.UserDataObserver userObserver = info -> handler.post(() -> {
        boolean changed = false;
        for (BaseUiConversation row : mUiConversationList) {
            if (row.mCore.getConversationType() != Conversation.ConversationType.GROUP && info.getUserId().equals(row.mCore.getTargetId())) {
                row.onConversationUpdate(row.mCore);
                changed = true;
            }
        }
        if (changed) conversationListLiveData.setValue(new ArrayList<>(mUiConversationList));
    });

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        InProcessIMStore.get().addObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversationListLiveData;
    }

    public LiveData<NoticeContent> getNoticeContentLiveData() {
        return noticeContentLiveData;
    }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() {
        return refreshEventLiveData;
    }

    /** Reads the conversations from the store after delayTime ms and publishes them as rows. */
    public void getConversationList(boolean loadMore, boolean isEventManual, long delayTime) {
        // Each call reads the whole list again in this stub, so loadMore only picks which finish
        // event is sent and isEventManual is ignored, whereas the IM kit's load-more fetches the
        // next page after the last row.
        handler.postDelayed(() -> InProcessIMStore.get().getConversationList(
                new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        update(conversations);
                        refreshEventLiveData.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        noticeContentLiveData.setValue(new NoticeContent(e.getMessage(), true, 0));
                        refreshEventLiveData.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                    }
                }, false, false), Math.max(delayTime, 0));
    }

    private void update(List<Conversation> conversations) {
        List<BaseUiConversation> rows = new ArrayList<>();
        // Every conversation becomes a SingleConversation in this stub, groups included, unlike
        // the IM kit, which builds its row class by conversation type (a group gets a
        // GroupConversation).
        for (Conversation c : conversations) rows.add(new SingleConversation(getApplication(), c));
        mUiConversationList.clear();
        mUiConversationList.addAll(rows);
        sort();
        conversationListLiveData.setValue(new ArrayList<>(mUiConversationList));
    }

    /** Orders mUiConversationList: pinned first, then the newest latest message first. */
    protected void sort() {
        List<BaseUiConversation> rows = new ArrayList<>(mUiConversationList);
        java.util.Collections.sort(rows, (a, b) -> {
            if (a.mCore.isTop() != b.mCore.isTop()) return a.mCore.isTop() ? -1 : 1;
            return Long.compare(b.mCore.getSentTime(), a.mCore.getSentTime());
        });
        mUiConversationList.clear();
        mUiConversationList.addAll(rows);
    }

    @Override
    public void onConversationsChanged() {
        getConversationList(false, false, 0);
    }

    @Override
    protected void onCleared() {
        InProcessIMStore.get().removeObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }
}
