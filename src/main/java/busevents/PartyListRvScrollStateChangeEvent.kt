package busevents

/** The party list started or stopped scrolling. */
class PartyListRvScrollStateChangeEvent(val scrolling: Boolean)
