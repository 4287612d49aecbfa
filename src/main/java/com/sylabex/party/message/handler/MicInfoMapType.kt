/*
 * Captures the full generic type HashMap<Int, PartyMicInfo> at runtime, so Gson can deserialize
 * maps keyed by Int.
 */
package com.sylabex.party.message.handler

import com.google.gson.reflect.TypeToken
import com.sylabex.party.entity.PartyMicInfo
import java.util.HashMap

class MicInfoMapType : TypeToken<HashMap<Int, PartyMicInfo>>()
