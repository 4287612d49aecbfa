// Stand-in for VAP's IAnimListener: the play lifecycle callbacks of AnimView.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    /** Return false to refuse the config; nothing is played then. */
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    void onVideoStart();

    default void onVideoRender(int frameIndex, AnimConfig config) {
    }

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
