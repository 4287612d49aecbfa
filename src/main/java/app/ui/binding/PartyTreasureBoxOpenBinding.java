/*
 * Holds typed references to the children of R.layout.party_treasure_box_open so callers reach them
 * as fields instead of looking each one up. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds all twenty-six child ids in a fixed order and hands them,
 * with the root, to the constructor. It never returns a partial object: the first id it cannot
 * find ends the search with an exception naming that id. The layout root must be a
 * ConstraintLayout because bind casts it, and every field is set once in the constructor and never
 * reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;

/**
 * Used by the treasure box open dialog (open, card and resource result panels) and by the payment dialog (coin tabs, pager, banners, charge rewards).
 */
public final class PartyTreasureBoxOpenBinding implements ViewBinding {

    /**
     * The root that bind received, cast to ConstraintLayout, kept private and reached only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is filled by bind from the id of the same name in snake case, such
     * as clOpen from R.id.cl_open, and its declared type is the type bind demands of that view.
     */
    @NonNull
    public final ConstraintLayout clOpen;

    /**
     * This is a different required view from closeButton further down: bind looks up
     * R.id.btn_close and R.id.close_button separately, so the layout must hold both, one as an
     * ImageView and one as a TextView.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout clCardConfirm;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final TextView tvCardDesc;

    @NonNull
    public final TextView btnCardConfirm;

    @NonNull
    public final ConstraintLayout clResConfirm;

    @NonNull
    public final ImageView ivRes;

    @NonNull
    public final TextView tvResName;

    @NonNull
    public final TextView tvResType;

    @NonNull
    public final TextView tvResPrice;

    @NonNull
    public final TextView tvResValidDay;

    @NonNull
    public final TextView btnResConfirm;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout bannerContainer;

    @NonNull
    public final RecyclerView chargeRewardList;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final ConstraintLayout coinAgentBannerCl;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final ConstraintLayout firstChargeRewardBannerCl;

    /**
     * Because this is typed as a ViewPager2, bind fails with ClassCastException rather than the
     * missing-view exception if R.id.pager exists but is another view class; the same holds for
     * every typed field here.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tabAgent;

    @NonNull
    public final TextView tabCoins;

    @NonNull
    public final TextView tabWallet;

    /**
     * Typed as a plain View, so any view class carrying R.id.tab_wallet_indicator satisfies bind.
     */
    @NonNull
    public final View tabWalletIndicator;

    /**
     * Stores each argument without checking it, and bind is its only caller in this file.
     * Arguments are positional and many share the TextView type, so swapping two of them, say
     * tvResName and tvResType, still compiles but binds the wrong views.
     */
    public PartyTreasureBoxOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOpen, @NonNull ImageView btnClose, @NonNull ConstraintLayout clCardConfirm, @NonNull ImageView ivCard, @NonNull ImageView ivLevel, @NonNull TextView tvCardDesc, @NonNull TextView btnCardConfirm, @NonNull ConstraintLayout clResConfirm, @NonNull ImageView ivRes, @NonNull TextView tvResName, @NonNull TextView tvResType, @NonNull TextView tvResPrice, @NonNull TextView tvResValidDay, @NonNull TextView btnResConfirm, @NonNull TextView tvTitle, @NonNull ConstraintLayout bannerContainer, @NonNull RecyclerView chargeRewardList, @NonNull TextView closeButton, @NonNull ConstraintLayout coinAgentBannerCl, @NonNull TextView coinsText, @NonNull ConstraintLayout firstChargeRewardBannerCl, @NonNull ViewPager2 pager, @NonNull TextView tabAgent, @NonNull TextView tabCoins, @NonNull TextView tabWallet, @NonNull View tabWalletIndicator) {
        this.rootView = rootView;
        this.clOpen = clOpen;
        this.btnClose = btnClose;
        this.clCardConfirm = clCardConfirm;
        this.ivCard = ivCard;
        this.ivLevel = ivLevel;
        this.tvCardDesc = tvCardDesc;
        this.btnCardConfirm = btnCardConfirm;
        this.clResConfirm = clResConfirm;
        this.ivRes = ivRes;
        this.tvResName = tvResName;
        this.tvResType = tvResType;
        this.tvResPrice = tvResPrice;
        this.tvResValidDay = tvResValidDay;
        this.btnResConfirm = btnResConfirm;
        this.tvTitle = tvTitle;
        this.bannerContainer = bannerContainer;
        this.chargeRewardList = chargeRewardList;
        this.closeButton = closeButton;
        this.coinAgentBannerCl = coinAgentBannerCl;
        this.coinsText = coinsText;
        this.firstChargeRewardBannerCl = firstChargeRewardBannerCl;
        this.pager = pager;
        this.tabAgent = tabAgent;
        this.tabCoins = tabCoins;
        this.tabWallet = tabWallet;
        this.tabWalletIndicator = tabWalletIndicator;
    }

    /**
     * Returns the ConstraintLayout given to the constructor; the covariant return type lets
     * callers use it as a ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any parent, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static PartyTreasureBoxOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it.
     */
    @NonNull
    public static PartyTreasureBoxOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so inflate returns the layout root rather than the
        // parent; a non-null parent only supplies layout params for that root.
        View root = inflater.inflate(R.layout.party_treasure_box_open, parent, false);
        // Attaching after inflation keeps root as the view handed to bind, whether or not it was
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyTreasureBoxOpenBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so its last value survives the break and names the id
        // that was not found.
        int id;
        // Each step records the id it is about to look up and leaves the block at the first null
        // result, so reaching the return means all twenty-six were found. The lookup searches the
        // children of rootView, not rootView itself.
        missingId: {
            id = R.id.cl_open;
            ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
            if (clOpen == null) {
                break missingId;
            }
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.cl_card_confirm;
            ConstraintLayout clCardConfirm = ViewBindings.findChildViewById(rootView, id);
            if (clCardConfirm == null) {
                break missingId;
            }
            id = R.id.iv_card;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }
            id = R.id.tv_card_desc;
            TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDesc == null) {
                break missingId;
            }
            id = R.id.btn_card_confirm;
            TextView btnCardConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnCardConfirm == null) {
                break missingId;
            }
            id = R.id.cl_res_confirm;
            ConstraintLayout clResConfirm = ViewBindings.findChildViewById(rootView, id);
            if (clResConfirm == null) {
                break missingId;
            }
            id = R.id.iv_res;
            ImageView ivRes = ViewBindings.findChildViewById(rootView, id);
            if (ivRes == null) {
                break missingId;
            }
            id = R.id.tv_res_name;
            TextView tvResName = ViewBindings.findChildViewById(rootView, id);
            if (tvResName == null) {
                break missingId;
            }
            id = R.id.tv_res_type;
            TextView tvResType = ViewBindings.findChildViewById(rootView, id);
            if (tvResType == null) {
                break missingId;
            }
            id = R.id.tv_res_price;
            TextView tvResPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvResPrice == null) {
                break missingId;
            }
            id = R.id.tv_res_valid_day;
            TextView tvResValidDay = ViewBindings.findChildViewById(rootView, id);
            if (tvResValidDay == null) {
                break missingId;
            }
            id = R.id.btn_res_confirm;
            TextView btnResConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnResConfirm == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.banner_container;
            ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.charge_reward_list;
            RecyclerView chargeRewardList = ViewBindings.findChildViewById(rootView, id);
            if (chargeRewardList == null) {
                break missingId;
            }
            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.coin_agent_banner_cl;
            ConstraintLayout coinAgentBannerCl = ViewBindings.findChildViewById(rootView, id);
            if (coinAgentBannerCl == null) {
                break missingId;
            }
            id = R.id.coins_text;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }
            id = R.id.first_charge_reward_banner_cl;
            ConstraintLayout firstChargeRewardBannerCl = ViewBindings.findChildViewById(rootView, id);
            if (firstChargeRewardBannerCl == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tab_agent;
            TextView tabAgent = ViewBindings.findChildViewById(rootView, id);
            if (tabAgent == null) {
                break missingId;
            }
            id = R.id.tab_coins;
            TextView tabCoins = ViewBindings.findChildViewById(rootView, id);
            if (tabCoins == null) {
                break missingId;
            }
            id = R.id.tab_wallet;
            TextView tabWallet = ViewBindings.findChildViewById(rootView, id);
            if (tabWallet == null) {
                break missingId;
            }
            id = R.id.tab_wallet_indicator;
            View tabWalletIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabWalletIndicator == null) {
                break missingId;
            }
            // Every required child is present here; the cast still throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new PartyTreasureBoxOpenBinding((ConstraintLayout) rootView, clOpen, btnClose, clCardConfirm, ivCard, ivLevel, tvCardDesc, btnCardConfirm, clResConfirm, ivRes, tvResName, tvResType, tvResPrice, tvResValidDay, btnResConfirm, tvTitle, bannerContainer, chargeRewardList, closeButton, coinAgentBannerCl, coinsText, firstChargeRewardBannerCl, pager, tabAgent, tabCoins, tabWallet, tabWalletIndicator);
        }
        // Reached only through a break. If every id before tv_res_price is found and tv_res_price
        // is absent, id still holds R.id.tv_res_price, and getResourceName yields a name of the
        // form package:id/tv_res_price. Later ids are never checked, so a second absent id shows
        // up only after the first is restored.
        String name = rootView.getResources().getResourceName(id);
        // The message names exactly one id, the first one missing in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
