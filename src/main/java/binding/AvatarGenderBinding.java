/*
 * Ties the avatar_gender layout to its one required child, genderView, so callers get a typed
 * field instead of repeating the lookup. Callers either use inflate, which builds the tree and
 * then runs bind, or pass a view they already hold to bind. When genderView is absent, bind throws
 * with the child's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.avatar_gender. */
public final class AvatarGenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View genderView;

  public AvatarGenderBinding(@NonNull FrameLayout rootView, @NonNull View genderView) {
    this.rootView = rootView;
    this.genderView = genderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the view by hand, so bind gets the layout's own root
    // rather than the parent. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.avatar_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genderView;
      View genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      return new AvatarGenderBinding((FrameLayout) rootView, genderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
