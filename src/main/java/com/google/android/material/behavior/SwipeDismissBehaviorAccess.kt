package com.google.android.material.behavior

/** SwipeDismissBehavior's package-private swipe direction, for the app's own dismiss command. */
object SwipeDismissBehaviorAccess {
    @JvmStatic
    fun swipeDirection(behavior: SwipeDismissBehavior<*>): Int = behavior.swipeDirection
}
