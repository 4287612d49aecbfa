/*
 * Binds the conversation_item layout to rv, rootLayout and countText. The views are either created
 * through an inflate overload or taken from a root the caller already inflated and passed to bind.
 * bind searches for the three ids in that order. It throws a NullPointerException naming the first
 * absent id instead of returning a partial binding.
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

/** View binding for R.layout.conversation_item. */
public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rv;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final TextView countText;

  private ConversationItemBinding(@NonNull View rootView, @NonNull View rv, @NonNull View rootLayout, @NonNull TextView countText) {
    this.rootView = rootView;
    this.rv = rv;
    this.rootLayout = rootLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // ViewBindings.findChildViewById searches only below the root, so the root's own id never
      // satisfies a lookup, and a root that is not a ViewGroup makes every lookup fail.
      View rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      // The generic result is cast to TextView on assignment, so a view of another class carrying
      // this id throws ClassCastException here rather than reaching the missing-id path.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ConversationItemBinding(rootView, rv, rootLayout, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
