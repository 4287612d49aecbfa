package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.view_party_box_entry. */
public final class ViewPartyBoxEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The entry's countdown to the next box rain (MultiTypeCountDownTimer writes it). */
  public final android.widget.TextView tvCountDown;

  /** The count of queued boxes, shown when more than one waits (PartyFuncContainerView writes it). */
  public final android.widget.TextView countView;

  /** The next box's picture, by its price (PartyFuncContainerView sets it). */
  public final android.widget.ImageView listView;

  private ViewPartyBoxEntryBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvCountDown = rootView.findViewById(R.id.id_0f8b);
    this.countView = rootView.findViewById(R.id.id_104f);
    this.listView = rootView.findViewById(R.id.id_06db);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyBoxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyBoxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_party_box_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartyBoxEntryBinding bind(@NonNull View rootView) {
    return new ViewPartyBoxEntryBinding(rootView);
  }

  /** The entry's countdown label ("mm:ss" until the next box rain). */
  public android.widget.TextView getTvCountDown() {
    return rootView.findViewById(R.id.id_0f8b);
  }
}
