/*
 * Shows a dialog that requests Android permissions as soon as its view exists and turns the answer
 * into one int for a PermissionResultListener. show2 puts the permissions into the arguments and
 * shows the dialog on the resolved activity. onViewCreated then requests them with code 9009 and
 * records requestTime, and onRequestPermissionsResult maps the grants to a code and dismisses the
 * dialog.
 */
package com.sylabex.ofo.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.compat.BaseActivity;
import com.sylabex.ofo.business.components.LoadingDialog;

import app.thread.TimeUtils;
import router.ViewFinder;
import tracker.ActivityTracker;

public class RequestPermissionDialog extends LoadingDialog {

    /**
     * A plain field that is not part of the arguments, so a recreated dialog has no listener and
     * its result is dropped.
     */
    public PermissionResultListener listener;
    public long requestTime = 0;

    public static void show2(BaseActivity activity, @NonNull String[] permissions, PermissionResultListener listener) {
        RequestPermissionDialog dialog = new RequestPermissionDialog();
        dialog.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", permissions);
        dialog.setArguments(bundle);
        // Falls back to the tracked current activity when the given activity resolves to null.
        Activity curActivity = LogUtils.getActivity(activity);
        if (curActivity == null) {
            curActivity = ActivityTracker.getCurrentActivity();
        }
        ViewFinder.show(curActivity, dialog);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        long tmpTime = TimeUtils.now() - requestTime;
        if (requestCode == 9009) {
            if (grantResults.length > 0) {
                boolean isGrant = true;
                for (int i2 : grantResults) {
                    if (i2 != PackageManager.PERMISSION_GRANTED) {
                        isGrant = false;
                    }
                }
                if (listener != null) {
                    // Gives 0 only when every permission is granted. A denial within 700 ms of the
                    // request gives 2 and a later one gives 1: a denial after 300 ms gives 2,
                    // after 2000 ms gives 1.
                    listener.onResult(isGrant ? 0 : tmpTime < 700 ? 2 : 1);
                }


            } else {
                // An empty grant array reports -1.
                if (listener != null) {
                    listener.onResult(-1);
                }

            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logObject("show", "RequestPermissionDialog");
        requestPermissions(getArguments().getStringArray("data"), 9009);
        // Recorded after the request call returns, so the elapsed time starts once the request has
        // been issued.
        requestTime = TimeUtils.now();
    }
}
