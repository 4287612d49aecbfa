// Stand-in for VAP's InnerTextureView: the texture view the animation is drawn into; it knows its
// player so a touch can be handed to it.
package com.tencent.qgame.animplayer.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.qgame.animplayer.AnimPlayer;

public class InnerTextureView extends TextureView {
    private AnimPlayer player;

    public InnerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(AnimPlayer player) {
        this.player = player;
    }

    public AnimPlayer getPlayer() {
        return player;
    }
}
