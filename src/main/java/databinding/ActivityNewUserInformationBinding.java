/*
 * Holds the root FrameLayout and 68 views of one profile screen as public final fields, filled
 * once by the public constructor. There is no inflate or bind: the caller finds every view and
 * passes it in, and the binding checks none of them. Most fields are plain View. The ones typed as
 * TextView, ImageView, layouts or library widgets are those whose class-specific methods callers
 * can reach without casting. getRoot hands the root back as a FrameLayout.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ui.common.CircleIndicator2;
import org.libpag.PAGImageView;

/**
 * View binding for the other user's profile screen (NewUserInformationActivity), which inflates its
 * layout and looks the views up itself, in the order of this constructor.
 */
public final class ActivityNewUserInformationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout, so callers get that type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View accost;

  @NonNull
  public final View actionLl;

  @NonNull
  public final View authentication;

  @NonNull
  public final View bgPartyEntryShadow;

  @NonNull
  public final View bgSayHiShadow;

  /**
   * Typed TextView so its text can be set directly, as with the other TextView fields below.
   */
  @NonNull
  public final TextView bio;

  @NonNull
  public final View bioTitle;

  @NonNull
  public final View bottomCard;

  @NonNull
  public final ImageView chatIv;

  @NonNull
  public final View checkLl;

  @NonNull
  public final CircleIndicator2 circleIndicator;

  @NonNull
  public final View clParty;

  @NonNull
  public final View clSayHi;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View countryCl;

  @NonNull
  public final View crownIcon;

  @NonNull
  public final View decorIcon;

  @NonNull
  public final View deleteLl;

  @NonNull
  public final TextView detailTextA;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View fakeToolBar;

  @NonNull
  public final View flBan;

  @NonNull
  public final View flUserDetail;

  @NonNull
  public final View followIcon;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View giftIcon;

  @NonNull
  public final View heartIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View interestsTitle;

  @NonNull
  public final InterestsView interestsView;

  @NonNull
  public final View ivActionBg;

  /**
   * An ImageView, while ivAvatarBg and ivActionBg are plain View, so only this one takes an image
   * without a cast.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final View ivOnline;

  @NonNull
  public final View ivSayHiFive;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final TextView newOnlineStatus;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final View overlayFrame;

  /**
   * A libpag view, kept at its own class so its PAG-specific methods are reachable directly.
   */
  @NonNull
  public final PAGImageView pagHand;

  @NonNull
  public final View pagerIconA;

  @NonNull
  public final View pagerIconB;

  /**
   * Stays a ViewStub reference: ViewStub.inflate replaces the stub in its parent once and returns
   * the new view. After that this field points at a detached stub, and a second inflate throws
   * IllegalStateException.
   */
  @NonNull
  public final ViewStub partyTagVs;

  @NonNull
  public final ImageView petAvatar;

  @NonNull
  public final View petInfoLl;

  @NonNull
  public final TextView petTitle;

  @NonNull
  public final View photoFrame1;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final View roomTv;

  @NonNull
  public final View sameInterestsTitle;

  /**
   * A NestedScrollView, so its scroll position and listeners are available without a cast.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * One of two FlexboxLayout fields, the other being tagFlow; both are typed FlexboxLayout, so the
   * caller can use that class's methods on either directly.
   */
  @NonNull
  public final FlexboxLayout selectTagsFlexBox;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final View starCl;

  @NonNull
  public final View startTitle;

  @NonNull
  public final TextView statusTextTwo;

  @NonNull
  public final View superLike;

  @NonNull
  public final View superLikeCl;

  @NonNull
  public final FlexboxLayout tagFlow;

  @NonNull
  public final View topBg;

  /**
   * A ViewPager2, so the caller can set its adapter and register page callbacks without a cast.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View whiteToolBar;

  /**
   * Parameters after rootView run in ASCII order of their names, with capitals before lower case,
   * so countText precedes countryCl and pagHand precedes pagerIconA. Keep a new view in that order
   * and update the caller. Most parameters share the type View, so two of them passed in swapped
   * positions still compile and silently put each view in the other's field.
   */
  public ActivityNewUserInformationBinding(@NonNull FrameLayout rootView,
      @NonNull View accost,
      @NonNull View actionLl,
      @NonNull View authentication,
      @NonNull View bgPartyEntryShadow,
      @NonNull View bgSayHiShadow,
      @NonNull TextView bio,
      @NonNull View bioTitle,
      @NonNull View bottomCard,
      @NonNull ImageView chatIv,
      @NonNull View checkLl,
      @NonNull CircleIndicator2 circleIndicator,
      @NonNull View clParty,
      @NonNull View clSayHi,
      @NonNull TextView countText,
      @NonNull View countryCl,
      @NonNull View crownIcon,
      @NonNull View decorIcon,
      @NonNull View deleteLl,
      @NonNull TextView detailTextA,
      @NonNull TextView distance,
      @NonNull View fakeToolBar,
      @NonNull View flBan,
      @NonNull View flUserDetail,
      @NonNull View followIcon,
      @NonNull TextView followersText,
      @NonNull TextView followingText,
      @NonNull ImageView footerIcon,
      @NonNull TextView footerText,
      @NonNull View giftIcon,
      @NonNull View heartIcon,
      @NonNull ImageView infoIcon,
      @NonNull TextView infoText,
      @NonNull View interestsTitle,
      @NonNull InterestsView interestsView,
      @NonNull View ivActionBg,
      @NonNull ImageView ivAvatar,
      @NonNull View ivAvatarBg,
      @NonNull View ivOnline,
      @NonNull View ivSayHiFive,
      @NonNull ImageView leadingIcon,
      @NonNull TextView likesText,
      @NonNull ImageView meAvatar,
      @NonNull TextView newOnlineStatus,
      @NonNull ImageView otherAvatar,
      @NonNull View overlayFrame,
      @NonNull PAGImageView pagHand,
      @NonNull View pagerIconA,
      @NonNull View pagerIconB,
      @NonNull ViewStub partyTagVs,
      @NonNull ImageView petAvatar,
      @NonNull View petInfoLl,
      @NonNull TextView petTitle,
      @NonNull View photoFrame1,
      @NonNull TextView rankText,
      @NonNull View roomTv,
      @NonNull View sameInterestsTitle,
      @NonNull NestedScrollView scrollContainer,
      @NonNull FlexboxLayout selectTagsFlexBox,
      @NonNull ImageView shareIcon,
      @NonNull View starCl,
      @NonNull View startTitle,
      @NonNull TextView statusTextTwo,
      @NonNull View superLike,
      @NonNull View superLikeCl,
      @NonNull FlexboxLayout tagFlow,
      @NonNull View topBg,
      @NonNull ViewPager2 viewPager,
      @NonNull View whiteToolBar) {
    // Each argument is stored unchanged in the field of the same name; nothing is looked up here
    // and no field is set anywhere else, so the views stay fixed for the binding's life.
    this.rootView = rootView;
    this.accost = accost;
    this.actionLl = actionLl;
    this.authentication = authentication;
    this.bgPartyEntryShadow = bgPartyEntryShadow;
    this.bgSayHiShadow = bgSayHiShadow;
    this.bio = bio;
    this.bioTitle = bioTitle;
    this.bottomCard = bottomCard;
    this.chatIv = chatIv;
    this.checkLl = checkLl;
    this.circleIndicator = circleIndicator;
    this.clParty = clParty;
    this.clSayHi = clSayHi;
    this.countText = countText;
    this.countryCl = countryCl;
    this.crownIcon = crownIcon;
    this.decorIcon = decorIcon;
    this.deleteLl = deleteLl;
    this.detailTextA = detailTextA;
    this.distance = distance;
    this.fakeToolBar = fakeToolBar;
    this.flBan = flBan;
    this.flUserDetail = flUserDetail;
    this.followIcon = followIcon;
    this.followersText = followersText;
    this.followingText = followingText;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.giftIcon = giftIcon;
    this.heartIcon = heartIcon;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.interestsTitle = interestsTitle;
    this.interestsView = interestsView;
    this.ivActionBg = ivActionBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivOnline = ivOnline;
    this.ivSayHiFive = ivSayHiFive;
    this.leadingIcon = leadingIcon;
    this.likesText = likesText;
    this.meAvatar = meAvatar;
    this.newOnlineStatus = newOnlineStatus;
    this.otherAvatar = otherAvatar;
    this.overlayFrame = overlayFrame;
    this.pagHand = pagHand;
    this.pagerIconA = pagerIconA;
    this.pagerIconB = pagerIconB;
    this.partyTagVs = partyTagVs;
    this.petAvatar = petAvatar;
    this.petInfoLl = petInfoLl;
    this.petTitle = petTitle;
    this.photoFrame1 = photoFrame1;
    this.rankText = rankText;
    this.roomTv = roomTv;
    this.sameInterestsTitle = sameInterestsTitle;
    this.scrollContainer = scrollContainer;
    this.selectTagsFlexBox = selectTagsFlexBox;
    this.shareIcon = shareIcon;
    this.starCl = starCl;
    this.startTitle = startTitle;
    this.statusTextTwo = statusTextTwo;
    this.superLike = superLike;
    this.superLikeCl = superLikeCl;
    this.tagFlow = tagFlow;
    this.topBg = topBg;
    this.viewPager = viewPager;
    this.whiteToolBar = whiteToolBar;
  }

  /**
   * Covariant return: narrows ViewBinding's View to FrameLayout for callers that hold this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
