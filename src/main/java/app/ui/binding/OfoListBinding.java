/*
 * Inflates layout_ofo_list into a LinearLayout root that must hold an OfoListView; the constructor
 * can also wrap the two views directly, as given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.OfoListView;

import util.ViewFinder;

public final class OfoListBinding implements ViewBinding {
    public final LinearLayout root;
    public final OfoListView listView;

    public OfoListBinding(LinearLayout root, OfoListView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OfoListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a parent and is not
        // attached to any view.
        View view = inflater.inflate(R.layout.layout_ofo_list, null, false);
        LinearLayout root = (LinearLayout) view;
        int id = R.id.list_recyclerview;
        OfoListView listView = (OfoListView) ViewFinder.findChildViewById(id, view);
        // A missing list throws NullPointerException with the id's full resource name; a root that
        // is not a LinearLayout has already thrown ClassCastException.
        if (listView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new OfoListBinding(root, listView);
    }
}
