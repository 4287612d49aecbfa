/*
 * Inflates the daily reward dialog layout and binds its close icon, coin and gift containers and
 * icons, seven included reward items, a finished container and two text views. The three-argument
 * inflate inflates detached and attaches by hand only when asked. bind resolves the views one by
 * one in declaration order, building each item's binding right after its root is found. The first
 * missing view stops the walk and throws with that view's resource name. Only a full pass
 * constructs the object.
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
 * The layout of DailyRewardDialog (com/sylabex/party/dailyreward/DailyRewardDialog.kt), with the views it reads.
 */
public final class DialogDailyRewardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ConstraintLayout coinsCl;

    @NonNull
    public final ImageView coinsIv;

    /**
     * One of seven item bindings, each built from its own included layout id, daily_reward_item1
     * through daily_reward_item7. Each is a separate object even though all seven share the
     * DailyRewardItemBinding type.
     */
    @NonNull
    public final DailyRewardItemBinding dailyRewardItem1;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem2;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem3;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem4;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem5;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem6;

    @NonNull
    public final DailyRewardItemBinding dailyRewardItem7;

    @NonNull
    public final ConstraintLayout finishedCl;

    @NonNull
    public final ConstraintLayout giftCl;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final TextView signedDaysText;

    /**
     * Filled from the tv_sign_in_button id, not from a title id; a layout change to that view
     * affects this field.
     */
    @NonNull
    public final TextView titleView;

    /**
     * titleView is assigned first, out of parameter order; this is harmless because each final
     * field is assigned exactly once.
     */
    public DialogDailyRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv, @NonNull ConstraintLayout coinsCl, @NonNull ImageView coinsIv, @NonNull DailyRewardItemBinding dailyRewardItem1, @NonNull DailyRewardItemBinding dailyRewardItem2, @NonNull DailyRewardItemBinding dailyRewardItem3, @NonNull DailyRewardItemBinding dailyRewardItem4, @NonNull DailyRewardItemBinding dailyRewardItem5, @NonNull DailyRewardItemBinding dailyRewardItem6, @NonNull DailyRewardItemBinding dailyRewardItem7, @NonNull ConstraintLayout finishedCl, @NonNull ConstraintLayout giftCl, @NonNull ImageView giftIv, @NonNull TextView signedDaysText, @NonNull TextView titleView) {
        this.titleView = titleView;
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.coinsCl = coinsCl;
        this.coinsIv = coinsIv;
        this.dailyRewardItem1 = dailyRewardItem1;
        this.dailyRewardItem2 = dailyRewardItem2;
        this.dailyRewardItem3 = dailyRewardItem3;
        this.dailyRewardItem4 = dailyRewardItem4;
        this.dailyRewardItem5 = dailyRewardItem5;
        this.dailyRewardItem6 = dailyRewardItem6;
        this.dailyRewardItem7 = dailyRewardItem7;
        this.finishedCl = finishedCl;
        this.giftCl = giftCl;
        this.giftIv = giftIv;
        this.signedDaysText = signedDaysText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The addView below attaches it only when attachToParent is true, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.dialog_daily_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogDailyRewardBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so after a break id names exactly the view
        // that was not found.
        int id;
        // Any null lookup breaks to the throw below; the return at the end of the block runs only
        // when all sixteen lookups succeed.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.coins_cl;
            ConstraintLayout coinsCl = ViewBindings.findChildViewById(rootView, id);
            if (coinsCl == null) {
                break missingId;
            }
            id = R.id.coins_iv;
            ImageView coinsIv = ViewBindings.findChildViewById(rootView, id);
            if (coinsIv == null) {
                break missingId;
            }
            id = R.id.daily_reward_item1;
            // findChildViewById searches below rootView for the include's root id, and the item
            // binding below is built from that view.
            View dailyRewardItem1View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem1View == null) {
                break missingId;
            }
            // Each item binding is created right after its root is found, so items 1 to 6 may
            // already be bound when a later lookup, such as finished_cl, breaks out.
            DailyRewardItemBinding dailyRewardItem1 = DailyRewardItemBinding.bind(dailyRewardItem1View);
            id = R.id.daily_reward_item2;
            View dailyRewardItem2View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem2View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem2 = DailyRewardItemBinding.bind(dailyRewardItem2View);
            id = R.id.daily_reward_item3;
            View dailyRewardItem3View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem3View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem3 = DailyRewardItemBinding.bind(dailyRewardItem3View);
            id = R.id.daily_reward_item4;
            View dailyRewardItem4View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem4View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem4 = DailyRewardItemBinding.bind(dailyRewardItem4View);
            id = R.id.daily_reward_item5;
            View dailyRewardItem5View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem5View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem5 = DailyRewardItemBinding.bind(dailyRewardItem5View);
            id = R.id.daily_reward_item6;
            View dailyRewardItem6View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem6View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem6 = DailyRewardItemBinding.bind(dailyRewardItem6View);
            id = R.id.daily_reward_item7;
            View dailyRewardItem7View = ViewBindings.findChildViewById(rootView, id);
            if (dailyRewardItem7View == null) {
                break missingId;
            }
            DailyRewardItemBinding dailyRewardItem7 = DailyRewardItemBinding.bind(dailyRewardItem7View);
            // The remaining lookups follow the item bindings; a missing finished_cl, gift_cl,
            // gift_iv, signed_days_text or tv_sign_in_button is reported the same way.
            id = R.id.finished_cl;
            ConstraintLayout finishedCl = ViewBindings.findChildViewById(rootView, id);
            if (finishedCl == null) {
                break missingId;
            }
            id = R.id.gift_cl;
            ConstraintLayout giftCl = ViewBindings.findChildViewById(rootView, id);
            if (giftCl == null) {
                break missingId;
            }
            id = R.id.gift_iv;
            ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIv == null) {
                break missingId;
            }
            id = R.id.signed_days_text;
            TextView signedDaysText = ViewBindings.findChildViewById(rootView, id);
            if (signedDaysText == null) {
                break missingId;
            }
            id = R.id.tv_sign_in_button;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root passed to bind is not a ConstraintLayout,
            // even when every child was found.
            return new DialogDailyRewardBinding((ConstraintLayout) rootView, closeIv, coinsCl, coinsIv, dailyRewardItem1, dailyRewardItem2, dailyRewardItem3, dailyRewardItem4, dailyRewardItem5, dailyRewardItem6, dailyRewardItem7, finishedCl, giftCl, giftIv, signedDaysText, titleView);
        }
        // For example, if daily_reward_item4 is absent, id holds that include id and the message
        // names its resource entry.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
