/*
 * Runnable that shows a loading dialog on an activity chosen by type and makes it non-cancelable,
 * whether by back press or by touching outside. Type 0 expects a CreatePartyActivity and shows
 * nothing if that activity is destroyed or finishing. Type 1 and every other value expect a
 * PartyProfileEditActivity and show the dialog without those checks.
 */
package com.sylabex.party;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

public final class PartyLoadingRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PartyLoadingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // The target must be the activity class for its type; otherwise the cast throws
        // ClassCastException.
        switch (type) {
            case 0: {
                CreatePartyActivity activity = (CreatePartyActivity) target;
                if (!activity.isDestroyed()) {
                    if (!activity.isFinishing()) {
                        DialogFragment loadingDialog = activity.showLoading();
                        // showLoading may return null, and each step after it is then skipped.
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(false);
                        }
                        if (loadingDialog != null) {
                            // getDialog can return null, for example before the fragment has
                            // created its dialog. In that case only setCancelable is applied.
                            Dialog dialog = loadingDialog.getDialog();
                            if (dialog != null) {
                                dialog.setCanceledOnTouchOutside(false);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                PartyProfileEditActivity activity = (PartyProfileEditActivity) target;
                DialogFragment loadingDialog = activity.showLoading();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                    Dialog dialog = loadingDialog.getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }
                return;
            }
            default: {
                PartyProfileEditActivity activity = (PartyProfileEditActivity) target;
                DialogFragment loadingDialog = activity.showLoading();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                    Dialog dialog = loadingDialog.getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }
                return;
            }
        }
    }
}
