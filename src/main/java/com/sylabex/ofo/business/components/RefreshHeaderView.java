/*
 * Pull-to-refresh header for the smart refresh layout that only checks its children and starts a
 * loading animation. Inflation looks up two required child views in order and throws a
 * NullPointerException naming the first one that is missing. When both exist, the loading view
 * shows its pink loading. The header moves by translation, refuses horizontal drag, ignores theme
 * colors and drag or state callbacks, and asks for no delay when a refresh finishes.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import common.AppRouter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class RefreshHeaderView extends LinearLayout implements RefreshHeader {
    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both child views are required; the first one missing is reported.
        int missingId = 2131363249;
        // The loading view is looked up first; if it is missing, missingId still holds its id for
        // the error.
        LoadingView loadingView = (LoadingView) AppRouter.findChildViewById(2131363249, this);
        if (loadingView != null) {
            // Switching the id before the second lookup makes a missing second view report its own
            // id.
            missingId = 2131365525;
            if (AppRouter.findChildViewById(2131365525, this) != null) {
                // Returning here is the only way out without an exception.
                loadingView.showPinkLoading();
                return;
            }
        }
        // The numeric id is turned into its resource name so the message names the view.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero means no extra wait before the layout closes the header.
        return 0;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /** This header has no open animation of its own: false leaves opening to the refresh layout. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
