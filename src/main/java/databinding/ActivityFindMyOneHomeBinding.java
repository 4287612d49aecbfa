/*
 * Wraps the tree of R.layout.activity_find_my_one_home and requires one child, contentView. The
 * inflate overloads create the tree and defer to bind. bind finds contentView or throws with that
 * id's resource name.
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

/** View binding for R.layout.activity_find_my_one_home. */
public final class ActivityFindMyOneHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  /**
   * Only bind calls this, after checking contentView, so the field is never null.
   */
  private ActivityFindMyOneHomeBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent: the inflater only borrows the parent's layout
    // params, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_find_my_one_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMyOneHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ActivityFindMyOneHomeBinding(rootView, contentView);
    }
    // getResourceName turns the int id into a readable package:id/contentView name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
