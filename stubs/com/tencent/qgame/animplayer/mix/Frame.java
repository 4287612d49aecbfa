// Stand-in for one source frame of the VAP player's mix plugin (the animation renderer is not
// rebuilt): its source index and its z order, by which the frames of one picture are drawn.
package com.tencent.qgame.animplayer.mix;

public class Frame {
    public int index;
    public int z;

    public Frame(int index, int z) {
        this.index = index;
        this.z = z;
    }
}
