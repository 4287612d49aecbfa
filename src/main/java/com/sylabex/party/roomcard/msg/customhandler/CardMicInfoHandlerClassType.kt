package com.sylabex.party.roomcard.msg.customhandler

import com.google.gson.reflect.TypeToken
import com.sylabex.party.entity.PartyMicInfo

// Kotlin 中，为了解决泛型问题，我们需要使用一个空的子类继承 TypeToken
class CardMicInfoHandlerClassType : TypeToken<HashMap<Int, PartyMicInfo>>() {}
