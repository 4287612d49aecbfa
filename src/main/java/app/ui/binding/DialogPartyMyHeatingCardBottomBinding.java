/*
 * Binds the dialog_party_my_heating_card_bottom layout to three child views: a member list, a
 * total text and a plain view. inflate creates the tree and reaches them through bind. bind looks
 * up each id in turn and either returns the filled binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * The layout of PartyMyHeatingCardBottomDialog (com/sylabex/party/heat/PartyMyHeatingCardBottomDialog.kt), with the views it reads.
 */
public final class DialogPartyMyHeatingCardBottomBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OfoListView mlvPartyMembers;

    @NonNull
    public final TextView tvTotal;

    /**
     * This field name does not match its id: bind fills it from heating_card_second_view. It is
     * typed as View, so any view class at that id passes the lookup.
     */
    @NonNull
    public final View secondView;

    public DialogPartyMyHeatingCardBottomBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView mlvPartyMembers, @NonNull TextView tvTotal, @NonNull View secondView) {
        this.secondView = secondView;
        this.rootView = rootView;
        this.mlvPartyMembers = mlvPartyMembers;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyMyHeatingCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyMyHeatingCardBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so bind receives the layout's root rather than the parent.
        // Attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.dialog_party_my_heating_card_bottom, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyMyHeatingCardBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mlv_party_members;
            OfoListView mlvPartyMembers = ViewBindings.findChildViewById(rootView, id);
            if (mlvPartyMembers == null) {
                break missingId;
            }
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            // Checked last, so if several ids are missing the message names an earlier one. For
            // example, tv_total is reported before heating_card_second_view.
            id = R.id.heating_card_second_view;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root throws ClassCastException here,
            // after all three children were found.
            return new DialogPartyMyHeatingCardBottomBinding((ConstraintLayout) rootView, mlvPartyMembers, tvTotal, secondView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
