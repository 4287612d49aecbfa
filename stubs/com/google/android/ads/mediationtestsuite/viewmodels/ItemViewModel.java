// Stand-in for one row of the mediation test suite's lists (the debugging tool is not rebuilt):
// an ad source that can be checked for a batch load.
package com.google.android.ads.mediationtestsuite.viewmodels;

public class ItemViewModel {
    public final String title;
    /** Checked for the next batch load. */
    public boolean checked;
    /** The ad source config this row tests. */
    public Object config;

    public ItemViewModel(String title) {
        this.title = title;
    }
}
