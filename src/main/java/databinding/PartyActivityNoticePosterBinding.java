/*
 * Inflates or wraps the party_activity_notice_poster layout and holds its RecyclerView plus the
 * confirmView and closeView children. Callers reach an instance only through bind, directly or
 * through either inflate overload. bind checks the three ids in the order recyclerView,
 * confirmView, closeView and throws on the first one missing, naming it in the
 * NullPointerException message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.party_activity_notice_poster. */
public final class PartyActivityNoticePosterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final View closeView;

  private PartyActivityNoticePosterBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull View confirmView, @NonNull View closeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.confirmView = confirmView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyActivityNoticePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyActivityNoticePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_activity_notice_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyActivityNoticePosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The found view is cast to RecyclerView on assignment. A view with this id of another class
      // throws ClassCastException rather than taking the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new PartyActivityNoticePosterBinding(rootView, recyclerView, confirmView, closeView);
    }
    // Example: if recyclerView and confirmView are found but closeView is not, id equals
    // R.id.closeView here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
