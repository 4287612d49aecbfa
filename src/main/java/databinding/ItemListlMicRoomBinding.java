package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.party.roomcard.PartyRoomCardView;

/** View binding for R.layout.item_listl_mic_room. */
public final class ItemListlMicRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PartyRoomCardView partyCardTyView;

  private ItemListlMicRoomBinding(@NonNull View rootView, @NonNull PartyRoomCardView partyCardTyView) {
    this.rootView = rootView;
    this.partyCardTyView = partyCardTyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListlMicRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListlMicRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listl_mic_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListlMicRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.party_card_ty_view;
      PartyRoomCardView partyCardTyView = ViewBindings.findChildViewById(rootView, id);
      if (partyCardTyView == null) {
        break missingId;
      }

      return new ItemListlMicRoomBinding(rootView, partyCardTyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
