/*
 * Gathers the views of a profile screen into one object. Two constructors fill the same fields
 * from two different layouts, and variant records which one ran; getRoot and every getter depend
 * on it. bind and inflate build only variant 1, from fragment_profile_edit, with a
 * NestedScrollView root. A field whose name joins two words holds a differently typed view in each
 * variant, so it is declared with a common supertype and must be cast to match variant. The
 * getters cache nothing: each call searches the tree under getRoot for its id.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ui.common.SimpleRoundProgress;

// Holds the views of two different layouts; variant tells which constructor filled it.
public final class DialogProfileBinding implements ViewBinding {
  /**
   * Set to 0 by the constructor that takes mainLayout first and to 1 by the one that takes
   * scrollView first. getRoot returns scrollView for any value other than 0, and every field whose
   * name joins two words depends on it.
   */
  public final int variant;

  /**
   * The root view in variant 0; in variant 1 it is a child LinearLayout inside scrollView.
   */
  public final LinearLayout mainLayout;

  /**
   * Declared as Object because variant 0 stores a SectionBinding here and variant 1 an
   * OfoAvatarView. Check variant before casting, since the wrong cast throws ClassCastException.
   */
  public final Object avatarOrInclude;

  /**
   * A ConstraintLayout in variant 0 and a RecyclerView in variant 1, so only ViewGroup methods are
   * usable without a cast.
   */
  public final ViewGroup listOrLayout;

  /**
   * A ConstraintLayout in variant 0 and a SimpleRoundProgress in variant 1.
   */
  public final View progressOrLayout;

  /**
   * Like layoutOrText2 and layoutOrText3, a ConstraintLayout in variant 0 and a TextView in
   * variant 1, hence the View type.
   */
  public final View layoutOrText1;

  public final View layoutOrText2;

  public final LinearLayout linearLayout1;

  public final View layoutOrText3;

  public final LinearLayout linearLayout2;

  /**
   * An EditText in variant 0 and a plain TextView in variant 1. Setting text works on both, but
   * EditText-specific calls need variant 0 and a cast.
   */
  public final TextView inputOrText1;

  public final TextView inputOrText2;

  /**
   * A FrameLayout in variant 0 and a LinearLayout in variant 1.
   */
  public final ViewGroup frameOrLinear;

  /**
   * A SectionBinding in variant 0 and a FlowLayout in variant 1, so like avatarOrInclude it is
   * typed Object.
   */
  public final Object flowOrInclude;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  public final TextView text1;

  public final LinearLayout linearLayout3;

  public final TextView text2;

  public final TextView text3;

  /**
   * Same split as avatarOrInclude: a SectionBinding in variant 0 and an OfoAvatarView in variant
   * 1.
   */
  public final Object secondAvatarOrInclude;

  /**
   * Not final and assigned only by the variant 0 constructor, so in variant 1 it stays null unless
   * something sets it later.
   */
  public FrameLayout frameLayout;

  public final TextView text4;

  public final ImageView image4;

  public final TextView text5;

  /**
   * A ProgressBar in variant 0 and a TextView in variant 1.
   */
  public final View progressOrText;

  /**
   * A ConstraintLayout in variant 0 and a constraint Group in variant 1.
   */
  public final View layoutOrGroup;

  public final ImageView image5;

  public final AppCompatTextView compatText;

  public final LinearLayout linearLayout4;

  /**
   * The root view in variant 1; in variant 0 it is a child passed among the other views.
   */
  public final NestedScrollView scrollView;

  public final TextView text6;

  /**
   * An AppCompatTextView in variant 0 and a plain TextView in variant 1, so the field keeps the
   * wider type.
   */
  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public final TextView text10;

  public final TextView text11;

  public final TextView text12;

  public final TextView text13;

  public final TextView text14;

  public final TextView text15;

  public final TextView text16;

  public final TextView text17;

  /**
   * Builds variant 0, whose root is mainLayout. Java requires every final field to be assigned
   * here, and each parameter goes to exactly one field.
   */
  public DialogProfileBinding(LinearLayout mainLayout, SectionBinding avatarOrInclude,
      ConstraintLayout listOrLayout, ConstraintLayout progressOrLayout,
      ConstraintLayout layoutOrText1, ConstraintLayout layoutOrText2, LinearLayout linearLayout1,
      ConstraintLayout layoutOrText3, LinearLayout linearLayout2, EditText inputOrText1,
      EditText inputOrText2, FrameLayout frameOrLinear, SectionBinding flowOrInclude,
      ImageView image1, ImageView image2, ImageView image3, TextView text1,
      LinearLayout linearLayout3, TextView text2, TextView text3,
      SectionBinding secondAvatarOrInclude, FrameLayout frameLayout, TextView text4,
      ImageView image4, TextView text5, ProgressBar progressOrText,
      ConstraintLayout layoutOrGroup, ImageView image5, AppCompatTextView compatText,
      LinearLayout linearLayout4, NestedScrollView scrollView, TextView text6,
      AppCompatTextView text7, TextView text8, TextView text9, TextView text10, TextView text11,
      TextView text12, TextView text13, TextView text14, TextView text15, TextView text16,
      TextView text17) {
    variant = 0;
    this.mainLayout = mainLayout;
    this.avatarOrInclude = avatarOrInclude;
    this.listOrLayout = listOrLayout;
    this.progressOrLayout = progressOrLayout;
    this.layoutOrText1 = layoutOrText1;
    this.layoutOrText2 = layoutOrText2;
    this.linearLayout1 = linearLayout1;
    this.layoutOrText3 = layoutOrText3;
    this.linearLayout2 = linearLayout2;
    this.inputOrText1 = inputOrText1;
    this.inputOrText2 = inputOrText2;
    this.frameOrLinear = frameOrLinear;
    this.flowOrInclude = flowOrInclude;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.text1 = text1;
    this.linearLayout3 = linearLayout3;
    this.text2 = text2;
    this.text3 = text3;
    this.secondAvatarOrInclude = secondAvatarOrInclude;
    this.frameLayout = frameLayout;
    this.text4 = text4;
    this.image4 = image4;
    this.text5 = text5;
    this.progressOrText = progressOrText;
    this.layoutOrGroup = layoutOrGroup;
    this.image5 = image5;
    this.compatText = compatText;
    this.linearLayout4 = linearLayout4;
    this.scrollView = scrollView;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
  }

  @Override
  public final View getRoot() {
    // Only 0 selects mainLayout; every other value, including 1, falls through to scrollView.
    switch (variant) {
      case 0:
        return mainLayout;
      default:
        return scrollView;
    }
  }

  /**
   * Builds variant 1, with a parameter order unlike the field order (text7 comes last). Every
   * field except frameLayout is assigned.
   */
  public DialogProfileBinding(NestedScrollView scrollView, LinearLayout mainLayout, TextView text1,
      TextView text2, TextView text3, TextView text4, TextView text5, LinearLayout linearLayout1,
      ImageView image1, ImageView image2, TextView text6, AppCompatTextView compatText,
      OfoAvatarView avatarOrInclude, TextView text8, FlowLayout flowOrInclude, ImageView image3,
      TextView text9, LinearLayout linearLayout2, TextView text10, TextView text11,
      TextView text12, LinearLayout linearLayout3, TextView text13, TextView text14,
      OfoAvatarView secondAvatarOrInclude, TextView text15, RecyclerView listOrLayout,
      TextView text16, SimpleRoundProgress progressOrLayout, ImageView image4, ImageView image5,
      TextView text17, TextView layoutOrText1, TextView layoutOrText2, LinearLayout linearLayout4,
      TextView layoutOrText3, Group layoutOrGroup, TextView inputOrText1, TextView inputOrText2,
      LinearLayout frameOrLinear, TextView progressOrText, TextView text7) {
    variant = 1;
    this.scrollView = scrollView;
    this.mainLayout = mainLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.linearLayout1 = linearLayout1;
    this.image1 = image1;
    this.image2 = image2;
    this.text6 = text6;
    this.compatText = compatText;
    this.avatarOrInclude = avatarOrInclude;
    this.text8 = text8;
    this.flowOrInclude = flowOrInclude;
    this.image3 = image3;
    this.text9 = text9;
    this.linearLayout2 = linearLayout2;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.linearLayout3 = linearLayout3;
    this.text13 = text13;
    this.text14 = text14;
    this.secondAvatarOrInclude = secondAvatarOrInclude;
    this.text15 = text15;
    this.listOrLayout = listOrLayout;
    this.text16 = text16;
    this.progressOrLayout = progressOrLayout;
    this.image4 = image4;
    this.image5 = image5;
    this.text17 = text17;
    this.layoutOrText1 = layoutOrText1;
    this.layoutOrText2 = layoutOrText2;
    this.linearLayout4 = linearLayout4;
    this.layoutOrText3 = layoutOrText3;
    this.layoutOrGroup = layoutOrGroup;
    this.inputOrText1 = inputOrText1;
    this.inputOrText2 = inputOrText2;
    this.frameOrLinear = frameOrLinear;
    this.progressOrText = progressOrText;
    this.text7 = text7;
  }

    /** Binds the fragment_profile_edit layout: each view is looked up by the id named after its field. */
    public static DialogProfileBinding bind(View root) {
        // Each lookup searches the tree under root for one id. The locals are then handed over in
        // the variant 1 constructor's order, not the field order.
        LinearLayout mainLayout = ViewLookup.first(root, R.id.mainLayout);
        TextView text1 = ViewLookup.first(root, R.id.text1);
        TextView text2 = ViewLookup.first(root, R.id.text2);
        TextView text3 = ViewLookup.first(root, R.id.text3);
        TextView text4 = ViewLookup.first(root, R.id.text4);
        TextView text5 = ViewLookup.first(root, R.id.text5);
        LinearLayout linearLayout1 = ViewLookup.first(root, R.id.linearLayout1);
        ImageView image1 = ViewLookup.first(root, R.id.image1);
        ImageView image2 = ViewLookup.first(root, R.id.image2);
        TextView text6 = ViewLookup.first(root, R.id.text6);
        AppCompatTextView compatText = ViewLookup.first(root, R.id.compatText);
        OfoAvatarView avatarOrInclude = ViewLookup.first(root, R.id.avatarOrInclude);
        TextView text8 = ViewLookup.first(root, R.id.text8);
        FlowLayout flowOrInclude = ViewLookup.first(root, R.id.flowOrInclude);
        ImageView image3 = ViewLookup.first(root, R.id.image3);
        TextView text9 = ViewLookup.first(root, R.id.text9);
        LinearLayout linearLayout2 = ViewLookup.first(root, R.id.linearLayout2);
        TextView text10 = ViewLookup.first(root, R.id.text10);
        TextView text11 = ViewLookup.first(root, R.id.text11);
        TextView text12 = ViewLookup.first(root, R.id.text12);
        LinearLayout linearLayout3 = ViewLookup.first(root, R.id.linearLayout3);
        TextView text13 = ViewLookup.first(root, R.id.text13);
        TextView text14 = ViewLookup.first(root, R.id.text14);
        OfoAvatarView secondAvatarOrInclude = ViewLookup.first(root, R.id.secondAvatarOrInclude);
        TextView text15 = ViewLookup.first(root, R.id.text15);
        RecyclerView listOrLayout = ViewLookup.first(root, R.id.listOrLayout);
        TextView text16 = ViewLookup.first(root, R.id.text16);
        SimpleRoundProgress progressOrLayout = ViewLookup.first(root, R.id.progressOrLayout);
        ImageView image4 = ViewLookup.first(root, R.id.image4);
        ImageView image5 = ViewLookup.first(root, R.id.image5);
        TextView text17 = ViewLookup.first(root, R.id.text17);
        TextView layoutOrText1 = ViewLookup.first(root, R.id.layoutOrText1);
        TextView layoutOrText2 = ViewLookup.first(root, R.id.layoutOrText2);
        LinearLayout linearLayout4 = ViewLookup.first(root, R.id.linearLayout4);
        TextView layoutOrText3 = ViewLookup.first(root, R.id.layoutOrText3);
        Group layoutOrGroup = ViewLookup.first(root, R.id.layoutOrGroup);
        TextView inputOrText1 = ViewLookup.first(root, R.id.inputOrText1);
        TextView inputOrText2 = ViewLookup.first(root, R.id.inputOrText2);
        LinearLayout frameOrLinear = ViewLookup.first(root, R.id.frameOrLinear);
        TextView progressOrText = ViewLookup.first(root, R.id.progressOrText);
        TextView text7 = ViewLookup.first(root, R.id.text7);
        // Always builds variant 1, and root must be a NestedScrollView or the cast throws
        // ClassCastException.
        return new DialogProfileBinding((NestedScrollView) root, mainLayout, text1, text2, text3, text4, text5, linearLayout1, image1, image2, text6, compatText, avatarOrInclude, text8, flowOrInclude, image3, text9, linearLayout2, text10, text11, text12, linearLayout3, text13, text14, secondAvatarOrInclude, text15, listOrLayout, text16, progressOrLayout, image4, image5, text17, layoutOrText1, layoutOrText2, linearLayout4, layoutOrText3, layoutOrGroup, inputOrText1, inputOrText2, frameOrLinear, progressOrText, text7);
    }

    public static DialogProfileBinding inflate(android.view.LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static DialogProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // parent without adding the view; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after the optional attach, so if its cast fails the root is already a child of
        // parent.
        return bind(root);
    }

    // Views looked up by id in the root (first used by the fragment_profile_edit layout).
    public android.view.View getInfoLayout() {
        // Each call searches again from getRoot(), so the search starts at mainLayout in variant 0
        // or scrollView in variant 1, and nothing is kept between calls. The result is typed only
        // as View, so layout-specific calls need a cast.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.infoLayout);
    }

    public android.widget.ImageView getBadgeImage() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.badgeImage);
    }

    public android.widget.TextView getAgeText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ageText);
    }

    /**
     * Typed as RecyclerView, so an adapter or layout manager can be set without a cast.
     */
    public androidx.recyclerview.widget.RecyclerView getPhotoRv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.photoRv);
    }

    /**
     * Typed only as View; callers needing more than the View methods must cast.
     */
    public android.view.View getAuthenticationLl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.authenticationLl);
    }

    public android.view.View getTagsLayout() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tagsLayout);
    }

    public android.widget.TextView getFollowText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.followText);
    }

    public android.view.View getAuthenticationMore() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.authenticationMore);
    }

    /** The authentication badge beside the avatar. */
    public android.widget.ImageView getAvatarRight() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.avatarRight);
    }

    /** The "liked by" row, shown once the count arrives. */
    public android.widget.LinearLayout getLikedLl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.likedLl);
    }

    public android.view.View getNewBioView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.newBioView);
    }

    public android.widget.TextView getNameText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.nameText);
    }

    /**
     * Typed as ViewGroup, so callers can add or remove child views directly;
     * relationshipGoalContent, interestsContent and socialContent are typed the same way.
     */
    public android.view.ViewGroup getAboutContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.aboutContent);
    }

    public android.view.View getRelationshipGroup() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.relationshipGroup);
    }

    public android.view.ViewGroup getRelationshipGoalContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.relationshipGoalContent);
    }

    public android.view.ViewGroup getInterestsContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.interestsContent);
    }

    public android.view.ViewGroup getSocialContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.socialContent);
    }

    /**
     * A separate lookup by its own id, typed as ImageView. It is independent of avatarOrInclude,
     * which holds a binding or an OfoAvatarView depending on variant.
     */
    public android.widget.ImageView getAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.avatar);
    }

    public android.view.View getBuyItemFlow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.buyItemFlow);
    }

    public android.widget.TextView getRemainSuperLikeTimes() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.remainSuperLikeTimes);
    }

    public android.widget.TextView getAccostLeftTime() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.accostLeftTime);
    }

    public android.widget.TextView getRewindLeftTime() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rewindLeftTime);
    }

    public android.widget.TextView getCityText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cityText);
    }

    public android.widget.TextView getLikesText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.likesText);
    }

    /**
     * Typed as ProgressBar, so setProgress and setMax are callable without a cast.
     */
    public android.widget.ProgressBar getProfileProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.profileProgress);
    }

    public android.view.View getAuthenticationTip() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.authenticationTip);
    }

    /**
     * getProgressTip and getProgressTipNew, like the two profileProgressClose getters, look up
     * separate ids; changing the view behind one leaves the other untouched.
     */
    public android.view.View getProgressTip() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.progressTip);
    }

    public android.view.View getProfileProgressClose() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.profileProgressClose);
    }

    public android.view.View getProgressTipNew() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.progressTipNew);
    }

    public android.view.View getProfileProgressCloseNew() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.profileProgressCloseNew);
    }

    public android.view.View getProfileProgressText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.profileProgressText);
    }

    public android.widget.TextView getPhotoProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.photoProgress);
    }

    public android.widget.TextView getAboutMeProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.aboutMeProgress);
    }

    public android.widget.TextView getInfoProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.infoProgress);
    }

    public android.widget.TextView getRelationshipGoalProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.relationshipGoalProgress);
    }

    public android.widget.TextView getInterestsProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.interestsProgress);
    }

    public android.widget.TextView getUnlimitRightSwipeLeftTime() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.unlimitRightSwipeLeftTime);
    }

    /**
     * Like the accost, rewind and unlimited-right-swipe getters, this does a fresh TextView lookup
     * on every call. A caller that updates it repeatedly repeats the search each time unless it
     * keeps the result.
     */
    public android.widget.TextView getBoostLeftTime() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.boostLeftTime);
    }
}
