/*
 * Opens a gift contributor's user page on click by building the "/party/user" route, with the
 * contributor's virtual uid as "id" and "homepage_gift_ranking" as "source".
 */
package com.sylabex.party.dialog.mine;

import android.view.View;

import com.didi.drouter.router.h_2;

import approuter.Router2;

public final class ContributorClickListener implements View.OnClickListener {
   public final GiftContributor contributor;
   public final int kind;

   public ContributorClickListener(GiftContributor contributor, int kind) {
      this.kind = kind;
      this.contributor = contributor;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      GiftContributor contributor = this.contributor;
      switch (kind) {
         case 0:
            // contributor.user_info must be non-null here, or the click throws before any route is
            // built.
            h_2 userRequest = (h_2)Router2.build("/party/user").u("id", contributor.user_info.getVirtual_uid());
            ((h_2)userRequest.u("source", "homepage_gift_ranking")).A(null);
            return;
         default:
            h_2 defaultRequest = (h_2)Router2.build("/party/user").u("id", contributor.user_info.getVirtual_uid());
            ((h_2)defaultRequest.u("source", "homepage_gift_ranking")).A(null);
      }
   }
}
