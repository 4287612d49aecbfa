/*
 * Wraps a ConstraintLayout root and its RecyclerView as a ViewBinding. getRoot and getRootLayout
 * return the same root object, the second typed as ConstraintLayout so callers avoid a cast, and
 * viewType is stored as passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final int viewType;

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.rootLayout;
    }
}
