/*
 * Consumes back presses on a dialog. A released, uncancelled back key tracks a "back" element
 * event on page "topic" in campaign "im" and returns true; every other key or action returns
 * false.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.concurrent.atomic.AtomicInteger;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Tracks a released, not cancelled back key.
        if (keyCode == 4) {
            // Action 1 is KeyEvent.ACTION_UP, so the key-down half of a back press returns false
            // and only the release is tracked.
            if (event.getAction() == 1 && !event.isCanceled()) {
                AtomicInteger counter = GAEvent.eventCount;
                GAEvent gaEvent = androidx.work.n_2.f();
                gaEvent.setPageName("topic");
                gaEvent.setCampaign("im");
                gaEvent.setPageElement("back");
                gaEvent.track();
                // Returning true marks the key handled, so the dialog's default back handling does
                // not run.
                return true;
            }
        }

        return false;
    }
}
