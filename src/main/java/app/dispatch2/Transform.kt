package app.dispatch2

/**
 * Turns one value into another, e.g. the rows of a query cursor into a result: the event store's
 * database step, so a MultiCallback can be handed to the store as one.
 */
typealias Transform = persistence.DatabaseFunction
