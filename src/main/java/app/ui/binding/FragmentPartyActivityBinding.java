/*
 * Holds the party activity page's root, its activity list and two create-activity containers, all
 * set only through the constructor. Three getters resolve views by id through ViewLookup.first on
 * each call.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * The party activity list page and its create button.
 */
public final class FragmentPartyActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OfoListView activityList;

    @NonNull
    public final ConstraintLayout clCreateActivity;

    @NonNull
    public final ConstraintLayout createActivityBtn;

    public FragmentPartyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView activityList, @NonNull ConstraintLayout clCreateActivity, @NonNull ConstraintLayout createActivityBtn) {
        this.rootView = rootView;
        this.activityList = activityList;
        this.clCreateActivity = clCreateActivity;
        this.createActivityBtn = createActivityBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Views looked up by id in the root (first used by the fragment_party_activity layout).
    public com.sylabex.ofo.business.components.OfoListView getListContainer() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.activity_list);
    }

    /**
     * headerView and anchorView have no field in this class, so these getters are the only way the
     * binding reaches them.
     */
    public android.view.View getHeaderView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.headerView);
    }

    public android.view.View getAnchorView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.anchorView);
    }
}
