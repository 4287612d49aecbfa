/*
 * Publishes a loaded family group info into the view model's familyInfo live data.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyGroupInfo

internal fun FamilyChatViewModel.familyInfoHandler(it: FamilyGroupInfo) {
    this.familyInfo.postValue(it)
}
