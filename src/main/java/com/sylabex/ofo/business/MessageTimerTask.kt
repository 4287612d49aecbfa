package com.sylabex.ofo.business

/**
 * The main screen's quiet-chat timers, as MainActivity names them: TabActionRunnable kind 0 (no message sent for
 * duration_of_unsent_messages seconds) asks the server for the unsent messages; kind 1 (no message sent or received
 * for duration_of_messages_auto_text_match seconds, once a day) starts an instant text match.
 */
typealias MessageTimerTask = TabActionRunnable
