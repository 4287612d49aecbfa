/*
 * Wraps an already inflated party room card item, holding its FrameLayout root and the
 * PartyRoomCardView found by id inside it. bind throws, naming the id, if that view is absent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.R;
import com.sylabex.party.roomcard.PartyRoomCardView;

/** View binding of item_listl_mic_room (the party room card among the home cards). */
public final class ItemListlMicRoomBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final PartyRoomCardView partyCardTyView;

  private ItemListlMicRoomBinding(@NonNull FrameLayout rootView, @NonNull PartyRoomCardView partyCardTyView) {
    this.rootView = rootView;
    this.partyCardTyView = partyCardTyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListlMicRoomBinding bind(@NonNull View rootView) {
    PartyRoomCardView card = rootView.findViewById(R.id.party_card_ty_view);
    if (card == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.party_card_ty_view));
    }
    // A root that is not a FrameLayout fails here with ClassCastException, after the card lookup
    // has already succeeded.
    return new ItemListlMicRoomBinding((FrameLayout) rootView, card);
  }
}
