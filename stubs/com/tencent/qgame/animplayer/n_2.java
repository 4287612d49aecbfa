// Stand-in for VAP's point rectangle (the app names it com.tencent.qgame.animplayer.n_2): a frame area in pixels,
// a = x, b = y, c = width, d = height.
package com.tencent.qgame.animplayer;

public class n_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public n_2(int x, int y, int width, int height) {
        a = x;
        b = y;
        c = width;
        d = height;
    }
}
