/*
 * Inflates or binds the party_vote_for_dialog layout and keeps its root and the one view with id
 * tvRemainTime, throwing in bind if that view is absent.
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

/** View binding for R.layout.party_vote_for_dialog. */
public final class PartyVoteForDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so a caller needing text methods must cast it.
   */
  @NonNull
  public final View tvRemainTime;

  private PartyVoteForDialogBinding(@NonNull View rootView, @NonNull View tvRemainTime) {
    this.rootView = rootView;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyVoteForDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyVoteForDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout itself; when attaching,
    // it is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.party_vote_for_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyVoteForDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRemainTime;
      View tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      return new PartyVoteForDialogBinding(rootView, tvRemainTime);
    }
    // With a single lookup, the only way here is its failure, so id always holds R.id.tvRemainTime
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
