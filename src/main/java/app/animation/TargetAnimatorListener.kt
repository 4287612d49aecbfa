/*
 * Routes animator callbacks by a kind code fixed at construction, casting the untyped target and
 * context to the types each kind expects. Kind 4 tags a view with "animating" while it runs. Kind
 * 0 tracks running animators in a Transition list and a collection. Kinds 2, 3, 5 and 6 update
 * views when the animation ends. Kind 7 invokes a callback held in context on start, and all kinds
 * without an end case invoke a callback held in target on end. The kind and argument types must
 * match, or the casts throw.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.sylabex.ofo.business.home.adapter.UserCardAdapter
import com.sylabex.ofo.business.home.request.RequestCardView
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.party.view.like.LikeFloatLayout
import org.libpag.PAGImageView
import collection.AnimatorCollection
import databinding.GetNewFriendBinding
import kotlin.jvm.internal.Ref

/**
 *  按 kind 处理指定 view 或回调的动画开始/结束/取消
 */
class TargetAnimatorListener constructor(
    private val target: Any?,
    private val context: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    /**
     * 点赞后，移除点赞动画效果动画
     */
    constructor(context: LikeFloatLayout, target: ImageView) : this(target, context, 6)

    /**
     * 记录正在运行的动画，结束时移除
     */
    constructor(context: Any, target: AnimatorCollection) : this(target, context, 0)

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            4 -> {
                (target as View).tag = "animating"
            }

            0 -> {
                (context as Transition).o.add(animation)
            }

            // A null callback is skipped.
            7 -> (context as ((animation: Animator) -> Unit)?)?.invoke(animation)

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Removes the finished animator from both holders it was added to on start.
            0 -> {
                (target as AnimatorCollection).remove(animation)
                (context as Transition).o.remove(animation)
            }

            6 -> {
                super.onAnimationEnd(animation)
                (context as LikeFloatLayout).removeView(target as View)
            }


            // Android calls onAnimationEnd after onAnimationCancel as well, so this completion
            // callback still runs after a cancel.
            4 -> {
                (target as View).tag = null
                (context as (() -> Unit)?)?.invoke()
            }

            3 -> {
                val starAnim = target as AnimatorSet
                // The end of this animation starts the next AnimatorSet, chaining the two, and
                // plays the binding's animation view alongside it.
                starAnim.start()
                ((context as GetNewFriendActivity2).binding as app.ui.binding.GetNewFriendBinding).animationView.play()
            }

            2 -> {
                // Clears the adapter-wide animating flag before the parent's elevation is restored
                // and the disappear callback runs.
                UserCardAdapter.animating = false
                with(target as RequestCardView) {
                    parentView?.let {
                        // 恢复悬停前保存在 tag 中的 elevation
                        val savedElevation = it.getTag(it.id)
                        // Only a Float tag is applied. A missing tag or a tag of another type
                        // leaves elevation as it is, and the tag is cleared in both cases.
                        if (savedElevation is Float) {
                            ViewCompat.setElevation(it, savedElevation)
                        }
                        it.setTag(it.id, null)
                    }
                    // The ObjectRef is read here, at end time, so the callback receives whatever
                    // string it holds when the animation ends.
                    onCardDisappear?.invoke((this@TargetAnimatorListener.context as Ref.ObjectRef<String>).element)
                }
            }


            5 -> {
                super.onAnimationEnd(animation)
                (target as ImageView).visibility = View.GONE
                (context as PAGImageView).apply {
                    // Swaps the static image for the PAG view and starts its playback once the
                    // image animation is over.
                    visibility = View.VISIBLE
                    play()
                }
            }

            else -> (target as ((animation: Animator) -> Unit)?)?.invoke(animation)
        }
    }

    // 动画取消时清除 animating 标记
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            4 -> {
                (target as View).tag = null
            }

            else -> super.onAnimationCancel(animation)
        }
    }
}
