/*
 * Bottom sheet for managing one mic seat in the current party session. onCreateView inflates a
 * layout with five TextViews and stores the binding; onViewCreated looks up the seat's MicStatus
 * by the "pos" argument and sets icons and labels from it. Clicks go to separate listener objects:
 * MicStatusClickListener, MicSeatClickListener in mode 0 and mode 1, SwitchMicClickListener, and
 * ClickListener for close, each given this dialog.
 */
package com.sylabex.party.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import approuter.ViewFinder;
import bindings.DialogHoldAPartyBinding;
import app.ui.ClickListener;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.TimeAndFrequencyLimitUtil$FrequencyLimitBean;
import com.sylabex.party.entity.MicStatus;

public class MicManageDialog extends BaseBottomSheetDialog {
    /**
     * Static, so one limit is shared by every instance; MicSeatClickListener checks it before a
     * take-mic request and shows a toast instead when limited.
     */
    public static final TimeAndFrequencyLimitUtil$FrequencyLimitBean frequencyLimit = new TimeAndFrequencyLimitUtil$FrequencyLimitBean();
    public DialogHoldAPartyBinding binding;

    @Override
    @NonNull
    public final View onCreateView(final LayoutInflater layoutInflaterFrom, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        // Inflated with no parent and attachToRoot false; this root later becomes the binding's
        // root.
        final View viewInflate = layoutInflaterFrom.inflate(2131559292, (ViewGroup) null, false);
        final String str = "Missing required view with ID: ";
        // id always holds the ID being looked up, so the exception after the chain names the first
        // view that was not found.
        int id = 2131365719;
        final TextView textView = (TextView) ViewFinder.findChildViewById(2131365719, viewInflate);
        if (textView != null) {
            id = 2131365903;
            final TextView textView2 = (TextView) ViewFinder.findChildViewById(2131365903, viewInflate);
            if (textView2 != null) {
                id = 2131365929;
                final TextView textView3 = (TextView) ViewFinder.findChildViewById(2131365929, viewInflate);
                if (textView3 != null) {
                    id = 2131365948;
                    final TextView textView4 = (TextView) ViewFinder.findChildViewById(2131365948, viewInflate);
                    if (textView4 != null) {
                        id = 2131366120;
                        final TextView textView5 = (TextView) ViewFinder.findChildViewById(2131366120, viewInflate);
                        if (textView5 != null) {
                            this.binding = new DialogHoldAPartyBinding((ViewGroup) (LinearLayout) viewInflate, textView, (View) textView2, (View) textView3, (View) textView4, (View) textView5, 29);
                            return this.binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends that view's resource name.
        throw new NullPointerException(str.concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Seat index from the arguments, defaulting to -1 when the key is absent.
        int position = getArguments().getInt("pos", -1);
        PartySession partySession = PartyModel.getInstance().currentSession;
        // With no current session there is no seat to show, so the sheet closes before any view is
        // wired.
        if (partySession == null) {
            dismiss();
            return;
        }
        // This status is read once; the listeners keep this snapshot, so labels and the isEnable
        // they act on reflect the seat as it was when the sheet opened.
        MicStatus micStatus = (MicStatus) partySession.chatManager.micStatuses.get(position);
        ((TextView) this.binding.muteView).setCompoundDrawablesWithIntrinsicBounds(micStatus.isAdminMute() ? 2131690023 : 2131690020, 0, 0, 0);
        ((TextView) this.binding.muteView).setText(micStatus.isAdminMute() ? 2131887535 : 2131887533);
        ((TextView) this.binding.muteView).setOnClickListener(new MicStatusClickListener(this, micStatus, position));
        ((TextView) this.binding.lockView).setCompoundDrawablesWithIntrinsicBounds(micStatus.isEnable ? 2131690019 : 2131690022, 0, 0, 0);
        ((TextView) this.binding.lockView).setText(micStatus.isEnable ? 2131887500 : 2131887702);
        ((TextView) this.binding.lockView).setOnClickListener(new MicSeatClickListener(this, position, partySession, micStatus));
        ((TextView) this.binding.switchView).setText(2131887472);
        ((TextView) this.binding.switchView).setOnClickListener(new SwitchMicClickListener(this, position));
        ((TextView) this.binding.takeMicView).setText(micStatus.isEnable ? 2131887685 : 2131887701);
        ((TextView) this.binding.takeMicView).setOnClickListener(new MicSeatClickListener(this, micStatus, position, partySession));
        ((TextView) this.binding.closeView).setOnClickListener(new ClickListener(this, 11));
    }
}
