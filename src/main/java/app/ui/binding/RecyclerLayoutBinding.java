/*
 * Binds the dialog_recycler_list layout: both inflate overloads inflate it and pass the root to
 * bind, which finds the RecyclerView and casts the root to LinearLayout.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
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

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the dialog_recycler_list layout: each view is looked up by the id named after its field. */
    public static RecyclerLayoutBinding bind(View root) {
        // The lookup result is stored with no null check, so a missing id leaves recyclerView null
        // and nothing throws.
        RecyclerView recyclerView = ViewLookup.first(root, R.id.recyclerView);
        return new RecyclerLayoutBinding((LinearLayout) root, recyclerView, 0);
    }

    public static RecyclerLayoutBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params built from
        // parent; addView then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
