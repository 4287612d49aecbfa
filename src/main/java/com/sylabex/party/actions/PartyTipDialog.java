/*
 * Shows a non-cancelable tip dialog built from a three-row layout, with an optional "content"
 * argument filling the middle row. The first row gets a click listener, and a task is posted five
 * seconds after the view is created. Pending handler work is cleared when the view is destroyed.
 * exitParty finishes the chat activity if that activity hosts the dialog, ends any current session
 * and dismisses the dialog.
 */
package com.sylabex.party.actions;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.TripleRowBinding;
import com.sylabex.party.PartyChatActivity;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import app.ui.ClickListener;
import router.ViewFinder;

public class PartyTipDialog extends BasePartyDialogFragment {
    /**
     * The no-argument constructor binds it to the looper of the thread that creates the dialog.
     */
    public final Handler handler = new Handler();
    public TripleRowBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558735, null, false);
        // Holds the ID being looked up, so the exception names the first missing view; if only the
        // second lookup fails, the message names 2131363791.
        int id = 2131362260;
        TextView labelOne = (TextView)ViewFinder.findChildViewById(2131362260, root);
        if (labelOne != null) {
            id = 2131363791;
            TextView labelTwo = (TextView)ViewFinder.findChildViewById(2131363791, root);
            if (labelTwo != null) {
                id = 2131363793;
                TextView labelThree = (TextView)ViewFinder.findChildViewById(2131363793, root);
                if (labelThree != null) {
                    this.binding = new TripleRowBinding((LinearLayout)root, labelOne, labelTwo, labelThree, 2);
                    return this.binding.getContainer();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void onDestroyView() {
        // Drops all pending messages, including the five-second task, so none of them run after
        // the view is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        if (getArguments() != null && getArguments().containsKey("content")) {
            binding.labelTwo.setText(getArguments().getString("content"));
        }
        binding.labelOne.setOnClickListener(new ClickListener(this, 9));
        handler.postDelayed(new androidx.activity.ScreenTask(this, 28), 5000);
    }

    public static void exitParty(PartyTipDialog partyTipDialog) {
        if (partyTipDialog.getActivity() instanceof PartyChatActivity) {
            partyTipDialog.getActivity().finish();
        }

        PartySession currentSession = PartyModel.getInstance().currentSession;
        if (currentSession != null) {
            // Skipped when no session is current; the dialog is dismissed either way.
            PartyModel.getInstance().endSession(currentSession, 3);
        }

        partyTipDialog.dismiss();
    }
}
