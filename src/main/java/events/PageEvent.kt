package events

/** Asks the main screen to show [page]; [fromPageName] names the page that asked. */
class PageEvent(val page: String) {
    var fromPageName: String? = null
}
