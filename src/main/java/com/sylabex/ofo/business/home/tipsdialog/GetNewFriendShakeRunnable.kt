/*
 * Animates the two edit views of the new-friend screen in two runs. A TYPE_RUN_EDIT run moves both
 * views away from their rest place, the start view to the left and the end view to the right, with
 * both moved upward. It then posts a TYPE_EDIT_ANIMATION run on the start view 500 ms later. That
 * run brings the views back with a fade-in and follows with two short shake phases. Both runs read
 * the views from the activity's binding, which must be a GetNewFriendBinding.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener
import app.ui.binding.GetNewFriendBinding
import kotlin.jvm.internal.s_2

class GetNewFriendShakeRunnable(private val activity: GetNewFriendActivity2,private val type:Int):Runnable{
    companion object{
        const val TYPE_RUN_EDIT = 0x00000000 // 设置输入框的初始位置
        const val TYPE_EDIT_ANIMATION = 0x00000001 // 输入框移入动画
    }
    override fun run() {
        val binding = activity.binding as GetNewFriendBinding
        when(type){
            TYPE_EDIT_ANIMATION -> {
                val animate1 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.editStart,
                    PropertyValuesHolder.ofFloat("translationX", s_2.h(10f).toFloat()),
                    PropertyValuesHolder.ofFloat("translationY", 0F),
                    PropertyValuesHolder.ofFloat("alpha", 0.5F,1F)
                )
                val animate2 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.editEnd,
                    PropertyValuesHolder.ofFloat("translationX", -s_2.h(10f).toFloat()),
                    PropertyValuesHolder.ofFloat("translationY", 0F),
                    PropertyValuesHolder.ofFloat("alpha", 0.5F,1F))
                // Phase one, 150 ms, raises alpha from 0.5 to 1 and settles translationY to 0. It
                // sets translationX to the s_2.h(10f) offset, positive for the start view and
                // negative for the end view.
                AnimatorSet().apply {
                    duration = 150
                    playTogether(animate1, animate2)
                    interpolator = LinearInterpolator()
                    start()
                    // The end listener is added right after start(), while the set is still
                    // running, and it chains the next phase.
                    addListener(onEnd = {

                        val animate11 = ObjectAnimator.ofFloat(binding.editStart, "translationX",-s_2.h(10f).toFloat())
                        val animate22 = ObjectAnimator.ofFloat(binding.editEnd, "translationX",s_2.h(10f).toFloat())
                        AnimatorSet().apply {
                            duration = 100
                            playTogether(animate11, animate22)
                            interpolator = LinearInterpolator()
                            addListener(onEnd = {
                                val animate33 = ObjectAnimator.ofFloat(binding.editStart, "translationX",s_2.h(5f).toFloat(),0F)
                                val animate44 = ObjectAnimator.ofFloat(binding.editEnd, "translationX",-s_2.h(5f).toFloat(),0F)
                                AnimatorSet().apply {
                                    duration = 100
                                    playTogether(animate33, animate44)
                                    interpolator = LinearInterpolator()
                                    start()
                                }
                            })
                            start()
                        }
                    })
                }
                return
            }
            TYPE_RUN_EDIT -> {
                // The offset is the start view's window x plus its width, so shifting by -x puts
                // its right edge at the window's left edge. For example, x 40 and width 200 give a
                // shift of -240, and the end view gets the mirrored +240.
                val location = IntArray(2)
                binding.editStart.getLocationInWindow(location)
                val x = location[0] + binding.editStart.width
                binding.editStart.translationX = -x.toFloat()
                binding.editEnd.translationX = x.toFloat()
                binding.editStart.translationY = -s_2.h(180f).toFloat()
                binding.editEnd.translationY = -s_2.h(180f).toFloat()
                // The 500 ms delay leaves the views in their moved-away position before the
                // slide-in starts.
                binding.editStart.postDelayed(GetNewFriendShakeRunnable(activity,TYPE_EDIT_ANIMATION), 500)
                return
            }
            else -> return
        }
    }

}
