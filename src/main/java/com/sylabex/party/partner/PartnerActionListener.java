package com.sylabex.party.partner;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.network.RequestHelper;

import kotlinx.coroutines.b0_2;

/**
 * Cancelling does nothing. Confirming sends one request whose success callback receives the popup.
 */
public final class PartnerActionListener implements DialogCallback {
    public final PartnerInfoPopup dialog;

    public PartnerActionListener(PartnerInfoPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSure() {
        PartnerInfoPopup partnerInfoPopup = this.dialog;
        RequestHelper.request(b0_2.c, new PartnerActionDialog$initViews$1$1$onSure$1(partnerInfoPopup, null), new PartnerActionDialog$initViews$1$1$onSure$2(partnerInfoPopup), PartnerActionDialog$initViews$1$1$onSure$3.INSTANCE);
    }
}
