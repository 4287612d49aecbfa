package events

/** The same event the mic's join and leave post (PartyMessageSender.sendJoinStatus): its user went on or off the mic. */
typealias MicOnOffEvent = event.JoinStatusEvent
