/*
 * Holds the diamond history screen's LinearLayout root along with its list view, toolbar and
 * RecyclerView. It only stores the references it is given and has no inflate or bind, so whoever
 * builds it must supply every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * The diamond history screen: the toolbar and the list.
 */
public final class DiamondDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores each argument as given, with no lookup or type check.
     */
    public DiamondDetailBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView, @NonNull BaseToolbar toolbar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
