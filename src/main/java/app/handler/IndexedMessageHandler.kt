package app.handler

/**
 * The parser's four indexed handlers (kind 0..3) are app.party.handler.SimpleMessageHandler: 0 the
 * family's agora users, 1 avatar animations, 2 every chat row type the renderers list (members' texts
 * among them), 3 sound effects.
 */
typealias IndexedMessageHandler = app.party.handler.SimpleMessageHandler
