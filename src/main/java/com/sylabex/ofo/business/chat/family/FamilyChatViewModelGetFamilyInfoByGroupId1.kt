package com.sylabex.ofo.business.chat.family

// Requests the family group info for the given group id.
internal suspend fun FamilyChatViewModel.fetchFamilyInfoByGroupId(groupId: String) = familyService.getRcInfo(groupId)
