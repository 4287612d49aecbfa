package events

/** Posted when no accost is left; the home screens hide the accost entry. */
class AccostLimitReachedEvent
