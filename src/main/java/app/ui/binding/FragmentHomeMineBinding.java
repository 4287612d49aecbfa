/*
 * Binds the mine tab layout, R.layout.fragment_home_mine. inflate builds the view tree and passes
 * its root to bind, which looks up every child by id and hands them, with the root, to the
 * constructor. One child, gender_layout, is wrapped in its own GenderViewBinding rather than kept
 * as a plain view. Lookups run in a fixed order and stop at the first absent id, which is named in
 * a NullPointerException, so a returned binding never holds a null field. Apart from getRoot the
 * binding has no behaviour; callers read its public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * The mine tab: profile header, counts, level and wealth badges, VIP and VIP id rows, worn medals and the entry rows.
 */
public final class FragmentHomeMineBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot; bind fills it with the view it was given, so every
     * other view field is a descendant of this one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameAvatarView avatarView;

    @NonNull
    public final ConstraintLayout charmLayout;

    @NonNull
    public final ConstraintLayout clProfile;

    @NonNull
    public final ConstraintLayout clSettings;

    @NonNull
    public final ConstraintLayout clSingleAvatar;

    @NonNull
    public final ConstraintLayout clVipId;

    /**
     * Unlike the other fields this is a binding, not a view: bind builds it with
     * GenderViewBinding.bind from the view found under gender_layout.
     */
    @NonNull
    public final GenderViewBinding genderLayout;

    @NonNull
    public final ImageView ivCharmArrow;

    @NonNull
    public final ImageView ivCopyId;

    @NonNull
    public final ImageView ivCountryFlag;

    @NonNull
    public final ImageView ivDetailArrow;

    @NonNull
    public final ImageView ivEditName;

    @NonNull
    public final ImageView ivMedalArrow;

    @NonNull
    public final ImageView ivSettingsArrow;

    @NonNull
    public final ImageView ivVipArrow;

    @NonNull
    public final ImageView ivVipBadgeLine;

    @NonNull
    public final ImageView ivVipIdArrow;

    @NonNull
    public final ImageView ivWealthArrow;

    @NonNull
    public final LevelIconView levelIconView;

    @NonNull
    public final LinearLayout llCpEntry;

    @NonNull
    public final LinearLayout llFamilyEntry;

    @NonNull
    public final LinearLayout llFollowers;

    @NonNull
    public final LinearLayout llFollowing;

    @NonNull
    public final LinearLayout llFriends;

    @NonNull
    public final LinearLayout llInviteEntry;

    @NonNull
    public final LinearLayout llRankingEntry;

    @NonNull
    public final LinearLayout llUserId;

    @NonNull
    public final ConstraintLayout medalCl;

    @NonNull
    public final LinearLayout mineShopLl;

    @NonNull
    public final ConstraintLayout mineVipCl;

    @NonNull
    public final ConstraintLayout mineWalletCl;

    @NonNull
    public final RecyclerView rvWearedMedal;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvCpLevel;

    @NonNull
    public final TextView tvFollowers;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvFriends;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReceivedLevel;

    @NonNull
    public final TextView tvSentLevel;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvVipTitle;

    @NonNull
    public final ImageView vipIdIconIv;

    /**
     * Typed GradientTextViewV2, so bind requires the view under vip_id_tv to be that class or a
     * subclass; a plain TextView there fails with ClassCastException during bind.
     */
    @NonNull
    public final GradientTextViewV2 vipIdTv;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    @NonNull
    public final ConstraintLayout wealthLayout;

    /**
     * Assigns references only and runs no checks, so a caller other than bind can pass nulls
     * despite the annotations. Many parameters share a type, for example eleven ImageViews in a
     * row, so swapping two of them compiles and silently wires the wrong views.
     */
    public FragmentHomeMineBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatarView, @NonNull ConstraintLayout charmLayout, @NonNull ConstraintLayout clProfile, @NonNull ConstraintLayout clSettings, @NonNull ConstraintLayout clSingleAvatar, @NonNull ConstraintLayout clVipId, @NonNull GenderViewBinding genderLayout, @NonNull ImageView ivCharmArrow, @NonNull ImageView ivCopyId, @NonNull ImageView ivCountryFlag, @NonNull ImageView ivDetailArrow, @NonNull ImageView ivEditName, @NonNull ImageView ivMedalArrow, @NonNull ImageView ivSettingsArrow, @NonNull ImageView ivVipArrow, @NonNull ImageView ivVipBadgeLine, @NonNull ImageView ivVipIdArrow, @NonNull ImageView ivWealthArrow, @NonNull LevelIconView levelIconView, @NonNull LinearLayout llCpEntry, @NonNull LinearLayout llFamilyEntry, @NonNull LinearLayout llFollowers, @NonNull LinearLayout llFollowing, @NonNull LinearLayout llFriends, @NonNull LinearLayout llInviteEntry, @NonNull LinearLayout llRankingEntry, @NonNull LinearLayout llUserId, @NonNull ConstraintLayout medalCl, @NonNull LinearLayout mineShopLl, @NonNull ConstraintLayout mineVipCl, @NonNull ConstraintLayout mineWalletCl, @NonNull RecyclerView rvWearedMedal, @NonNull TextView tvCoins, @NonNull TextView tvCpLevel, @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvFriends, @NonNull TextView tvLocation, @NonNull TextView tvNickname, @NonNull TextView tvReceivedLevel, @NonNull TextView tvSentLevel, @NonNull TextView tvUserId, @NonNull TextView tvVipTitle, @NonNull ImageView vipIdIconIv, @NonNull GradientTextViewV2 vipIdTv, @NonNull WealthLevelIconView wealthIcon, @NonNull ConstraintLayout wealthLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.charmLayout = charmLayout;
        this.clProfile = clProfile;
        this.clSettings = clSettings;
        this.clSingleAvatar = clSingleAvatar;
        this.clVipId = clVipId;
        // Stored as the nested binding object; callers reach the gender views through it rather
        // than through fields of this class.
        this.genderLayout = genderLayout;
        this.ivCharmArrow = ivCharmArrow;
        this.ivCopyId = ivCopyId;
        this.ivCountryFlag = ivCountryFlag;
        this.ivDetailArrow = ivDetailArrow;
        this.ivEditName = ivEditName;
        this.ivMedalArrow = ivMedalArrow;
        this.ivSettingsArrow = ivSettingsArrow;
        this.ivVipArrow = ivVipArrow;
        this.ivVipBadgeLine = ivVipBadgeLine;
        this.ivVipIdArrow = ivVipIdArrow;
        this.ivWealthArrow = ivWealthArrow;
        this.levelIconView = levelIconView;
        this.llCpEntry = llCpEntry;
        this.llFamilyEntry = llFamilyEntry;
        this.llFollowers = llFollowers;
        this.llFollowing = llFollowing;
        this.llFriends = llFriends;
        this.llInviteEntry = llInviteEntry;
        this.llRankingEntry = llRankingEntry;
        this.llUserId = llUserId;
        this.medalCl = medalCl;
        this.mineShopLl = mineShopLl;
        this.mineVipCl = mineVipCl;
        this.mineWalletCl = mineWalletCl;
        this.rvWearedMedal = rvWearedMedal;
        this.tvCoins = tvCoins;
        this.tvCpLevel = tvCpLevel;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.tvFriends = tvFriends;
        this.tvLocation = tvLocation;
        this.tvNickname = tvNickname;
        this.tvReceivedLevel = tvReceivedLevel;
        this.tvSentLevel = tvSentLevel;
        this.tvUserId = tvUserId;
        this.tvVipTitle = tvVipTitle;
        this.vipIdIconIv = vipIdIconIv;
        this.vipIdTv = vipIdTv;
        this.wealthIcon = wealthIcon;
        this.wealthLayout = wealthLayout;
    }

    /**
     * Returns the root stored at construction; after bind, that is the very view passed in to
     * bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached; without a parent, the root's layout_
     * attributes from XML are not turned into layout params, so whoever later adds the root
     * supplies them.
     */
    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params generated from it. The attach flag
        // is forced to false so inflate returns the layout's root instead of parent, and bind must
        // receive that root.
        View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
        // The caller's flag is honoured here by a plain addView, which throws NullPointerException
        // when parent is null, so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's own root in both branches, since root is the value inflate
        // returned, never parent.
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentHomeMineBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup and read only after the labelled block, so at
        // that point it names the lookup that failed.
        int id;
        // A break leaves the labelled block at once, skipping all later lookups and the
        // constructor; only a complete run reaches the return inside it.
        missingId: {
            // Lookups follow the ids' alphabetical order, and that order decides the report when
            // several are missing. With both tv_coins and wealth_layout absent, the exception
            // names tv_coins because it is checked first.
            id = R.id.avatar_view;
            // findChildViewById searches rootView's descendants. Its result is cast to the
            // declared type at this assignment, so a view of another class under avatar_view
            // throws ClassCastException instead of reaching the missing-id path.
            FrameAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries the id, which is also the outcome when
            // rootView is not a ViewGroup, since there is then nothing to search.
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.charm_layout;
            ConstraintLayout charmLayout = ViewBindings.findChildViewById(rootView, id);
            if (charmLayout == null) {
                break missingId;
            }
            id = R.id.cl_profile;
            ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
            if (clProfile == null) {
                break missingId;
            }
            id = R.id.cl_settings;
            ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
            if (clSettings == null) {
                break missingId;
            }
            id = R.id.cl_single_avatar;
            ConstraintLayout clSingleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (clSingleAvatar == null) {
                break missingId;
            }
            id = R.id.cl_vip_id;
            ConstraintLayout clVipId = ViewBindings.findChildViewById(rootView, id);
            if (clVipId == null) {
                break missingId;
            }
            id = R.id.gender_layout;
            // Kept as a plain View because its children are bound separately just below; this step
            // only checks that it is present.
            View genderLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (genderLayoutView == null) {
                break missingId;
            }
            // An exception from GenderViewBinding.bind leaves this method directly and never
            // reaches the missing-id message below, although id still holds gender_layout at that
            // moment.
            GenderViewBinding genderLayout = GenderViewBinding.bind(genderLayoutView);
            // Each remaining step repeats the same assign, look up and break pattern. A new child
            // must add its own step here and a matching constructor argument in the same position.
            id = R.id.iv_charm_arrow;
            ImageView ivCharmArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCharmArrow == null) {
                break missingId;
            }
            id = R.id.iv_copy_id;
            ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyId == null) {
                break missingId;
            }
            id = R.id.iv_country_flag;
            ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryFlag == null) {
                break missingId;
            }
            id = R.id.iv_detail_arrow;
            ImageView ivDetailArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailArrow == null) {
                break missingId;
            }
            id = R.id.iv_edit_name;
            ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditName == null) {
                break missingId;
            }
            id = R.id.iv_medal_arrow;
            ImageView ivMedalArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMedalArrow == null) {
                break missingId;
            }
            id = R.id.iv_settings_arrow;
            ImageView ivSettingsArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsArrow == null) {
                break missingId;
            }
            id = R.id.iv_vip_arrow;
            ImageView ivVipArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivVipArrow == null) {
                break missingId;
            }
            id = R.id.iv_vip_badge_line;
            ImageView ivVipBadgeLine = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBadgeLine == null) {
                break missingId;
            }
            id = R.id.iv_vip_id_arrow;
            ImageView ivVipIdArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIdArrow == null) {
                break missingId;
            }
            id = R.id.iv_wealth_arrow;
            ImageView ivWealthArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivWealthArrow == null) {
                break missingId;
            }
            id = R.id.level_icon_view;
            LevelIconView levelIconView = ViewBindings.findChildViewById(rootView, id);
            if (levelIconView == null) {
                break missingId;
            }
            id = R.id.ll_cp_entry;
            LinearLayout llCpEntry = ViewBindings.findChildViewById(rootView, id);
            if (llCpEntry == null) {
                break missingId;
            }
            id = R.id.ll_family_entry;
            LinearLayout llFamilyEntry = ViewBindings.findChildViewById(rootView, id);
            if (llFamilyEntry == null) {
                break missingId;
            }
            id = R.id.ll_followers;
            LinearLayout llFollowers = ViewBindings.findChildViewById(rootView, id);
            if (llFollowers == null) {
                break missingId;
            }
            id = R.id.ll_following;
            LinearLayout llFollowing = ViewBindings.findChildViewById(rootView, id);
            if (llFollowing == null) {
                break missingId;
            }
            id = R.id.ll_friends;
            LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
            if (llFriends == null) {
                break missingId;
            }
            id = R.id.ll_invite_entry;
            LinearLayout llInviteEntry = ViewBindings.findChildViewById(rootView, id);
            if (llInviteEntry == null) {
                break missingId;
            }
            id = R.id.ll_ranking_entry;
            LinearLayout llRankingEntry = ViewBindings.findChildViewById(rootView, id);
            if (llRankingEntry == null) {
                break missingId;
            }
            id = R.id.ll_user_id;
            LinearLayout llUserId = ViewBindings.findChildViewById(rootView, id);
            if (llUserId == null) {
                break missingId;
            }
            id = R.id.medal_cl;
            ConstraintLayout medalCl = ViewBindings.findChildViewById(rootView, id);
            if (medalCl == null) {
                break missingId;
            }
            id = R.id.mine_shop_ll;
            LinearLayout mineShopLl = ViewBindings.findChildViewById(rootView, id);
            if (mineShopLl == null) {
                break missingId;
            }
            id = R.id.mine_vip_cl;
            ConstraintLayout mineVipCl = ViewBindings.findChildViewById(rootView, id);
            if (mineVipCl == null) {
                break missingId;
            }
            id = R.id.mine_wallet_cl;
            ConstraintLayout mineWalletCl = ViewBindings.findChildViewById(rootView, id);
            if (mineWalletCl == null) {
                break missingId;
            }
            id = R.id.rv_weared_medal;
            // Only the RecyclerView is found here; this class sets no adapter or layout manager on
            // it, so those come from the layout or from the screen code.
            RecyclerView rvWearedMedal = ViewBindings.findChildViewById(rootView, id);
            if (rvWearedMedal == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_cp_level;
            TextView tvCpLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvCpLevel == null) {
                break missingId;
            }
            id = R.id.tv_followers;
            TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowers == null) {
                break missingId;
            }
            id = R.id.tv_following;
            TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowing == null) {
                break missingId;
            }
            id = R.id.tv_friends;
            TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
            if (tvFriends == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_received_level;
            TextView tvReceivedLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivedLevel == null) {
                break missingId;
            }
            id = R.id.tv_sent_level;
            TextView tvSentLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvSentLevel == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vip_title;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }
            id = R.id.vip_id_icon_iv;
            ImageView vipIdIconIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIdIconIv == null) {
                break missingId;
            }
            id = R.id.vip_id_tv;
            GradientTextViewV2 vipIdTv = ViewBindings.findChildViewById(rootView, id);
            if (vipIdTv == null) {
                break missingId;
            }
            id = R.id.wealth_icon;
            WealthLevelIconView wealthIcon = ViewBindings.findChildViewById(rootView, id);
            if (wealthIcon == null) {
                break missingId;
            }
            // Last lookup; once it succeeds the method returns inside the block and id is no
            // longer read.
            id = R.id.wealth_layout;
            ConstraintLayout wealthLayout = ViewBindings.findChildViewById(rootView, id);
            if (wealthLayout == null) {
                break missingId;
            }
            // Arguments are positional and must match the constructor's parameter order exactly;
            // the compiler checks only types. The cast requires the layout root to be a
            // ConstraintLayout, and any other root class throws ClassCastException here even
            // though every child was found.
            return new FragmentHomeMineBinding((ConstraintLayout) rootView, avatarView, charmLayout, clProfile, clSettings, clSingleAvatar, clVipId, genderLayout, ivCharmArrow, ivCopyId, ivCountryFlag, ivDetailArrow, ivEditName, ivMedalArrow, ivSettingsArrow, ivVipArrow, ivVipBadgeLine, ivVipIdArrow, ivWealthArrow, levelIconView, llCpEntry, llFamilyEntry, llFollowers, llFollowing, llFriends, llInviteEntry, llRankingEntry, llUserId, medalCl, mineShopLl, mineVipCl, mineWalletCl, rvWearedMedal, tvCoins, tvCpLevel, tvFollowers, tvFollowing, tvFriends, tvLocation, tvNickname, tvReceivedLevel, tvSentLevel, tvUserId, tvVipTitle, vipIdIconIv, vipIdTv, wealthIcon, wealthLayout);
        }
        // Reached only through a break. getResourceName returns the full name with package, type
        // and entry, so a missing tv_nickname yields a message ending in a name of the form
        // package:id/tv_nickname.
        String name = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind or inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
