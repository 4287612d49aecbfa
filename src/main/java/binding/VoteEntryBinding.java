/*
 * Wraps an inflated vote_entry view and keeps its countdown text view. inflate builds the view
 * tree and hands its root to bind, which only constructs the binding and does no checks of its
 * own.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.vote_entry. */
public final class VoteEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The vote entry's remaining-time text (MultiTypeCountDownTimer writes it). */
  public final android.widget.TextView tvCountDown;

  public VoteEntryBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById is not checked here, so a layout without tv_count_down leaves tvCountDown null
    // instead of making bind fail.
    this.tvCountDown = rootView.findViewById(com.sylabex.ofo.R.id.tv_count_down);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that inflate returns the layout's own root
    // rather than the parent. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.vote_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteEntryBinding bind(@NonNull View rootView) {
    return new VoteEntryBinding(rootView);
  }

  /** The entry's countdown label ("mm:ss" left in the vote). */
  public android.widget.TextView getTvCountDown() {
    return tvCountDown;
  }
}
