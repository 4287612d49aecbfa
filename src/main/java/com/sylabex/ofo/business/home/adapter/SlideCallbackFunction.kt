package com.sylabex.ofo.business.home.adapter

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * actionType 0 maps a swipe direction onto the decline or accept listener. Any other value
 * forwards item and p1 to target.
 */
class SlideCallbackFunction(private val actionType: Int, private val target: Any, private val item: Any) : Function1<Any, Unit> {

    override fun invoke(p1: Any): Unit {
        when (actionType) {
            // p1 must be a String here. "direction_left" declines and any other string accepts.
            0 -> when (p1 as String) {
                "direction_left" -> (target as UserCardAdapter).declineListener.onSlide(item as UserInfo, "left_slide")
                else -> (target as UserCardAdapter).receiveListener.onSlide(item as UserInfo, "right_slide")
            }
            else -> (target as kotlin.reflect.jvm.internal.impl.resolve.l_2).d(
                item as kotlin.reflect.jvm.internal.impl.descriptors.c_2,
                p1 as kotlin.reflect.jvm.internal.impl.descriptors.c_2
            )
        }
    }
}
