package invite

/**
 * The push's room-invite runner is app.dispatch.ActionRunnable: kind 8 (DO_SHOW_INVITATION_DIALOG)
 * shows the invitation of a RoomInviteInfo over the top activity.
 */
typealias InviteRunnable = app.dispatch.ActionRunnable
