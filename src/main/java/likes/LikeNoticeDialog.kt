package likes

/**
 * app.ui4.FollowLimitDialog (today's likes/right swipes are used up) under the name ViewClickDispatcher's kind 23
 * ("like_used_up") casts to.
 */
typealias LikeNoticeDialog = app.ui4.FollowLimitDialog
