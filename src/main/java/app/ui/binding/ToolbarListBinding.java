/*
 * Binds the activity_toolbar_list layout: a LinearLayout root holding an OfoListView and a
 * BaseToolbar. Both inflate overloads inflate the layout and pass the root to bind, which looks up
 * the two views and casts the root; the constructor can also wrap the views directly.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

public final class ToolbarListBinding implements ViewBinding {
    public final LinearLayout root;
    public final OfoListView listView;
    public final BaseToolbar toolbar;

    public ToolbarListBinding(LinearLayout root, OfoListView listView, BaseToolbar toolbar) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The list under the name the block list's refresh reads. */
    public OfoListView getRefreshView() {
        // The same object as the listView field.
        return listView;
    }

    /** Binds the activity_toolbar_list layout: each view is looked up by the id named after its field. */
    public static ToolbarListBinding bind(View root) {
        // Neither lookup is null-checked, so a missing id leaves its field null, while a root that
        // is not a LinearLayout throws ClassCastException.
        OfoListView listView = ViewLookup.first(root, R.id.listView);
        BaseToolbar toolbar = ViewLookup.first(root, R.id.toolbar);
        return new ToolbarListBinding((LinearLayout) root, listView, toolbar);
    }

    public static ToolbarListBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView attaches when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
