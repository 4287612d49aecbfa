// Stand-in for the mediation test suite's detail screen (the debugging tool is not rebuilt): the
// list of ad sources, the sources checked for a batch load, and the plain and the batch toolbar,
// of which one shows at a time.
package com.google.android.ads.mediationtestsuite.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel;

import java.util.HashSet;
import java.util.Set;

public class ConfigurationItemDetailActivity extends AppCompatActivity {
    public ItemsListRecyclerViewAdapter adapter;
    public final Set<ItemViewModel> checkedItems = new HashSet<>();
    public View toolbar;
    public View batchToolbar;
    /** The batch load of the checked sources while it runs. */
    public BatchAdRequestManager l;

    /** Shows the plain toolbar and hides the batch one. */
    public static void showPlainToolbar(View toolbar, View batchToolbar) {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (batchToolbar != null) {
            batchToolbar.setVisibility(View.GONE);
        }
    }
}
