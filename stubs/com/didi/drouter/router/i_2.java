// DRouter's result of one request under the name the code uses: its agent (d) and primary request, the
// requests it branched into, and the fragment or view (e) a fragment or view route produced.
package com.didi.drouter.router;

import android.view.View;
import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class i_2 {
    /** The result's agent: its primary request and lifecycle observer. */
    public final j_2 d;
    /** The primary request. */
    public final h_2 request;
    public final Set<h_2> branches;
    public Fragment fragment;
    public View e;
    /** Who hears the result once every branch has ended (null when nobody asked). */
    public final RouterCallback callback;

    public i_2(h_2 request, Collection<h_2> branches) {
        this(request, branches, null);
    }

    public i_2(h_2 request, Collection<h_2> branches, RouterCallback callback) {
        this.request = request;
        this.d = new j_2(request);
        this.branches = new LinkedHashSet<>(branches);
        this.callback = callback;
    }
}
