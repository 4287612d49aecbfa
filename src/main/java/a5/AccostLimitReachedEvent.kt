package a5

/** The accost limit event under the name some screens import. */
typealias AccostLimitReachedEvent = events.AccostLimitReachedEvent
