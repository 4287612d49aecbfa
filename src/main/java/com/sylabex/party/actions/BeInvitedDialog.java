/*
 * Presents an incoming invitation to take a microphone seat in a party room and answers the
 * inviter. showDialog packs the inviter name, inviter id, optional seat-replacement info and
 * source into arguments, then shows the dialog on the host FragmentActivity under a fixed tag.
 * onViewCreated resolves the displayed name from the current party session, wires the decline and
 * accept views to InviteMicClickListener, starts a 15-second delayed task and logs an impression.
 * sendJoinReceipt sends the accept or decline answer to the inviter as a peer RTM message.
 */
package com.sylabex.party.actions;

import app.ui.binding.StatsBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.VoiceEngineHolder;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.entity.ReplaceMicInfo;
import com.sylabex.party.manager.PartyMessageSender;

import io.agora.rtm.RtmMessage;

import java.util.HashMap;

public class BeInvitedDialog extends BasePartyDialogFragment {
    /**
     * Set only by onCreateView; onViewCreated dereferences it, so the two must run in that order.
     */
    public StatsBinding binding;
    /**
     * Carries the 15-second delayed task; onDestroyView clears it.
     */
    public final Handler handler = new Handler();
    /**
     * Copied from the arguments in onViewCreated. It is sent in every receipt and chooses which
     * session dismissIfMicTaken checks.
     */
    public String source;
    /**
     * Stays null unless the "replace" argument was supplied. Its index names the seat offered, and
     * -1 means no particular seat.
     */
    public ReplaceMicInfo replaceInfo;

    /**
     * Sends a decline receipt and closes the dialog only when the relevant session exists: the
     * family voice session for type "family", otherwise the current party session. With no such
     * session the dialog stays open.
     */
    public static void dismissIfMicTaken(BeInvitedDialog dialog, String type) {
        dialog.getClass();
        if (TextUtils.equals("family", type)) {
            if (FamilyVoiceHelper.Companion.instance().getSession() != null) {
                dialog.sendJoinReceipt(false);
                dialog.dismiss();
            }
            // The family branch returns here, so the party session is never consulted for family
            // invites.
            return;
        }

        if (PartyModel.getInstance().currentSession != null) {
            dialog.sendJoinReceipt(false);
            dialog.dismiss();
        }
    }

    /**
     * Logs a click event for the invite-mic element; type carries the user's answer ("yes" or
     * "no").
     */
    public static void trackInviteResponse(BeInvitedDialog dialog, String type) {
        dialog.getClass();
        GAEvent event = new GAEvent("click");
        event.putString("page_name", "party_room");
        event.putString("page_element", "invite_mic");
        analytics.Analytics.putAndTrack(event, "type", type, "campaign", "party");
    }

    /**
     * Delegates with an empty source, so invites shown this way take the party-session branch of
     * dismissIfMicTaken.
     */
    public static void show(Context context, InviteMicBean bean) {
        showDialog(context, bean.from, bean.fromId, bean.micInfo, "");
    }

    public static void showDialog(Context context, String from, String id, ReplaceMicInfo micInfo, String source) {
        BeInvitedDialog dialog = new BeInvitedDialog();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("id", id);
        // The "replace" key is written only when there is seat info, and onViewCreated tests for
        // that key before reading it.
        if (micInfo != null) {
            args.putSerializable("replace", micInfo);
        }
        args.putString("source", source);
        dialog.setArguments(args);

        // Shows nothing unless the context resolves to a FragmentActivity that is neither
        // finishing nor destroyed.
        Activity activity = LogUtils.getActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fActivity = (FragmentActivity) activity;
            if (fActivity.isFinishing() || fActivity.isDestroyed()) {
                LogUtils.logObject("show false :activity is null or destroyed", "DialogUtils");
                return;
            }

            FragmentManager manager = fActivity.getSupportFragmentManager();
            Fragment existing = manager.findFragmentByTag("BeInvitedDialog");
            // Only a visible dialog with the same tag blocks this one. An existing but hidden
            // instance does not, so a second one can be added.
            if (existing != null && existing.isVisible()) {
                LogUtils.logObject("already shown", "DialogUtils");
                return;
            }

            // Exceptions thrown by show, for example after the activity has saved its state, are
            // logged rather than rethrown.
            try {
                dialog.show(manager, "BeInvitedDialog");
                LogUtils.logObject("show true", "DialogUtils");
            } catch (Exception e) {
                LogUtils.logObject(e, "DialogUtils");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // Inflates with no parent. boundId tracks the view lookup in progress, so the exception
        // below names the first required child that is missing.
        View content = inflater.inflate(2131558709, null, false);
        int boundId = 2131362260;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131362260);
        if (title != null) {
            boundId = 2131362564;
            TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131362564);
            if (value != null) {
                boundId = 2131364481;
                TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131364481);
                if (label != null) {
                    boundId = 2131365590;
                    TextView hint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131365590);
                    if (hint != null) {
                        LinearLayout root = (LinearLayout) content;
                        // All four text views must be present; if any is missing, execution falls
                        // through to the exception.
                        this.binding = new StatsBinding(root, title, value, label, hint, 2);
                        return this.binding.getRootLayout();
                    }
                }
            }
        }
        String name = content.getResources().getResourceName(boundId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PartySession session = PartyModel.getInstance().currentSession;
        // The argument name is the fallback. It is replaced by the seated user's nickname when the
        // inviter id matches a mic in the current session.
        String fromName = getArguments().getString("from");
        if (session != null) {
            String id = getArguments().getString("id");
            if (!TextUtils.isEmpty(id)) {
                MicStatus mic = session.findMicStatus(id);
                if (mic != null) {
                    UserInfo user = mic.userInfo;
                    if (user != null) {
                        fromName = user.getNickname();
                    }
                }
            }

            // Applied only when a party session exists. For example, a 300-character name keeps
            // its first 256 characters.
            if (fromName.length() > 256) {
                fromName = fromName.substring(0, 256);
            }
        }

        // Back presses and outside touches cannot close the dialog; only the two buttons, the
        // session checks or the delayed task can.
        setCancelable(false);
        if (getArguments().containsKey("replace")) {
            this.replaceInfo = (ReplaceMicInfo) getArguments().getSerializable("replace");
        }
        this.source = getArguments().getString("source");

        this.binding.valueText.setText(getString(2131887364, fromName));
        // Action 0 on titleText is the decline path in InviteMicClickListener; action 1 on
        // labelText takes the accept path.
        this.binding.titleText.setOnClickListener(new InviteMicClickListener(this, 0));
        this.binding.labelText.setOnClickListener(new InviteMicClickListener(this, 1));

        // Posts ScreenTask after 15000 ms on this dialog's handler; onDestroyView removes it if
        // the view is torn down first.
        this.handler.postDelayed(new androidx.activity.ScreenTask(this, 27), 15000L);

        GAEvent event = analytics.Analytics.createEvent("impr", "page_name", "party_room", "page_element",
                "invite_mic");
        event.putString("campaign", "party");
        event.track();
    }

    /**
     * Builds a "party_chat_receive_join" message for the inviter id held in the arguments. For
     * example, accepting with seat index 2 sends receive "true" and index "2"; without replaceInfo
     * the index is "-1".
     */
    public final void sendJoinReceipt(boolean accepted) {
        PartyMessageSender sender = PartyMessageSender.instance;
        String targetId = getArguments().getString("id");
        int index = -1;
        if (this.replaceInfo != null) {
            index = this.replaceInfo.index;
        }
        String source = this.source;
        RtmMessage msg = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_receive_join");

        HashMap extra = new HashMap<>();
        // All extras are strings, including the boolean and the seat index; the sender's name is
        // the current user's virtual nickname.
        extra.put("from", LoginModel.currentUser.getVirtual_user_info().getNickname());
        extra.put("receive", String.valueOf(accepted));
        extra.put("index", String.valueOf(index));
        extra.put("source", source);
        sender.sendToPeer(targetId, msg, extra);
    }

    /**
     * Bundles the three values that show forwards to showDialog.
     */
    public static final class InviteMicBean implements BaseBean {
        String from;
        String fromId;
        ReplaceMicInfo micInfo;

        public InviteMicBean(String from, String fromId, ReplaceMicInfo micInfo) {
            this.from = from;
            this.fromId = fromId;
            this.micInfo = micInfo;
        }
    }
}
