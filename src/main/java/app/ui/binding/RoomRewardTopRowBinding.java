package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The last-week top banner page (R.layout.item_party_room_reward): three reward slots side by
 * side, each a CornerImageCardBinding2 (avatar, nickname, coins, owner flag).
 */
public final class RoomRewardTopRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CornerImageCardBinding2 slot1;

    @NonNull
    public final CornerImageCardBinding2 slot2;

    @NonNull
    public final CornerImageCardBinding2 slot3;

    private RoomRewardTopRowBinding(@NonNull LinearLayout rootView, @NonNull CornerImageCardBinding2 slot1,
            @NonNull CornerImageCardBinding2 slot2, @NonNull CornerImageCardBinding2 slot3) {
        this.rootView = rootView;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The three slots in order, as the banner fills them. */
    @NonNull
    public java.util.List<CornerImageCardBinding2> getSlots() {
        return java.util.Arrays.asList(slot1, slot2, slot3);
    }

    /** Same lookups as PartyViewBinding.bindLinkedRows, typed. */
    @NonNull
    public static RoomRewardTopRowBinding bind(@NonNull View rootView) {
        PartyViewBinding rows = PartyViewBinding.bindLinkedRows(rootView);
        return new RoomRewardTopRowBinding((LinearLayout) rootView, (CornerImageCardBinding2) rows.listView,
                (CornerImageCardBinding2) rows.countView, (CornerImageCardBinding2) rows.labelView);
    }
}
