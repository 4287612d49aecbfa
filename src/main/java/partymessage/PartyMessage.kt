package partymessage

/** A parsed RTM party message (app.party.message.RtmMessageWrapper) under the name TaskRunnable casts to. */
typealias PartyMessage = app.party.message.RtmMessageWrapper
