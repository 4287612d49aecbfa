/*
 * Loading listener that asks the contact dialog's view model for the friend list each time the
 * loading state changes, passing the dialog's paging cursor.
 */
package com.sylabex.party.activitynotice;

import com.sylabex.ofo.business.components.LoadingListener;
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel;

public final class ContactDialogListener implements LoadingListener {

  public final PartyActivityNoticeContactDialog dialog;

  public ContactDialogListener(PartyActivityNoticeContactDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onLoadingChanged(boolean isLoading) {
    // A fresh load starts again without a paging cursor.
    if (!isLoading){
      dialog.lastUserId = null;
      dialog.lastTs = 0;
    }
    // Runs for both values; when the flag is false the request carries null and 0.
    dialog.getViewModel().getFriendList(0, dialog.lastUserId, dialog.lastTs);
  }
}
