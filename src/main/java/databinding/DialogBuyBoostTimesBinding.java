/*
 * Binds the dialog_buy_boost_times layout to a count text, a RecyclerView and two plain views.
 * Both inflate overloads end in bind, which finds countView, iconView, infoView and subtitleView
 * in that order. bind either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.dialog_buy_boost_times. */
public final class DialogBuyBoostTimesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final RecyclerView iconView;

  @NonNull
  public final View infoView;

  @NonNull
  public final View subtitleView;

  private DialogBuyBoostTimesBinding(@NonNull View rootView, @NonNull TextView countView, @NonNull RecyclerView iconView, @NonNull View infoView, @NonNull View subtitleView) {
    this.rootView = rootView;
    this.countView = countView;
    this.iconView = iconView;
    this.infoView = infoView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyBoostTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent, so layout params declared on the layout root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyBoostTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_boost_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyBoostTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.iconView;
      // Typed as RecyclerView, so the found view is cast on assignment, and a non-RecyclerView
      // under this id throws ClassCastException rather than taking the missing-id path.
      RecyclerView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoView;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new DialogBuyBoostTimesBinding(rootView, countView, iconView, infoView, subtitleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
