/*
 * Inflates or wraps the layout_party_actions layout and holds references to its action views,
 * three typed as TextView and the rest as plain View. bind requires every one of them. The first
 * that cannot be found stops the lookup and becomes the id named in the thrown
 * NullPointerException, so views after it are never searched for. Instances are immutable once
 * built.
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

/** View binding for R.layout.layout_party_actions. */
public final class LayoutPartyActionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View report;

  @NonNull
  public final TextView lock;

  @NonNull
  public final TextView blockSoundEffect;

  @NonNull
  public final TextView lockEmoji;

  @NonNull
  public final View adminPermission;

  @NonNull
  public final View exit;

  @NonNull
  public final View roomMode;

  /**
   * Private, so an instance exists only after bind has found every view; the argument order
   * matches the lookup order in bind.
   */
  private LayoutPartyActionsBinding(@NonNull View rootView, @NonNull View report, @NonNull TextView lock, @NonNull TextView blockSoundEffect, @NonNull TextView lockEmoji, @NonNull View adminPermission, @NonNull View exit, @NonNull View roomMode) {
    this.rootView = rootView;
    this.report = report;
    this.lock = lock;
    this.blockSoundEffect = blockSoundEffect;
    this.lockEmoji = lockEmoji;
    this.adminPermission = adminPermission;
    this.exit = exit;
    this.roomMode = roomMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent to build layout params from and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartyActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent drives addView instead of inflate because inflate with attaching would return
    // the parent, and bind must receive the inflated root. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_party_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartyActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report;
      View report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.lock;
      // The found view is cast to TextView on assignment. A view with this id of another class
      // throws ClassCastException instead of reaching the missing-id path.
      TextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.blockSoundEffect;
      TextView blockSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (blockSoundEffect == null) {
        break missingId;
      }

      id = R.id.lockEmoji;
      TextView lockEmoji = ViewBindings.findChildViewById(rootView, id);
      if (lockEmoji == null) {
        break missingId;
      }

      id = R.id.adminPermission;
      View adminPermission = ViewBindings.findChildViewById(rootView, id);
      if (adminPermission == null) {
        break missingId;
      }

      id = R.id.exit;
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.roomMode;
      View roomMode = ViewBindings.findChildViewById(rootView, id);
      if (roomMode == null) {
        break missingId;
      }

      return new LayoutPartyActionsBinding(rootView, report, lock, blockSoundEffect, lockEmoji, adminPermission, exit, roomMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
