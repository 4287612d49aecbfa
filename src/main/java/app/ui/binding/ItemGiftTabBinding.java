package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A gift panel tab (the tab's custom view): its container, name and sort icon.
 */
public final class ItemGiftTabBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final TextView tvTabName;

    @NonNull
    public final ImageView sortIcon;

    public ItemGiftTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tabContainer, @NonNull TextView tvTabName, @NonNull ImageView sortIcon) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tvTabName = tvTabName;
        this.sortIcon = sortIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** tvTabName under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTvTitle() {
        return tvTabName;
    }

    /** sortIcon under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getIvSort() {
        return sortIcon;
    }

    @NonNull
    public static ItemGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gift_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ItemGiftTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The tab's root is its container; the name and sort icon keep the ids the tab listener binds them by.
            ConstraintLayout tabContainer = (ConstraintLayout) rootView;
            id = R.id.id_0ed6;
            TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
            if (tvTabName == null) {
                break missingId;
            }
            id = R.id.id_0dce;
            ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }
            return new ItemGiftTabBinding((ConstraintLayout) rootView, tabContainer, tvTabName, sortIcon);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
