// DRouter's result of one request under the name the code uses: the primary request (d), the
// requests it branched into, and the view a view route produced (e).
package com.didi.drouter.router;

import android.view.View;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class i_2 {
    public final h_2 d;
    public final Set<h_2> branches;
    public View e;

    public i_2(h_2 request, Collection<h_2> branches) {
        this.d = request;
        this.branches = new LinkedHashSet<>(branches);
    }
}
