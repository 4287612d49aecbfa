package com.sylabex.party.lucky

// The names the shared click dispatchers give the lucky bag send screen's adapters.
typealias LuckyBagOptionAdapter = CoinAdapter
typealias LuckyBagItemAdapter = QuantityAdapter
typealias LuckyBagGiftAdapter = SendLuckyBagGiftAdapter
