package events

/** Asks the main screen to show [page]. */
class PageEvent(val page: String)
