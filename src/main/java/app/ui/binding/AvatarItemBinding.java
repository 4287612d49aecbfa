/*
 * Holds the views of several layouts in one binding, with an integer variant telling which layout
 * filled the generic slots rootView, firstView, secondView, thirdView and extra. The static bind
 * and inflate methods look up required children by resource ID and build variants 28 and 4. The
 * constructors take views that were already found, each placing its arguments into the slots in
 * its own order. getRoot picks a typed root accessor by variant, while the named getters return or
 * cast a single slot, so several names read the same field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import util.ViewFinder;

public final class AvatarItemBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for.
  public final int variant;

  /**
   * Cast by the root accessors to FrameLayout, LinearLayout, LinearLayoutCompat or
   * ConstraintLayout depending on variant; a cast that does not match the real class throws
   * ClassCastException.
   */
  public final ViewGroup rootView;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  /**
   * Typed Object, so callers must cast it: bind stores an AppCompatTextView here and inflate a
   * TextView.
   */
  public final Object extra;

  /**
   * Stores each argument in the field of the same name; the later constructors put parameters in
   * other positions, so check which position feeds which field when adding a call.
   */
  public AvatarItemBinding(ViewGroup rootView, View firstView, View secondView, View thirdView,
      Object extra, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.extra = extra;
  }

  /**
   * Resolves four required children of an already inflated view and returns variant 28: rootView
   * cast to FrameLayout, the two images in firstView and secondView, the TextView in thirdView and
   * the AppCompatTextView in extra.
   */
  public static AvatarItemBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID just tried, so the code after the block
    // runs only on failure; for example, if the third lookup returns null, id is 2131365731 and
    // the message carries that resource's name.
    missingId: {
      id = 2131363588;
      AppCompatImageView firstImage =
          (AppCompatImageView) ViewFinder.findChildView(2131363588, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363589;
      AppCompatImageView secondImage =
          (AppCompatImageView) ViewFinder.findChildView(2131363589, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131365731;
      TextView textView = (TextView) ViewFinder.findChildView(2131365731, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131365916;
      AppCompatTextView labelView =
          (AppCompatTextView) ViewFinder.findChildView(2131365916, rootView);
      if (labelView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new AvatarItemBinding((FrameLayout) rootView, firstImage, secondImage, textView,
          labelView, 28);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching, requires three children and returns variant 4;
   * the root ConstraintLayout is stored twice, as rootView and thirdView, with the avatar in
   * firstView, the name in secondView and the last text in extra.
   */
  public static AvatarItemBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(2131558612, null, false);
    int id;
    missingId: {
      id = 2131364239;
      OfoAvatarView avatarView = (OfoAvatarView) ViewFinder.findChildView(2131364239, view);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131364387;
      TextView nameView = (TextView) ViewFinder.findChildView(2131364387, view);
      if (nameView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // checks pass but before the third lookup.
      ConstraintLayout root = (ConstraintLayout) view;

      id = 2131365402;
      TextView userNumView = (TextView) ViewFinder.findChildView(2131365402, view);
      if (userNumView == null) {
        break missingId;
      }

      return new AvatarItemBinding(root, avatarView, nameView, root, userNumView, 4);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final FrameLayout getFrameRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 1:
        return (FrameLayout) rootView;
      case 20:
        return (FrameLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Reached from getRoot for variants 0, 3, 10, 16 and 18, the last through the default branch.
   */
  public final LinearLayout getLinearRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 3:
        return (LinearLayout) rootView;
      case 10:
        return (LinearLayout) rootView;
      case 16:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Returns rootView except for variants 6, 15, 17 and 21, which cast firstView instead; variant 4
   * from inflate yields the inflated ConstraintLayout held in rootView.
   */
  public final ConstraintLayout getConstraintRoot() {
    int variant = this.variant;
    View firstView = this.firstView;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 2:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) firstView;
      case 7:
        return (ConstraintLayout) rootView;
      case 9:
        return (ConstraintLayout) rootView;
      case 11:
        return (ConstraintLayout) rootView;
      case 12:
        return (ConstraintLayout) rootView;
      case 13:
        return (ConstraintLayout) rootView;
      case 14:
        return (ConstraintLayout) rootView;
      case 15:
        return (ConstraintLayout) firstView;
      case 17:
        return (ConstraintLayout) firstView;
      case 19:
        return (ConstraintLayout) rootView;
      case 21:
        return (ConstraintLayout) firstView;
      case 22:
        return (ConstraintLayout) rootView;
      case 23:
        return (ConstraintLayout) rootView;
      case 24:
        return (ConstraintLayout) rootView;
      case 25:
        return (ConstraintLayout) rootView;
      case 26:
        return (ConstraintLayout) rootView;
      case 27:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Variant 8 alone casts rootView inline to LinearLayoutCompat; values outside 0 to 28 fall to
   * getConstraintRoot, whose own default returns rootView.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getLinearRoot();
      case 1:
        return getFrameRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getLinearRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return getConstraintRoot();
      case 6:
        return getConstraintRoot();
      case 7:
        return getConstraintRoot();
      case 8:
        return (LinearLayoutCompat) rootView;
      case 9:
        return getConstraintRoot();
      case 10:
        return getLinearRoot();
      case 11:
        return getConstraintRoot();
      case 12:
        return getConstraintRoot();
      case 13:
        return getConstraintRoot();
      case 14:
        return getConstraintRoot();
      case 15:
        return getConstraintRoot();
      case 16:
        return getLinearRoot();
      case 17:
        return getConstraintRoot();
      case 18:
        return getLinearRoot();
      case 19:
        return getConstraintRoot();
      case 20:
        return getFrameRoot();
      case 21:
        return getConstraintRoot();
      case 22:
        return getConstraintRoot();
      case 23:
        return getConstraintRoot();
      case 24:
        return getConstraintRoot();
      case 25:
        return getConstraintRoot();
      case 26:
        return getConstraintRoot();
      case 27:
        return getConstraintRoot();
      case 28:
        return getFrameRoot();
      default:
        return getConstraintRoot();
    }
  }

  /**
   * The third argument becomes rootView, so this form always has a LinearLayout root, while the
   * first argument fills firstView.
   */
  public AvatarItemBinding(ConstraintLayout firstView, ImageView secondView, LinearLayout rootView,
      TextView thirdView, TextView extra, int variant) {
    this.variant = variant;
    this.firstView = firstView;
    this.secondView = secondView;
    this.rootView = rootView;
    this.thirdView = thirdView;
    this.extra = extra;
  }

  /**
   * Here rootView comes from the fourth argument, a LinearLayout, and the two ConstraintLayouts
   * fill firstView and secondView.
   */
  public AvatarItemBinding(ConstraintLayout firstView, ConstraintLayout secondView, View thirdView,
      LinearLayout rootView, View extra, int variant) {
    this.variant = variant;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.rootView = rootView;
    this.extra = extra;
  }

  /**
   * Fixes variant 27, which getRoot resolves through getConstraintRoot to rootView; the
   * RecyclerView in third position goes to thirdView and the fourth argument to secondView,
   * following names rather than positions.
   */
  public AvatarItemBinding(ConstraintLayout rootView, TextView firstView, RecyclerView thirdView,
      AppCompatTextView secondView, AppCompatTextView extra) {
    variant = 27;
    this.rootView = rootView;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.secondView = secondView;
    this.extra = extra;
  }

  // The medal badge (variant 28, built by bind) under the names PartyBioMentionHelper reads.
  public ImageView getAvatarView() {
    return (ImageView) firstView;
  }

  /**
   * Same slot as getNameInput and getHintText; for variant 28 it holds an AppCompatImageView,
   * which the ImageView cast accepts.
   */
  public ImageView getIvMemberHeader() {
    return (ImageView) secondView;
  }

  /**
   * Reads thirdView, which getNextButton, getSubmitButton, getTime and getUserNameTxt also return.
   */
  public TextView getTvChatGroupName() {
    return (TextView) thirdView;
  }

  /**
   * Holds for variants 28 and 4, whose extra is a TextView subclass; any other object in extra
   * throws ClassCastException.
   */
  public TextView getTvMemberLevel() {
    return (TextView) extra;
  }

  /** The root as a ConstraintLayout (the variants with a ConstraintLayout root). */
  public ConstraintLayout asConstraintLayout() {
    // For variant 28 the root is a FrameLayout, which this cast rejects; use asFrameLayout there.
    return (ConstraintLayout) rootView;
  }

  // The pet sign-up step (variant 26) under the names StepPetFragment reads.
  public View getNameInput() {
    return secondView;
  }

  public View getNextButton() {
    return thirdView;
  }

  public Object getViewPager() {
    // Returns extra with no cast, unlike getFourthView, so it never throws.
    return extra;
  }

  /** The root as a FrameLayout (the medal badge, variant 28). */
  public FrameLayout asFrameLayout() {
    return (FrameLayout) rootView;
  }

  /** The root as a LinearLayout (the variants with a LinearLayout root). */
  public android.widget.LinearLayout asLinearLayout() {
    // The roots built by bind and inflate are FrameLayout and ConstraintLayout, so this cast
    // throws ClassCastException for those bindings.
    return (android.widget.LinearLayout) rootView;
  }

  /** The fourth view (extra) of the variants that hold a view there. */
  public View getFourthView() {
    // A non-View object in extra throws ClassCastException; null passes the cast and comes back as
    // null.
    return (View) extra;
  }

  // The name sign-up step (variant 25) under the names its text watcher reads.
  public View getInputEdit() {
    // Same field as getAvatarView, getIvBackground and getClEnter.
    return firstView;
  }

  public View getHintText() {
    return secondView;
  }

  public View getSubmitButton() {
    return thirdView;
  }

  /** The recall-followers dialog's countdown text (variant 10 keeps it in thirdView). */
  public View getTime() {
    return thirdView;
  }

  /** The recall-followers dialog's second text (its action button). */
  public View getSecond() {
    return secondView;
  }

  /** The outfit entrance board's banner (variant 2 keeps it in firstView). */
  public View getClEnter() {
    return firstView;
  }

  // A title of the title record wall (variant 28): background image, name and series.
  public ImageView getIvBackground() {
    // Same field and cast as getAvatarView.
    return (ImageView) firstView;
  }

  public TextView getUserNameTxt() {
    return (TextView) thirdView;
  }

  public TextView getUserIDTxt() {
    // Same field and cast as getTvMemberLevel.
    return (TextView) extra;
  }
}
