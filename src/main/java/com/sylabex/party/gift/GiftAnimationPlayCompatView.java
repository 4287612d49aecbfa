/*
 * Frame layout that plays a gift's animation file, or a chain of files, in an animplayer AnimView.
 * playGift picks the file id, records a gift_load analytics event, and either starts playback from
 * a locally cached file or passes the id to DataPreLoader and plays nothing. After each file
 * completes, GiftVapPlayListener calls playGift again with the next index, so starting at 0 plays
 * gift.fileid and then each list entry in order. onFinishInflate must find all four child views to
 * build the binding before playGift can run.
 */
package com.sylabex.party.gift;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.entity.Gift;
import com.sylabex.party.entity.GiftAnimEntity;
import com.sylabex.party.util.DataPreLoader;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.List;

import org.libpag.PAGView;

import app.ui.binding.PartyBoostBinding;
import common.ViewFinder;

public class GiftAnimationPlayCompatView extends FrameLayout {
    /**
     * Equals the index at which playGift plays gift.fileid instead of a list entry.
     */
    public static final int START_INDEX = 0;
    /**
     * Built in onFinishInflate; playGift dereferences it, so it must not run before inflation
     * finishes.
     */
    public PartyBoostBinding binding;
    public final Handler handler;

    public GiftAnimationPlayCompatView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // The no-argument Handler binds to the looper of the thread that constructs the view.
        this.handler = new Handler();
    }

    /**
     * list may be null only when nextToPlayIndex is 0 or less, because the size check is then
     * skipped.
     */
    public final void playGift(Gift gift, UserInfo userInfo, UserInfo userInfo2, PanelHider panelHider, List list, int nextToPlayIndex) {
        String fileId = gift.fileid;
        // Index n from 1 to list.size() plays list entry n - 1, and any other index plays
        // gift.fileid; with two entries, indices 0, 1 and 2 play gift.fileid, entry 0 and entry 1.
        if (nextToPlayIndex > 0 && nextToPlayIndex <= list.size()) {
            fileId = ((GiftAnimEntity) list.get(nextToPlayIndex - 1)).getFileId();
        }
        // An empty or null id ends the chain here: the panel is hidden, and no event is built or
        // tracked.
        if (TextUtils.isEmpty(fileId)) {
            if (panelHider != null) {
                panelHider.hidePanelIfVisible();
            }
            LogUtils.logObject("curFileId is null, ", "GiftAnimationPlayCompatView");
            return;
        }
        // One gift_load event is built for each file played, so a chained gift tracks an event per
        // file.
        GAEvent eventWithCategoryAndLabel = androidx.core.app.k_2.f("gift_load", "action", "load");
        eventWithCategoryAndLabel.putString("gift_id", gift.id);
        eventWithCategoryAndLabel.putString("gift_name", gift.name);
        eventWithCategoryAndLabel.putString("file_id", fileId);
        if (userInfo != null) {
            eventWithCategoryAndLabel.putString("other_user_id", userInfo.getReal_uid());
        }
        DataPreLoader dataPreLoader = DataPreLoader.instance;
        // A null file means the animation is not cached locally.
        File localFile = dataPreLoader.getLocalFile(fileId);
        if (localFile == null) {
            LogUtils.logObject("vap file is null", "GiftAnimationPlayCompatView");
            // The id and gift.md5 go to the preloader; this call itself plays nothing and only
            // hides the panel.
            dataPreLoader.preload(fileId, gift.md5);
            if (panelHider != null) {
                panelHider.hidePanelIfVisible();
            }
            // A missing file is reported with gift_sizes set to 0.
            eventWithCategoryAndLabel.putInt(0, "gift_sizes");
            eventWithCategoryAndLabel.track();
            return;
        }
        // Size is reported in kilobytes; a 51200-byte file gives 50.0.
        eventWithCategoryAndLabel.putFloat("gift_sizes", localFile.length() / 1024.0f);
        // The event is tracked here, and the same object then goes to GiftVapPlayListener, which
        // adds failure fields and tracks it again if playback fails.
        eventWithCategoryAndLabel.track();
        ((AnimView) this.binding.titleView).setVisibility(0);
        ((LottieAnimationView) this.binding.iconView).setVisibility(8);
        ((AnimView) this.binding.titleView).setAnimListener(new GiftVapPlayListener(this, nextToPlayIndex, list, gift, userInfo, userInfo2, panelHider, eventWithCategoryAndLabel));
        ((AnimView) this.binding.titleView).setScaleType(ScaleType.CENTER_CROP);
        ((AnimView) this.binding.titleView).setFetchResource(new GiftAnimResourceFetcher(this, userInfo, userInfo2, gift, 0));
        // At this point the AnimView is visible, the Lottie view is gone, and a type 0 fetcher
        // supplies avatars and texts for this gift's sender and receiver.
        LogUtils.logObject("start play: " + gift, "GiftTrace");
        LogUtils.logObject("start play, nextToPlayIndex: " + nextToPlayIndex, "GiftTrace");
        ((AnimView) this.binding.titleView).startPlay(localFile);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every callback and message queued on handler once the view leaves the window.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // i10 follows the id being looked up, so the exception names the first view that is
        // missing.
        int i10 = R.id.iconView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findView(R.id.iconView, this);
        if (lottieAnimationView != null) {
            i10 = R.id.loadingView;
            View view = ViewFinder.findView(R.id.loadingView, this);
            if (view != null) {
                i10 = R.id.pagView;
                PAGView pagView = (PAGView) ViewFinder.findView(R.id.pagView, this);
                if (pagView != null) {
                    i10 = R.id.titleView;
                    AnimView animView = (AnimView) ViewFinder.findView(R.id.titleView, this);
                    if (animView != null) {
                        // The binding is built only when all four views are found; the value 20 is
                        // passed as it stands.
                        this.binding = new PartyBoostBinding(this, lottieAnimationView, view, this, pagView, animView, 20);
                        return;
                    }
                }
            }
        }
        // Inflation fails fast with the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i10)));
    }
}
