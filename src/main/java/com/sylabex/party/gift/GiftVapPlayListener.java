/*
 * Drives chained gift playback for GiftAnimationPlayCompatView. It stores everything playGift
 * needs, so that on completion it can either ask the view to play the next list entry or, once the
 * list is used up, post a PlayCompleteRunnable that hides the panel on the main thread. A failure
 * tracks the shared analytics event with error details and ends the chain the same way.
 */
package com.sylabex.party.gift;

import android.os.Handler;
import android.os.Looper;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.entity.Gift;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.util.List;

public final class GiftVapPlayListener implements IAnimListener {
    public final PanelHider callback;
    public final List list;
    public final GAEvent analytics;
    public final UserInfo from;
    public final Gift gift;
    /**
     * The index that chose the file just played; the next call uses index + 1.
     */
    public final int index;
    public final GiftAnimationPlayCompatView playView;
    public final UserInfo to;

    public GiftVapPlayListener(GiftAnimationPlayCompatView giftAnimationPlayCompatView, int i10, List list, Gift gift, UserInfo userInfo, UserInfo userInfo2, PanelHider panelHider, GAEvent analytics) {
        this.playView = giftAnimationPlayCompatView;
        this.index = i10;
        this.list = list;
        this.gift = gift;
        this.from = userInfo;
        this.to = userInfo2;
        this.callback = panelHider;
        // The same event object playGift already tracked; onFailed adds to it and tracks it again.
        this.analytics = analytics;
    }

    @Override
    public final void onVideoDestroy() {
    }

    @Override
    public final void onFailed(int i10, String str) {
        LogUtils.logObject("play fail:" + str + ", code:" + i10, "GiftAnimationPlayCompatView");
        LogUtils.logObject("play fail:" + str, "GiftTrace");
        GAEvent gAEvent = this.analytics;
        gAEvent.putString("action", "load_fail");
        gAEvent.putInt(i10, "error_code");
        gAEvent.putString("error_msg", str);
        gAEvent.track();
        // A failure never moves on to the next list entry, even when entries remain.
        new Handler(Looper.getMainLooper()).post(new PlayCompleteRunnable(this, 1));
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
        int size = this.list.size();
        int i11 = this.index;
        // An entry remains while index < size; with size 2, index 1 leads to playGift with 2,
        // which plays entry 1, and index 2 then ends the chain. playGift runs directly on the
        // reporting thread, and if the next file is empty or not cached, playGift hides the panel
        // itself.
        if (i11 < size) {
            int startIndex = GiftAnimationPlayCompatView.START_INDEX;
            // play the next animation of the gift's list
            this.playView.playGift(this.gift, this.from, this.to, this.callback, this.list, i11 + 1);
        } else {
            // Reached only when the list is used up; the hiding is posted so it runs on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new PlayCompleteRunnable(this, 0));
        }
        LogUtils.logObject("play onVideoComplete, nextToPlayIndex: " + i11, "GiftAnimationPlayCompatView");
        LogUtils.logObject("play onVideoComplete, nextToPlayIndex: " + i11, "GiftTrace");
    }

    @Override
    public final void onVideoStart() {
    }
}
