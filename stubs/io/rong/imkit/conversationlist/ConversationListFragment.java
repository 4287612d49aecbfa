// Replacement for RongCloud IM kit's ConversationListFragment: the current user's conversations under a notice bar, with pull-to-refresh.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;

/**
 * The view is the app's layout "rc_conversationlist_fragment" when it has one (with children named
 * rc_conversationlist_notice_container, rc_conversationlist_notice_tv, rc_refresh and
 * rc_conversation_list), else a built-in column of those.
 */
public class ConversationListFragment extends Fragment implements IViewProviderListener<BaseUiConversation> {
    protected ConversationListAdapter mAdapter;
    protected RecyclerView mList;
    protected SmartRefreshLayout mRefreshLayout;
    protected View mNoticeContainerView;
    protected TextView mNoticeContentTv;
    protected ConversationListViewModel mConversationListViewModel;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /** The list's scroll state; rows are replaced only while it is idle. */
    protected int mNewState = RecyclerView.SCROLL_STATE_IDLE;
    /** Set when rows arrived during a scroll; they are shown once it stops. */
    protected boolean delayRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int layout = id(context, "rc_conversationlist_fragment", "layout");
        View root = null;
        if (layout != 0) {
            root = inflater.inflate(layout, container, false);
            mNoticeContainerView = find(root, context, "rc_conversationlist_notice_container");
            mNoticeContentTv = find(root, context, "rc_conversationlist_notice_tv");
            mRefreshLayout = find(root, context, "rc_refresh");
            mList = find(root, context, "rc_conversation_list");
        }
        if (mList == null || mRefreshLayout == null || mNoticeContainerView == null || mNoticeContentTv == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            mNoticeContentTv = new TextView(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            mNoticeContentTv.setPadding(pad, pad, pad, pad);
            mNoticeContainerView = mNoticeContentTv;
            mNoticeContainerView.setVisibility(View.GONE);
            column.addView(mNoticeContainerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRefreshLayout = new SmartRefreshLayout(context);
            mList = new RecyclerView(context);
            mList.setId(id(context, "rc_conversation_list", "id"));
            mRefreshLayout.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            column.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            root = column;
        }
        mList.setLayoutManager(new LinearLayoutManager(context));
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
        mAdapter = onResolveAdapter();
        mAdapter.setItemClickListener(this);
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                mNewState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && delayRefresh && mConversationListViewModel != null) {
                    delayRefresh = false;
                    mAdapter.setDataCollection(mConversationListViewModel.getConversationListLiveData().getValue());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this::onConversationListRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onConversationListLoadMore);
        subscribeUi();
    }

    /** The adapter the list uses; subclasses may return their own. */
    protected ConversationListAdapter onResolveAdapter() {
        mAdapter = new ConversationListAdapter();
        return mAdapter;
    }

    /** Creates the view model, follows its rows, notice and refresh state, and loads the list. */
    protected void subscribeUi() {
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false, false, 0);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), (List<BaseUiConversation> rows) -> {
            if (mNewState == RecyclerView.SCROLL_STATE_IDLE) mAdapter.setDataCollection(rows);
            else delayRefresh = true;
        });
        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), this::updateNoticeContent);
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event.state == RefreshState.LoadFinish) mRefreshLayout.finishLoadMore();
            else if (event.state == RefreshState.RefreshFinish) mRefreshLayout.finishRefresh();
        });
    }

    protected void onConversationListRefresh(RefreshLayout refreshLayout) {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(false, true, 0);
    }

    protected void onConversationListLoadMore(RefreshLayout refreshLayout) {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(true, true, 0);
    }

    /** Shows the notice bar with the content's text, or hides it. */
    protected void updateNoticeContent(NoticeContent content) {
        if (mNoticeContainerView == null) return;
        if (content == null || !content.isShow()) {
            mNoticeContainerView.setVisibility(View.GONE);
            return;
        }
        mNoticeContainerView.setVisibility(View.VISIBLE);
        if (mNoticeContentTv != null) mNoticeContentTv.setText(content.getContent());
    }

    public void setEmptyView(View view) {
        mAdapter.setEmptyView(view);
    }

    public void setEmptyView(int layoutId) {
        mAdapter.setEmptyView(layoutId);
    }

    public void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    /** A row tap the app's behavior listener left alone opens the conversation. */
    @Override
    public void onViewClick(int clickType, BaseUiConversation data) {
        RouteUtils.routeToConversationActivity(getContext(), data.mCore.getConversationType(), data.mCore.getTargetId(), null);
    }

    @Override
    public boolean onViewLongClick(int clickType, BaseUiConversation data) {
        // A long press that the behavior listener leaves alone does nothing in this stub, while
        // the IM kit's fragment opens a menu to pin or remove the conversation.
        return false;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
