// Alias: Hilt's ViewComponentManager.FragmentContextWrapper under the name the code calls. The real
// wrapper is final, so this one wraps it: its base context is the real FragmentContextWrapper that
// Hilt builds for the fragment, which Hilt and FragmentComponentManager.findActivity unwrap to.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

public final class j_2 extends ContextWrapper {
    public j_2(Context base, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(base, fragment));
    }

    public j_2(LayoutInflater inflater, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }
}
