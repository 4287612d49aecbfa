package com.sylabex.party.actions;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylabex.compat.BaseActivity;

import tracker.ActivityTracker;

/**
 * The two steps of {@link BeRemovedDialog#showBeRemoved}: kind 0 closes the dialogs open over the
 * activity (the user has just been removed from the room); kind 3 shows the removal dialog on the
 * top activity with its "from" and "exitParty" arguments (ClickListener case 8 reads exitParty).
 */
public final class BeRemovedTask implements Runnable {
    private final int kind;
    private final BaseActivity activity;
    private final String from;
    private final boolean exitParty;

    public BeRemovedTask(BaseActivity activity) {
        this.kind = 0;
        this.activity = activity;
        this.from = null;
        this.exitParty = false;
    }

    public BeRemovedTask(int kind, String from, boolean exitParty) {
        this.kind = kind;
        this.activity = null;
        this.from = from;
        this.exitParty = exitParty;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FragmentActivity host = activity;
            if (host == null || host.isFinishing()) {
                return;
            }
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
            return;
        }
        BaseActivity top = ActivityTracker.getTopActivity();
        if (top == null || top.isFinishing()) {
            return;
        }
        BeRemovedDialog dialog = new BeRemovedDialog();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putBoolean("exitParty", exitParty);
        dialog.setArguments(args);
        dialog.show(top.getSupportFragmentManager(), "BeRemovedDialog");
    }
}
