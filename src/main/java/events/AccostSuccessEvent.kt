package events

/** Posted after an accost was sent. */
class AccostSuccessEvent
