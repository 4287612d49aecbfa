/*
 * Listener for a single animplayer playback. On completion or failure it posts a PlayEndRunnable
 * to the main thread, which hides the panel if one was given. A failure also adds load_fail
 * details to the shared analytics event and tracks it. It never moves on to another file.
 */
package com.sylabex.party.gift;

import android.os.Handler;
import android.os.Looper;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.util.LogUtils;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class GiftPlayLoadListener implements IAnimListener {
    public final PanelHider callback;
    public final GAEvent analytics;

    public GiftPlayLoadListener(PanelHider panelHider, GAEvent analytics) {
        this.callback = panelHider;
        this.analytics = analytics;
    }

    @Override
    public final void onVideoDestroy() {
    }

    @Override
    public final void onFailed(int i10, String str) {
        LogUtils.logObject("play fail:" + str, "GiftAnimationPlayCompatView");
        LogUtils.logObject("play fail:" + str, "GiftTrace");
        GAEvent gAEvent = this.analytics;
        // These fields are added to the event that was already tracked when loading began, so a
        // failure is tracked a second time with error details.
        gAEvent.putString("action", "load_fail");
        gAEvent.putInt(i10, "error_code");
        gAEvent.putString("error_msg", str);
        gAEvent.track();
        // Posting to the main looper keeps the panel change on the UI thread, whatever thread
        // reports the failure.
        new Handler(Looper.getMainLooper()).post(new PlayEndRunnable(this, 1));
    }

    @Override
    public final void onVideoRender(int i10, AnimConfig animConfig) {
    }

    @Override
    public final boolean onVideoConfigReady(AnimConfig animConfig) {
        return true;
    }

    @Override
    public final void onVideoComplete() {
        // Completion and failure post the same hiding work and differ only in the type flag.
        new Handler(Looper.getMainLooper()).post(new PlayEndRunnable(this, 0));
        LogUtils.logObject("play onVideoComplete", "GiftAnimationPlayCompatView");
        LogUtils.logObject("play onVideoComplete", "GiftTrace");
    }

    @Override
    public final void onVideoStart() {
    }
}
