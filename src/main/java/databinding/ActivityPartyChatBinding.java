/*
 * Binds R.layout.activity_party_chat with three required views, which bind looks up in a fixed
 * order. It also offers one optional view through getQuickEntrySwitch. bind runs on every inflate
 * and throws on the first required id it cannot find. Otherwise it returns a binding whose fields
 * are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.activity_party_chat. */
public final class ActivityPartyChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ProgressBar, so callers can set its progress without a cast.
   */
  @NonNull
  public final ProgressBar teamMatchProgressBar;

  @NonNull
  public final View teamMatchProgressLayout;

  @NonNull
  public final View menuLayout;

  private ActivityPartyChatBinding(@NonNull View rootView, @NonNull ProgressBar teamMatchProgressBar, @NonNull View teamMatchProgressLayout, @NonNull View menuLayout) {
    this.rootView = rootView;
    this.teamMatchProgressBar = teamMatchProgressBar;
    this.teamMatchProgressLayout = teamMatchProgressLayout;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The quick-entry banner's size switch (selected: the small banner), looked up by id. */
  public View getQuickEntrySwitch() {
    // Not part of bind's checks, so a layout without this id still binds, and this then returns
    // null; findViewById walks the tree again on each call, because the result is not stored.
    return rootView.findViewById(R.id.quickEntrySwitch);
  }

  @NonNull
  public static ActivityPartyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_party_chat, parent, false);
    // A true flag with no parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: when several ids are absent, the message names whichever comes first in
      // this order.
      id = R.id.teamMatchProgressBar;
      ProgressBar teamMatchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (teamMatchProgressBar == null) {
        break missingId;
      }

      id = R.id.teamMatchProgressLayout;
      View teamMatchProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamMatchProgressLayout == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      return new ActivityPartyChatBinding(rootView, teamMatchProgressBar, teamMatchProgressLayout, menuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
