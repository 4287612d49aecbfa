/*
 * Runnable that acts on a ReportActivity according to kind: 0 runs and then clears the activity's
 * pendingRunnable, and any other value shows loading.
 */
package com.sylabex.ofo.business.home.report;

public final class ReportCallback implements Runnable {
    public final int kind;
    public final Object payload;
    public final ReportActivity activity;

    public ReportCallback(Object payload, ReportActivity activity, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ReportActivity reportActivity = this.activity;
        Object obj = this.payload;
        // Kind 0 runs pendingRunnable if present and then sets it to null, so a stored action
        // fires at most once; case 1 and default do the same thing.
        switch (kind) {
            case 0:
                Runnable runnable = reportActivity.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                }
                reportActivity.pendingRunnable = null;
                return;
            case 1:
                // The cast throws ClassCastException if payload is not a ReportPicSelectListener,
                // while a null payload passes.
                ReportPicSelectListener selectListener = (ReportPicSelectListener) obj;
                reportActivity.showLoading();
                return;
            default:
                ReportPicSelectListener fallbackListener = (ReportPicSelectListener) obj;
                reportActivity.showLoading();
                return;
        }
    }
}
