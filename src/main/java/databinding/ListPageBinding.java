/*
 * Inflates or wraps the list_page layout and holds its one required child, listView, typed as a
 * plain View. Both inflate overloads route through bind. bind throws a NullPointerException naming
 * R.id.listView if no view with that id lies under the root.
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

/** View binding for R.layout.list_page. */
public final class ListPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View listView;

  private ListPageBinding(@NonNull View rootView, @NonNull View listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the new view, so
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // A root that is not a ViewGroup has no children to search, so this finds nothing and bind
      // throws.
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListPageBinding(rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
