package events

/** The discover filter parameters chosen; empty to clear them. */
class FilterEvent(val params: Map<String, Any>)
