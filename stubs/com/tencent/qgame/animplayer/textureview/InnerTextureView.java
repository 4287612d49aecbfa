// Stand-in for VAP's InnerTextureView: the texture view the animation is drawn into; it knows its
// player so a touch can be handed to it.
package com.tencent.qgame.animplayer.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.qgame.animplayer.f_2;

public class InnerTextureView extends TextureView {
    private f_2 player;

    public InnerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(f_2 player) {
        this.player = player;
    }

    public f_2 getPlayer() {
        return player;
    }
}
