package payment

/** events.PaySuccessEvent under the name these callers import. */
typealias PaySuccessEvent = events.PaySuccessEvent
