package events

/** Asks the home card stack to shake its top card. */
class HomeCardSharkEvent
