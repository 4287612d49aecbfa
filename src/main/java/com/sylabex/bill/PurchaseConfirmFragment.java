/*
 * Non-cancelable dialog that shows a loading spinner while a purchase is processed, with two
 * clickable views wired to PurchaseClickListener. One view retries handling of the stored purchase
 * according to billingType, and the other closes the dialog. showMessage hands a message and
 * duration to a DispatchTask run on the UI thread.
 */
package com.sylabex.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.PartyBoostBinding;
import com.android.billingclient.api.Purchase;
import com.sylabex.compat.BaseDialogFragment;
import com.sylabex.ofo.business.components.LoadingView;
import helpers.ViewFinder;
import app.common.DispatchTask;
import threads.AppGlobalsHolder;

public class PurchaseConfirmFragment extends BaseDialogFragment {

    public static final int DEFAULT_ACTION = 0;
    /**
     * Incremented by PurchaseClickListener on each retry click that has a purchase.
     */
    public int retryCount;
    /**
     * Read by the retry click. While null, that click does nothing.
     */
    public Purchase purchase;
    public PartyBoostBinding binding;
    /**
     * Passed to PaymentManager.buyProduct when billingType is 4.
     */
    public BuyDiamond product;
    /**
     * Selects the retry path in PurchaseClickListener. The default 0 matches neither branch there.
     */
    public int billingType = 0;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and without attaching, and the result is returned as the
        // dialog's root.
        View view = inflater.inflate(2131558777, null, false);
        // Always holds the ID of the view being looked up, so the exception below names the first
        // missing one. For example, if iconView is found but titleView is not, id has already
        // moved to titleView's ID.
        int id = 2131361897;
        LinearLayout iconView = (LinearLayout) ViewFinder.findChildViewById(2131361897, view);
        if (iconView != null) {
            id = 2131362108;
            TextView titleView = (TextView) ViewFinder.findChildViewById(2131362108, view);
            if (titleView != null) {
                id = 2131364983;
                LoadingView chartView = (LoadingView) ViewFinder.findChildViewById(2131364983, view);
                if (chartView != null) {
                    id = 2131365020;
                    TextView rankView = (TextView) ViewFinder.findChildViewById(2131365020, view);
                    if (rankView != null) {
                        id = 2131365590;
                        TextView countView = (TextView) ViewFinder.findChildViewById(2131365590, view);
                        if (countView != null) {
                            // The layout's root must be a RelativeLayout, or the cast throws
                            // ClassCastException.
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new PartyBoostBinding(root, iconView, titleView, chartView, rankView, countView, 14);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The message uses the resource name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not close it, so the title view's listener is the
        // only way out.
        setCancelable(false);
        ((LoadingView) binding.chartView).setVisibility(View.VISIBLE);
        ((LoadingView) binding.chartView).showPinkLoading();
        ((TextView) binding.rankView).setOnClickListener(new PurchaseClickListener(this, DEFAULT_ACTION));
        ((TextView) binding.titleView).setOnClickListener(new PurchaseClickListener(this, 1));
    }

    public final void showMessage(int duration, String message) {
        // The message and duration go into a DispatchTask, which is then run through
        // AppGlobalsHolder.instance on the UI thread.
        DispatchTask task = new DispatchTask(this, message, duration, 13, 0);
        AppGlobalsHolder.instance.runOnUiThread(task);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
