/*
 * Subclasses the RongIM refresh layout with only the attribute-taking constructor, so it is built
 * with an AttributeSet, as from a layout file.
 */
package com.sylabex.ofo.business.chat.core;

import android.content.Context;
import android.util.AttributeSet;

import com.sylabex.ofo.util.LogUtils;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public class OfoSmartRefreshLayout extends SmartRefreshLayout {
    public OfoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Layout failures are logged instead of crashing the view
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (Exception e) {
            // The catch covers Exception only, so an Error thrown in layout still propagates.
            LogUtils.logError("OfoSmartRefreshLayout", e.getLocalizedMessage());
        }
    }
}
