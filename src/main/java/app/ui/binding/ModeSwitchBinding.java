/*
 * Holds a root layout and fourteen child views under neutral slot names, for three different
 * layouts. Each constructor fixes a mode of 0, 1 or 2 together with the root's class:
 * ConstraintLayout for the first two and LinearLayout for the third. bind and the inflate pair
 * build only mode 0, from fragment_coins, looking each slot up by an id of the same name. The get
 * accessors skip the slots and search the current root by id on every call, so what they find
 * depends on the layout the root actually holds.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class ModeSwitchBinding implements ViewBinding {
    // Layout variant this binding was created for; decides the root's type
    public final int mode;
    /**
     * Declared as ViewGroup so one field can hold either root class; getRoot relies on mode to
     * tell which.
     */
    public final ViewGroup rootView;
    public final View mainPanel;
    public final View leftPanel;
    public final View ribbon;
    public final View badge;
    /**
     * The only slot typed as TextView, because all three constructors pass a TextView here. The
     * other slots are plain View because their classes differ between constructors.
     */
    public final TextView counterText;
    public final View stripe;
    public final View edgeList;
    public final View sidePanel;
    public final View extraPanel;
    public final View footerPanel;
    public final View headerPanel;
    public final View centerPanel;
    public final View bottomLeft;
    public final View bottomRight;

    /**
     * Mode 0 constructor, the one bind calls. Its argument order follows bind's lookup order, not
     * the field order.
     */
    public ModeSwitchBinding(ConstraintLayout rootView, ConstraintLayout leftPanel, ConstraintLayout mainPanel, View stripe, TextView counterText,
                              ConstraintLayout sidePanel, ConstraintLayout extraPanel, View edgeList, ImageView badge,
                              RecyclerView bottomLeft, ConstraintLayout ribbon,
                              TextView footerPanel,
                              TextView headerPanel, RecyclerView bottomRight, TextView centerPanel) {
        this.mode = 0;
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.mainPanel = mainPanel;
        this.stripe = stripe;
        this.counterText = counterText;
        this.sidePanel = sidePanel;
        this.extraPanel = extraPanel;
        this.edgeList = edgeList;
        this.badge = badge;
        this.bottomLeft = bottomLeft;
        this.ribbon = ribbon;
        this.footerPanel = footerPanel;
        this.headerPanel = headerPanel;
        this.bottomRight = bottomRight;
        this.centerPanel = centerPanel;
    }

    /**
     * Mode 1 constructor: same root class as mode 0 but other slot classes, for example an
     * EditText in mainPanel and RecyclerViews in bottomLeft, bottomRight and edgeList.
     */
    public ModeSwitchBinding(ConstraintLayout rootView, EditText mainPanel, ImageView badge, ImageView sidePanel, ImageView extraPanel,
                              ImageView ribbon, LinearLayout stripe, ConstraintLayout leftPanel,
                              RecyclerView bottomLeft, RecyclerView bottomRight, RecyclerView edgeList, TextView counterText,
                              TextView footerPanel, TextView headerPanel, TextView centerPanel) {
        this.mode = 1;
        this.rootView = rootView;
        this.mainPanel = mainPanel;
        this.badge = badge;
        this.sidePanel = sidePanel;
        this.extraPanel = extraPanel;
        this.ribbon = ribbon;
        this.stripe = stripe;
        this.leftPanel = leftPanel;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.edgeList = edgeList;
        this.counterText = counterText;
        this.footerPanel = footerPanel;
        this.headerPanel = headerPanel;
        this.centerPanel = centerPanel;
    }

    /**
     * Mode 2 constructor, the only one with a LinearLayout root. Most slots take corner image
     * views here, while badge, edgeList and headerPanel take FrameLayouts.
     */
    public ModeSwitchBinding(LinearLayout rootView, LitCornerImageView leftPanel, LitCornerImageView mainPanel, LitCornerImageView sidePanel, LitCornerImageView extraPanel,
                              LitCornerImageView ribbon, FrameLayout badge, TextView counterText, LinearLayout stripe, FrameLayout edgeList,
                              LinearLayout footerPanel, FrameLayout headerPanel, LitCornerImageView centerPanel, LitCornerImageView bottomLeft, LitCornerImageView bottomRight) {
        this.mode = 2;
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.mainPanel = mainPanel;
        this.sidePanel = sidePanel;
        this.extraPanel = extraPanel;
        this.ribbon = ribbon;
        this.badge = badge;
        this.counterText = counterText;
        this.stripe = stripe;
        this.edgeList = edgeList;
        this.footerPanel = footerPanel;
        this.headerPanel = headerPanel;
        this.centerPanel = centerPanel;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public final View getRoot() {
        ViewGroup rootView = this.rootView;
        int mode = this.mode;
        // mode is final and set only to 0, 1 or 2, so the default branch is mode 2. Each cast
        // matches the root class its constructor accepted, so neither fails for an object built
        // here.
        switch (mode) {
            case 0:
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    // Views looked up by id in the root (first used by the dialog_party_send_red_packet layout).
    public android.widget.TextView getTvCoins() {
        // Searched again on every call rather than cached. The result is converted to the declared
        // return type, so a view of another class under this id raises ClassCastException at this
        // call.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv_coins);
    }

    public android.view.View getLlCoins() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ll_coins);
    }

    public android.widget.ImageView getIvHelp() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.iv_help);
    }

    public android.widget.EditText getEtCoinsRainMessage() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.et_coins_rain_message);
    }

    public android.widget.ImageView getIvClose() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.iv_close);
    }

    public android.view.View getMainLayout() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.main_layout);
    }

    public androidx.recyclerview.widget.RecyclerView getRvAmount() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rv_amount);
    }

    public androidx.recyclerview.widget.RecyclerView getRvCountdown() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rv_countdown);
    }

    public androidx.recyclerview.widget.RecyclerView getRvTarget() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rv_target);
    }

    public android.widget.TextView getTvSend() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv_send);
    }

    /** Binds the fragment_coins layout: each view is looked up by the id named after its field. */
    public static ModeSwitchBinding bind(View root) {
        // No null check follows any of these lookups; whatever ViewLookup.first gives for an
        // absent id is stored in the slot as it is.
        ConstraintLayout leftPanel = ViewLookup.first(root, R.id.leftPanel);
        ConstraintLayout mainPanel = ViewLookup.first(root, R.id.mainPanel);
        View stripe = ViewLookup.first(root, R.id.stripe);
        TextView counterText = ViewLookup.first(root, R.id.counterText);
        ConstraintLayout sidePanel = ViewLookup.first(root, R.id.sidePanel);
        ConstraintLayout extraPanel = ViewLookup.first(root, R.id.extraPanel);
        View edgeList = ViewLookup.first(root, R.id.edgeList);
        ImageView badge = ViewLookup.first(root, R.id.badge);
        RecyclerView bottomLeft = ViewLookup.first(root, R.id.bottomLeft);
        ConstraintLayout ribbon = ViewLookup.first(root, R.id.ribbon);
        TextView footerPanel = ViewLookup.first(root, R.id.footerPanel);
        TextView headerPanel = ViewLookup.first(root, R.id.headerPanel);
        RecyclerView bottomRight = ViewLookup.first(root, R.id.bottomRight);
        TextView centerPanel = ViewLookup.first(root, R.id.centerPanel);
        // root must be a ConstraintLayout or this cast throws; the result always has mode 0.
        return new ModeSwitchBinding((ConstraintLayout) root, leftPanel, mainPanel, stripe, counterText, sidePanel, extraPanel, edgeList, badge, bottomLeft, ribbon, footerPanel, headerPanel, bottomRight, centerPanel);
    }

    public static ModeSwitchBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent, so attachToParent is false and no parent is ever touched.
        return inflate(inflater, null, false);
    }

    public static ModeSwitchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the
        // layout's own root and not parent, while parent still supplies layout params. parent must
        // be non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_coins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Views looked up by id in the root (first used by the fragment_coins layout).
    public android.view.View getBtnTopUp() {
        // Like the accessors above, each of these searches getRoot() again on every call.
        // getTvWithdrawInfo is typed RecyclerView, so the view under tvWithdrawInfo must be one.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.btnTopUp);
    }

    public android.widget.TextView getTvCoinsTip() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvCoinsTip);
    }

    public android.view.View getCvContainer() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cvContainer);
    }

    public android.view.View getTvActionSwitch() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvActionSwitch);
    }

    public android.view.View getFirstChargeRewardBannerCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.firstChargeRewardBannerCl);
    }

    public androidx.recyclerview.widget.RecyclerView getTvWithdrawInfo() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvWithdrawInfo);
    }
}
