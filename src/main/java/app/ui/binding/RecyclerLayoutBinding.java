package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(LinearLayout root, RecyclerView recyclerView, int x) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Always returns the LinearLayout given at construction. recyclerView is held separately and
     * is never returned here.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
