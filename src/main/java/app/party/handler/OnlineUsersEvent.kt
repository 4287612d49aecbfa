package app.party.handler

/** Posted with the family voice room's online user count. */
class OnlineUsersEvent(@JvmField val onlineUser: Int)
