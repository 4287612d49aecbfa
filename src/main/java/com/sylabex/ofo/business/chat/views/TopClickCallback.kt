package com.sylabex.ofo.business.chat.views

/**
 * What ConversationTopAdapter keeps as the click handler of the pinned-chat grid.
 */
interface TopClickCallback
