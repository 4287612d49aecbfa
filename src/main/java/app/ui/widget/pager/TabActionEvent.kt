package app.ui.widget.pager

/** A tab action posted on the event bus: the action (an ordinal of the party tab actions) and its payload, null when none. */
class TabActionEvent(val action: Int, val payload: Any?)
