/*
 * Pairs a LinearLayout root with the RecyclerView of the list component inside it. inflate builds
 * the layout, finds that component by id and stores the RecyclerView it hands out; getListView
 * finds the component again on each call instead of keeping it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public ListContainerBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Behaves the same as the two-argument constructor; variant is accepted but not stored.
     */
    public ListContainerBinding(LinearLayout rootView, RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /** The member list sheets (follow members, invite followers): one list in a column. */
    public static ListContainerBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the detached root, and its
        // layout_ attributes get no LayoutParams until it is added to a parent.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.dialog_party_member_list, null, false);
        com.sylabex.ofo.business.components.OfoListView listView =
                ViewLookup.first(root, com.sylabex.ofo.R.id.listView);
        // The cast requires the inflated root to be a LinearLayout; another root type throws
        // ClassCastException here.
        return new ListContainerBinding((LinearLayout) root, listView.getRecyclerView());
    }

    public com.sylabex.ofo.business.components.OfoListView getListView() {
        return ViewLookup.first(rootView, com.sylabex.ofo.R.id.listView);
    }
}
