package events

/**
 * Posted with the room's new rule after it was saved (AnnouncementEditDialog): the event the room's profile takes
 * (PartyProfileFragment2.onUpdateRuleEvent), one class under the two names the code gives it.
 */
typealias AnnouncementChangedEvent = event.TabPageChangeListener
