/*
 * Makes a friend-request card swipeable sideways: dispatchTouchEvent watches raw touch positions,
 * takes the gesture from the parent once horizontal movement passes the touch slop, and moves the
 * host card (parentView) through updateSwipeProgress, which tilts, lifts and shifts it while
 * fading or sliding the accept and decline buttons. On release past half of maxSwipeDistance the
 * card animates away and a TargetAnimatorListener gets the direction; otherwise card and buttons
 * snap back. The shared UserCardAdapter.animating flag blocks new drags and dismissals while it is
 * set. parentView, the buttons, maxSwipeDistance and declineThreshold must be set before a drag,
 * and both distances must be positive because they are divisors.
 */
package com.sylabex.ofo.business.home.request

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.animation.TargetAnimatorListener
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.home.adapter.UserCardAdapter
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2
import kotlin.math.abs
import app.listeners.DispatchRunnable

class RequestCardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * The view that is actually translated, rotated and faded; while it is null, drags change
     * nothing on screen but the click path still runs.
     */
    var parentView: View? = null
    var declineButton: FrameLayout? = null
    var receiveButton: LinearLayout? = null
    
    /**
     * Passed together with parentView to d_2.b on every move event; the call is skipped unless
     * both are set.
     */
    var recyclerView: RecyclerView? = null
    var onCardDisappear: ((String) -> Unit)? = null
    /**
     * Runs on ACTION_UP only when the gesture never turned into a horizontal drag.
     */
    var onClickListener: (() -> Unit)? = null
    
    /**
     * Offset in pixels at which rotation and lift reach their full values; a release beyond half
     * of it dismisses the card.
     */
    var maxSwipeDistance = 0.0
    /**
     * Offset at which the fading button becomes fully transparent and past which the other button
     * starts sliding to the centre; the slide needs a further declineThreshold of movement to
     * finish.
     */
    var declineThreshold = 0.0
    
    /**
     * Raw screen coordinates, so the deltas are not affected by the card's own translation while
     * it moves.
     */
    private var downX = 0f
    private var downY = 0f
    
    // 是否已经拦截触摸事件
    private var isDragging = false
    
    // 旋转角度
    private val rotationAngle = s_2.h(7f)
    
    // 卡片滑动时上抬的距离（像素）
    private val liftDistance = s_2.h(20f)
    
    companion object {
        const val DEFAULT_STATE = 0

    }
    
    // 当前拖拽的水平偏移
    private var dragOffsetX = 0f
    
    // 触摸拦截阈值
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    
    init {
        // 确保卡片可以接收点击事件
        isClickable = true
        
        // The listener fires once, on the first pre-draw pass after layout, then removes itself.
        OneShotPreDrawListener.add(this, DispatchRunnable(this, 29))
    }
    
    /**
     * Returns how far the decline button must move right to be centred in parentView, treating its
     * left as measured from the card's left edge. Example: card 300, button 60, left 20 gives (300
     * - 60) / 2 - 20 = 100. Missing views count as 0.
     */
    private fun getDeclineButtonTranslationX(): Int {
        val cardWidth = parentView?.width ?: 0
        val declineButtonWidth = declineButton?.width ?: 0
        
        // 计算拒绝按钮在卡片水平中心时的X坐标
        val declineButtonCenterX = (cardWidth - declineButtonWidth) / 2
        
        return declineButtonCenterX - (declineButton?.left ?: 0)
    }
    
    /**
     * Returns how far the accept button sits right of the centred position, as a positive value
     * that updateSwipeProgress negates. Example: card 300, button 80, left 200 gives 200 - 110 =
     * 90.
     */
    private fun getReceiveButtonTranslationX(): Int {
        val cardWidth = parentView?.width ?: 0
        val receiveButtonWidth = receiveButton?.width ?: 0
        
        // 计算接受按钮在卡片水平中心时的X坐标
        val receiveButtonCenterX = (cardWidth - receiveButtonWidth) / 2
        
        val offsetX = receiveButton?.left ?: 0
        
        return offsetX - receiveButtonCenterX
    }
    
    /**
     * Tracking happens here rather than in onInterceptTouchEvent, so every event is seen even when
     * a child handles it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
            }
            
            MotionEvent.ACTION_MOVE -> {
                recyclerView?.apply {
                    parentView?.let {
                        d_2.b(
                            this,
                            it
                        )
                    }
                }

                // 计算滑动距离
                val deltaY = ev.rawY - downY
                // Each move measures from the down point, so the card follows the total
                // displacement and not the step size.
                val deltaX = ev.rawX - downX
                dragOffsetX = deltaX
                
                // Once dragging has started the direction check is not repeated, so later vertical
                // movement does not hand the gesture back to the parent.
                if (isDragging) {
                    // 如果已经在拖拽，直接更新卡片位置
                    updateSwipeProgress(dragOffsetX)

                }else {
                    // 判断是否开始拖拽
                    if (abs(deltaX) > abs(deltaY) && abs(dragOffsetX) > touchSlop && !UserCardAdapter.animating) {
                        // 开始拖拽，拦截事件
                        parent?.requestDisallowInterceptTouchEvent(true)

                        // A drag starts only when horizontal movement beats vertical, passes the
                        // slop and no dismiss animation runs. Example with slop 8: dx 12, dy 5
                        // starts it; dx 12, dy 15 leaves the gesture to the parent.
                        isDragging = true

                        updateSwipeProgress(dragOffsetX)
                    } else {
                        // 拖拽距离不足，允许父容器消费事件
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // The threshold is half of maxSwipeDistance: with 400, a release at |dx| 201
                    // dismisses and at 200 snaps back.
                    parentView?.let { parent ->

                        val threshold = maxSwipeDistance * 2 / 4;

                        // 判断卡片位置
                        if (abs(dragOffsetX) > threshold) {

                            parentView?.let { parent ->

                                // 锁定未完成动画，防止快速多点
                                if (UserCardAdapter.animating) {
                                    return@let
                                }
                                // Setting the shared flag also makes every card's move check
                                // refuse to start a drag while it stays true.
                                UserCardAdapter.animating = true

                                // Holds the direction handed to the animator listener; it defaults
                                // to right and is overwritten for left swipes.
                                val result = Ref.ObjectRef<String>()
                                result.element = "direction_right"

                                val animator = if (dragOffsetX > 0) {
                                    // 向右：确保完全消失

                                    // 获取当前view的位置
                                    val location = IntArray(2)
                                    parent.getLocationInWindow(location)
                                    val currentX = location[0]
                                    // The window x already includes the current drag translation.
                                    // Example: screen 1080, window x 340 animates translationX to
                                    // 740, with a negative rotation as in updateSwipeProgress.
                                    val screenWidth = DensityUtils.getScreenWidth(context)

                                    // 计算确保完全消失所需的移动距离（从当前位置到屏幕右侧）
                                    val moveDistance = screenWidth - currentX
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        parent,
                                        PropertyValuesHolder.ofFloat("translationX", moveDistance.toFloat()),
                                        PropertyValuesHolder.ofFloat("translationY", -liftDistance.toFloat()),
                                        PropertyValuesHolder.ofFloat("rotation", -rotationAngle.toFloat()),
                                        PropertyValuesHolder.ofFloat("alpha", 0f)
                                    )
                                } else {
                                    // 向左：确保完全消失
                                    result.element = "direction_left"

                                    // 获取当前view的位置
                                    val location = IntArray(2)
                                    parent.getLocationInWindow(location)
                                    val currentX = location[0]

                                    // 计算确保完全消失所需的移动距离（从当前位置到屏幕左侧）
                                    val moveDistance = - (currentX + parent.width)
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        parent,
                                        PropertyValuesHolder.ofFloat("translationX", moveDistance.toFloat()),
                                        PropertyValuesHolder.ofFloat("translationY", -liftDistance.toFloat()),
                                        PropertyValuesHolder.ofFloat("rotation", rotationAngle.toFloat()),
                                        PropertyValuesHolder.ofFloat("alpha", 0f)
                                    )
                                }
                                animator.duration = 100L
                                animator.start()
                                // The listener receives this view and the direction chosen above.
                                animator.addListener(
                                    TargetAnimatorListener(
                                        this,
                                        result,
                                        2
                                    )
                                )
                            }

                        } else {
                            // 恢复到初始位置
                            parent.translationX = 0f
                            parent.rotation = 0f
                            parent.translationY = 0f
                            

                            // 恢复按钮状态
                            receiveButton?.translationX = 0f

                            // These restore every button property that updateSwipeProgress
                            // changes: accept translation, scale and alpha, decline alpha and
                            // translation.
                            receiveButton?.scaleY = 1f
                            receiveButton?.scaleX = 1f
                            receiveButton?.alpha = 1f
                            declineButton?.alpha = 1f
                            declineButton?.translationX = 0f
                            
                            // 恢复原有的elevation值
                            parent.apply {
                                // The tag keyed by the card's own id holds a Float elevation; as?
                                // makes a missing or non-Float tag a no-op, and clearing it makes
                                // a second restore do nothing.
                                val originalElevation = getTag(id) as? Float
                                originalElevation?.let { ViewCompat.setElevation(this, it) }

                                setTag(id, null) // 清除标记
                            }

                            
                        }
                    }
                    
                    // 重置状态
                    downX = 0f
                    downY = 0f
                    // The reset runs after both dismissed and snapped-back drags, and also when
                    // parentView is null, so the next gesture starts clean.
                    isDragging = false
                    dragOffsetX = 0f
                }else{

                    // A release without a drag counts as a click: the elevation is restored the
                    // same way, then onClickListener runs.
                    parentView?.apply {
                        val originalElevation = getTag(id) as? Float
                        originalElevation?.let { ViewCompat.setElevation(this, it) }

                        setTag(id, null) // 清除标记
                    }


                    onClickListener?.invoke()
                }
                
                // 允许父容器处理事件
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    // A cancelled drag snaps the card and buttons back without a click.
                    parentView?.let { card ->
                        card.translationX = 0f
                        card.rotation = 0f
                        card.translationY = 0f

                        receiveButton?.translationX = 0f
                        receiveButton?.scaleY = 1f
                        receiveButton?.scaleX = 1f
                        receiveButton?.alpha = 1f
                        declineButton?.alpha = 1f
                        declineButton?.translationX = 0f

                        val originalElevation = card.getTag(card.id) as? Float
                        originalElevation?.let { ViewCompat.setElevation(card, it) }
                        card.setTag(card.id, null)
                    }
                }
                // Tracking state is cleared here whether or not a drag was in progress, while
                // ACTION_UP clears it only after a drag.
                downX = 0f
                downY = 0f
                isDragging = false
                dragOffsetX = 0f

                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        
        // Always returns super's result, so this override only watches events and leaves consuming
        // them to the normal view handling.
        return super.dispatchTouchEvent(ev)
    }
    
    /**
     * With r = min(|dx| / maxSwipeDistance, 1), rotation and upward lift scale by r. Example:
     * maxSwipeDistance 400, dx 200 gives r 0.5, rotation -0.5 × rotationAngle and translationY
     * -0.5 × liftDistance.
     */
    fun updateSwipeProgress(deltaX: Float) {
        parentView?.let { parent ->

            parent.apply {
                
                // The pivot is the top corner on the trailing side: top-left for a right swipe,
                // top-right for a left swipe.
                pivotX = if (deltaX > 0) 0f else width * 1f
                pivotY = 0f

                translationX = deltaX
                rotation = if (deltaX > 0) -((abs(deltaX) / maxSwipeDistance).coerceAtMost(1.0) * rotationAngle).toFloat() else ((abs(deltaX) / maxSwipeDistance).coerceAtMost(1.0) * rotationAngle).toFloat()
                translationY = -((abs(deltaX) / maxSwipeDistance).coerceAtMost(1.0) * liftDistance).toFloat()

                // 根据滑动方向控制透明度
                if (deltaX > 0) {

                    // 向右滑动：拒绝按钮慢慢消失
                    val alpha = 1.0f - ((abs(deltaX) / declineThreshold).coerceAtMost(1.0) * 1.0f)
                    // Example: declineThreshold 150 and dx 75 give alpha 0.5; from 150 onward it
                    // stays 0.
                    declineButton?.alpha = alpha.toFloat()

                } else  {
                    // 向左滑动：拒绝按钮移向中间
                    if(abs(deltaX) > declineThreshold) {
                        // The slide starts after declineThreshold and finishes after another
                        // declineThreshold. Example: threshold 100, dx -150 and a full distance of
                        // 100 give translationX 50.
                        declineButton?.translationX = (((abs(deltaX) - declineThreshold) / declineThreshold).coerceAtMost(1.0) * getDeclineButtonTranslationX()).toFloat()
                    }
                }

                if (deltaX > 0) {
                    // 向右滑动：接受按钮移向中间
                    if(abs(deltaX) > declineThreshold) {
                        // Negating the positive distance from getReceiveButtonTranslationX moves
                        // the accept button left toward the centre.
                        receiveButton?.translationX = -((
                            (abs(deltaX) - declineThreshold) / declineThreshold
                        ).coerceAtMost(1.0) * getReceiveButtonTranslationX()).toFloat()
                    }

                } else {
                    // 向左滑动：接受按钮慢慢消失并缩小

                    val alpha = 1.0f - ((abs(deltaX) / declineThreshold).coerceAtMost(1.0) * 1.0f)
                    // The same value sets alpha and scale, so at dx = -declineThreshold the button
                    // is invisible and shrunk to zero.
                    receiveButton?.alpha = alpha.toFloat()
                    receiveButton?.scaleY = alpha.toFloat()
                    receiveButton?.scaleX = alpha.toFloat()
                }

            }
        }
    }
}
