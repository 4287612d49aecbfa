/*
 * Inflates or wraps the item_profile_tag layout, whose single TextView serves as both the root and
 * tagText. The inflate overloads go through bind, which does no id lookup and only checks for null
 * and casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.R;

/** View binding for R.layout.item_profile_tag. */
public final class ItemProfileTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagText;

  private ItemProfileTagBinding(@NonNull View rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the parent must be
    // non-null, since the view is added to it by hand.
    View root = inflater.inflate(R.layout.item_profile_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout is the tag's TextView alone, so the root is the tagText view. */
  @NonNull
  public static ItemProfileTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here. Both constructor arguments are
    // the same object.
    TextView tagText = (TextView) rootView;
    return new ItemProfileTagBinding(tagText, tagText);
  }
}
