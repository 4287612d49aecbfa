/*
 * Gives callers typed, non-null handles to the fifty-two required views of the gift panel layout,
 * plus one optional label. inflate builds the tree and passes its root to bind. bind looks up each
 * required id in a fixed order and stops at the first absent one, throwing with its name.
 * Otherwise it constructs the binding and then fills tvSwitchAll, which may stay null. This class
 * sets no content, adapter, tab or listener on any view; it only inflates and finds them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.R;
import com.sylabex.party.gift.GiftDialogConstraintLayout;

/**
 * The party gift panel: the gift tabs and pages, the banners of blind, expensive, lucky and medal gifts, the ring guide, the send target, count and all-mic switch, coins, first charge and send.
 */
public final class DialogPartyGiftBinding implements ViewBinding {

    /**
     * Private so that it is reached only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bagTab;

    /**
     * Typed as TextView rather than Button, so only TextView methods are available; click
     * listeners still work on it as on any View.
     */
    @NonNull
    public final TextView btnSend;

    @NonNull
    public final ConstraintLayout clBanner;

    @NonNull
    public final ConstraintLayout clBlindBanner;

    @NonNull
    public final ConstraintLayout clExpensiveBanner;

    @NonNull
    public final ConstraintLayout clExpensiveGiftIntroduce;

    @NonNull
    public final ConstraintLayout clLuckyBanner;

    @NonNull
    public final ConstraintLayout clMedalBanner;

    @NonNull
    public final ConstraintLayout clRingGuide;

    /**
     * clSendNum and rlSendNum are both ConstraintLayouts but are separate views, bound from the
     * different ids cl_send_num and rl_send_num.
     */
    @NonNull
    public final ConstraintLayout clSendNum;

    @NonNull
    public final ConstraintLayout clSendTarget;

    @NonNull
    public final ConstraintLayout clSwitchAllMic;

    /**
     * Typed as GiftDialogConstraintLayout, so the view at gift_dialog_layout must be that class or
     * a subclass for bind to succeed.
     */
    @NonNull
    public final GiftDialogConstraintLayout giftDialogLayout;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivBlindBannerGift;

    @NonNull
    public final ImageView ivExpensiveBannerGift;

    @NonNull
    public final ImageView ivExpensiveGiftIcon;

    @NonNull
    public final ImageView ivFirstCharge;

    @NonNull
    public final ImageView ivLuckyBannerGift;

    @NonNull
    public final ImageView ivMedalBannerMedal;

    @NonNull
    public final ImageView ivRingGuideTarget;

    @NonNull
    public final ImageView ivShowNumChoice;

    /**
     * Typed as plain View, as is medalBannerBg, so only View methods are available on them without
     * a cast.
     */
    @NonNull
    public final View luckyBannerBg;

    @NonNull
    public final View medalBannerBg;

    @NonNull
    public final ConstraintLayout medalBannerBtnCl;

    @NonNull
    public final ConstraintLayout medalDescClNotObtained;

    @NonNull
    public final TextView medalDescTvCount;

    @NonNull
    public final TextView medalDescTvNotObtained;

    @NonNull
    public final TextView medalDescTvObtained;

    /**
     * This class sets no adapter or layout manager on any of its RecyclerViews (rvColorful,
     * rvSendNum, rvSendTarget, rlTarget); they come back empty until the caller configures them.
     */
    @NonNull
    public final RecyclerView rvColorful;

    @NonNull
    public final RecyclerView rvSendNum;

    /**
     * rvSendTarget and rlTarget are distinct RecyclerViews, bound from the ids rv_send_target and
     * rl_target.
     */
    @NonNull
    public final RecyclerView rvSendTarget;

    /**
     * Typed as the AndroidX SwitchCompat, which is not a subclass of the platform Switch, so a
     * platform Switch at switch_all_mic would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat switchAllMic;

    /**
     * One of two TabLayouts in this binding; sideGroup is the other, bound from side_group, and
     * neither is linked to viewPager here.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvBlindBannerDesc;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvExpensiveBannerName;

    @NonNull
    public final TextView tvExpensiveGiftName;

    @NonNull
    public final TextView tvExpensiveGiftPrice;

    @NonNull
    public final TextView tvLuckyBannerDesc;

    @NonNull
    public final TextView tvPanelTitle;

    @NonNull
    public final TextView tvRingGuideDesc;

    @NonNull
    public final TextView tvRingGuideLevel;

    @NonNull
    public final TextView tvRingGuideTitle;

    @NonNull
    public final TextView tvSendNum;

    /**
     * A ViewPager2 gets its pages from a RecyclerView.Adapter, and none is set by this class.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RecyclerView rlTarget;

    @NonNull
    public final ImageView ivHardTabBag;

    @NonNull
    public final TabLayout sideGroup;

    @NonNull
    public final ConstraintLayout rlSendNum;

    /**
     * The only LinearLayout field; the view at button_row must be a LinearLayout or a subclass of
     * it.
     */
    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Bound by the last required lookup in bind.
     */
    @NonNull
    public final TextView countdownText;

    /** The "all mic" label beside switchAllMic; hidden while the switch is on (MultiSwitchListener kind 3). */
    public TextView tvSwitchAll;

    /**
     * Takes the fifty-two required views but not tvSwitchAll, which bind assigns after
     * construction; no argument is checked here.
     */
    public DialogPartyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bagTab, @NonNull TextView btnSend, @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clBlindBanner, @NonNull ConstraintLayout clExpensiveBanner, @NonNull ConstraintLayout clExpensiveGiftIntroduce, @NonNull ConstraintLayout clLuckyBanner, @NonNull ConstraintLayout clMedalBanner, @NonNull ConstraintLayout clRingGuide, @NonNull ConstraintLayout clSendNum, @NonNull ConstraintLayout clSendTarget, @NonNull ConstraintLayout clSwitchAllMic, @NonNull GiftDialogConstraintLayout giftDialogLayout, @NonNull ImageView ivBanner, @NonNull ImageView ivBlindBannerGift, @NonNull ImageView ivExpensiveBannerGift, @NonNull ImageView ivExpensiveGiftIcon, @NonNull ImageView ivFirstCharge, @NonNull ImageView ivLuckyBannerGift, @NonNull ImageView ivMedalBannerMedal, @NonNull ImageView ivRingGuideTarget, @NonNull ImageView ivShowNumChoice, @NonNull View luckyBannerBg, @NonNull View medalBannerBg, @NonNull ConstraintLayout medalBannerBtnCl, @NonNull ConstraintLayout medalDescClNotObtained, @NonNull TextView medalDescTvCount, @NonNull TextView medalDescTvNotObtained, @NonNull TextView medalDescTvObtained, @NonNull RecyclerView rvColorful, @NonNull RecyclerView rvSendNum, @NonNull RecyclerView rvSendTarget, @NonNull SwitchCompat switchAllMic, @NonNull TabLayout tabLayout, @NonNull TextView tvBlindBannerDesc, @NonNull TextView tvCoins, @NonNull TextView tvExpensiveBannerName, @NonNull TextView tvExpensiveGiftName, @NonNull TextView tvExpensiveGiftPrice, @NonNull TextView tvLuckyBannerDesc, @NonNull TextView tvPanelTitle, @NonNull TextView tvRingGuideDesc, @NonNull TextView tvRingGuideLevel, @NonNull TextView tvRingGuideTitle, @NonNull TextView tvSendNum, @NonNull ViewPager2 viewPager, @NonNull RecyclerView rlTarget, @NonNull ImageView ivHardTabBag, @NonNull TabLayout sideGroup, @NonNull ConstraintLayout rlSendNum, @NonNull LinearLayout buttonRow, @NonNull TextView countdownText) {
        this.rootView = rootView;
        this.bagTab = bagTab;
        this.btnSend = btnSend;
        this.clBanner = clBanner;
        this.clBlindBanner = clBlindBanner;
        this.clExpensiveBanner = clExpensiveBanner;
        this.clExpensiveGiftIntroduce = clExpensiveGiftIntroduce;
        this.clLuckyBanner = clLuckyBanner;
        this.clMedalBanner = clMedalBanner;
        this.clRingGuide = clRingGuide;
        this.clSendNum = clSendNum;
        this.clSendTarget = clSendTarget;
        this.clSwitchAllMic = clSwitchAllMic;
        this.giftDialogLayout = giftDialogLayout;
        this.ivBanner = ivBanner;
        this.ivBlindBannerGift = ivBlindBannerGift;
        this.ivExpensiveBannerGift = ivExpensiveBannerGift;
        this.ivExpensiveGiftIcon = ivExpensiveGiftIcon;
        this.ivFirstCharge = ivFirstCharge;
        this.ivLuckyBannerGift = ivLuckyBannerGift;
        this.ivMedalBannerMedal = ivMedalBannerMedal;
        this.ivRingGuideTarget = ivRingGuideTarget;
        this.ivShowNumChoice = ivShowNumChoice;
        this.luckyBannerBg = luckyBannerBg;
        this.medalBannerBg = medalBannerBg;
        this.medalBannerBtnCl = medalBannerBtnCl;
        this.medalDescClNotObtained = medalDescClNotObtained;
        this.medalDescTvCount = medalDescTvCount;
        this.medalDescTvNotObtained = medalDescTvNotObtained;
        this.medalDescTvObtained = medalDescTvObtained;
        this.rvColorful = rvColorful;
        this.rvSendNum = rvSendNum;
        this.rvSendTarget = rvSendTarget;
        this.switchAllMic = switchAllMic;
        this.tabLayout = tabLayout;
        this.tvBlindBannerDesc = tvBlindBannerDesc;
        this.tvCoins = tvCoins;
        this.tvExpensiveBannerName = tvExpensiveBannerName;
        this.tvExpensiveGiftName = tvExpensiveGiftName;
        this.tvExpensiveGiftPrice = tvExpensiveGiftPrice;
        this.tvLuckyBannerDesc = tvLuckyBannerDesc;
        this.tvPanelTitle = tvPanelTitle;
        this.tvRingGuideDesc = tvRingGuideDesc;
        this.tvRingGuideLevel = tvRingGuideLevel;
        this.tvRingGuideTitle = tvRingGuideTitle;
        this.tvSendNum = tvSendNum;
        this.viewPager = viewPager;
        this.rlTarget = rlTarget;
        this.ivHardTabBag = ivHardTabBag;
        this.sideGroup = sideGroup;
        this.rlSendNum = rlSendNum;
        this.buttonRow = buttonRow;
        this.countdownText = countdownText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
        // is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that the returned view is the layout's own root,
        // which bind needs; a non-null parent only supplies layout params at this point.
        View root = inflater.inflate(R.layout.dialog_party_gift_panel, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyGiftBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the lookup that failed.
        int id;
        // Any null result breaks out of this block and skips both the construction and the return,
        // landing on the throw below.
        missingId: {
            // Lookup order decides which id is reported. For example, if bag_tab and
            // countdown_text are both absent, the message names bag_tab, because it is checked
            // first and the search stops there.
            id = R.id.bag_tab;
            TextView bagTab = ViewBindings.findChildViewById(rootView, id);
            if (bagTab == null) {
                break missingId;
            }
            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.cl_banner;
            ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
            if (clBanner == null) {
                break missingId;
            }
            id = R.id.cl_blind_banner;
            ConstraintLayout clBlindBanner = ViewBindings.findChildViewById(rootView, id);
            if (clBlindBanner == null) {
                break missingId;
            }
            id = R.id.cl_expensive_banner;
            ConstraintLayout clExpensiveBanner = ViewBindings.findChildViewById(rootView, id);
            if (clExpensiveBanner == null) {
                break missingId;
            }
            id = R.id.cl_expensive_gift_introduce;
            ConstraintLayout clExpensiveGiftIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (clExpensiveGiftIntroduce == null) {
                break missingId;
            }
            id = R.id.cl_lucky_banner;
            ConstraintLayout clLuckyBanner = ViewBindings.findChildViewById(rootView, id);
            if (clLuckyBanner == null) {
                break missingId;
            }
            id = R.id.cl_medal_banner;
            ConstraintLayout clMedalBanner = ViewBindings.findChildViewById(rootView, id);
            if (clMedalBanner == null) {
                break missingId;
            }
            id = R.id.cl_ring_guide;
            ConstraintLayout clRingGuide = ViewBindings.findChildViewById(rootView, id);
            if (clRingGuide == null) {
                break missingId;
            }
            id = R.id.cl_send_num;
            ConstraintLayout clSendNum = ViewBindings.findChildViewById(rootView, id);
            if (clSendNum == null) {
                break missingId;
            }
            id = R.id.cl_send_target;
            ConstraintLayout clSendTarget = ViewBindings.findChildViewById(rootView, id);
            if (clSendTarget == null) {
                break missingId;
            }
            id = R.id.cl_switch_all_mic;
            ConstraintLayout clSwitchAllMic = ViewBindings.findChildViewById(rootView, id);
            if (clSwitchAllMic == null) {
                break missingId;
            }
            id = R.id.gift_dialog_layout;
            // The generic lookup casts to GiftDialogConstraintLayout on assignment, so a plain
            // ConstraintLayout at this id throws ClassCastException rather than the missing-view
            // exception.
            GiftDialogConstraintLayout giftDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftDialogLayout == null) {
                break missingId;
            }
            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.iv_blind_banner_gift;
            ImageView ivBlindBannerGift = ViewBindings.findChildViewById(rootView, id);
            if (ivBlindBannerGift == null) {
                break missingId;
            }
            id = R.id.iv_expensive_banner_gift;
            ImageView ivExpensiveBannerGift = ViewBindings.findChildViewById(rootView, id);
            if (ivExpensiveBannerGift == null) {
                break missingId;
            }
            id = R.id.iv_expensive_gift_icon;
            ImageView ivExpensiveGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivExpensiveGiftIcon == null) {
                break missingId;
            }
            id = R.id.iv_first_charge;
            ImageView ivFirstCharge = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstCharge == null) {
                break missingId;
            }
            id = R.id.iv_lucky_banner_gift;
            ImageView ivLuckyBannerGift = ViewBindings.findChildViewById(rootView, id);
            if (ivLuckyBannerGift == null) {
                break missingId;
            }
            id = R.id.iv_medal_banner_medal;
            ImageView ivMedalBannerMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedalBannerMedal == null) {
                break missingId;
            }
            id = R.id.iv_ring_guide_target;
            ImageView ivRingGuideTarget = ViewBindings.findChildViewById(rootView, id);
            if (ivRingGuideTarget == null) {
                break missingId;
            }
            id = R.id.iv_show_num_choice;
            ImageView ivShowNumChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivShowNumChoice == null) {
                break missingId;
            }
            id = R.id.lucky_banner_bg;
            View luckyBannerBg = ViewBindings.findChildViewById(rootView, id);
            if (luckyBannerBg == null) {
                break missingId;
            }
            id = R.id.medal_banner_bg;
            View medalBannerBg = ViewBindings.findChildViewById(rootView, id);
            if (medalBannerBg == null) {
                break missingId;
            }
            id = R.id.medal_banner_btn_cl;
            ConstraintLayout medalBannerBtnCl = ViewBindings.findChildViewById(rootView, id);
            if (medalBannerBtnCl == null) {
                break missingId;
            }
            id = R.id.medal_desc_cl_not_obtained;
            ConstraintLayout medalDescClNotObtained = ViewBindings.findChildViewById(rootView, id);
            if (medalDescClNotObtained == null) {
                break missingId;
            }
            id = R.id.medal_desc_tv_count;
            TextView medalDescTvCount = ViewBindings.findChildViewById(rootView, id);
            if (medalDescTvCount == null) {
                break missingId;
            }
            id = R.id.medal_desc_tv_not_obtained;
            TextView medalDescTvNotObtained = ViewBindings.findChildViewById(rootView, id);
            if (medalDescTvNotObtained == null) {
                break missingId;
            }
            id = R.id.medal_desc_tv_obtained;
            TextView medalDescTvObtained = ViewBindings.findChildViewById(rootView, id);
            if (medalDescTvObtained == null) {
                break missingId;
            }
            id = R.id.rv_colorful;
            RecyclerView rvColorful = ViewBindings.findChildViewById(rootView, id);
            if (rvColorful == null) {
                break missingId;
            }
            id = R.id.rv_send_num;
            RecyclerView rvSendNum = ViewBindings.findChildViewById(rootView, id);
            if (rvSendNum == null) {
                break missingId;
            }
            id = R.id.rv_send_target;
            RecyclerView rvSendTarget = ViewBindings.findChildViewById(rootView, id);
            if (rvSendTarget == null) {
                break missingId;
            }
            id = R.id.switch_all_mic;
            // Like the other typed lookups, a view at switch_all_mic of an unrelated class fails
            // here with ClassCastException, not with the missing-view message.
            SwitchCompat switchAllMic = ViewBindings.findChildViewById(rootView, id);
            if (switchAllMic == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_blind_banner_desc;
            TextView tvBlindBannerDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBlindBannerDesc == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_expensive_banner_name;
            TextView tvExpensiveBannerName = ViewBindings.findChildViewById(rootView, id);
            if (tvExpensiveBannerName == null) {
                break missingId;
            }
            id = R.id.tv_expensive_gift_name;
            TextView tvExpensiveGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvExpensiveGiftName == null) {
                break missingId;
            }
            id = R.id.tv_expensive_gift_price;
            TextView tvExpensiveGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExpensiveGiftPrice == null) {
                break missingId;
            }
            id = R.id.tv_lucky_banner_desc;
            TextView tvLuckyBannerDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLuckyBannerDesc == null) {
                break missingId;
            }
            id = R.id.tv_panel_title;
            TextView tvPanelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPanelTitle == null) {
                break missingId;
            }
            id = R.id.tv_ring_guide_desc;
            TextView tvRingGuideDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRingGuideDesc == null) {
                break missingId;
            }
            id = R.id.tv_ring_guide_level;
            TextView tvRingGuideLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvRingGuideLevel == null) {
                break missingId;
            }
            id = R.id.tv_ring_guide_title;
            TextView tvRingGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRingGuideTitle == null) {
                break missingId;
            }
            id = R.id.tv_send_num;
            TextView tvSendNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSendNum == null) {
                break missingId;
            }
            id = R.id.view_pager;
            // A ViewPager2 at view_pager is required; its absence aborts bind like any other
            // required view.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.rl_target;
            RecyclerView rlTarget = ViewBindings.findChildViewById(rootView, id);
            if (rlTarget == null) {
                break missingId;
            }
            id = R.id.iv_hard_tab_bag;
            ImageView ivHardTabBag = ViewBindings.findChildViewById(rootView, id);
            if (ivHardTabBag == null) {
                break missingId;
            }
            id = R.id.side_group;
            // The second TabLayout lookup; a view at side_group that is not a TabLayout fails the
            // cast on assignment.
            TabLayout sideGroup = ViewBindings.findChildViewById(rootView, id);
            if (sideGroup == null) {
                break missingId;
            }
            id = R.id.rl_send_num;
            ConstraintLayout rlSendNum = ViewBindings.findChildViewById(rootView, id);
            if (rlSendNum == null) {
                break missingId;
            }
            id = R.id.button_row;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            // The last required lookup; a binding is built only after it succeeds, so no partly
            // filled binding is ever returned.
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            // Built before tvSwitchAll is looked up, because that field is not a constructor
            // argument and can only be set on an existing instance. The root cast requires a
            // ConstraintLayout root.
            DialogPartyGiftBinding binding = new DialogPartyGiftBinding((ConstraintLayout) rootView, bagTab, btnSend, clBanner, clBlindBanner, clExpensiveBanner, clExpensiveGiftIntroduce, clLuckyBanner, clMedalBanner, clRingGuide, clSendNum, clSendTarget, clSwitchAllMic, giftDialogLayout, ivBanner, ivBlindBannerGift, ivExpensiveBannerGift, ivExpensiveGiftIcon, ivFirstCharge, ivLuckyBannerGift, ivMedalBannerMedal, ivRingGuideTarget, ivShowNumChoice, luckyBannerBg, medalBannerBg, medalBannerBtnCl, medalDescClNotObtained, medalDescTvCount, medalDescTvNotObtained, medalDescTvObtained, rvColorful, rvSendNum, rvSendTarget, switchAllMic, tabLayout, tvBlindBannerDesc, tvCoins, tvExpensiveBannerName, tvExpensiveGiftName, tvExpensiveGiftPrice, tvLuckyBannerDesc, tvPanelTitle, tvRingGuideDesc, tvRingGuideLevel, tvRingGuideTitle, tvSendNum, viewPager, rlTarget, ivHardTabBag, sideGroup, rlSendNum, buttonRow, countdownText);
            // No null check follows, so a layout without tv_switch_all leaves tvSwitchAll null and
            // bind still returns; callers must check it. This lookup runs after all required ones,
            // so it never changes which missing id is reported.
            binding.tvSwitchAll = ViewBindings.findChildViewById(rootView, R.id.tv_switch_all);
            return binding;
        }
        // id holds the failed lookup's id. For example, a missing tab_layout gives a message
        // ending in a name of the form package:id/tab_layout.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
