// Replacement for RongCloud IM kit's GroupTransferFragment: its group transfer screen, here plain.
package io.rong.imkit.usermanage.group.transfer;

import android.view.View;
import java.util.List;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.model.ContactModel;

public class GroupTransferFragment extends BaseViewModelFragment {
    /** A tap on a contact row: flips whether it is chosen. */
    public static void t(GroupTransferFragment fragment, ContactModel model) {
        model.toggle();
    }

    /** New rows from the view model: shown in the list. */
    public static void r(GroupTransferFragment fragment, List<?> list) {
        fragment.showItems(list);
    }
}
