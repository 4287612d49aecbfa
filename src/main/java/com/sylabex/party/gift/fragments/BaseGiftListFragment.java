/*
 * Base for one tab of the gift list. onCreateView inflates the layout and binds its required child
 * views into a MultiTypeBinding. onViewCreated reads optional arguments and sets a four-column
 * grid on the list, and bindAdapter later attaches a BaseGiftAdapter, preselects an item, and
 * wires item and scroll listeners. Selection queries read the adapter's selectedPosition and
 * return null until an adapter is bound. onResume logs a page-view event tagged with getTabName.
 */
package com.sylabex.party.gift.fragments;

import app.gift.adapter.BaseGiftAdapter;

import analytics.Analytics;

import app.ui.binding.MultiTypeBinding;

import events.GiftProgressEvent;
import events.MedalObtainEvent;

import com.sylabex.bill.MultiCallbackAdapter;
import com.sylabex.compat.BaseFragment2;
import com.sylabex.ofo.business.analyse.GAEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListScrollListener;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;
import androidx.viewbinding.ViewBindings;

public abstract class BaseGiftListFragment extends BaseFragment2 {

    /**
     * Null until bindAdapter runs, so getSelectedView and getSelectedGift return null before then.
     */
    public BaseGiftAdapter adapter;
    /**
     * Lives from onCreateView to onDestroyView; its footerView field holds the RecyclerView used
     * for the list.
     */
    public MultiTypeBinding binding;
    /**
     * Taken from the "gift" argument and cleared only when bindAdapter finds a gift with the same
     * id, so it survives a bind whose list lacks it.
     */
    public Gift pendingGift;
    public String targetGiftId;
    public String showPage;
    /**
     * Remembered so the next bindAdapter can remove it before adding a fresh one; without that,
     * each bind would stack another listener.
     */
    private RecyclerView.OnScrollListener scrollListener;


    public void onObtainMedalEvent(MedalObtainEvent medalObtainEvent) {
    }

    public void onWalletUpdated(GiftProgressEvent giftProgressEvent) {
    }

    public String getTabName() {
        // Tested in order against the concrete tab classes. Any fragment matching none of them,
        // such as PartyBagChildFragment, reports "bag".
        return this instanceof PartyGiftChildFragment ? "gift" : this instanceof PartyFrameChildFragment ? "frame" : this instanceof PartyRingChildFragment ? "ring" : this instanceof PartyPrivilegeChildFragment ? "privilege" : this instanceof PartyCpGiftChildFragment ? "cp" : this instanceof PartnerGiftChildFragment ? "partner" : "bag";
    }

    @Nullable
    public final View getSelectedView() {
        BaseGiftAdapter baseGiftAdapter = this.adapter;
        if (baseGiftAdapter == null) {
            return null;
        }
        try {
            // findViewHolderForLayoutPosition gives null when the selected row is not laid out or
            // the position is -1. The resulting NullPointerException is caught and null is
            // returned.
            return baseGiftAdapter.getRecyclerView().findViewHolderForLayoutPosition(baseGiftAdapter.selectedPosition).itemView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** getSelectedGift under the name the gift dialog's tab handler (SwitchClickListener case 17) calls. */
    @Nullable
    public final Object getSelectedItem() {
        return getSelectedGift();
    }

    @Nullable
    public final Object getSelectedGift() {
        BaseGiftAdapter baseGiftAdapter = this.adapter;
        if (baseGiftAdapter == null) {
            return null;
        }
        int position = baseGiftAdapter.selectedPosition;
        // Out-of-range positions give null rather than an exception. With three items, positions
        // -1 and 3 both return null, while 2 returns the last item.
        if (position < 0 || position >= baseGiftAdapter.getData().size()) {
            return null;
        }
        return baseGiftAdapter.getData().get(baseGiftAdapter.selectedPosition);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // id always holds the resource being looked up, so the exception below names the first
        // required view that is missing.
        View inflate = inflater.inflate(2131559253, null, false);
        int id = 2131362958;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362958);
        if (constraintLayout != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate;
            id = 2131363106;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363106);
            if (recyclerView != null) {
                id = 2131363503;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131363503);
                if (imageView != null) {
                    id = 2131363918;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363918);
                    if (linearLayout != null) {
                        id = 2131365812;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131365812);
                        if (textView != null) {
                            MultiTypeBinding multiTypeBinding = new MultiTypeBinding(linearLayoutCompat, constraintLayout, linearLayoutCompat, recyclerView, imageView, linearLayout, textView);
                            this.binding = multiTypeBinding;
                            return linearLayoutCompat;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding gone, bindAdapter returns early until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs one event, so returning to the tab counts again.
        GAEvent event = Analytics.create("pv", "campaign", "party", "page_name", "gift_list");
        event.put("tab", getTabName());
        event.log();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional. Without a bundle the fields keep their current values and only
        // the grid is set.
        if (getArguments() != null) {
            getArguments().getBoolean("lightMode", false);
            if (getArguments().getSerializable("target") != null) {
                UserInfo userInfo = (UserInfo) getArguments().getSerializable("target");
            }
            if (getArguments().getSerializable("gift") != null) {
                this.pendingGift = (Gift) getArguments().getSerializable("gift");
            }
            this.targetGiftId = getArguments().getString("targetGiftId", "");
            this.showPage = getArguments().getString("mShowPage", "");
        }
        ((RecyclerView) this.binding.footerView).setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    // Selects the pending gift if the adapter holds it, otherwise the first item.
    public final void bindAdapter(BaseGiftAdapter baseGiftAdapter) {
        // An adapter handed in while there is no view is dropped, not stored for later.
        if (this.binding == null || !isAdded() || getView() == null) {
            return;
        }
        this.adapter = baseGiftAdapter;
        Gift gift = this.pendingGift;
        // Searches by id. A pending gift with id "7" found at index 2 selects 2 and clears
        // pendingGift; with no match nothing is selected. Every item must be a Gift and the
        // pending id non-null.
        if (gift != null) {
            int index = 0;
            while (true) {
                if (index >= this.adapter.getData().size()) {
                    break;
                }
                if (gift.id.equals(((Gift) this.adapter.getData().get(index)).id)) {
                    this.adapter.select(index);
                    this.pendingGift = null;
                    break;
                }
                index++;
            }
        } else {
            // Without a pending gift, the selection falls to index 0.
            baseGiftAdapter.select(0);
        }
        this.adapter.itemListener = new MultiCallbackAdapter(this, 0);
        ((RecyclerView) this.binding.footerView).setAdapter(baseGiftAdapter);
        if (this.scrollListener != null) {
            ((RecyclerView) this.binding.footerView).removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = new ListScrollListener(this, 5);
        ((RecyclerView) this.binding.footerView).addOnScrollListener(this.scrollListener);
    }
}
