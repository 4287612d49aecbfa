/*
 * Inflates or wraps the room reward sheet and exposes twenty of its children as final fields
 * beside the ConstraintLayout root. These run from the weekly trophy and sender texts through the
 * reward pager and the Banner with its CircleIndicator to three ConstraintLayout groups. inflate
 * builds the tree from the room_reward_sheet layout and passes it to bind. bind checks every child
 * in declaration order and builds the binding only once all twenty are found. Which group or text
 * is shown, and with what values, is left to the caller; this class only holds the references.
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
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * The room reward sheet: this and last week's trophies and senders, the reward level pager and last week's banner, the owner and admin shares, the apply button and the empty states.
 */
public final class RoomRewardDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView qaIv;

    @NonNull
    public final TextView thisWeekTrophyTv;

    @NonNull
    public final TextView thisWeekSendersTv;

    @NonNull
    public final TextView lastWeekTrophyTv;

    @NonNull
    public final TextView lastWeekSendersTv;

    @NonNull
    public final TextView lastWeekLevelTv;

    /**
     * A ViewPager2 shows no pages until an adapter is set on it, and nothing in this binding sets
     * one.
     */
    @NonNull
    public final ViewPager2 rewardPager;

    @NonNull
    public final TextView rewardText;

    /**
     * Banner and CircleIndicator come from the com.youth.banner library; nothing in this binding
     * links the indicator to the banner or gives the banner data.
     */
    @NonNull
    public final Banner bannerView;

    @NonNull
    public final CircleIndicator bannerIndicator;

    @NonNull
    public final TextView ownerCoinTv;

    @NonNull
    public final TextView adminCoinTv;

    @NonNull
    public final TextView adminNumTv;

    /**
     * This field, roomRewardUnapplyCl and noRewardCl are ConstraintLayout groups of views; the
     * binding sets no visibility or content on any of them.
     */
    @NonNull
    public final ConstraintLayout roomRewardListCl;

    @NonNull
    public final ConstraintLayout roomRewardUnapplyCl;

    @NonNull
    public final TextView rewardApplyBtn;

    @NonNull
    public final TextView waitOwnerApplyTv;

    @NonNull
    public final ConstraintLayout noRewardCl;

    @NonNull
    public final TextView noRewardTrophyTv;

    @NonNull
    public final TextView noRewardSendersTv;

    public RoomRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qaIv, @NonNull TextView thisWeekTrophyTv, @NonNull TextView thisWeekSendersTv, @NonNull TextView lastWeekTrophyTv, @NonNull TextView lastWeekSendersTv, @NonNull TextView lastWeekLevelTv, @NonNull ViewPager2 rewardPager, @NonNull TextView rewardText, @NonNull Banner bannerView, @NonNull CircleIndicator bannerIndicator, @NonNull TextView ownerCoinTv, @NonNull TextView adminCoinTv, @NonNull TextView adminNumTv, @NonNull ConstraintLayout roomRewardListCl, @NonNull ConstraintLayout roomRewardUnapplyCl, @NonNull TextView rewardApplyBtn, @NonNull TextView waitOwnerApplyTv, @NonNull ConstraintLayout noRewardCl, @NonNull TextView noRewardTrophyTv, @NonNull TextView noRewardSendersTv) {
        this.rootView = rootView;
        this.qaIv = qaIv;
        this.thisWeekTrophyTv = thisWeekTrophyTv;
        this.thisWeekSendersTv = thisWeekSendersTv;
        this.lastWeekTrophyTv = lastWeekTrophyTv;
        this.lastWeekSendersTv = lastWeekSendersTv;
        this.lastWeekLevelTv = lastWeekLevelTv;
        this.rewardPager = rewardPager;
        this.rewardText = rewardText;
        this.bannerView = bannerView;
        this.bannerIndicator = bannerIndicator;
        this.ownerCoinTv = ownerCoinTv;
        this.adminCoinTv = adminCoinTv;
        this.adminNumTv = adminNumTv;
        this.roomRewardListCl = roomRewardListCl;
        this.roomRewardUnapplyCl = roomRewardUnapplyCl;
        this.rewardApplyBtn = rewardApplyBtn;
        this.waitOwnerApplyTv = waitOwnerApplyTv;
        this.noRewardCl = noRewardCl;
        this.noRewardTrophyTv = noRewardTrophyTv;
        this.noRewardSendersTv = noRewardSendersTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the sheet's own root rather than
        // parent, and addView attaches it only when asked. If attachToParent is true while parent
        // is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.room_reward_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static RoomRewardDialogBinding bind(@NonNull View rootView) {
        // Reassigned before each of the twenty lookups, so after a break it names the absent
        // child.
        int id;
        missingId: {
            id = R.id.qa_iv;
            // If rootView is not a ViewGroup, findChildViewById returns null at once, so this
            // first id is the one reported.
            ImageView qaIv = ViewBindings.findChildViewById(rootView, id);
            if (qaIv == null) {
                break missingId;
            }
            id = R.id.this_week_trophy_tv;
            TextView thisWeekTrophyTv = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekTrophyTv == null) {
                break missingId;
            }
            id = R.id.this_week_senders_tv;
            TextView thisWeekSendersTv = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekSendersTv == null) {
                break missingId;
            }
            id = R.id.last_week_trophy_tv;
            TextView lastWeekTrophyTv = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekTrophyTv == null) {
                break missingId;
            }
            id = R.id.last_week_senders_tv;
            TextView lastWeekSendersTv = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekSendersTv == null) {
                break missingId;
            }
            id = R.id.last_week_level_tv;
            TextView lastWeekLevelTv = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekLevelTv == null) {
                break missingId;
            }
            id = R.id.reward_pager;
            ViewPager2 rewardPager = ViewBindings.findChildViewById(rootView, id);
            if (rewardPager == null) {
                break missingId;
            }
            id = R.id.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }
            id = R.id.banner_view;
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.banner_indicator;
            CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }
            id = R.id.owner_coin_tv;
            TextView ownerCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (ownerCoinTv == null) {
                break missingId;
            }
            id = R.id.admin_coin_tv;
            TextView adminCoinTv = ViewBindings.findChildViewById(rootView, id);
            if (adminCoinTv == null) {
                break missingId;
            }
            id = R.id.admin_num_tv;
            TextView adminNumTv = ViewBindings.findChildViewById(rootView, id);
            if (adminNumTv == null) {
                break missingId;
            }
            // Example: the thirteen lookups above succeed and this id is absent. The break then
            // runs with id still equal to R.id.room_reward_list_cl, so the message ends with that
            // resource's full name, and the six lookups after it never run.
            id = R.id.room_reward_list_cl;
            ConstraintLayout roomRewardListCl = ViewBindings.findChildViewById(rootView, id);
            if (roomRewardListCl == null) {
                break missingId;
            }
            id = R.id.room_reward_unapply_cl;
            ConstraintLayout roomRewardUnapplyCl = ViewBindings.findChildViewById(rootView, id);
            if (roomRewardUnapplyCl == null) {
                break missingId;
            }
            id = R.id.reward_apply_btn;
            TextView rewardApplyBtn = ViewBindings.findChildViewById(rootView, id);
            if (rewardApplyBtn == null) {
                break missingId;
            }
            id = R.id.wait_owner_apply_tv;
            TextView waitOwnerApplyTv = ViewBindings.findChildViewById(rootView, id);
            if (waitOwnerApplyTv == null) {
                break missingId;
            }
            id = R.id.no_reward_cl;
            ConstraintLayout noRewardCl = ViewBindings.findChildViewById(rootView, id);
            if (noRewardCl == null) {
                break missingId;
            }
            id = R.id.no_reward_trophy_tv;
            TextView noRewardTrophyTv = ViewBindings.findChildViewById(rootView, id);
            if (noRewardTrophyTv == null) {
                break missingId;
            }
            id = R.id.no_reward_senders_tv;
            TextView noRewardSendersTv = ViewBindings.findChildViewById(rootView, id);
            if (noRewardSendersTv == null) {
                break missingId;
            }
            // Reached only when all twenty lookups found a view. The cast needs the sheet's top
            // view to be a ConstraintLayout, otherwise it throws ClassCastException.
            return new RoomRewardDialogBinding((ConstraintLayout) rootView, qaIv, thisWeekTrophyTv, thisWeekSendersTv, lastWeekTrophyTv, lastWeekSendersTv, lastWeekLevelTv, rewardPager, rewardText, bannerView, bannerIndicator, ownerCoinTv, adminCoinTv, adminNumTv, roomRewardListCl, roomRewardUnapplyCl, rewardApplyBtn, waitOwnerApplyTv, noRewardCl, noRewardTrophyTv, noRewardSendersTv);
        }
        // getResourceName gives the package-qualified name of id, so the message says which child
        // the layout lacks. The exception is a NullPointerException even though nothing was
        // dereferenced.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
