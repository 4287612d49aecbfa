package shared;

import android.app.Dialog;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;

/**
 * Two values and a type tag. As a router job, first is the request and second the callback that
 * hears its result. Type 13 is the mediation test suite's batch-load listener: first is the
 * ConfigurationItemDetailActivity, second the progress dialog shown while the batch runs.
 */
public final class ExtrasKeywordsPair implements BatchAdRequestManager.Listener {
    public final Object first;
    public final Object second;
    public final int type;

    public ExtrasKeywordsPair(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    /**
     * The batch has ended: the progress dialog goes, the checked sources are unchecked and the
     * plain toolbar comes back.
     */
    @Override
    public void onBatchRequestDone(BatchAdRequestManager manager) {
        ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity) first;
        ((Dialog) second).dismiss();
        for (com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel item : activity.checkedItems) {
            item.checked = false;
        }
        activity.checkedItems.clear();
        activity.l = null;
        ConfigurationItemDetailActivity.showPlainToolbar(activity.toolbar, activity.batchToolbar);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
