// Stand-in for the mediation test suite's batch loader (the debugging tool and its ad SDK loads are
// not rebuilt): it takes the ad source configs to test together; c() starts the batch and d()
// cancels it. With no ad SDK to load from, a started batch ends at once and its listener hears so;
// a cancelled batch tells nobody.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BatchAdRequestManager {
    /** Hears that the batch has ended. */
    public interface Listener {
        void onBatchRequestDone(BatchAdRequestManager manager);
    }

    public final Context context;
    public final List<Object> configs;
    private final Listener listener;
    private boolean cancelled;

    public BatchAdRequestManager(Context context, Collection<?> configs, Listener listener) {
        this.context = context;
        this.configs = new ArrayList<>(configs);
        this.listener = listener;
    }

    /** Starts the batch. */
    public void c() {
        if (!cancelled && listener != null) {
            listener.onBatchRequestDone(this);
        }
    }

    /** Cancels the batch: its listener is not told. */
    public void d() {
        cancelled = true;
    }
}
