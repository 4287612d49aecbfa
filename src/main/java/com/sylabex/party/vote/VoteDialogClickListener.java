/*
 * One click listener class serves several views, and the kind chosen at construction selects the
 * action.
 */
package com.sylabex.party.vote;

import android.view.View;

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;

public final class VoteDialogClickListener implements View.OnClickListener {
   public final int kind;

   public VoteDialogClickListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(View it) {
      // Kinds 0 and 1 hide the soft keyboard for the clicked view; kind 2 and any other value each
      // pass the view to a static helper on a different message item provider class.
      switch (kind) {
         case 0:
            int defaultInt = PartyVoteByOptionDialog.DEFAULT_INT;
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it);
            break;
         case 1:
            int defaultPosition = PartyVoteByPersonDialog.DEFAULT_POSITION;
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it);
            break;
         case 2:
            HQVoiceMessageItemProvider.b(it);
            break;
         default:
            VoiceMessageItemProvider.a(it);
      }

   }
}
