package app.handlers

/**
 * Which room-card admin messages a handler (app.words.CardBaseAdminMsgHandler) takes: kind 0 the
 * public-words messages, any other kind the mic-info messages.
 */
interface RoomCardHandlerType {
    val kind: Int
}
