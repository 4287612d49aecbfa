package com.sylabex.ofo.business.home.tipsdialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dialog given at construction; the field never changes and a null dialog is not
 * rejected.
 */
public final class DailyRecommendDialogRef {
    public final DailyRecommendDialog dialog;

    public DailyRecommendDialogRef(DailyRecommendDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A recommended user was selected or unselected (her bean's isSelected flipped): the users still selected
     * (adapterItems, whom the dialog's like sends likes) and those unselected (selectedItems, sent refusals) follow
     * the flags, then the dialog refreshes its send state.
     */
    public void itemClick(int flag, String value) {
        List<Object> selected = new ArrayList<>();
        dialog.getSelectedItems().clear();
        for (Object item : dialog.getRecommendations()) {
            (((RecommendBean) item).isSelected() ? selected : dialog.getSelectedItems()).add(item);
        }
        dialog.setAdapterItems(selected);
        dialog.updateSelectedState();
    }
}
