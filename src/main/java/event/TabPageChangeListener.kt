package event

/** Posted on the event bus when the room's rule text changed; [text] is the new rule. */
class TabPageChangeListener(val text: String)
