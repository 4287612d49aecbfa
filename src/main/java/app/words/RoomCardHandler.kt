package app.words

/** A handler of the room card's admin messages, as WordGroups registers them by message type. */
interface RoomCardHandler
