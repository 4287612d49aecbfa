package events

/** Posted when the match host screen is left with back. */
class ActivityBackEvent
