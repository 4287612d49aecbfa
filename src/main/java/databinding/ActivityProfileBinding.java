/*
 * Binds R.layout.activity_profile to four required views, two of them with narrow types: badgeView
 * as a ViewPager2 and frameView as a TabLayout. inflate creates the tree and calls bind. bind
 * looks the four up in order and returns a binding only when all of them exist. Otherwise it
 * throws with the first absent id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.R;

/** View binding for R.layout.activity_profile. */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View avatarView;

  @NonNull
  public final View actionView;

  /**
   * Declared as ViewPager2, so callers reach its pager methods without a cast.
   */
  @NonNull
  public final ViewPager2 badgeView;

  @NonNull
  public final TabLayout frameView;

  private ActivityProfileBinding(@NonNull View rootView, @NonNull View avatarView, @NonNull View actionView, @NonNull ViewPager2 badgeView, @NonNull TabLayout frameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.actionView = actionView;
    this.badgeView = badgeView;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attach, so the root gets no layout params made
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      // The generic lookup casts here: a view under this id that is not a ViewPager2 throws
      // ClassCastException instead of the missing-view error.
      ViewPager2 badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.frameView;
      // Last of the four lookups; reaching the return below means each lookup found its view.
      TabLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      return new ActivityProfileBinding(rootView, avatarView, actionView, badgeView, frameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
