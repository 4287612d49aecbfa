package likes

/**
 * app.ui.FollowLimitDialog (today's likes/right swipes are used up) under the name ViewClickDispatcher's kind 23
 * ("like_used_up") casts to.
 */
typealias LikeNoticeDialog = app.ui.FollowLimitDialog
