// Stand-in for VAP's point rectangle (com.tencent.qgame.animplayer.PointRect): a frame area in
// pixels, x, y, width w and height h.
package com.tencent.qgame.animplayer;

public class PointRect {
    public final int x;
    public final int y;
    public final int w;
    public final int h;

    public PointRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
