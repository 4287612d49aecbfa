/*
 * Base bottom sheet fragment that connects each dialog to shared app services. Once its view is
 * created it sets a show listener and registers itself with the default EventBus. onDestroyView
 * unregisters it, so registration lasts only as long as the view. Creation applies a fixed style
 * and, on newer Android, configures the window's decor view. Loading and dialog-state helpers
 * forward to the host activity when it is a BaseActivity, and the start and dismiss calls catch
 * their exceptions instead of crashing.
 */
package com.sylabex.ofo.business.components;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.eventbus.EventBus;
import app.ui.ShowHandler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oblavex.litdownloader.library.ViewUtils;
import com.sylabex.compat.BaseActivity;
import com.sylabex.family.FamilyMemberDialog;
import com.sylabex.party.PersonalTagDialog;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public BottomSheetBehavior bottomSheetBehavior;

    public BaseBottomSheetDialog() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PersonalTagDialog subclasses get no show listener, and nothing is attached when there is
        // no dialog.
        if (this.getDialog() != null && this.isOnShowListenerAllowed()) {
            this.getDialog().setOnShowListener(new ShowHandler(this, 1));
        }

        try {
            // Any exception from registering is ignored, so view creation completes either way.
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }

    }

    public boolean isOnShowListenerAllowed() {
        return !(this instanceof PersonalTagDialog);
    }

    public boolean isNotFamilyMemberDialog() {
        return !(this instanceof FamilyMemberDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, or it would not
        // apply.
        this.setStyle(0, 2131951902);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Decor setup runs only on Android 8.0 (API 26) and above, and is skipped when the dialog
        // has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && dialog.getWindow() != null) {
            ViewUtils.configureDecorView(dialog.getWindow().getDecorView());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception ignored) {
            // If the framework start fails, the dialog closes without needing saved state instead
            // of passing the exception on.
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }

        super.onDestroyView();
    }

    public final void showLoading() {
        // Does nothing unless the host is a BaseActivity that is neither destroyed nor finishing;
        // hideLoading applies the same check.
        if (this.getActivity() instanceof BaseActivity
                && !this.getActivity().isDestroyed()
                && !this.getActivity().isFinishing()) {
            ((BaseActivity) this.getActivity()).showLoading();
        }
    }

    public final void hideLoading() {
        if (this.getActivity() instanceof BaseActivity
                && !this.getActivity().isDestroyed()
                && !this.getActivity().isFinishing()) {
            ((BaseActivity) this.getActivity()).hideLoading();
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    public final boolean isBaseDialogShowing() {
        return this.getActivity() instanceof BaseActivity
                && ((BaseActivity) this.getActivity()).isDialogShow();
    }
}
