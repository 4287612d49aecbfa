package app.ui.binding;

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
}
