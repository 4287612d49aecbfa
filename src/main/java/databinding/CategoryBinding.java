/*
 * Binds the category layout to a holder of sixteen required child views. Both inflate overloads
 * end in bind, which fetches the children by id in declaration order inside one labeled block. It
 * constructs the holder only when every lookup succeeded. The first lookup that returns null ends
 * the block, and bind throws with that view's resource name, so every public field of a returned
 * holder is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.category. */
public final class CategoryBinding implements ViewBinding {
  /**
   * The root handed to bind. Lookups search only its descendants, so it is never matched as one of
   * the views below.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View space;

  @NonNull
  public final View backButton;

  @NonNull
  public final View nextButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View clVerified;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View authButton;

  @NonNull
  public final View animationView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View flEmptyIntercept;

  @NonNull
  public final View clSame;

  @NonNull
  public final View badgeIcon;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so a holder can only come from bind with all views present. The argument order there
   * must mirror these parameters exactly, since most of them share the type View.
   */
  private CategoryBinding(@NonNull View rootView, @NonNull View space, @NonNull View backButton, @NonNull View nextButton, @NonNull TextView tipText, @NonNull View clVerified, @NonNull ImageView avatar, @NonNull View authButton, @NonNull View animationView, @NonNull View backgroundView, @NonNull ImageView icon, @NonNull View flEmptyIntercept, @NonNull View clSame, @NonNull View badgeIcon, @NonNull ImageView iconRight, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.space = space;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.tipText = tipText;
    this.clVerified = clVerified;
    this.avatar = avatar;
    this.authButton = authButton;
    this.animationView = animationView;
    this.backgroundView = backgroundView;
    this.icon = icon;
    this.flEmptyIntercept = flEmptyIntercept;
    this.clSame = clSame;
    this.badgeIcon = badgeIcon;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, then attaches by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. Breaking out of the labeled block leaves it at the
    // view that was missing, which the code after the block reports.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup already returns null and the error names
      // space.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.clVerified;
      View clVerified = ViewBindings.findChildViewById(rootView, id);
      if (clVerified == null) {
        break missingId;
      }

      id = R.id.avatar;
      // If two descendants share this id, the one under the lowest-indexed child of rootView is
      // returned, because children are searched in index order.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.authButton;
      View authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.animationView;
      View animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.icon;
      // The ImageView assignment casts the result, so a view of another class under this id gives
      // ClassCastException rather than the missing-view message.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.flEmptyIntercept;
      View flEmptyIntercept = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyIntercept == null) {
        break missingId;
      }

      id = R.id.clSame;
      View clSame = ViewBindings.findChildViewById(rootView, id);
      if (clSame == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      View badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so all sixteen view arguments are non-null here.
      return new CategoryBinding(rootView, space, backButton, nextButton, tipText, clVerified, avatar, authButton, animationView, backgroundView, icon, flEmptyIntercept, clSame, badgeIcon, iconRight, titleText, subtitleText);
    }
    // Runs only after a break. getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
