/*
 * Waits for the bomb explosion PAG animation to end. It then removes the two temporary views that
 * BombNumberBoard added and starts that board's full-screen VAP effect.
 * BombNumberBoard.handleMessage registers it on the explosion view and owns the views it removes.
 * The other callbacks do nothing.
 */
package com.sylabex.party.template.board

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.BombNumberInfo
import com.tencent.qgame.animplayer.util.ScaleType
import org.libpag.PAGImageView
import player.SimpleAnimListener

class BombAnimationListener(
    private val bombPag: PAGImageView,
    private val owner: BombNumberBoard,
    private val flyingIcon: ImageView,
    private val bombPagView: PAGImageView,
    info: BombNumberInfo
) : PAGImageView.PAGImageViewListener {

    override fun onAnimationStart(pagView: PAGImageView) {

    }

    override fun onAnimationEnd(pagView: PAGImageView) {
        // Detaching first means a later end event on the same view does not repeat the teardown.
        bombPag.removeListener(this)
        (owner.createView() as? ViewGroup)?.removeView(flyingIcon)
        (owner.createView() as? ViewGroup)?.removeView(bombPagView)
        // Joining the non-empty parts gives "doFullScreenAnim". The log call runs only when both
        // the tag and the text are non-empty, which holds here.
        val messages = arrayOf("doFullScreenAnim")
        val builder = StringBuilder()
        for (part in messages) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        val tag = "BombNumberBoard"
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogUtils.printLog(3, 2, tag, text)
        }
        // After the explosion, play the full-screen effect from the bundled asset
        owner.binding.vapAnimationView.setAnimListener(SimpleAnimListener())
        owner.binding.vapAnimationView.setScaleType(ScaleType.CENTER_CROP)
        owner.binding.vapAnimationView.startPlay(owner.binding.vapAnimationView.context.assets, "vap_bomb_number.mp4")
    }

    override fun onAnimationCancel(pagView: PAGImageView) {

    }

    override fun onAnimationRepeat(pagView: PAGImageView) {

    }

    override fun onAnimationUpdate(pagView: PAGImageView) {

    }


}
