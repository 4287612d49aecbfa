/*
 * Binds one reward cell from a root it keeps as a plain View and never casts, so any layout type
 * works as the root. bind looks up eight children in a fixed order and throws naming the first one
 * absent. getRoot returns the root, and every other view is a final field set once.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** One day of DailyRewardDialog's week: the coins or gift reward with its count, and the claimed overlay. */
public final class DailyRewardItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout coinsCl;

    @NonNull
    public final ImageView coinsIv;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ConstraintLayout giftCl;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ConstraintLayout finishedCl;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order with title last, while rootView leads. The positional
     * call in bind must keep that order.
     */
    public DailyRewardItemBinding(@NonNull View rootView, @NonNull ConstraintLayout coinsCl, @NonNull ImageView coinsIv, @NonNull TextView caption, @NonNull ConstraintLayout giftCl, @NonNull ImageView giftIv, @NonNull TextView subtitle, @NonNull ConstraintLayout finishedCl, @NonNull TextView title) {
        // Assigning title first has no effect on the result: every field is final and set exactly
        // once from its parameter, in any order.
        this.title = title;
        this.rootView = rootView;
        this.coinsCl = coinsCl;
        this.coinsIv = coinsIv;
        this.caption = caption;
        this.giftCl = giftCl;
        this.giftIv = giftIv;
        this.subtitle = subtitle;
        this.finishedCl = finishedCl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DailyRewardItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, with daily_item_gift_cl absent, the break
        // leaves id on it, the gift image, subtitle, finished and title lookups are skipped, and
        // the message names daily_item_gift_cl.
        int id;
        missingId: {
            id = R.id.daily_item_coins_cl;
            ConstraintLayout coinsCl = ViewBindings.findChildViewById(rootView, id);
            if (coinsCl == null) {
                break missingId;
            }
            id = R.id.daily_item_coins_iv;
            ImageView coinsIv = ViewBindings.findChildViewById(rootView, id);
            if (coinsIv == null) {
                break missingId;
            }
            id = R.id.daily_item_caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.daily_item_gift_cl;
            ConstraintLayout giftCl = ViewBindings.findChildViewById(rootView, id);
            if (giftCl == null) {
                break missingId;
            }
            id = R.id.daily_item_gift_iv;
            ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIv == null) {
                break missingId;
            }
            id = R.id.daily_item_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.daily_item_finished_cl;
            ConstraintLayout finishedCl = ViewBindings.findChildViewById(rootView, id);
            if (finishedCl == null) {
                break missingId;
            }
            id = R.id.daily_item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // No cast is made here, unlike the bindings whose root is a ConstraintLayout, so this
            // step cannot fail once all eight views are found.
            return new DailyRewardItemBinding(rootView, coinsCl, coinsIv, caption, giftCl, giftIv, subtitle, finishedCl, title);
        }
        // Reached only by a break out of the labeled block.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
