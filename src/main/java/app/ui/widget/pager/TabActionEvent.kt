package app.ui.widget.pager

/** A tab action posted on the event bus: [action] is the action's number, [payload] its argument (may be null). */
class TabActionEvent(val action: Int, val payload: Any?)
