/*
 * Pushes a contributor list into the owner fragment's list view each time the observed value
 * changes, then shows the container.
 */
package com.sylabex.party.dialog.mine;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.sylabex.ofo.business.components.OfoListView;

import java.util.List;

public final class ContributorListObserver implements Observer {
   public final PartyMyGiftDetailFragment owner;
   public final ConstraintLayout container;
   public final int kind;

   public ContributorListObserver(PartyMyGiftDetailFragment owner, ConstraintLayout container, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.container = container;
   }

   @Override
   public final void onChanged(Object object) {
      int kind = this.kind;
      View view = this.container;
      PartyMyGiftDetailFragment fragment = this.owner;
      // Kind 0 expects a PartyGiftReceiveContributor and any other kind a List; a value of the
      // other type fails the cast, and for kind 0 a null value also throws.
      switch (kind) {
         case 0:
            PartyGiftReceiveContributor receiveContributor = (PartyGiftReceiveContributor)object;
            ((OfoListView)fragment.binding.getInnerConstraintLayout()).setData(receiveContributor.getContributor(), false, false);
            // 0 is View.VISIBLE, so the container appears only after the list view has its data.
            view.setVisibility(0);
            return;
         default:
            List list = (List)object;
            ((OfoListView)fragment.binding.getInnerConstraintLayout()).setData(list, false, false);
            view.setVisibility(0);
      }
   }
}
