/*
 * Inflates or wraps the notify_follow layout and holds its labelView and iconView children, both
 * as plain Views. bind finds labelView first and iconView second, and builds the holder only when
 * both are present. The fields are final, so a holder always points at the views found when it was
 * bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.notify_follow. */
public final class NotifyFollowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View labelView;

  @NonNull
  public final View iconView;

  private NotifyFollowBinding(@NonNull View rootView, @NonNull View labelView, @NonNull View iconView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelView;
      // If labelView is missing the block is left at once. iconView is then never searched for,
      // and the message names R.id.labelView even when both are absent.
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.iconView;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new NotifyFollowBinding(rootView, labelView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
