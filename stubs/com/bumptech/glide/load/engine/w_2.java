// Stand-in for Glide's engine-job listener (package-private in Glide): hears that a load job has
// finished with its resource, or was cancelled.
package com.bumptech.glide.load.engine;

public interface w_2 {
    void onJobComplete(v_2 job, Object resource);

    void onJobCancelled(v_2 job);
}
