/*
 * Inflates or wraps the item_home_tags_tab layout and holds its label, icon and two action icon
 * views. Both inflate overloads end in bind, which looks up each child by id in a fixed order. It
 * either builds the holder or throws, naming the first id it could not find. The fields are final
 * and set once by the private constructor, so a holder keeps the views found when it was bound.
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

/** View binding for R.layout.item_home_tags_tab. */
public final class ItemHomeTagsTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View icon;

  @NonNull
  public final View firstActionIcon;

  @NonNull
  public final View secondActionIcon;

  private ItemHomeTagsTabBinding(@NonNull View rootView, @NonNull TextView label, @NonNull View icon, @NonNull View firstActionIcon, @NonNull View secondActionIcon) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.firstActionIcon = firstActionIcon;
    this.secondActionIcon = secondActionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTagsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTagsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops it
    // attaching. Attaching is done by hand below, so a caller passing attachToParent true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tags_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTagsTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labelled block
    // leaves id naming the first missing view. For example, if label is found but icon is not, the
    // message names R.id.icon and the two action icons are never looked up.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.firstActionIcon;
      View firstActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstActionIcon == null) {
        break missingId;
      }

      id = R.id.secondActionIcon;
      View secondActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondActionIcon == null) {
        break missingId;
      }

      return new ItemHomeTagsTabBinding(rootView, label, icon, firstActionIcon, secondActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
