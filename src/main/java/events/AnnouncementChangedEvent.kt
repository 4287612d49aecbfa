package events

/** Posted with the new room announcement after it was saved. */
class AnnouncementChangedEvent(val announcement: String)
