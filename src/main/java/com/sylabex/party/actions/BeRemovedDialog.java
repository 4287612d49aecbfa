/*
 * Tells a user they were removed from a party room. showBeRemoved queues one BeRemovedTask on the
 * main thread at once and a second one, built with the from value, 300 ms later. The dialog itself
 * binds three text views, fills the second from a string resource, puts a click listener on the
 * first and logs an impression event.
 */
package com.sylabex.party.actions;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;
import app.ui.binding.TripleRowBinding;
import app.ui.ClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.compat.BaseActivity;
import com.sylabex.ofo.business.analyse.GAEvent;

public class BeRemovedDialog extends BasePartyDialogFragment {
    /**
     * Set only by onCreateView and read in onViewCreated, so view creation must come first.
     */
    public TripleRowBinding binding;

    /**
     * Schedules two tasks: one on the main thread right away (closes the dialogs over the activity),
     * and a second one carrying from after 300 ms (shows this dialog, exitParty set).
     */
    public static void showBeRemoved(BaseActivity activity, String from) {
        BeRemovedTask showTask = new BeRemovedTask(activity);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        // runOnMainThread is static, so the first task goes to the main thread whatever thread
        // calls showBeRemoved.
        ThreadUtil.runOnMainThread(showTask);
        BeRemovedTask delayedTask = new BeRemovedTask(3, from, true);
        // The delay makes the second task run at least 300 ms after the first has been run or
        // queued.
        SchedulerHolder.handler.postDelayed(delayedTask, 300L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // Inflates with no parent. boundId follows the lookup in progress, so a missing child is
        // named in the exception.
        View content = inflater.inflate(2131558710, null, false);
        int boundId = 2131362260;
        TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131362260);
        if (labelOne != null) {
            boundId = 2131363791;
            TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131363791);
            if (labelTwo != null) {
                boundId = 2131363793;
                TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(content, 2131363793);
                if (labelThree != null) {
                    LinearLayout root = (LinearLayout) content;
                    // Reached only when all three labels exist; otherwise control falls through to
                    // the exception below.
                    this.binding = new TripleRowBinding(root, labelOne, labelTwo, labelThree, 1);
                    return this.binding.getContainer();
                }
            }
        }

        String name = content.getResources().getResourceName(boundId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments().getString("from", "");
        // Only labelTwo's text is set here; the other labels keep whatever the layout gives them.
        this.binding.labelTwo.setText(getString(2131886155));
        this.binding.labelOne.setOnClickListener(new ClickListener(this, 8));

        // Records an impression of the be_removed element on the party room page.
        GAEvent event = new GAEvent("impr");
        event.putString("page_name", "party_room");
        analytics.Analytics.putAndTrack(event, "page_element", "be_removed", "campaign", "party");
    }
}
