/*
 * Gives typed handles to the eight views that the daily task sign-in result layout must contain,
 * plus its ConstraintLayout root. inflate builds the layout and hands its root to bind. bind
 * resolves each id in a fixed order, throws naming the first id it cannot find, and constructs the
 * binding only once all eight are present. Nothing here sets text or images; the fields are final
 * references for the caller to fill.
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
 * The layout of PartyDailyTaskSignInResultDialog (com/sylabex/party/dailytask/PartyDailyTaskSignInResultDialog.kt), with the views it reads.
 */
public final class DialogPartyDailyTaskSignInResultBinding implements ViewBinding {

    /**
     * Kept private and returned only by getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout, found among the root's descendants and separate from the root
     * held in rootView.
     */
    @NonNull
    public final ConstraintLayout clClaimedGift;

    @NonNull
    public final TextView clickWsLayout;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final ImageView ivClaimedGift;

    /**
     * Typed as plain View, so whatever view class sits at layout_navigation is accepted.
     */
    @NonNull
    public final View layoutNavigation;

    @NonNull
    public final TextView tvClaimedGiftName;

    @NonNull
    public final TextView tvClaimedGiftNum;

    @NonNull
    public final TextView tvClaimedGiftType;

    /**
     * Takes every view already resolved; it performs no lookup or null check of its own.
     */
    public DialogPartyDailyTaskSignInResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clClaimedGift, @NonNull TextView clickWsLayout, @NonNull TextView headerLabel, @NonNull ImageView ivClaimedGift, @NonNull View layoutNavigation, @NonNull TextView tvClaimedGiftName, @NonNull TextView tvClaimedGiftNum, @NonNull TextView tvClaimedGiftType) {
        this.rootView = rootView;
        this.clClaimedGift = clClaimedGift;
        this.clickWsLayout = clickWsLayout;
        this.headerLabel = headerLabel;
        this.ivClaimedGift = ivClaimedGift;
        this.layoutNavigation = layoutNavigation;
        this.tvClaimedGiftName = tvClaimedGiftName;
        this.tvClaimedGiftNum = tvClaimedGiftNum;
        this.tvClaimedGiftType = tvClaimedGiftType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyDailyTaskSignInResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): nothing is attached, and the root has no parent
        // to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyDailyTaskSignInResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's root itself; a
        // non-null parent is used only for layout params here.
        View root = inflater.inflate(R.layout.dialog_party_daily_task_sign_in_result, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyDailyTaskSignInResultBinding bind(@NonNull View rootView) {
        int id;
        // The lookups stop at the first break. For example, if both header_label and
        // tv_claimed_gift_type are absent, only header_label is reported, since it is checked
        // earlier.
        missingId: {
            id = R.id.cl_claimed_gift;
            // The generic lookup is cast to the declared type on assignment, so a view at
            // cl_claimed_gift that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clClaimedGift = ViewBindings.findChildViewById(rootView, id);
            if (clClaimedGift == null) {
                break missingId;
            }
            id = R.id.click_ws_layout;
            TextView clickWsLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickWsLayout == null) {
                break missingId;
            }
            id = R.id.header_label;
            TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }
            id = R.id.iv_claimed_gift;
            ImageView ivClaimedGift = ViewBindings.findChildViewById(rootView, id);
            if (ivClaimedGift == null) {
                break missingId;
            }
            id = R.id.layout_navigation;
            View layoutNavigation = ViewBindings.findChildViewById(rootView, id);
            if (layoutNavigation == null) {
                break missingId;
            }
            id = R.id.tv_claimed_gift_name;
            TextView tvClaimedGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvClaimedGiftName == null) {
                break missingId;
            }
            id = R.id.tv_claimed_gift_num;
            TextView tvClaimedGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvClaimedGiftNum == null) {
                break missingId;
            }
            id = R.id.tv_claimed_gift_type;
            TextView tvClaimedGiftType = ViewBindings.findChildViewById(rootView, id);
            if (tvClaimedGiftType == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded; the cast requires the inflated root
            // to be a ConstraintLayout.
            return new DialogPartyDailyTaskSignInResultBinding((ConstraintLayout) rootView, clClaimedGift, clickWsLayout, headerLabel, ivClaimedGift, layoutNavigation, tvClaimedGiftName, tvClaimedGiftNum, tvClaimedGiftType);
        }
        // id still holds the failed lookup's id, which getResourceName turns into a name such as
        // package:id/header_label for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
