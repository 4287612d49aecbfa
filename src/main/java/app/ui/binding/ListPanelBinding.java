/*
 * Inflates or wraps the fragment_list_panel layout and exposes its title TextView and
 * RecyclerView. Both inflate overloads end in bind, which looks up the two views and casts the
 * root to ConstraintLayout.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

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

    /** Binds the fragment_list_panel layout: each view is looked up by the id named after its field. */
    public static ListPanelBinding bind(View root) {
        TextView titleView = ViewLookup.first(root, R.id.titleView);
        RecyclerView listView = ViewLookup.first(root, R.id.listView);
        return new ListPanelBinding((ConstraintLayout) root, titleView, listView);
    }

    public static ListPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater so the root's layout params are resolved against
        // it, while attaching is left to the explicit addView below. With attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
