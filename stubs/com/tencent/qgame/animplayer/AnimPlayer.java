// Stand-in for VAP's AnimPlayer: it holds the view the
// animation shows in (o), the file being played and its decoder, and reports failures to the
// view's listener. No video is decoded here.
package com.tencent.qgame.animplayer;

import animfile.AnimFileContainer;

import com.tencent.qgame.animplayer.inter.IAnimListener;

public class AnimPlayer {
    private static final int ERROR_START_FAIL = 10001;

    /** The view the animation is drawn in; its surface texture is the render's output. */
    public final AnimView o;
    public IAnimListener listener;
    public HardDecoder decoder;
    public AnimFileContainer file;
    public boolean running;

    public AnimPlayer(AnimView view) {
        this.o = view;
        this.decoder = new HardDecoder(this);
    }

    /** Starts playing file on player (the start task; a failure makes its caller run b()). */
    public static void a(AnimPlayer player, AnimFileContainer file) {
        if (file == null) {
            throw new IllegalArgumentException("file is null");
        }
        player.file = file;
        player.running = true;
    }

    /** The start failed: playing stops and the listener hears why. */
    public void b() {
        running = false;
        if (listener != null) {
            listener.onFailed(ERROR_START_FAIL, "0x1 start fail");
        }
    }
}
