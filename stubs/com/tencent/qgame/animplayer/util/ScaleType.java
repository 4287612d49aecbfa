// Stand-in for VAP's ScaleType: how the animation would fit its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
