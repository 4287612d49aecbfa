package events

/** [count] uses left of product [productType] (0 accost, 1 visit, 2-4 super like). */
class RemainingTimesEvent(val count: Int, val productType: Int)
