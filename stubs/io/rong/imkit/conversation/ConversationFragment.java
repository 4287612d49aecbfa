// Replacement for RongCloud IM kit's ConversationFragment: one conversation's messages over the input bar, kept in step with the store.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.widget.FixedLinearLayoutManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.InProcessIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation comes from the hosting activity's intent ("targetId", and "ConversationType" as the
 * type's name). The view is the app's layout "rc_conversation_fragment" when it has one (with children
 * named rc_refresh, rc_message_list and rc_extension), else a built-in column of those three.
 */
public class ConversationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
        InProcessIMStore.Observer, IViewProviderListener<UiMessage> {
    private static final int PAGE = 20;

    protected RecyclerView mList;
    protected SmartRefreshLayout mRefreshLayout;
    protected RongExtension mRongExtension;
    protected MessageListAdapter mAdapter;
    protected LinearLayoutManager mLinearLayoutManager;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private int shown;
    private int asked; // the count last asked for: a change before its answer is in still asks one more
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** A sender whose info is refreshed (her user, or her info in a group) has the list drawn again. */
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            redraw(info.getUserId());
        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo info) {
            redraw(info.getUserId());
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View root;
        int layout = id(context, "rc_conversation_fragment", "layout");
        if (layout != 0) {
            root = inflater.inflate(layout, container, false);
            mRefreshLayout = find(root, context, "rc_refresh");
            mList = find(root, context, "rc_message_list");
            mRongExtension = find(root, context, "rc_extension");
        } else {
            root = null;
        }
        if (mList == null || mRefreshLayout == null || mRongExtension == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            mRefreshLayout = new SmartRefreshLayout(context);
            mRefreshLayout.setId(id(context, "rc_refresh", "id"));
            mList = new RecyclerView(context);
            mList.setId(id(context, "rc_message_list", "id"));
            mRefreshLayout.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            column.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mRongExtension = new RongExtension(context);
            mRongExtension.setId(id(context, "rc_extension", "id"));
            column.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root = column;
        }
        mLinearLayoutManager = new FixedLinearLayoutManager(context);
        mList.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MessageListAdapter(this);
        mList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        return root;
    }

    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Context context, String name) {
        int id = id(context, name, "id");
        return id == 0 ? null : (T) root.findViewById(id);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        Bundle args = getArguments();
        targetId = args != null && args.getString("targetId") != null ? args.getString("targetId")
                : intent == null ? null : intent.getStringExtra("targetId");
        String type = args != null && args.getString("ConversationType") != null ? args.getString("ConversationType")
                : intent == null ? null : intent.getStringExtra("ConversationType");
        conversationType = Conversation.ConversationType.PRIVATE;
        if (type != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.name().equalsIgnoreCase(type)) conversationType = t;
            }
        }
        if (mRongExtension != null) {
            mRongExtension.bindToConversation(this, new ConversationIdentifier(conversationType, targetId), false);
        }
        InProcessIMStore.get().addObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        load(PAGE);
    }

    public RongExtension getRongExtension() {
        return mRongExtension;
    }

    public void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mAdapter.addFooterView(view);
    }

    /** Loads the newest count messages of the conversation into the list, oldest first. */
    private void load(int count) {
        if (TextUtils.isEmpty(targetId)) return;
        asked = count;
        InProcessIMStore.get().getHistoryMessages(conversationType, targetId, Long.MAX_VALUE, count, 0,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        show(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void show(List<Message> newestFirst) {
        if (mAdapter == null) return;
        boolean grew = newestFirst.size() > shown;
        List<UiMessage> rows = new ArrayList<>();
        for (Message m : newestFirst) rows.add(new UiMessage(m));
        Collections.reverse(rows);
        int before = shown;
        shown = rows.size();
        mAdapter.setDataCollection(rows);
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        if (grew && before > 0 || before == 0) mList.scrollToPosition(Math.max(mAdapter.getItemCount() - 1, 0));
        if (isResumed()) clearUnread();
    }

    private void redraw(String userId) {
        handler.post(() -> {
            if (mAdapter == null) return;
            for (UiMessage row : mAdapter.getData()) {
                if (userId.equals(row.getSenderUserId())) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    private void clearUnread() {
        if (TextUtils.isEmpty(targetId)) return;
        InProcessIMStore.get().clearMessagesUnreadStatus(conversationType, targetId, Long.MAX_VALUE, null);
    }

    /** A pull-down loads one more page of older messages. */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull-down asks the store again for the newest shown + 20 messages and swaps in the
        // whole list. The kit instead fetches only messages older than its oldest row and adds
        // them on top.
        load(shown + PAGE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearUnread();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRongExtension != null && !TextUtils.isEmpty(targetId)) {
            EditText input = mRongExtension.getInputEditText();
            if (input != null && input.getText() != null) {
                InProcessIMStore.get().saveTextMessageDraft(conversationType, targetId, input.getText().toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        InProcessIMStore.get().removeObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        super.onDestroyView();
    }

    @Override
    public void onMessagesChanged(Conversation.ConversationType type, String target) {
        // Any change to this conversation reloads the newest window, one larger than the count
        // last asked for, and redraws it whole. The kit's message list adds the single new message
        // instead.
        if (type == conversationType && target != null && target.equals(targetId) && mAdapter != null) load(asked + 1);
    }

    /** A tap on a message goes to the app's conversation click listener. */
    @Override
    public void onViewClick(int clickType, UiMessage data) {
        // clickType is ignored here, so every tap goes to onMessageClick with the list as the
        // view. The kit tells portrait, read-receipt and content taps apart and calls the matching
        // listener method for each.
        ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
        if (listener != null && data != null) listener.onMessageClick(getContext(), mList, data.getMessage());
    }

    @Override
    public boolean onViewLongClick(int clickType, UiMessage data) {
        // A long press ignores clickType the same way: every long press goes to
        // onMessageLongClick, never to onUserPortraitLongClick as it would in the kit.
        ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
        return listener != null && data != null && listener.onMessageLongClick(getContext(), mList, data.getMessage());
    }
}
