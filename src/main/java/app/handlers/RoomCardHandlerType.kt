package app.handlers

/** The kind of a room card admin message handler: 0 public-words messages, any other mic info (CardBaseAdminMsgHandler.handle). */
interface RoomCardHandlerType {
    val kind: Int
}
