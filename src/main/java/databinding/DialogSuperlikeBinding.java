/*
 * Holds typed references to the root of the dialog_superlike layout and seven views inside it.
 * Either inflate overload creates the view tree and hands its root to bind. bind looks up each
 * child id in a fixed order and builds the binding only when all seven are found. Any missing view
 * ends the lookup at once and raises a NullPointerException naming that id, so a binding that
 * exists has no null field.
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

/** View binding for R.layout.dialog_superlike. */
public final class DialogSuperlikeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nameView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View listView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView badgeView;

  private DialogSuperlikeBinding(@NonNull View rootView, @NonNull View nameView, @NonNull View titleView, @NonNull View listView, @NonNull ImageView iconView, @NonNull ImageView avatar, @NonNull TextView footerView, @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.titleView = titleView;
    this.listView = listView;
    this.iconView = iconView;
    this.avatar = avatar;
    this.footerView = footerView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperlikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperlikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_superlike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperlikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view not found. For example, if both nameView and avatar are absent, the
    // error names nameView because lookups stop there.
    missingId: {
      id = R.id.nameView;
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listView;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.iconView;
      // findChildViewById is generic, so its result is cast to ImageView here; a view with this id
      // of another type throws ClassCastException instead of the missing-view error.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new DialogSuperlikeBinding(rootView, nameView, titleView, listView, iconView, avatar, footerView, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
