package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * There is no bind or inflate here: the caller must find both views under root and pass non-null
 * references.
 */
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final TextView titleView;
    public final RecyclerView listView;

    public ListPanelBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView, @NonNull RecyclerView listView) {
        this.root = root;
        this.titleView = titleView;
        this.listView = listView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
