/*
 * One view that serves as both header and footer for the imkit refresh layout. Inflation requires
 * a single loading child and throws a NullPointerException with its resource name when it is
 * missing; otherwise it starts the pink loading. Every motion, state and color callback is empty.
 * The view translates with the content, refuses horizontal drag and returns no finish delay.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshKernel;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.constant.SpinnerStyle;

import common.AppRouter;

public class RongRefreshHeaderView extends LinearLayout implements RefreshHeader, RefreshFooter {
    public RongRefreshHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LoadingView loadingView = (LoadingView) AppRouter.findChildViewById(2131363249, this);
        // Unlike RefreshHeaderView, only the loading child is required here.
        if (loadingView == null) {
            String resourceName = getResources().getResourceName(2131363249);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        loadingView.showPinkLoading();
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // The flag is echoed back without being stored or changing the view, so true in gives true
        // out.
        return noMoreData;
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
        // Translate style moves this view along with the content instead of scaling it.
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
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void setPrimaryColors(@NonNull int... colors) {
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning zero lets the layout close right away, for header and footer alike.
        return 0;
    }
}
