/*
 * Binds the dialog_buy_boost_times_success layout to its count text and confirm view. inflate
 * creates the root and hands it to bind, which resolves countView then confirmView and throws,
 * naming the missing id, if either is absent.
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

/** View binding for R.layout.dialog_buy_boost_times_success. */
public final class DialogBuyBoostTimesSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View confirmView;

  private DialogBuyBoostTimesSuccessBinding(@NonNull View rootView, @NonNull TextView countView, @NonNull View confirmView) {
    this.rootView = rootView;
    this.countView = countView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyBoostTimesSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyBoostTimesSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent. A given parent
    // only supplies layout params until addView attaches the root on request, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_buy_boost_times_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyBoostTimesSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so both fields are non-null.
      return new DialogBuyBoostTimesSuccessBinding(rootView, countView, confirmView);
    }
    // If countView is missing, id still equals R.id.countView, because the break skips the
    // assignment of R.id.confirmView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
