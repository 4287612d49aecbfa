package com.sylabex.ofo.business.home.adapter

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Maps a swipe direction of a request card onto the decline or accept listener (actionType 0 is
 * its only use).
 */
class SlideCallbackFunction(private val actionType: Int, private val target: Any, private val item: Any) : Function1<Any, Unit> {

    override fun invoke(p1: Any): Unit {
        // p1 must be a String here. "direction_left" declines and any other string accepts.
        when (p1 as String) {
            "direction_left" -> (target as UserCardAdapter).declineListener.onClick(item as UserInfo, "left_slide")
            else -> (target as UserCardAdapter).receiveListener.onClick(item as UserInfo, "right_slide")
        }
    }
}
