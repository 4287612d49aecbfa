package app.ui.binding;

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

    /**
     * The root is always the LinearLayout from the constructor. listView and toolbar are separate
     * references that getRoot never returns.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /** The list under the name the block list's refresh reads. */
    public OfoListView getRefreshView() {
        return listView;
    }
}
