/*
 * Immutable holder pairing a bottom sheet dialog with two integers, exposed as a
 * VoteBindingSource.
 */
package com.sylabex.party.vote;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

public final class VoteBinding implements VoteBindingSource {
   public final int index;
   public final BaseBottomSheetDialog host;
   public final int flag;

   /**
    * Arguments come in host, flag, index order.
    */
   public VoteBinding(BaseBottomSheetDialog host, int flag, int index) {
      this.host = host;
      this.flag = flag;
      this.index = index;
   }
}
