package anim

import com.tencent.qgame.animplayer.inter.IAnimListener

/** The play callbacks of a VAP animation view; a listener that keeps nothing needs no destroy step. */
interface AnimListener : IAnimListener {
    override fun onVideoDestroy() {}
}
