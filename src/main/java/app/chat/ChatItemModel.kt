package app.chat

/**
 * Set on GlobalState.partyRoomRef when URLs the router does not trust may still be opened in the
 * system browser; the router only checks that one is set.
 */
interface ChatItemModel
