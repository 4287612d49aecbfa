/*
 * Binds fourteen child views of the category_page layout to typed final fields, so a screen can
 * reach its texts, icons and list without its own lookups. inflate builds the view tree and hands
 * it to bind. bind checks each required id in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.category_page. */
public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeIcon;

  @NonNull
  public final View clSame;

  @NonNull
  public final View clVerified;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View flEmptyIntercept;

  @NonNull
  public final View iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View space;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSameGoal;

  /**
   * Does no lookup and no null check, so a binding built here directly holds exactly what the
   * caller passed.
   */
  public CategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeIcon, @NonNull View clSame, @NonNull View clVerified, @NonNull ImageView closeButton, @NonNull View flEmptyIntercept, @NonNull View iconLeft, @NonNull ImageView iconRight, @NonNull RecyclerView listView, @NonNull TextView nameText, @NonNull View space, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView tvSameGoal) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.clSame = clSame;
    this.clVerified = clVerified;
    this.closeButton = closeButton;
    this.flEmptyIntercept = flEmptyIntercept;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.listView = listView;
    this.nameText = nameText;
    this.space = space;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvSameGoal = tvSameGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it. Attaching is done by hand
    // below, so bind receives the layout's own root. If attachToParent is true and parent is null,
    // addView fails.
    View root = inflater.inflate(R.layout.category_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // id lives outside the block so the error path still knows which lookup failed. For example,
    // if listView is absent, the break leaves id at R.id.listView and the message names that
    // resource.
    int id;
    // Each break jumps past the return to the shared throw. Lookups therefore stop at the first
    // absent view, in the order written below.
    missingId: {
      id = R.id.badgeIcon;
      View badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.clSame;
      View clSame = ViewBindings.findChildViewById(rootView, id);
      if (clSame == null) {
        break missingId;
      }

      id = R.id.clVerified;
      View clVerified = ViewBindings.findChildViewById(rootView, id);
      if (clVerified == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // The generic result is cast to the declared type when assigned. A view with this id but of
      // another class throws ClassCastException rather than the missing-view error.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flEmptyIntercept;
      View flEmptyIntercept = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyIntercept == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      View iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSameGoal;
      TextView tvSameGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSameGoal == null) {
        break missingId;
      }

      // bind accepts any View, but only a ConstraintLayout root passes this cast.
      return new CategoryBinding((ConstraintLayout) rootView, badgeIcon, clSame, clVerified, closeButton, flEmptyIntercept, iconLeft, iconRight, listView, nameText, space, statusText, subtitleText, titleText, tvSameGoal);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
