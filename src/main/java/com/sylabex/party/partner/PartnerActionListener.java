/*
 * Dialog callback tied to a PartnerInfoPopup: confirm passes the popup to breakPartner, and cancel
 * does nothing.
 */
package com.sylabex.party.partner;

import com.sylabex.ofo.business.components.DialogCallback;

public final class PartnerActionListener implements DialogCallback {
    public final PartnerInfoPopup dialog;

    public PartnerActionListener(PartnerInfoPopup dialog) {
        this.dialog = dialog;
    }

    /**
     * Cancel sends nothing and leaves the popup untouched.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        PartnerInfoPopup partnerInfoPopup = this.dialog;
        BreakPartnerRequestKt.breakPartner(partnerInfoPopup);
    }
}
