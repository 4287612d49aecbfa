package invite

/**
 * The push's room-invite runner is app.dispatch4.ActionRunnable: kind 8 (DO_SHOW_INVITATION_DIALOG)
 * shows the invitation of a RoomInviteInfo over the top activity.
 */
typealias InviteRunnable = app.dispatch4.ActionRunnable
