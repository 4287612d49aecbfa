/*
 * Inflates or binds the party_msg_badge layout and exposes its single PartyMsgBadgeLayout; inflate
 * creates the tree and passes it to bind, which finds the badge or throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.party.view.PartyMsgBadgeLayout;
import com.sylabex.ofo.R;

/** View binding for R.layout.party_msg_badge. */
public final class PartyMsgBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PartyMsgBadgeLayout badgeLayout;

  private PartyMsgBadgeBinding(@NonNull View rootView, @NonNull PartyMsgBadgeLayout badgeLayout) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMsgBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static PartyMsgBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_msg_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyMsgBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeLayout;
      // The root itself is taken when it is a PartyMsgBadgeLayout, without checking its id,
      // because findChildViewById looks only below the root; otherwise a descendant with id
      // badgeLayout is used, so a layout whose root is the badge binds as well as one that nests
      // it.
      PartyMsgBadgeLayout badgeLayout = rootView instanceof PartyMsgBadgeLayout ? (PartyMsgBadgeLayout) rootView : ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      return new PartyMsgBadgeBinding(rootView, badgeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
