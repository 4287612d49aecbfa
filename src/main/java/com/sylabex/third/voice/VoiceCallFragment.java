/*
 * Shows one voice call screen in one of three modes, chosen by the callInitiator argument: 1 waits
 * for the other side to answer, 2 is an incoming invite and 3 is a call already in progress.
 * onViewCreated fills in the peer's avatar and name from the IM group or user cache, falling back
 * to values held on the VoiceCallManager singleton. It then shows that mode's panel, starts the
 * repeating timer and requests the microphone permission. EventBus events move the screen on: a
 * channel join swaps to the in-call panel, and the timer restarts once both the chat-started and
 * peer-joined events have arrived. onDestroyView releases the timer and the bus registration.
 */
package com.sylabex.third.voice;

import app.ui.binding.PartyViewBinding;
import app.ui.binding.ViewBindingHolder;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.voice.agora.CallJoinedEvent;
import callevents.ChatStartedEvent;
import callevents.OtherJoinedEvent;
import app.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import imagekey.AvatarCacheKey;
import app.threads.NamedTimer;
import analytics.Analytics;
import views.ViewFinder;

import cn.thinkingdata.android.ScreenTimerTask;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sylabex.compat.BaseFragment2;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.third.voice.view.CallOtherView;
import com.sylabex.third.voice.view.InCallView;
import com.sylabex.third.voice.view.OtherCallView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Timer;

public class VoiceCallFragment extends BaseFragment2 {
    public static final int ZERO = 0;
    /**
     * Built in onCreateView; its slots are generic, so each read casts to the concrete view or
     * nested holder type placed there.
     */
    public ViewBindingHolder viewBinding;
    public String userId;
    /**
     * 1 means outgoing and waiting, 2 an incoming invite and 3 already in a call; any other value
     * only fills the header and starts no timer.
     */
    public int callInitiator;
    /**
     * Set by the two EventBus handlers; the timer restarts only when both flags are true,
     * whichever event arrives last.
     */
    public boolean isPeerJoined;
    public boolean isChatStarted;
    /**
     * At most one timer is kept: startCallTimer cancels the previous one before creating a new
     * one, and onDestroyView cancels the last.
     */
    public Timer timer;

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Pairs with the register call in onViewCreated, so events stop arriving once the views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens after super.onViewCreated, when viewBinding already exists, so the
        // handlers can write to its views.
        EventBus.getDefault().register(this);
        // "id" is the key for the cache lookups below; a missing callInitiator defaults to 1, the
        // waiting screen.
        userId = getArguments().getString("id");
        callInitiator = getArguments().getInt("callInitiator", 1);
        // For a private conversation the id is first looked up as a group; if no group is cached,
        // the avatar and nickname stored on the call manager are shown instead.
        if (VoiceCallManager.getInstance().conversationType == Conversation.ConversationType.PRIVATE) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(userId);
            if (groupInfo != null) {
                RequestManager requestManager = Glide.with(this);
                // The portrait string is appended to the image base URL and also used as the Glide
                // signature, so a changed portrait does not reuse the cached image.
                requestManager.load("https://cdn.example/api/sns/v1/app/simage/" + groupInfo.getPortraitUri().toString()).signature(new AvatarCacheKey(groupInfo.getPortraitUri().toString())).into((OfoAvatarView) viewBinding.avatarView);
                ((TextView) viewBinding.badgeView).setText(groupInfo.getName());
            } else {
                RequestManager requestManager = Glide.with(this);
                requestManager.load("https://cdn.example/api/sns/v1/app/simage/" + VoiceCallManager.getInstance().avatarUrl).signature(new AvatarCacheKey(VoiceCallManager.getInstance().avatarUrl)).into((OfoAvatarView) viewBinding.avatarView);
                ((TextView) viewBinding.badgeView).setText(VoiceCallManager.getInstance().nickname);
            }
        } else {
            // For other conversation types the id is looked up as a user, and a non-empty alias
            // takes precedence over the user's name.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
            if (userInfo != null) {
                RequestManager requestManager = Glide.with(this);
                requestManager.load("https://cdn.example/api/sns/v1/app/simage/" + userInfo.getPortraitUri()).signature(new AvatarCacheKey(userInfo.getPortraitUri().toString())).into((OfoAvatarView) viewBinding.avatarView);

                String name = userInfo.getAlias();
                if (TextUtils.isEmpty(name)) {
                    name = userInfo.getName();
                }
                ((TextView) viewBinding.badgeView).setText(name);
            } else {
                // With no cached user, the manager's avatar and nickname are used only on the
                // incoming screen and only when an avatar is set; otherwise the header keeps its
                // inflated content.
                if (callInitiator == 2 && !TextUtils.isEmpty(VoiceCallManager.getInstance().avatarUrl)) {
                    RequestManager requestManager = Glide.with(this);
                    requestManager.load("https://cdn.example/api/sns/v1/app/simage/" + VoiceCallManager.getInstance().avatarUrl).signature(new AvatarCacheKey(VoiceCallManager.getInstance().avatarUrl)).into((OfoAvatarView) viewBinding.avatarView);
                    ((TextView) viewBinding.badgeView).setText(VoiceCallManager.getInstance().nickname);
                }
            }
        }

        // Modes 1 and 2 each show their own panel and title; mode 3 switches straight to the
        // in-call panel and shows the elapsed time. All three start the timer.
        switch (callInitiator) {
            default:
                break;
            case 1:
                ((CallOtherView) ((ViewBindingHolder) viewBinding.nameView).rootView).setVisibility(View.VISIBLE);
                ((TextView) viewBinding.titleView).setText(2131889043);
                startCallTimer();
                Analytics.putParamsAndTrack(new GAEvent("pv"), "page_name", "wait_answer", "campaign", "im");

                break;
            case 2:
                ((OtherCallView) ((PartyViewBinding) viewBinding.listView).root).setVisibility(View.VISIBLE);
                ((TextView) viewBinding.titleView).setText(2131889025);
                startCallTimer();
                GAEvent pageView = new GAEvent("pv");
                pageView.putString("page_name", "invite_call");
                pageView.putString("campaign", "im");
                Bundle bundle = getArguments();
                // An invite opened from a notification is tagged with source "by_push"; a missing
                // flag reads as false and adds no source.
                boolean isFromNotification = bundle.getBoolean("fromNotification");
                if (isFromNotification) {
                    pageView.putString("source", "by_push");
                }
                pageView.track();
                break;
            case 3:
                showInCallUi();
                updateCallDuration();
                startCallTimer();
                break;
        }
        // The permission is requested after the UI is set up; RecordAudioPermissionListener closes
        // the activity on denial and does nothing on grant.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        PermissionUtils.permission(permissions).callback(new RecordAudioPermissionListener(this)).request();
        VoiceCallManager.getInstance().resetNotification();
    }

    @Subscribe
    public void onStartChat(ChatStartedEvent event) {
        // The two flags make the timer restart independent of event order. If the chat starts
        // first, onOtherJoin restarts the timer later; if the peer joined first, it restarts here.
        // Until then the hint text is set to the same string the in-call panel uses.
        isChatStarted = true;
        if (isPeerJoined) {
            startCallTimer();
        } else {
            ((TextView) viewBinding.contentView).setText(2131889026);
        }
    }

    @Subscribe
    public void onOtherJoin(OtherJoinedEvent event) {
        isPeerJoined = true;
        if (isChatStarted) {
            startCallTimer();
        }
    }

    @Subscribe
    public void onConnect(CallJoinedEvent evt) {
        // Joining the channel only swaps the panels; it does not restart the timer.
        showInCallUi();
    }

    /**
     * Hides the waiting and invite panels and shows the in-call panel with buttons that mirror the
     * manager's state: the mic button is selected when the mic is off, and the speaker button when
     * the speaker is on. It also hides the title, shows the content text and logs an on_call page
     * view.
     */
    public final void showInCallUi() {
        ((CallOtherView) ((ViewBindingHolder) viewBinding.nameView).rootView).setVisibility(View.GONE);
        ((OtherCallView) ((PartyViewBinding) viewBinding.listView).root).setVisibility(View.GONE);
        ((InCallView) ((ViewBindingHolder) viewBinding.iconView).rootView).setVisibility(View.VISIBLE);
        InCallView inCallView = (InCallView) ((ViewBindingHolder) viewBinding.iconView).rootView;
        System.currentTimeMillis();
        ((OfoAvatarView) inCallView.getBinding().contentView).setSelected(!VoiceCallManager.getInstance().micEnabled);
        ((OfoAvatarView) inCallView.getBinding().iconView).setSelected(VoiceCallManager.getInstance().speakerOn);
        ((TextView) viewBinding.contentView).setText(2131889026);
        ((TextView) viewBinding.contentView).setVisibility(View.VISIBLE);
        ((TextView) viewBinding.titleView).setVisibility(View.GONE);
        GAEvent pageView = new GAEvent("pv");
        pageView.putString("page_name", "on_call");
        pageView.putString("campaign", "im");
        pageView.track();
    }

    public final void updateCallDuration() {
        // A start time of 0 means the call has not started, so the text is left as it is. For
        // example, a start 125000 ms ago passes 125000 to formatDuration.
        if (VoiceCallManager.getInstance().startTimeMillis == 0L) return;
        long timeDiff = System.currentTimeMillis() - VoiceCallManager.getInstance().startTimeMillis;
        String timeStr = LogUtils.formatDuration(timeDiff);
        ((TextView) viewBinding.contentView).setText(timeStr);
    }

    public final void startCallTimer() {
        // Starting the timer also reveals the small-window button, but only when the fragment is
        // hosted by MediaCallActivity.
        if (getActivity() instanceof MediaCallActivity) {
            // The small-window button is the image in the activity binding's body slot.
            ImageView smallWindowView = (ImageView) ((MediaCallActivity) getActivity()).binding.bodyView;
            smallWindowView.setVisibility(View.VISIBLE);
        }
        // Cancelling the earlier timer first means repeated calls, from a mode branch and again
        // from the events, still leave only one timer running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new NamedTimer("\u200bcom.sylabex.third.voice.VoiceCallFragment");
        // The task first runs after 1000 ms and then every 1000 ms on the Timer's own background
        // thread, not the main thread.
        timer.schedule(new ScreenTimerTask(this, 3), 1000, 1000);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn while i, or childId inside the caller panel,
        // holds the id being searched, so the exception names the first view that is missing.
        View inflate = inflater.inflate(2131558879, null, false);
        int i = R.id.callerAvatarView;
        OfoAvatarView callerAvatarView = (OfoAvatarView) ViewFinder.findChildViewById(R.id.callerAvatarView, inflate);
        // A missing top-level view leaves this block and reaches the last throw. A missing child
        // of the caller panel reaches the inner throw instead, which resolves childId against that
        // panel's resources.
        findViews:
        {
            if (callerAvatarView != null) {
                i = R.id.callerNameView;
                View callerNameView = ViewFinder.findChildViewById(R.id.callerNameView, inflate);
                if (callerNameView != null) {
                    CallOtherView callOtherView = (CallOtherView) callerNameView;
                    int childId = R.id.callStyleIcon;
                    OfoAvatarView callStyleIcon = (OfoAvatarView) ViewFinder.findChildViewById(R.id.callStyleIcon, callerNameView);
                    if (callStyleIcon != null) {
                        childId = R.id.name;
                        TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, callerNameView);
                        if (name != null) {
                            childId = 2131364028;
                            OfoAvatarView secondAvatarView = (OfoAvatarView) ViewFinder.findChildViewById(2131364028, callerNameView);
                            if (secondAvatarView != null) {
                                childId = 2131364029;
                                TextView secondNameView = (TextView) ViewFinder.findChildViewById(2131364029, callerNameView);
                                if (secondNameView != null) {
                                    childId = 2131365333;
                                    View maskView = ViewFinder.findChildViewById(2131365333, callerNameView);
                                    if (maskView != null) {
                                        childId = 2131365340;
                                        OfoAvatarView smallAvatarView = (OfoAvatarView) ViewFinder.findChildViewById(2131365340, callerNameView);
                                        if (smallAvatarView != null) {
                                            childId = 2131365341;
                                            TextView smallTextView = (TextView) ViewFinder.findChildViewById(2131365341, callerNameView);
                                            if (smallTextView != null) {
                                                // Once every caller-panel child is found, they are
                                                // wrapped in their own holder before the remaining
                                                // top-level views are searched.
                                                ViewBindingHolder callOtherBinding = new ViewBindingHolder(callOtherView, callOtherView, callStyleIcon, name, secondAvatarView, secondNameView, maskView, smallAvatarView, smallTextView, 17);
                                                i = R.id.callHintView;
                                                TextView callHintView = (TextView) ViewFinder.findChildViewById(R.id.callHintView, inflate);
                                                if (callHintView != null) {
                                                    i = R.id.inCallView;
                                                    View inCallView = ViewFinder.findChildViewById(R.id.inCallView, inflate);
                                                    if (inCallView != null) {
                                                        // The in-call and invite panels are bound by their
                                                        // own helpers rather than by lookups inline here.
                                                        ViewBindingHolder inCallBinding = ViewBindingHolder.bindInCall(inCallView);
                                                        i = R.id.ofoMiniPlay;
                                                        TextView ofoMiniPlay = (TextView) ViewFinder.findChildViewById(R.id.ofoMiniPlay, inflate);
                                                        if (ofoMiniPlay != null) {
                                                            i = R.id.otherCallView;
                                                            View otherCallView = ViewFinder.findChildViewById(R.id.otherCallView, inflate);
                                                            if (otherCallView != null) {
                                                                PartyViewBinding otherCallBinding = PartyViewBinding.bindCallView(otherCallView);
                                                                i = R.id.remainingTimeView;
                                                                TextView remainingTimeView = (TextView) ViewFinder.findChildViewById(R.id.remainingTimeView, inflate);
                                                                if (remainingTimeView != null) {
                                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                    // The root RelativeLayout fills both the first and
                                                                    // the second-to-last slot. The casts elsewhere rely
                                                                    // on which slot each view lands in, so the argument
                                                                    // order here must match those reads.
                                                                    viewBinding = new ViewBindingHolder(relativeLayout, callerAvatarView, callOtherBinding, callHintView, inCallBinding, ofoMiniPlay, otherCallBinding, remainingTimeView, relativeLayout, 11);
                                                                    return relativeLayout;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a top-level view after the caller
                                                // panel is missing; it jumps to the final throw with
                                                // i set to that view's id.
                                                break findViews;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a child of the caller panel is missing; childId names that
                    // child.
                    throw new NullPointerException("Missing required view with ID: ".concat(callerNameView.getResources().getResourceName(childId)));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
