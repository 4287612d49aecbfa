/*
 * Plays the bomb number animation. A glove icon flies on a curve from below the mic layout's
 * centre to the current player's avatar, growing to the avatar's size, and an explosion PAG view
 * sized to the avatar is placed at the destination. onAttached must run first, because it sets the
 * session, the mic layout and the binding that BombAnimationListener uses for the full-screen
 * effect. Both temporary views stay in this board's root until BombAnimationListener removes them.
 */
package com.sylabex.party.template.board

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.TargetAnimatorListener
import app.ui.binding.AnimBinding
import com.sylabex.R
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.gift.BezierEvaluator
import com.sylabex.party.gift.GiftPoint
import com.sylabex.party.gift.ViewAnimUpdater
import com.sylabex.party.view.PartyAvatarLayout
import com.tencent.qgame.animplayer.AnimView
import app.party.container.ContainerItem
import kotlin.jvm.internal.s_2
import org.libpag.PAGFile
import org.libpag.PAGImageView
import player.SimpleAnimListener
import viewutil.ViewUtils

class BombNumberBoard : ContainerItem() {


    private var roomState: PartySession? = null

    private var rootView: View? = null
    private var avatarLayout: PartyAvatarLayout? = null

    override fun getMessageNames(): ArrayList<String> {
        return ArrayList(listOf("show_bomb_game_anim"))
    }

    lateinit var binding: AnimBinding

    /**
     * Inflates the layout once and caches it, so every call returns the same root that the
     * temporary views are added to.
     */
    override fun createView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(container.contentView.context).inflate(R.layout.layout_board_anim, parentView, false)
        }
        return rootView!!
    }

    override fun onShow() {
    }

    override fun handleMessage(data: Any?, message: String): Boolean {
        // Data of another type returns true. Every other path returns false, including a missing
        // player or avatar.
        val info = data as? BombNumberInfo ?: return true
        if (roomState == null || avatarLayout == null) {
            return false
        }
        val currentPlayer = info.all_player_virtual_user_info?.get(info.curr_player_idx)
        // A player without a mic seat gives -1, and nothing is shown.
        val micIndex = roomState!!.findMicIndex(currentPlayer?.virtual_uid)
        if (micIndex != -1) {
            val view = avatarLayout?.getAvatarView(micIndex)
            if (view != null) {
                // For a 1080x800 mic layout the start is (540 - h(30), 800 + h(30)). The target is
                // the avatar's window position moved h(50) up.
                val startArray = intArrayOf(avatarLayout!!.width / 2 - s_2.h(30.0f), s_2.h(30.0f) + avatarLayout!!.height)
                val endArray = intArrayOf(0, 0)
                view.getLocationInWindow(endArray)
                val flyingIcon = ImageView(createView().context)
                flyingIcon.setImageResource(R.mipmap.icon_glove)
                (createView() as? ViewGroup)?.addView(flyingIcon, ConstraintLayout.LayoutParams(s_2.h(60.0f), s_2.h(60.0f)))
                val startPoint = GiftPoint(startArray[0], startArray[1])
                val endX = endArray[0]
                val endY = endArray[1] - s_2.h(50.0f)
                val endPoint = GiftPoint(endX, endY)
                // Control point of the curve: above the midpoint between start and target
                val mid = GiftPoint((startArray[0] + endX) / 2 - s_2.h(30.0f), startArray[1] - s_2.h(80.0f))
                // With start x 500 and target x 100, the control point sits at x 300 - h(30),
                // h(80) above the start's y.
                val moveUpdate = ValueAnimator.ofObject(BezierEvaluator(mid), startPoint, endPoint).apply {
                    duration = 600
                }
                // Width and height grow from h(60), the size the icon was added with, to the
                // avatar's size.
                val xUpdate = ValueAnimator.ofInt(s_2.h(60.0f), view.width).apply {
                    addUpdateListener(ViewAnimUpdater(flyingIcon, 3))
                }
                val yUpdate = ValueAnimator.ofInt(s_2.h(60.0f), view.height).apply {
                    addUpdateListener(ViewAnimUpdater(flyingIcon, 4))
                }
                moveUpdate.addUpdateListener(ViewAnimUpdater(flyingIcon, 5))
                // A repeat count of 1 plays the explosion composition once.
                val pagFile = PAGFile.Load(SimpleAnimListener.getAppContext().assets, "party_bomb_number_bomb.pag")
                val bombPagView = PAGImageView(createView().context)
                bombPagView.setComposition(pagFile)
                bombPagView.setRepeatCount(1)
                bombPagView.x = endX.toFloat()
                bombPagView.y = endY.toFloat()
                // The same view is passed as both bombPag and bombPagView, so the listener
                // detaches itself from the view it removes.
                val bombPagListener = BombAnimationListener(
                    bombPag = bombPagView,
                    owner = this,
                    flyingIcon = flyingIcon,
                    info = info,
                    bombPagView = bombPagView
                )
                bombPagView.addListener(bombPagListener)
                (createView() as? ViewGroup)?.addView(bombPagView, FrameLayout.LayoutParams(view.width, view.height))
                // The view is added hidden. TargetAnimatorListener on the move animator is handed
                // both the icon and this view.
                bombPagView.visibility = View.GONE
                moveUpdate.addListener(TargetAnimatorListener(flyingIcon, bombPagView, 5))
                AnimatorSet().apply {
                    playTogether(moveUpdate, xUpdate, yUpdate)
                    // AnimatorSet applies 600 ms to all three children, so the size animators,
                    // which set no duration of their own, end together with the movement.
                    duration = 600
                    start()
                }
            }
        }
        return false

    }

    override fun onAttached() {
        roomState = PartyManager.getInstance().currentSession
        val view = createView()
        val animView = ViewUtils.findChildViewById(2131362030, view) as AnimView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362030))
        binding = AnimBinding(
            view as ConstraintLayout,
            animView,
            0
        )
        avatarLayout = container.contentView.findViewById(R.id.mMicLayout)
    }

}
