package com.sylabex.ofo.business.chat

/**
 * One word SpamWordFilter found in a text: characters [start, end).
 */
class MatchRange {
    var start: Int = 0
    var end: Int = 0
}
