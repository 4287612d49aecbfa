package com.sylabex.ofo.business.chat.family

// Sends the party action registration with its source.
internal suspend fun FamilyChatViewModel.requestRegisterPartyAction(source: String) = familyService.afterUseToken(HashMap<String, Any>().apply {
    // The request map holds only the source entry.
    put("source", source)
})
