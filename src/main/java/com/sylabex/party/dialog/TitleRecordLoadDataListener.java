/*
 * Handles loading events for a title-record dialog by updating the dialog's page number and
 * requesting that page of titles for one user.
 */
package com.sylabex.party.dialog;

import com.sylabex.ofo.business.components.LoadingListener;
import com.sylabex.party.viewmodels.PartyUserDetailModel;

public final class TitleRecordLoadDataListener implements LoadingListener {
    public final String requestTag;
    public final String userId;
    public final PartyTitleRecordWallDialog dialog;

    public TitleRecordLoadDataListener(PartyTitleRecordWallDialog dialog, String userId, String requestTag) {
        this.dialog = dialog;
        this.userId = userId;
        this.requestTag = requestTag;
    }

    @Override
    public final void onLoadingChanged(boolean loadMore) {
        // Loading more advances from the current page, so page 3 becomes 4. Any other load resets
        // to page 1 and restarts the list.
        if (loadMore) {
            dialog.pageIndex++;
        } else {
            dialog.pageIndex = 1;
        }
        dialog.getViewModel().getPartyUserTitleList(dialog.pageIndex, userId, true, requestTag);
    }
}
