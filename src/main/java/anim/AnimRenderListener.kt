package anim

import com.tencent.qgame.animplayer.AnimConfig

/** Told each frame a VAP animation renders. */
interface AnimRenderListener {
    fun onVideoRender(frameIndex: Int, config: AnimConfig?)
}
