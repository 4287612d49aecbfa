package com.sylabex.party

import com.sylabex.party.entity.PartyRoom

/** Wraps a [PartyRoom]. */
class PartyRoomHolder(val room: PartyRoom)
