package action

/** callback.CallbackUtils under the name these callers import. */
typealias UserActionDispatcher = callback.CallbackUtils
