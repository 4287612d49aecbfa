// Stand-in for VAP's AnimConfig: the video description handed to onVideoConfigReady and onVideoRender (nothing is decoded here).
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public int fps;
    public int totalFrames;
}
