/*
 * Pairs a LinearLayout root with a RecyclerView that the caller finds and passes in; nothing is
 * looked up here, and both views are kept exactly as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public final RecyclerView listView;

    public LinearRecyclerBinding(@NonNull LinearLayout root, @NonNull RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
