/*
 * Carries one lucky bag broadcast as the event posted on EventBus.
 */
package com.sylabex.party.lucky

class LuckyBagBroadcastEvent(val broadcast: LuckyBagBroadcast)
