package label

/** The room label was saved. */
class LabelUpdatedEvent(val label: String)
