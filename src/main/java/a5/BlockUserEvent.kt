package a5

/** The block event under the name some screens import. */
typealias BlockUserEvent = events.BlockUserEvent
