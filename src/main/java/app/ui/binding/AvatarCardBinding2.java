/*
 * Binds three avatar-card layouts into one holder whose five view fields change meaning with kind.
 * bind picks a binder from the root's runtime type. Each binder looks up its required children in
 * a fixed order, stops at the first one missing and throws a NullPointerException naming that
 * resource. The constructors set kind, either as a constant or from the caller, and getRoot,
 * getContainer, getFrame, getBadge and getGenderView read the fields back, so a field's content is
 * only known together with kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.FontWeightTextView;
import com.sylabex.ofo.business.components.GenderView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.match.views.MatchAvatarView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.RippleView2;

import util.ViewFinder;

public final class AvatarCardBinding2 implements ViewBinding {
  // Layout variant; decides which root view type getRoot() returns
  public final int kind;
  /**
   * Holds the root for every kind except 1, whose root is avatar. For kinds 6 and 7 it is the
   * GenderView or MatchAvatarView, which getRoot casts back to that type.
   */
  public final ViewGroup container;
  /**
   * Kind 1: the root LinearLayout. Kind 2: the last ImageView bindProfile finds. Kinds 6 and 7:
   * the image looked up by the id that both of those binders share.
   */
  public final View avatar;
  /**
   * Kind 2: the first TextView bindProfile finds. Kind 6: the FontWeightTextView. Kind 7: the
   * avatar view.
   */
  public final View title;
  /**
   * Read by getFrame and getGenderView. Kind 2: the first FrameAvatarView. Kind 6: the GenderView
   * root itself, so it equals container. Kind 7: the count TextView.
   */
  public final View badge_view;
  /**
   * Read by getBadge. Kind 2: the second FrameAvatarView. Kind 6: the LinearLayout. Kind 7: the
   * RippleView2.
   */
  public final View match_user_count_text;

  public static AvatarCardBinding2 bindProfile(View view) {
    // id is set before each lookup, so when one fails the throw below names that view. For
    // example, with the TextView and the first FrameAvatarView found but the second missing, id
    // still holds the third id.
    int id = 2131362655;
    TextView tvName = (TextView) ViewFinder.findView(2131362655, view);
    if (tvName != null) {
      id = 2131363408;
      FrameAvatarView ivDecor = (FrameAvatarView) ViewFinder.findView(2131363408, view);
      if (ivDecor != null) {
        id = 2131363410;
        FrameAvatarView ivVip = (FrameAvatarView) ViewFinder.findView(2131363410, view);
        if (ivVip != null) {
          id = 2131363442;
          ImageView cvAvatar = (ImageView) ViewFinder.findView(2131363442, view);
          if (cvAvatar != null) {
            return new AvatarCardBinding2(
              (ConstraintLayout)view,
              tvName,
              ivDecor,
              ivVip,
              cvAvatar
            );
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The root is cast to GenderView after the second lookup and before the third, so a root of
   * another type throws ClassCastException even when the LinearLayout is missing.
   */
  public static AvatarCardBinding2 bindGender(View view) {
    int id = 2131361947;
    FontWeightTextView genderText = (FontWeightTextView) ViewFinder.findView(2131361947, view);
    if (genderText != null) {
      id = 2131363085;
      ImageView ivUserIcon = (ImageView) ViewFinder.findView(2131363085, view);
      if (ivUserIcon != null) {
        GenderView genderView = (GenderView) view;
        id = 2131363812;
        LinearLayout llRightView = (LinearLayout) ViewFinder.findView(2131363812, view);
        if (llRightView != null) {
          return new AvatarCardBinding2(
            genderView,
            genderText,
            ivUserIcon,
            genderView,
            llRightView,
            6
          );
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static AvatarCardBinding2 bindMatch(View view) {
    int id = 2131362082;
    OfoAvatarView cvAvatar = (OfoAvatarView) ViewFinder.findView(2131362082, view);
    if (cvAvatar != null) {
      id = 2131363085;
      ImageView ivUserIcon = (ImageView) ViewFinder.findView(2131363085, view);
      if (ivUserIcon != null) {
        id = 2131364387;
        TextView matchUserCountText = (TextView) ViewFinder.findView(2131364387, view);
        if (matchUserCountText != null) {
          id = 2131365065;
          RippleView2 matchAvatarRippleView = (RippleView2) ViewFinder.findView(2131365065, view);
          if (matchAvatarRippleView != null) {
            // The ViewGroup cast selects the constructor that takes title before avatar, so the
            // avatar view lands in title, the TextView in badge_view and the RippleView2 in
            // match_user_count_text.
            return new AvatarCardBinding2(
              (ViewGroup) (MatchAvatarView) view,
              cvAvatar,
              ivUserIcon,
              matchUserCountText,
              matchAvatarRippleView,
              7
            );
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Binds [view] as the layout its root is: a GenderView as the gender layout (kind 6), a
   * MatchAvatarView as the match layout (kind 7), any other root as the profile layout (kind 2,
   * the couple's two framed avatars).
   */
  public static AvatarCardBinding2 bind(View view) {
    if (view instanceof GenderView) {
      return bindGender(view);
    }
    if (view instanceof MatchAvatarView) {
      return bindMatch(view);
    }
    // Any other root lands here. bindProfile then throws NullPointerException if a child is
    // missing, or ClassCastException if the root is not a ConstraintLayout.
    return bindProfile(view);
  }

  /** The gender badge of the gender layout (kind 6: its root GenderView). */
  public View getGenderView() {
    return badge_view;
  }

  /**
   * This constructor takes avatar before title, the reverse of the ViewGroup constructor, so check
   * positions when moving a call between them.
   */
  public AvatarCardBinding2(ConstraintLayout container, View avatar,
      View title, View badge_view, View match_user_count_text,
      int kind) {
    this.kind = kind;
    this.container = container;
    this.title = title;
    this.badge_view = badge_view;
    this.match_user_count_text = match_user_count_text;
    this.avatar = avatar;
  }

  public AvatarCardBinding2(LinearLayout avatar,
      ConstraintLayout container, ConstraintLayout title,
      TextView badge_view, RecyclerView match_user_count_text) {
    this.kind = 1;
    this.avatar = avatar;
    this.container = container;
    this.title = title;
    this.badge_view = badge_view;
    this.match_user_count_text = match_user_count_text;
  }

  public AvatarCardBinding2(ConstraintLayout container, TextView title,
      FrameAvatarView frame, FrameAvatarView badge,
      ImageView avatar_history) {
    this.kind = 2;
    this.container = container;
    this.badge_view = frame;
    this.match_user_count_text = badge;
    this.avatar = avatar_history;
    this.title = title;
  }

  public AvatarCardBinding2(ViewGroup container,
      View title, ImageView avatar,
      View badge_view, View match_user_count_text, int kind) {
    this.kind = kind;
    this.container = container;
    this.title = title;
    this.avatar = avatar;
    this.badge_view = badge_view;
    this.match_user_count_text = match_user_count_text;
  }

  /**
   * Every branch, default included, performs the same cast, so the result does not depend on kind.
   * A container that is not a ConstraintLayout throws ClassCastException.
   */
  public ConstraintLayout getContainer() {
    switch (this.kind) {
      case 0:
        return (ConstraintLayout) container;
      case 2:
        return (ConstraintLayout) container;
      case 3:
        return (ConstraintLayout) container;
      case 4:
        return (ConstraintLayout) container;
      case 5:
        return (ConstraintLayout) container;
      case 8:
        return (ConstraintLayout) container;
      case 9:
        return (ConstraintLayout) container;
      case 10:
        return (ConstraintLayout) container;
      case 11:
        return (ConstraintLayout) container;
      default:
        return (ConstraintLayout) container;
    }
  }

  @Override
  public View getRoot() {
    // Kinds 6 and 7 cast container to their own root types without going through getContainer.
    // Unlisted kinds fall to default and use getContainer.
    switch (this.kind) {
      case 0:
        return getContainer();
      case 1:
        return avatar;
      case 2:
        return getContainer();
      case 3:
        return getContainer();
      case 4:
        return getContainer();
      case 5:
        return getContainer();
      case 6:
        return (GenderView) container;
      case 7:
        return (MatchAvatarView) container;
      case 8:
        return getContainer();
      case 9:
        return getContainer();
      case 10:
        return getContainer();
      case 11:
        return getContainer();
      default:
        return getContainer();
    }
  }

  // The party function bar (kind 12): the entries' column and its scroll view.
  public View getFrame() {
    // Returns the same field as getGenderView for every kind.
    return badge_view;
  }

  public View getBadge() {
    return match_user_count_text;
  }
}
