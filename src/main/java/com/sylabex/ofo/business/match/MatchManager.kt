package com.sylabex.ofo.business.match

/** MatchModel under the name the match screens call it. */
typealias MatchManager = MatchModel
