/*
 * Inflates the ultimate-level dialog layout and binds an icon, an included layout wrapped by
 * LayoutVariantBinding, and a RecyclerView. bind looks up the views in a fixed order. The nested
 * binding is created as soon as its root is found, before the list is looked up, and the first
 * missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of CpUltimateLevelDialog (com/sylabex/party/couple/CpUltimateLevelDialog.kt), with the views it reads.
 */
public final class DialogCpUltimateLevelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionIcon;

    /**
     * Built with bindGiftPanel rather than a plain bind, from the view with the cp_and_ring id.
     */
    @NonNull
    public final LayoutVariantBinding cpAndRing;

    @NonNull
    public final RecyclerView privilegeList;

    public DialogCpUltimateLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIcon, @NonNull LayoutVariantBinding cpAndRing, @NonNull RecyclerView privilegeList) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.cpAndRing = cpAndRing;
        this.privilegeList = privilegeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCpUltimateLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCpUltimateLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached with parent supplying layout params; addView attaches it
        // afterwards only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cp_ultimate_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogCpUltimateLevelBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the message after the block can name it.
        int id;
        missingId: {
            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.cp_and_ring;
            View cpAndRingView = ViewBindings.findChildViewById(rootView, id);
            if (cpAndRingView == null) {
                break missingId;
            }
            // Runs before privilege_list is looked up, so the nested binding is already built when
            // that later lookup can still break out.
            LayoutVariantBinding cpAndRing = LayoutVariantBinding.bindGiftPanel(cpAndRingView);
            id = R.id.privilege_list;
            RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
            if (privilegeList == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new DialogCpUltimateLevelBinding((ConstraintLayout) rootView, actionIcon, cpAndRing, privilegeList);
        }
        // id holds the first missing view's id, and getResourceName gives its full resource name
        // for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
