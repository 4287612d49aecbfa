/*
 * Listens for updates and writes the user's current coin balance into a TextView of one of two
 * dialogs. Kind 0 targets a CpInvitationDialog; any other kind targets a CpUpgradeDialog. The
 * balance is read fresh from PaymentManager.accountInfo and formatted by
 * NumberFormatter.formatCountLong, so the long passed to onUpdate is ignored.
 */
package com.sylabex.party.couple;

import app.ui.binding.ProfileCardBinding;
import app.ui.binding.VariantCardBinding;

import android.widget.TextView;

import com.sylabex.bill.PaymentManager;
import com.sylabex.bill.UpdateListener;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import util.NumberFormatter;

public final class CoinsTextUpdater implements UpdateListener {
        public final int kind;
        /**
         * Must be a CpInvitationDialog when kind is 0 and a CpUpgradeDialog otherwise, or the cast
         * in onUpdate throws ClassCastException.
         */
        public final BaseBottomSheetDialog target;

        public CoinsTextUpdater(BaseBottomSheetDialog baseBottomSheetDialog, int kind) {
            this.kind = kind;
            this.target = baseBottomSheetDialog;
        }

        @Override // com.sylabex.bill.UpdateListener
        public final void onUpdate(long value) {
            TextView textView;
            int kind = this.kind;
            BaseBottomSheetDialog baseBottomSheetDialog = this.target;
            // Kind 0 and every other value (1, -3, and so on) are the only two routes.
            switch (kind) {
                case 0:
                    app.ui.binding.DialogCpInvitationBinding invitationBinding = ((CpInvitationDialog) baseBottomSheetDialog).getBinding();
                    // A null binding makes the update a no-op, so a dialog without a bound view is
                    // left alone.
                    if (invitationBinding != null) {
                        textView = (TextView) invitationBinding.timeText;
                        textView.setText(NumberFormatter.formatCountLong(PaymentManager.accountInfo.getCoins()));
                        return;
                    }
                    return;
                default:
                    ProfileCardBinding profileCardBinding = ((CpUpgradeDialog) baseBottomSheetDialog).getBinding();
                    if (profileCardBinding != null) {
                        // The "my coins" text of the upgrade dialog (its binding's subtitleText).
                        textView = (TextView) profileCardBinding.subtitleText;
                        textView.setText(NumberFormatter.formatCountLong(PaymentManager.accountInfo.getCoins()));
                        return;
                    }
                    return;
            }
        }
    }
