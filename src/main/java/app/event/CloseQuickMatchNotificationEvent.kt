package app.event

/** Event posted to close the quick-match notification dialog (app.quickmatch.QuickMatchNotificationDialog). */
class CloseQuickMatchNotificationEvent
