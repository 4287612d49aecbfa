/*
 * Inflates or wraps the item_tag layout, whose root TextView is exposed both through getRoot() and
 * as tag. The constructor is public, unlike most bindings here, so callers may also build one
 * around a TextView they already have. create is a second name for the one-argument inflate.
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

/** View binding for R.layout.item_tag. */
public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ItemTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // tag and rootView always refer to the same view.
    this.tag = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // No id lookup happens here; a root that is not a TextView fails the cast with
    // ClassCastException.
    return new ItemTagBinding((TextView) rootView);
  }

  /** The tag view itself (the root). */
  @NonNull
  public final TextView tag;

  @NonNull
  public static ItemTagBinding create(@NonNull LayoutInflater inflater) {
    return inflate(inflater);
  }
}
