// Stand-in for VAP's OpenGL Render: it would draw decoded
// frames onto the view's surface texture; here it only keeps the sizes and the texture name (no GL
// drawing is done).
package com.tencent.qgame.animplayer;

import android.graphics.SurfaceTexture;

public class Render {
    private final SurfaceTexture output;
    private int textureId;
    private int videoWidth;
    private int videoHeight;
    private boolean released;

    public Render(SurfaceTexture output) {
        this.output = output;
    }

    /** The video size the frames are drawn at. */
    public void b(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /** The texture name decoded frames arrive in. */
    public int e() {
        return textureId;
    }

    /** Gets ready to draw (after the decoder's texture is set up). */
    public void h() {
        released = false;
    }

    public SurfaceTexture getOutput() {
        return output;
    }
}
