/*
 * PAG animation listener bound to one CommonPagAnimDialog. It logs every event under that dialog's
 * tag. Cancel and end both dismiss the dialog, but only end first runs the dialog's optional
 * onAnimationEnd callback. Start, repeat and update only log.
 */
package com.sylabex.party.dialog;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import org.libpag.PAGView;

public final class PagAnimListener implements PAGView.PAGViewListener {
    public final CommonPagAnimDialog dialog;

    public PagAnimListener(CommonPagAnimDialog commonPagAnimDialog) {
        this.dialog = commonPagAnimDialog;
    }

    @Override // org.libpag.PAGView.PAGViewListener
    public final void onAnimationCancel(PAGView view) {
        Log.d("CommonPagAnimDialog", "onAnimationCancel");
        // A cancelled animation closes the dialog without invoking onAnimationEnd.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override // org.libpag.PAGView.PAGViewListener
    public final void onAnimationEnd(PAGView view) {
        Log.d("CommonPagAnimDialog", "onAnimationEnd");
        Function0 callback = this.dialog.onAnimationEnd;
        // The callback is optional; when it is null the dialog is simply dismissed.
        if (callback != null) {
            callback.invoke();
        }
        // Dismissed after the callback returns, so the callback runs while the dialog is still
        // shown.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override // org.libpag.PAGView.PAGViewListener
    public final void onAnimationRepeat(PAGView view) {
        Log.d("CommonPagAnimDialog", "onAnimationRepeat");
    }

    @Override // org.libpag.PAGView.PAGViewListener
    public final void onAnimationStart(PAGView view) {
        Log.d("CommonPagAnimDialog", "onAnimationStart");
    }

    @Override // org.libpag.PAGView.PAGViewListener
    public final void onAnimationUpdate(PAGView view) {
        Log.d("CommonPagAnimDialog", "onAnimationUpdate");
    }
}
