package events

/** Asks for the result of the earn-diamond task [id]. */
class CheckEarnEvent(val id: String)
