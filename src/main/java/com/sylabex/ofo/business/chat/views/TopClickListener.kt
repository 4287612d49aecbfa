package com.sylabex.ofo.business.chat.views

/**
 * The click handler ConversationTopRegionView hands to its adapter, bound to that region.
 */
class TopClickListener(val regionView: ConversationTopRegionView) : TopClickCallback
