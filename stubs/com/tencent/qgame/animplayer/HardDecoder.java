// Stand-in for VAP's HardDecoder: the decoding state of one
// play (video size, render, input surface, decode thread handler). The app's prepare step fills it;
// here no frames are drawn, and failures and releases are handled for real.
package com.tencent.qgame.animplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Handler;
import android.view.Surface;

public class HardDecoder implements SurfaceTexture.OnFrameAvailableListener {
    /** The decode thread's handler (b); null until the thread runs. */
    public static final class HandlerHolder {
        public Handler b;
    }

    public final AnimPlayer l;
    public final HandlerHolder e_4 = new HandlerHolder();
    /** The render, made once the view's surface texture exists. */
    public Render c;
    /** The view's surface size the render draws at. */
    public int f;
    public int g;
    /** The video's width and height. */
    public int s;
    public int t;
    /** The texture decoded frames arrive in, and the codec's output surface over it. */
    public SurfaceTexture p;
    public Surface o;

    public HardDecoder(AnimPlayer player) {
        this.l = player;
    }

    /** Reports a failure (code and message) to the player's listener. */
    public void g(int code, String message) {
        l.running = false;
        if (l.listener != null) {
            l.listener.onFailed(code, message);
        }
    }

    /** Releases what a play made: the codec, the extractor, the output surface and texture. */
    public void e(MediaCodec codec, MediaExtractor extractor) {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
        }
        if (extractor != null) {
            extractor.release();
        }
        if (o != null) {
            o.release();
            o = null;
        }
        if (p != null) {
            p.release();
            p = null;
        }
    }

    /** The video size, handed to the render. */
    public void b(int width, int height) {
        if (c != null) {
            c.b(width, height);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames are not drawn by this stand-in.
    }
}
