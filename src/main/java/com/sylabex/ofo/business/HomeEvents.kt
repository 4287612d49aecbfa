package com.sylabex.ofo.business

/** EventBus events of the home and request screens. */
class ConversactionChangeEvent

class ConversationCache

class HideNewBioEvent

class RefreshRequestCountEvent

class PushReceivedEvent
