// Stand-in for the mediation test suite's ad-load row (the debugging tool is not rebuilt): a load
// button, the view that shows the outcome, and the source's last test result.
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.view.View;
import android.widget.Button;

public class AdLoadViewHolder {
    /** The last test result of this row's ad source: null untested, TRUE loaded, FALSE failed. */
    public Boolean lastTestResult;
    /** True while a test load runs. */
    public boolean loading;
    public final Button loadButton;
    public final View resultView;
    /** Starts a test load when the button is pressed while idle. */
    public View.OnClickListener loadClickListener;

    public AdLoadViewHolder(Button loadButton, View resultView) {
        this.loadButton = loadButton;
        this.resultView = resultView;
    }

    /** Enables the button unless a load runs. */
    public void updateButtonState() {
        loadButton.setEnabled(!loading);
    }
}
