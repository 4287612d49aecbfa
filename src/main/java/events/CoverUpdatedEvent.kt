package events

/** Posted with the file id of the new party cover. */
class CoverUpdatedEvent(val coverUrl: String?)
