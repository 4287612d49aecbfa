/*
 * Holds the inflated redemption item detail layout and direct references to its five required
 * child views, so callers read fields instead of searching the view tree. Both inflate overloads
 * inflate R.layout.dialog_redemption_item_detail and pass the root to bind. bind looks up each
 * child in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The fields are final, so a binding never changes after bind returns.
 */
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
 * The layout of RedemptionItemDetailDialog (com/sylabex/party/dailytask/RedemptionItemDetailDialog.kt), with the views it reads.
 */
public final class DialogRedemptionItemDetailBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to it. A layout whose root is another
     * view type fails there with a ClassCastException, and only after all five children were
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView lgProgressContainer;

    @NonNull
    public final TextView singleView;

    @NonNull
    public final ImageView streamsContainer;

    public DialogRedemptionItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTitle, @NonNull ImageView ivProduct, @NonNull TextView lgProgressContainer, @NonNull TextView singleView, @NonNull ImageView streamsContainer) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.ivProduct = ivProduct;
        this.lgProgressContainer = lgProgressContainer;
        this.singleView = singleView;
        this.streamsContainer = streamsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedemptionItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedemptionItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, so it returns the layout root and not the
        // parent, which is what bind needs. When parent is given, it only supplies the root's
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_redemption_item_detail, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView, so callers that
        // attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogRedemptionItemDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, and a null result breaks out of the
        // labeled block and skips the rest, so the throw below reports that id. For example, if
        // iv_product and single_view are both absent, iv_product is checked first and is the one
        // named.
        missingId: {
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.iv_product;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }
            id = R.id.lg_progress_container;
            TextView lgProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (lgProgressContainer == null) {
                break missingId;
            }
            id = R.id.single_view;
            TextView singleView = ViewBindings.findChildViewById(rootView, id);
            if (singleView == null) {
                break missingId;
            }
            id = R.id.streams_container;
            ImageView streamsContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamsContainer == null) {
                break missingId;
            }
            return new DialogRedemptionItemDetailBinding((ConstraintLayout) rootView, headerTitle, ivProduct, lgProgressContainer, singleView, streamsContainer);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
