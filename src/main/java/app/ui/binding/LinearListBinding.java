/*
 * Inflates fragment_like_box_list and wraps its LinearLayout root together with an OfoListView and
 * a TextView, both looked up by id in the new view. The three views are passed to the constructor
 * in the order root, list, text, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class LinearListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView titleText;

    public LinearListBinding(@NonNull LinearLayout linearLayout, @NonNull OfoListView ofoListView, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.listView = ofoListView;
        this.titleText = textView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The like box pages: the remaining-rewards line above the list. */
    @NonNull
    public static LinearListBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. When a parent is given it only supplies layout
        // params, and the view is added by hand below. If attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.fragment_like_box_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to LinearLayout. list_view fills listView and remaining_rewards_tv
        // fills titleText, matching the constructor's order of list first, then text.
        return new LinearListBinding((LinearLayout) root, ViewLookup.first(root, com.sylabex.ofo.R.id.list_view),
                ViewLookup.first(root, com.sylabex.ofo.R.id.remaining_rewards_tv));
    }

    /**
     * Another name for titleText; both return the same view.
     */
    public TextView getRemainingRewardsTv() {
        return titleText;
    }
}
