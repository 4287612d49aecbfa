package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.GiftDialogConstraintLayout;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.party.view.like.LikeFloatLayout;

/**
 * Two constructors fill the same fields from two different layouts with different view types.
 * Fields are declared as broad types (View, ViewGroup, Object) so both can be stored. Nothing on
 * the instance records which constructor ran, so callers must check the runtime type before
 * casting to a narrower type.
 */
public final class RoomPanelBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayout panel;

  public final FrameLayout frameA;

  public final FrameLayout frameB;

  /**
   * Holds a ConstraintLayout from the first constructor and a FrameAvatarView from the second.
   */
  public final ViewGroup avatarGroup;

  public final TextView nameText;

  public final ViewGroup rankGroup;

  public final ViewGroup levelGroup;

  public final ConstraintLayout topBar;

  public final ConstraintLayout bottomBar;

  public final ViewGroup infoGroup;

  public final TextView countText;

  public final View divider;

  public final ImageView coverImage;

  public final ConstraintLayout cardLayout;

  public final LitCornerImageView cornerImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ViewGroup tagGroup;

  public final ImageView iconImage;

  public final ViewGroup leftGroup;

  public final ViewGroup rightGroup;

  public final View footerView;

  public final ImageView badgeImage;

  public final TextView badgeText;

  /**
   * Declared as Object because the first constructor stores a TextView here and the second an
   * AvatarCardBinding2.
   */
  public final Object innerBinding;

  public final View overlay;

  public final ImageView giftIcon;

  public final ImageView flagIcon;

  public final ImageView crownIcon;

  public final ImageView heartIcon;

  public final ImageView starIcon;

  public final ImageView wingIcon;

  public final ImageView hatIcon;

  /**
   * A TextView in the first variant and a FrameLayout in the second, as is frameD.
   */
  public final View frameC;

  public final View frameD;

  public final ImageView effectImage;

  /**
   * A TextView in the first variant and a LevelIconView in the second.
   */
  public final View levelIcon;

  /**
   * A TextView in the first variant and a LikeFloatLayout in the second.
   */
  public final View likeLayout;

  public final View buttonRow;

  public final View actionRow;

  public final ConstraintLayout bottomPanel;

  public final View shadow;

  public final ImageView avatarBadge;

  public final TextView seatText;

  public final ConstraintLayout seatPanel;

  /**
   * A GiftDialogConstraintLayout in the first variant and an AvatarItemBinding in the second. It
   * is not always a View.
   */
  public final Object seatHolder;

  public final ImageView micIcon;

  /**
   * A ShapeableImageView in the first variant and a FrameLayout in the second.
   */
  public final View glowView;

  public final ImageView soundIcon;

  public final ImageView muteIcon;

  public final TextView scoreText;

  public final RecyclerView giftList;

  /**
   * A RecyclerView in the first variant and an AvatarCardBinding2 in the second.
   */
  public final Object giftHolder;

  /**
   * A RecyclerView in the first variant and a ViewHolderBinding in the second.
   */
  public final Object chatHolder;

  public final ImageView closeIcon;

  public final TextView levelText;

  public final TextView priceText;

  public final TextView rewardText;

  public final TextView coinText;

  public final TextView rankText;

  public final TextView rateText;

  public final ImageView rankIcon;

  /**
   * A SwitchCompat in the first variant and a VerticalGradientTextView in the second. Both are
   * TextViews.
   */
  public final TextView countdownText;

  /**
   * A TabLayout in the first variant and a LinearLayout in the second.
   */
  public final ViewGroup sideGroup;

  /**
   * A ViewPager2 in the first variant and a WealthLevelIconView in the second.
   */
  public final ViewGroup wealthGroup;

  public final RecyclerView messageList;

  /**
   * Parameter order differs from field order and from the other constructor. Long runs of
   * parameters share a type (ImageView, TextView, ConstraintLayout), so swapped arguments still
   * compile and only show up as the wrong view at run time.
   */
  public RoomPanelBinding(ConstraintLayout root, OfoAvatarView footerView,
      FrameLayout frameA, TextView nameText,
      ConstraintLayout topBar, ConstraintLayout bottomBar,
      ConstraintLayout cardLayout, ConstraintLayout bottomPanel,
      GiftDialogConstraintLayout seatHolder, ConstraintLayout seatPanel,
      ConstraintLayout avatarGroup, ConstraintLayout rankGroup,
      ConstraintLayout levelGroup, ConstraintLayout infoGroup,
      ConstraintLayout tagGroup, View divider, FrameLayout frameB,
      ImageView coverImage, ShapeableImageView glowView,
      ImageView iconImage, ImageView badgeImage, ImageView giftIcon,
      ImageView flagIcon, ImageView crownIcon, ImageView heartIcon,
      ImageView starIcon, ImageView wingIcon, ImageView hatIcon,
      ImageView effectImage, ImageView avatarBadge, ImageView micIcon,
      ImageView soundIcon, LitCornerImageView cornerImage,
      ImageView muteIcon, LinearLayout panel,
      ConstraintLayout leftGroup, ConstraintLayout rightGroup,
      TextView countText, TextView titleText, TextView subtitleText,
      RecyclerView giftList, TextView badgeText, TextView seatText,
      ImageView closeIcon, RecyclerView messageList,
      RecyclerView giftHolder, RecyclerView chatHolder,
      TextView scoreText, ImageView rankIcon,
      SwitchCompat countdownText, TabLayout sideGroup,
      TextView levelText, TextView priceText,
      TextView rewardText, TextView coinText, TextView rankText,
      TextView rateText, TextView innerBinding, TextView overlay,
      TextView frameC, TextView frameD, TextView levelIcon,
      TextView likeLayout, TextView buttonRow, TextView actionRow,
      TextView shadow, ViewPager2 wealthGroup) {
    this.root = root;
    this.footerView = footerView;
    this.frameA = frameA;
    this.nameText = nameText;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.cardLayout = cardLayout;
    this.bottomPanel = bottomPanel;
    this.seatHolder = seatHolder;
    this.seatPanel = seatPanel;
    this.avatarGroup = avatarGroup;
    this.rankGroup = rankGroup;
    this.levelGroup = levelGroup;
    this.infoGroup = infoGroup;
    this.tagGroup = tagGroup;
    this.divider = divider;
    this.frameB = frameB;
    this.coverImage = coverImage;
    this.glowView = glowView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.giftIcon = giftIcon;
    this.flagIcon = flagIcon;
    this.crownIcon = crownIcon;
    this.heartIcon = heartIcon;
    this.starIcon = starIcon;
    this.wingIcon = wingIcon;
    this.hatIcon = hatIcon;
    this.effectImage = effectImage;
    this.avatarBadge = avatarBadge;
    this.micIcon = micIcon;
    this.soundIcon = soundIcon;
    this.cornerImage = cornerImage;
    this.muteIcon = muteIcon;
    this.panel = panel;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.giftList = giftList;
    this.badgeText = badgeText;
    this.seatText = seatText;
    this.closeIcon = closeIcon;
    this.messageList = messageList;
    this.giftHolder = giftHolder;
    this.chatHolder = chatHolder;
    this.scoreText = scoreText;
    this.rankIcon = rankIcon;
    this.countdownText = countdownText;
    this.sideGroup = sideGroup;
    this.levelText = levelText;
    this.priceText = priceText;
    this.rewardText = rewardText;
    this.coinText = coinText;
    this.rankText = rankText;
    this.rateText = rateText;
    this.innerBinding = innerBinding;
    this.overlay = overlay;
    this.frameC = frameC;
    this.frameD = frameD;
    this.levelIcon = levelIcon;
    this.likeLayout = likeLayout;
    this.buttonRow = buttonRow;
    this.actionRow = actionRow;
    this.shadow = shadow;
    this.wealthGroup = wealthGroup;
  }

  /**
   * Second variant, with the same number of fields but different types. Here innerBinding and
   * giftHolder are AvatarCardBinding2 instances, and seatHolder and chatHolder are nested bindings
   * rather than views.
   */
  public RoomPanelBinding(ConstraintLayout root, LinearLayout panel,
      FrameLayout frameA, FrameLayout frameB,
      FrameAvatarView avatarGroup, TextView nameText,
      LinearLayout rankGroup, LinearLayout levelGroup,
      ConstraintLayout topBar, ConstraintLayout bottomBar,
      LinearLayout infoGroup, TextView countText, View divider,
      ImageView coverImage, ConstraintLayout cardLayout,
      LitCornerImageView cornerImage, TextView titleText,
      TextView subtitleText, LinearLayout tagGroup,
      ImageView iconImage, FrameLayout leftGroup,
      FrameLayout rightGroup, LinearLayout footerView,
      ImageView badgeImage, TextView badgeText,
      AvatarCardBinding2 innerBinding, LinearLayout overlay,
      ImageView giftIcon, ImageView flagIcon, ImageView crownIcon,
      ImageView heartIcon, ImageView starIcon, ImageView wingIcon,
      ImageView hatIcon, FrameLayout frameC, FrameLayout frameD,
      ImageView effectImage, LevelIconView levelIcon,
      LikeFloatLayout likeLayout, LinearLayout buttonRow,
      LinearLayout actionRow, ConstraintLayout bottomPanel,
      View shadow, ImageView avatarBadge, TextView seatText,
      ConstraintLayout seatPanel, AvatarItemBinding seatHolder,
      ImageView micIcon, FrameLayout glowView, ImageView soundIcon,
      ImageView muteIcon, TextView scoreText, RecyclerView giftList,
      AvatarCardBinding2 giftHolder, ViewHolderBinding chatHolder,
      ImageView closeIcon, TextView levelText,
      TextView priceText, TextView rewardText, TextView coinText,
      TextView rankText, TextView rateText, ImageView rankIcon,
      VerticalGradientTextView countdownText, LinearLayout sideGroup,
      WealthLevelIconView wealthGroup, RecyclerView messageList) {
    this.root = root;
    this.panel = panel;
    this.frameA = frameA;
    this.frameB = frameB;
    this.avatarGroup = avatarGroup;
    this.nameText = nameText;
    this.rankGroup = rankGroup;
    this.levelGroup = levelGroup;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.infoGroup = infoGroup;
    this.countText = countText;
    this.divider = divider;
    this.coverImage = coverImage;
    this.cardLayout = cardLayout;
    this.cornerImage = cornerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tagGroup = tagGroup;
    this.iconImage = iconImage;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
    this.footerView = footerView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.innerBinding = innerBinding;
    this.overlay = overlay;
    this.giftIcon = giftIcon;
    this.flagIcon = flagIcon;
    this.crownIcon = crownIcon;
    this.heartIcon = heartIcon;
    this.starIcon = starIcon;
    this.wingIcon = wingIcon;
    this.hatIcon = hatIcon;
    this.frameC = frameC;
    this.frameD = frameD;
    this.effectImage = effectImage;
    this.levelIcon = levelIcon;
    this.likeLayout = likeLayout;
    this.buttonRow = buttonRow;
    this.actionRow = actionRow;
    this.bottomPanel = bottomPanel;
    this.shadow = shadow;
    this.avatarBadge = avatarBadge;
    this.seatText = seatText;
    this.seatPanel = seatPanel;
    this.seatHolder = seatHolder;
    this.micIcon = micIcon;
    this.glowView = glowView;
    this.soundIcon = soundIcon;
    this.muteIcon = muteIcon;
    this.scoreText = scoreText;
    this.giftList = giftList;
    this.giftHolder = giftHolder;
    this.chatHolder = chatHolder;
    this.closeIcon = closeIcon;
    this.levelText = levelText;
    this.priceText = priceText;
    this.rewardText = rewardText;
    this.coinText = coinText;
    this.rankText = rankText;
    this.rateText = rateText;
    this.rankIcon = rankIcon;
    this.countdownText = countdownText;
    this.sideGroup = sideGroup;
    this.wealthGroup = wealthGroup;
    this.messageList = messageList;
  }

  @Override
  public View getRoot() {
    return root;
  }

    /** Binds the party_dialog_member_profile layout: each view is looked up by the id named after its field. */
    public static RoomPanelBinding bind(View root) {
        LinearLayout panel = ViewLookup.first(root, R.id.panel);
        FrameLayout frameA = ViewLookup.first(root, R.id.frameA);
        FrameLayout frameB = ViewLookup.first(root, R.id.frameB);
        FrameAvatarView avatarGroup = ViewLookup.first(root, R.id.avatarGroup);
        TextView nameText = ViewLookup.first(root, R.id.nameText);
        LinearLayout rankGroup = ViewLookup.first(root, R.id.rankGroup);
        LinearLayout levelGroup = ViewLookup.first(root, R.id.levelGroup);
        ConstraintLayout topBar = ViewLookup.first(root, R.id.topBar);
        ConstraintLayout bottomBar = ViewLookup.first(root, R.id.bottomBar);
        LinearLayout infoGroup = ViewLookup.first(root, R.id.infoGroup);
        TextView countText = ViewLookup.first(root, R.id.countText);
        View divider = ViewLookup.first(root, R.id.divider);
        ImageView coverImage = ViewLookup.first(root, R.id.coverImage);
        ConstraintLayout cardLayout = ViewLookup.first(root, R.id.cardLayout);
        LitCornerImageView cornerImage = ViewLookup.first(root, R.id.cornerImage);
        TextView titleText = ViewLookup.first(root, R.id.titleText);
        TextView subtitleText = ViewLookup.first(root, R.id.subtitleText);
        LinearLayout tagGroup = ViewLookup.first(root, R.id.tagGroup);
        ImageView iconImage = ViewLookup.first(root, R.id.iconImage);
        FrameLayout leftGroup = ViewLookup.first(root, R.id.leftGroup);
        FrameLayout rightGroup = ViewLookup.first(root, R.id.rightGroup);
        LinearLayout footerView = ViewLookup.first(root, R.id.footerView);
        ImageView badgeImage = ViewLookup.first(root, R.id.badgeImage);
        TextView badgeText = ViewLookup.first(root, R.id.badgeText);
        AvatarCardBinding2 innerBinding = AvatarCardBinding2.bindGender(ViewLookup.first(root, R.id.innerBinding));
        LinearLayout overlay = ViewLookup.first(root, R.id.overlay);
        ImageView giftIcon = ViewLookup.first(root, R.id.giftIcon);
        ImageView flagIcon = ViewLookup.first(root, R.id.flagIcon);
        ImageView crownIcon = ViewLookup.first(root, R.id.crownIcon);
        ImageView heartIcon = ViewLookup.first(root, R.id.heartIcon);
        ImageView starIcon = ViewLookup.first(root, R.id.starIcon);
        ImageView wingIcon = ViewLookup.first(root, R.id.wingIcon);
        ImageView hatIcon = ViewLookup.first(root, R.id.hatIcon);
        FrameLayout frameC = ViewLookup.first(root, R.id.frameC);
        FrameLayout frameD = ViewLookup.first(root, R.id.frameD);
        ImageView effectImage = ViewLookup.first(root, R.id.effectImage);
        LevelIconView levelIcon = ViewLookup.first(root, R.id.levelIcon);
        LikeFloatLayout likeLayout = ViewLookup.first(root, R.id.likeLayout);
        LinearLayout buttonRow = ViewLookup.first(root, R.id.buttonRow);
        LinearLayout actionRow = ViewLookup.first(root, R.id.actionRow);
        ConstraintLayout bottomPanel = ViewLookup.first(root, R.id.bottomPanel);
        View shadow = ViewLookup.first(root, R.id.shadow);
        ImageView avatarBadge = ViewLookup.first(root, R.id.avatarBadge);
        TextView seatText = ViewLookup.first(root, R.id.seatText);
        ConstraintLayout seatPanel = ViewLookup.first(root, R.id.seatPanel);
        AvatarItemBinding seatHolder = AvatarItemBinding.bind(ViewLookup.first(root, R.id.seatHolder));
        ImageView micIcon = ViewLookup.first(root, R.id.micIcon);
        FrameLayout glowView = ViewLookup.first(root, R.id.glowView);
        ImageView soundIcon = ViewLookup.first(root, R.id.soundIcon);
        ImageView muteIcon = ViewLookup.first(root, R.id.muteIcon);
        TextView scoreText = ViewLookup.first(root, R.id.scoreText);
        RecyclerView giftList = ViewLookup.first(root, R.id.giftList);
        AvatarCardBinding2 giftHolder = null; // the couple card is bound by the dialog itself
        ViewHolderBinding chatHolder = null; // no bind(View) for this include
        ImageView closeIcon = ViewLookup.first(root, R.id.closeIcon);
        TextView levelText = ViewLookup.first(root, R.id.levelText);
        TextView priceText = ViewLookup.first(root, R.id.priceText);
        TextView rewardText = ViewLookup.first(root, R.id.rewardText);
        TextView coinText = ViewLookup.first(root, R.id.coinText);
        TextView rankText = ViewLookup.first(root, R.id.rankText);
        TextView rateText = ViewLookup.first(root, R.id.rateText);
        ImageView rankIcon = ViewLookup.first(root, R.id.rankIcon);
        VerticalGradientTextView countdownText = ViewLookup.first(root, R.id.countdownText);
        LinearLayout sideGroup = ViewLookup.first(root, R.id.sideGroup);
        WealthLevelIconView wealthGroup = ViewLookup.first(root, R.id.wealthGroup);
        RecyclerView messageList = ViewLookup.first(root, R.id.messageList);
        return new RoomPanelBinding((ConstraintLayout) root, panel, frameA, frameB, avatarGroup, nameText, rankGroup, levelGroup, topBar, bottomBar, infoGroup, countText, divider, coverImage, cardLayout, cornerImage, titleText, subtitleText, tagGroup, iconImage, leftGroup, rightGroup, footerView, badgeImage, badgeText, innerBinding, overlay, giftIcon, flagIcon, crownIcon, heartIcon, starIcon, wingIcon, hatIcon, frameC, frameD, effectImage, levelIcon, likeLayout, buttonRow, actionRow, bottomPanel, shadow, avatarBadge, seatText, seatPanel, seatHolder, micIcon, glowView, soundIcon, muteIcon, scoreText, giftList, giftHolder, chatHolder, closeIcon, levelText, priceText, rewardText, coinText, rankText, rateText, rankIcon, countdownText, sideGroup, wealthGroup, messageList);
    }

    public static RoomPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.party_dialog_member_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Views looked up by id in the root (first used by the party_dialog_member_profile layout).
    public android.widget.TextView getTvAiAvatarEntry() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvAiAvatarEntry);
    }

    public android.view.View getLlMention() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.llMention);
    }

    public android.view.View getLlGift() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.llGift);
    }

    public android.view.View getTvMessage() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvMessage);
    }

    public android.view.View getFlManage() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.flManage);
    }

    public android.view.View getLlFollow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.llFollow);
    }

    public android.view.View getLlChat() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.llChat);
    }

    public android.view.View getTopActions() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.topActions);
    }

    public android.widget.ImageView getIvMicState() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivMicState);
    }

    public android.view.View getClLike() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clLike);
    }

    public android.view.View getAdminAction() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.adminAction);
    }

    public android.view.View getLeaveMic() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.leaveMic);
    }

    public android.widget.ImageView getIvLeaveMic() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivLeaveMic);
    }

    public android.view.View getMuteMic() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.muteMic);
    }

    public android.widget.ImageView getIvMuteMic() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivMuteMic);
    }

    public android.view.View getIvReport() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivReport);
    }

    public android.view.View getAddAdmin() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.addAdmin);
    }

    public android.view.View getRole() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.role);
    }

    /** The user's medal badge (an include of the badge layout). */
    public AvatarItemBinding getMemberLevelInfo() {
        return AvatarItemBinding.bind(ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.memberLevelInfo));
    }

    public android.view.View getIvVipBadge() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivVipBadge);
    }

    public android.view.View getWealthIcon() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.wealthIcon);
    }

    public android.view.View getIvAgent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivAgent);
    }

    public android.widget.ImageView getIvNewUserTagLocation() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivNewUserTagLocation);
    }

    public android.view.View getLlUserId() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.llUserId);
    }

    public android.view.View getClVipId() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clVipId);
    }

    public android.widget.TextView getVipIdTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.vipIdTv);
    }

    public android.widget.ImageView getVipIdIconIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.vipIdIconIv);
    }

    public android.view.View getFamilyRoleIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyRoleIv);
    }

    public android.widget.ImageView getFamilyCover() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyCover);
    }

    public android.view.View getFamilyInviteBtn() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyInviteBtn);
    }

    public android.view.View getFamilyArrow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyArrow);
    }

    public android.view.View getFamilyCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.familyCl);
    }

    public android.view.View getPartnersRv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.partnersRv);
    }

    public android.view.View getFlSingleAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.flSingleAvatar);
    }

    public android.view.View getIvPinkBg() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivPinkBg);
    }

    public android.view.View getIvSuitSkin() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivSuitSkin);
    }

    public android.view.View getTvGetOutfit() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvGetOutfit);
    }

    public android.view.View getFlNewLikeNum() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.flNewLikeNum);
    }

    /** The like animation layer (the like click plays its float animation). */
    public View getLikeFloatLayout() {
        return likeLayout;
    }

    /** The dialog's root, under the name the mention click posts its task on. */
    public View getRootLayout() {
        return getRoot();
    }
}
