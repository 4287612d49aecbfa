package com.sylabex.party.dialog.home

import java.util.concurrent.ConcurrentHashMap

/**
 * Messages for the app's widgets, kept by widget name (the widget class's simple name): the last
 * message sent to a widget is what it shows when it draws (latest).
 */
class WidgetManager private constructor() {

    private val messages = ConcurrentHashMap<String, PartyMessage>()

    fun sendMessage(widget: String, message: PartyMessage) {
        messages[widget] = message
    }

    /** The last message sent to [widget]; null when none was. */
    fun latest(widget: String): PartyMessage? = messages[widget]

    companion object {
        private val INSTANCE = WidgetManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** A message to a widget: its [type] (TYPE_*) and the text it carries. */
data class PartyMessage(val type: Int, val text: String?) {
    companion object {
        /** The user's love status changed; text is the new status. */
        const val TYPE_CHANGE_STATUS = 1
    }
}

/** The party home widget: its status line is the last status change sent to it. */
class PartyHomeWidget {
    val statusText: String?
        get() = WidgetManager.getInstance().latest(PartyHomeWidget::class.java.simpleName)
            ?.takeIf { it.type == PartyMessage.TYPE_CHANGE_STATUS }?.text
}
