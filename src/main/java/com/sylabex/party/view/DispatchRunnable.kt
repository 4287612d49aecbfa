/*
 * Runs tasks posted by several party views, with switchId picking the target type. Cases 0 and 1
 * hide a title and show a marquee in its place. Case 2 pauses and hides the avatar PAG view. Case
 * 3 restarts the chat PAG animation. The remaining cases hide the top-layout avatar, scroll the
 * badge to its bottom, end an avatar animation or clear the adapter's selection.
 */
package com.sylabex.party.view

import android.view.View
import androidx.core.widget.NestedScrollView
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.AvatarAnimEvent
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import app.ui.binding.MultiLayoutBinding3
import app.ui.binding.PartyCardBinding
import app.ui.binding.PartyRoomBinding
import eventbus.AppEventBus
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

// Posted tasks of several party views, picked by switchId
class DispatchRunnable(val target: Any, val switchId: Int): Runnable {

    override fun run() {
        when (switchId) {
            0 -> (target as MultiLayoutBinding3).run {
                // INVISIBLE keeps the title's layout space, unlike GONE.
                titleView.visibility = View.INVISIBLE
                (marqueeView as MarqueeTextView).visibility = View.VISIBLE
            }
            1 -> {
                (target as PartyCardBinding).run {
                    titleView.visibility = View.INVISIBLE
                    (countView as MarqueeTextView).visibility = View.VISIBLE
                }
            }
            2 -> (target as PartyAvatarView).binding.run {
                (avatarImage as PAGImageView).pause()
                (avatarImage as PAGImageView).visibility = View.GONE
            }
            3 -> (target as PartyChatLayout).run {
                val pagView = binding.pagAnimationView
                // The running animation is stopped before the composition is replaced. When
                // pagFile is null, the view is only stopped and nothing else changes.
                pagView.stop()
                val pagFile = this.pagFile
                if(pagFile != null) {
                    pagView.visibility = View.VISIBLE
                    binding.pagBg.visibility = View.VISIBLE
                    pagView.composition = pagFile
                    pagView.scaleMode = PAGScaleMode.LetterBox
                    // The listener is created lazily and stored on the layout, so later runs reuse
                    // the same instance.
                    if (mPAGViewListener == null)
                        mPAGViewListener = PagAnimationListener(this, pagView)
                    pagView.addListener(mPAGViewListener)
                    pagView.play()
                }
            }
            4 -> (target as PartyRoomBinding).topLayout.run {
                AvatarNavigator.hide(this)
            }
            5 -> (target as PartyFuncContainerView).binding.run {
                (badge as NestedScrollView).fullScroll(View.FOCUS_DOWN)
            }
            6 -> (target as AvatarAnim).run {
                // The shared playing flag is cleared before the event is posted, so subscribers
                // that read it already see false.
                AvatarAnimHelper.playing = false
                AppEventBus.getInstance().post(AvatarAnimEvent(this, false))
            }
            else -> (target as HomeMultiTypeAdapter).run {
                // -1 stands for no selected row. The full refresh redraws every row so the old
                // highlight goes away.
                selectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }

}
