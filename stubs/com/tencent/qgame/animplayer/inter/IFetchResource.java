// Stand-in for VAP's IFetchResource: fills an animation's image and text slots; the resource names its slot in field d.
package com.tencent.qgame.animplayer.inter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public interface IFetchResource {
    void fetchImage(androidx.appcompat.widget.r_2 resource, Function1 result);

    void fetchText(androidx.appcompat.widget.r_2 resource, Function1 result);

    void releaseResource(ArrayList resources);
}
