package app.room

import app.words.CardBaseAdminMsgHandler
import app.words.RoomCardHandler

/** The room card's admin message handler of one kind ([typeCode]: 0 public words, 1 mic info), registered in WordGroups. */
class RoomCardHandlerType(@JvmField val typeCode: Int) : CardBaseAdminMsgHandler(), app.handlers.RoomCardHandlerType, RoomCardHandler {
    override val kind: Int
        get() = typeCode
}
