/*
 * Binds the contributor_level_item layout to three of its children. Either inflate overload
 * inflates the layout and passes the new root to bind, which finds clInfo, labelView and listView
 * by id in that order. A missing child ends the search at once with a NullPointerException naming
 * its resource, so a binding exists only with every field set.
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
import com.sylabex.ofo.R;

/** View binding for R.layout.contributor_level_item. */
public final class ContributorLevelItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View clInfo;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final View listView;

  private ContributorLevelItemBinding(@NonNull View rootView, @NonNull View clInfo, @NonNull TextView labelView, @NonNull View listView) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.labelView = labelView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the item root, not parent. A given parent
    // only supplies layout params, and the explicit addView attaches the item when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.contributor_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorLevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clInfo;
      View clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.listView;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ContributorLevelItemBinding(rootView, clInfo, labelView, listView);
    }
    // Resolves the failed id to its full resource name for the message; a missing labelView, for
    // example, yields the name of R.id.labelView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
