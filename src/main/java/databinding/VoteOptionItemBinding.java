/*
 * Inflates or binds the vote_option_item layout and keeps its root and the view with id limitHint;
 * bind throws if that view is not among the root's descendants.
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

/** View binding for R.layout.vote_option_item. */
public final class VoteOptionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View type; cast before using it as a particular widget.
   */
  @NonNull
  public final View limitHint;

  private VoteOptionItemBinding(@NonNull View rootView, @NonNull View limitHint) {
    this.rootView = rootView;
    this.limitHint = limitHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root; attachToParent then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.vote_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.limitHint;
      View limitHint = ViewBindings.findChildViewById(rootView, id);
      if (limitHint == null) {
        break missingId;
      }

      return new VoteOptionItemBinding(rootView, limitHint);
    }
    // Reachable only after the single lookup fails, so the message always names limitHint's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
