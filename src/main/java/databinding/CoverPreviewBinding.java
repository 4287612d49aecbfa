/*
 * Binds the cover_preview layout, giving typed access to a back view, a top bar, a page indicator
 * text and a ViewPager2. inflate produces the root and passes it to bind. bind resolves the four
 * ids in order and builds the binding only when every one is found. On the first missing id it
 * throws, naming that id's resource, so no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;

/** View binding for R.layout.cover_preview. */
public final class CoverPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View back;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private CoverPreviewBinding(@NonNull View rootView, @NonNull View back, @NonNull View topBar, @NonNull TextView pageIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.topBar = topBar;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Assigning to ViewPager2 casts the found view, so a different widget under this id fails
      // with ClassCastException instead of a null check.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CoverPreviewBinding(rootView, back, topBar, pageIndicator, viewPager);
    }
    // Reached only through a break, with id holding the failing lookup; for example R.id.topBar if
    // back was found but topBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
