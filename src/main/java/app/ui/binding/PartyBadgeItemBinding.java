/*
 * Binds one room badge row and gives typed access to its avatar, texts, medal and selection marks.
 * inflate builds the item_party_edit_badge layout and passes its root to bind. bind finds every
 * child by id, builds the binding for each included sub-layout from the view it found, and then
 * calls the constructor. A row missing any required id fails with a NullPointerException that
 * names that id, so a layout change must keep every id listed in bind.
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
import com.sylabex.party.FrameAvatarView;

/**
 * A room badge row: the host avatar with gender and age, the room name and rule, the badge medal and the selected marks.
 */
public final class PartyBadgeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameAvatarView avatar;

    /**
     * Binding of an included layout. bind builds it from the view found under avatar_info; its
     * children are not looked up field by field here.
     */
    @NonNull
    public final GenderViewBinding avatarInfo;

    @NonNull
    public final TextView partyName;

    @NonNull
    public final TextView partyRule;

    @NonNull
    public final AvatarItemBinding medalIcon;

    /**
     * The unselected and selected marks are separate views; this binding never sets their
     * visibility, so choosing which one shows is left to the caller.
     */
    @NonNull
    public final ImageView ivUnselect;

    @NonNull
    public final TextView tvSelected;

    public PartyBadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull FrameAvatarView avatar, @NonNull GenderViewBinding avatarInfo, @NonNull TextView partyName, @NonNull TextView partyRule, @NonNull AvatarItemBinding medalIcon, @NonNull ImageView ivUnselect, @NonNull TextView tvSelected) {
        this.rootView = rootView;
        this.container = container;
        this.avatar = avatar;
        this.avatarInfo = avatarInfo;
        this.partyName = partyName;
        this.partyRule = partyRule;
        this.medalIcon = medalIcon;
        this.ivUnselect = ivUnselect;
        this.tvSelected = tvSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row. With no parent, the inflater has no container to derive layout
        // params from, so the root's XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyBadgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent still supplies layout
        // params, but the returned view is the row itself rather than the parent, and attaching is
        // done by hand below. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.item_party_edit_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyBadgeItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first. When one comes back null, breaking out of this labeled
        // block leaves id naming the missing view for the message below.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.avatar;
            FrameAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.avatar_info;
            View avatarInfoView = ViewBindings.findChildViewById(rootView, id);
            if (avatarInfoView == null) {
                break missingId;
            }
            // The include's own binding is built at once from the found view; any exception it
            // throws propagates before the later ids are checked.
            GenderViewBinding avatarInfo = GenderViewBinding.bind(avatarInfoView);
            id = R.id.party_name;
            TextView partyName = ViewBindings.findChildViewById(rootView, id);
            if (partyName == null) {
                break missingId;
            }
            id = R.id.party_rule;
            TextView partyRule = ViewBindings.findChildViewById(rootView, id);
            if (partyRule == null) {
                break missingId;
            }
            id = R.id.medal_icon;
            View medalIconView = ViewBindings.findChildViewById(rootView, id);
            if (medalIconView == null) {
                break missingId;
            }
            AvatarItemBinding medalIcon = AvatarItemBinding.bind(medalIconView);
            id = R.id.iv_unselect;
            ImageView ivUnselect = ViewBindings.findChildViewById(rootView, id);
            if (ivUnselect == null) {
                break missingId;
            }
            id = R.id.tv_selected;
            TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvSelected == null) {
                break missingId;
            }
            // Reached only when every lookup succeeds. The cast assumes the inflated root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new PartyBadgeItemBinding((ConstraintLayout) rootView, container, avatar, avatarInfo, partyName, partyRule, medalIcon, ivUnselect, tvSelected);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
