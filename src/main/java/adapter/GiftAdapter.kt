package adapter

/** app.gift.adapter.GiftAdapter under the name these callers import. */
typealias GiftAdapter = app.gift.adapter.GiftAdapter
